/*
 * Sets ChartFragment2's presenter field from a provider. injectMembers takes one presenter from
 * the provider on each call and assigns it straight to the field, so the field must stay
 * non-private and in the same package.
 */
package com.garvimex.logger_android.ui.chart;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartFragment2_MembersInjector implements MembersInjector<ChartFragment2> {
  private final Provider<Presenter> mPresenterProvider;

  public ChartFragment2_MembersInjector(Provider<Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChartFragment2> create(Provider<Presenter> mPresenterProvider) {
    return new ChartFragment2_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChartFragment2 instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ChartFragment2 instance, Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
