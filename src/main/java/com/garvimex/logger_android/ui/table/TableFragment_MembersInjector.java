/*
 * Sets a TableFragment's presenter from a Provider. create wraps the provider, and injectMembers
 * takes one Presenter from it per call and hands it to injectMPresenter, which assigns the
 * package-private field directly.
 */
package com.garvimex.logger_android.ui.table;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class TableFragment_MembersInjector implements MembersInjector<TableFragment> {
    private final Provider<Presenter> mPresenterProvider;

    public TableFragment_MembersInjector(
            Provider<Presenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<TableFragment> create(
            Provider<Presenter> mPresenterProvider) {
        return new TableFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(TableFragment instance) {
        // Calls get on each injection; whether that yields a shared or new Presenter depends on
        // the provider.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(TableFragment instance, Presenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
