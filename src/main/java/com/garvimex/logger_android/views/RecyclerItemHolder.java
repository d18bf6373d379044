/*
 * Base row holder that gives each row its own subject for emitting events. Subclasses fill their
 * views by overriding initViews, which does nothing here.
 */
package com.garvimex.logger_android.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import rx.subjects.PublishSubject;

public abstract class RecyclerItemHolder<T> extends RecyclerView.ViewHolder {

    /**
     * There is one subject per holder. Holders are recycled, so it serves every item bound to this
     * holder over time.
     */
    public PublishSubject<T> mPublishSubject = PublishSubject.create();

    public RecyclerItemHolder(View itemView) {
        super(itemView);
    }

    public PublishSubject<T> getPublishSubject() {
        return mPublishSubject;
    }

    public void initViews(final T item) {
    }

}
