/*
 * Dagger MembersInjector for FilesActivity: injectMembers takes a DataManager from the provider on
 * each call and writes it into the package-visible dataManager field, which onCreate uses after
 * calling getActivityComponent().inject(this).
 */
package com.garvimex.logger_android.ui.main;

import com.garvimex.logger_android.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilesActivity_MembersInjector implements MembersInjector<FilesActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public FilesActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FilesActivity> create(Provider<DataManager> dataManagerProvider) {
    return new FilesActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FilesActivity instance) {
    // Whether get() returns a shared or a new DataManager depends on the provider's binding.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(FilesActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
