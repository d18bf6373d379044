/*
 * Recycler row for one LoggerFile: it shows the file's name and emits the bound item on the
 * holder's publish subject when the row is tapped.
 */
package com.garvimex.logger_android.ui.data;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.LoggerFile;
import com.garvimex.logger_android.views.RecyclerItemHolder;

import rx.subjects.PublishSubject;

public class FileHolder extends RecyclerItemHolder<LoggerFile> {

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sn)
    TextView sn;

    public FileHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void initViews(final LoggerFile data) {
        super.initViews(data);
        // Only the time view is filled, and it gets the file's name; the name and sn views keep
        // their layout content.
        time.setText(data.getFile().getName());


        // The listener is replaced on every bind, so a tap emits the item bound most recently, not
        // the item the holder was created for.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPublishSubject().onNext(data);
            }
        });
    }

    @Override
    public PublishSubject<LoggerFile> getPublishSubject() {
        return super.getPublishSubject();
    }

}
