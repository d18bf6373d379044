/*
 * Loading and error callbacks that a presenter calls on its view.
 */
package com.garvimex.logger_android.ui.base;

public interface MvpView {

    void showLoading();

    void hideLoading();

    void showError(Throwable e);

}
