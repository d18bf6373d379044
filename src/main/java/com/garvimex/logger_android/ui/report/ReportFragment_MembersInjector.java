/*
 * Dagger members injector for ReportFragment: injectMembers takes a Presenter from the provider on
 * each call and writes it straight into the fragment's package-visible mPresenter field, which is
 * why that field cannot be private.
 */
package com.garvimex.logger_android.ui.report;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportFragment_MembersInjector implements MembersInjector<ReportFragment> {
  private final Provider<Presenter> mPresenterProvider;

  public ReportFragment_MembersInjector(Provider<Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReportFragment> create(Provider<Presenter> mPresenterProvider) {
    return new ReportFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReportFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ReportFragment instance, Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
