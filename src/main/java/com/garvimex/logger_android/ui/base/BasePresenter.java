package com.garvimex.logger_android.ui.base;

/**
 * Keeps the view between attachView and detachView; getMvpView() is null outside that span.
 */
public class BasePresenter<T extends MvpView> implements Presenter<T> {

    private T mMvpView;

    @Override
    public void attachView(T mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void detachView() {
        mMvpView = null;
    }

    public T getMvpView() {
        return mMvpView;
    }
}
