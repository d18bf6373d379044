/*
 * RecyclerView row for a LoggerFile that shows a file name, a checkbox and an export icon. User
 * actions are reported by emitting the same LoggerFile, tagged with an operation through setOp, on
 * the base holder's subject. initViews stores the bound item in lFile, and the click handler reads
 * it, so a row must be bound before it can be clicked.
 */
package com.garvimex.logger_android.ui.main;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.LoggerFile;
import com.garvimex.logger_android.views.RecyclerItemHolder;

import rx.subjects.PublishSubject;

public class FileHolder extends RecyclerItemHolder<LoggerFile> {
    @BindView(R.id.filename) TextView filename;
    @BindView(R.id.checkbox) CheckBox checkBox;
    @BindView(R.id.excel_export) ImageView excel;

    /**
     * This holds the item most recently bound to this row. Checkbox and filename clicks act on it.
     */
    private LoggerFile lFile;

    public FileHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void initViews(final LoggerFile data) {
        super.initViews(data);
        lFile = data;
        // The checkbox is reset from the model on every bind, so a recycled row does not keep the
        // previous item's tick.
        checkBox.setChecked(data.isChecked());

        // Exported Excel or PDF files appear as underlined blue links. Other files get the export
        // button instead. Each branch also undoes the other's look, as a row may show either kind.
        if (lFile.isExcel() || lFile.isPdf()) {
            filename.setPaintFlags(filename.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            filename.setText(data.getFile().getName());
            filename.setTextColor(Color.rgb(0, 0, 238));
            excel.setVisibility(View.GONE);
        } else {
            filename.setPaintFlags(filename.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            filename.setTextColor(Color.BLACK);
            filename.setText(data.getFile().getName());
            excel.setVisibility(View.VISIBLE);
            // A new listener is installed on each bind, so it captures the item currently shown.
            // Rows for exported files hide the icon instead.
            excel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // op 1: export to Excel
                    getPublishSubject().onNext(data.setOp(LoggerFile.EXCEL));
                }
            });
        }
    }


    @Override
    public PublishSubject<LoggerFile> getPublishSubject() {
        // This only forwards to the base class and returns the same subject.
        return super.getPublishSubject();
    }

    @OnClick({R.id.filename, R.id.checkbox})
    void onClick(View view) {
        switch (view.getId()) {
            // Clicking the name of a file that is neither Excel nor PDF emits nothing.
            case R.id.filename:
                // op 2: open the exported file
                if (lFile.isPdf() || lFile.isExcel())
                    getPublishSubject().onNext(lFile.setOp(LoggerFile.OPEN));
                break;
            // The model is updated before the emit, so subscribers read the new checked state from
            // the item they receive.
            case R.id.checkbox:
                // op 3: checked state changed
                lFile.setChecked(checkBox.isChecked());
                getPublishSubject().onNext(lFile.setOp(LoggerFile.CHECK));
                break;
        }
    }
}
