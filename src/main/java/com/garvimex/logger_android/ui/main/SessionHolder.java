/*
 * Shows one session-table row in a list item: the constructor binds the start, end and data-count
 * TextViews from the item view with ButterKnife, and initViews lets the base holder take the item,
 * then copies the row's three strings into those views. getPublishSubject returns the base
 * holder's subject unchanged.
 */
package com.garvimex.logger_android.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.MFTDecoded;
import com.garvimex.logger_android.views.RecyclerItemHolder;

import rx.subjects.PublishSubject;

public class SessionHolder extends RecyclerItemHolder<MFTDecoded> {

    @BindView(R.id.tbeg)
    TextView tvTbeg;

    @BindView(R.id.tend)
    TextView tvTend;

    @BindView(R.id.data_col)
    TextView tvDataCol;

    public SessionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void initViews(MFTDecoded item) {
        super.initViews(item);
        tvTbeg.setText(item.getTbeg());
        tvTend.setText(item.getTend());
        tvDataCol.setText(item.getDatacol());

    }

    @Override
    public PublishSubject<MFTDecoded> getPublishSubject() {
        return super.getPublishSubject();
    }
}
