/*
 * Presenter bound to one view between attach and detach.
 */
package com.garvimex.logger_android.ui.base;

public interface Presenter<V extends MvpView> {

    void attachView(V v);

    void detachView();

}
