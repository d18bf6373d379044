package com.garvimex.logger_android.ui.table;

import android.os.AsyncTask;

import com.garvimex.logger_android.DataManager;
import com.garvimex.logger_android.model.Filter;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Logger;
import com.garvimex.logger_android.model.Realm.ValsBase;
import com.garvimex.logger_android.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * Runs the table's filter query in the background. The result is kept in LoggerGlobal.filtered,
 * announced on Filter.publishSubject and shown by the view.
 */
public class Presenter extends BasePresenter<TableView> {

    DataManager mDataManager;

    Logger mLogger;

    /**
     * Starts as a task that never ran, so getStatus() is PENDING before the first query.
     */
    private QueryTask queryTask = new QueryTask();

    @Inject
    public Presenter(DataManager dataManager, Logger logger) {
        mDataManager = dataManager;
        mLogger = logger;
    }

    public AsyncTask getQueryTask() {
        return queryTask;
    }

    public void cancelQuery() {
        queryTask.cancel(true);
    }

    public void startQuery(QueryModel model) {
        queryTask = new QueryTask();
        queryTask.execute(model);
    }

    private class QueryTask extends AsyncTask<QueryModel, Void, List<ValsBase>> {

        @Override
        protected void onPreExecute() {
            getMvpView().showLoading();
        }

        @Override
        protected List<ValsBase> doInBackground(QueryModel... models) {
            return new Filter(models[0], LoggerGlobal.getLogger()).start();
        }

        @Override
        protected void onPostExecute(List<ValsBase> list) {
            LoggerGlobal.filtered = list;
            Filter.publishSubject.onNext(true);
            getMvpView().hideLoading();
            getMvpView().showFiltered(list);
        }

        /**
         * A task replaced by a newer query leaves the loading state to that query.
         */
        @Override
        protected void onCancelled() {
            if (queryTask == this) getMvpView().hideLoading();
        }
    }
}
