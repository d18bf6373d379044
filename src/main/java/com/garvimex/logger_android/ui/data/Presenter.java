/*
 * Presenter tied to DataView that adds nothing to BasePresenter.
 */
package com.garvimex.logger_android.ui.data;

import com.garvimex.logger_android.ui.base.BasePresenter;

public class Presenter extends BasePresenter<DataView> {

    public Presenter() {
    }

}
