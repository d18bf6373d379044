/*
 * Contract through which the table screen is handed a filtered list of stored values.
 */
package com.garvimex.logger_android.ui.table;

import com.garvimex.logger_android.model.Realm.ValsBase;
import com.garvimex.logger_android.ui.base.MvpView;

import java.util.List;

public interface TableView extends MvpView {

    void showFiltered(List<ValsBase> vals);
}
