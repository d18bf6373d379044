/*
 * Dagger members injector that fills FeedBackFragment's dataManager field. injectMembers asks the
 * provider for a DataManager on each call and passes it to the static injectDataManager, which
 * writes the package-visible field directly.
 */
package com.garvimex.logger_android.ui.feedback;

import com.garvimex.logger_android.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackFragment_MembersInjector implements MembersInjector<FeedBackFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public FeedBackFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FeedBackFragment> create(Provider<DataManager> dataManagerProvider) {
    return new FeedBackFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FeedBackFragment instance) {
    // Each injection calls get() again. Whether that returns a shared instance depends on how the
    // provider is scoped.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(FeedBackFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
