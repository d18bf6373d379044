/*
 * Shows one stored PushMessage as a list row: initViews fills eight text views from the message's
 * string fields, formatting the date, channel names, coordinates and channel values. Type 1 rows
 * show one channel and other types two. A second value containing STATUS marks a status row, where
 * the first value is shown as is in the accent color and the second view is hidden. Otherwise each
 * value gets its unit, plus up or down arrows and the accent color when its high or low flag is
 * the string true.
 */
package com.garvimex.logger_android.ui.sms;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Realm.PushMessage;
import com.garvimex.logger_android.views.RecyclerItemHolder;

import rx.subjects.PublishSubject;

public class PushHolder extends RecyclerItemHolder<PushMessage>{

    @BindView(R.id.object) TextView tvObject;
    @BindView(R.id.sn) TextView tvSn;
    @BindView(R.id.date) TextView tvDate;
    @BindView(R.id.chvalue1) TextView tvValue1;
    @BindView(R.id.chvalue2) TextView tvValue2;
    @BindView(R.id.chnames) TextView tvChnames;
    @BindView(R.id.coords) TextView tvCoords;
    @BindView(R.id.coords_time) TextView tvCoordTime;

    /**
     * Flags arrive as strings, so the high and low checks compare against this text instead of
     * parsing a boolean.
     */
    private final String TRUE = "true";
    /**
     * Scratch buffer; a new builder is made before each separate text is assembled.
     */
    private StringBuilder builder;

    public PushHolder(View itemView) {
        super(itemView);
        // Binding in the constructor fills the annotated fields before initViews reads them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void initViews(PushMessage item) {
        super.initViews(item);
        tvObject.setText(item.getObject());
        tvSn.setText(item.getSn());
        // A date with exactly one space is shown on two lines, first part above second; any other
        // shape is shown unchanged.
        String date[] = item.getDate().split(" ");
        if(date.length == 2){
            tvDate.setText(date[0] + "\n" + date[1]);
        }else {
            tvDate.setText(item.getDate());
        }
        // Type 1 shows only the first channel name; other types show both, one per line.
        tvChnames.setText(item.getType().equals("1") ? item.getChname1() : item.getChname1() + "\n" + item.getChname2());
        String locTime[] = item.getLocTime().split(" ");

        builder = new StringBuilder();
        // gpsOFf holds text: false shows latitude over longitude and their time, true shows a
        // fixed GPS text, unuse leaves both views empty, and any other value shows a fixed
        // fallback text.
        switch (item.getGpsOFf()){
            case "false":
                builder.append(item.getcLat()).append("\n").append(item.getcLong());
                tvCoords.setText(builder.toString());
                builder = new StringBuilder();
                if(locTime.length == 2){
                    builder.append(locTime[0]).append("\n").append(locTime[1]);
                    // Drops the last three characters of the time part, so 12:30:45 becomes 12:30.
                    builder.replace(builder.length()-3, builder.length(), "");
                }
                tvCoordTime.setText(builder.toString());
                break;
            case "true":
                tvCoords.setText("GPS ВЫКЛ.");
                tvCoordTime.setText("");
                break;
            case "unuse":
                tvCoords.setText("");
                tvCoordTime.setText("");
                break;
            default:
                tvCoords.setText("НЕ ОПР.");
                tvCoordTime.setText("");
                break;
        }

        builder = new StringBuilder();
        // The STATUS check reads the second value even though it decides how the first value is
        // shown.
        if(item.getChvalue2().contains("STATUS")){
            tvValue1.setText(item.getChvalue1());
            tvValue1.setTextColor(itemView.getResources().getColor(com.mikepenz.materialize.R.color.accent));
        }else {
            builder.append(item.getChvalue1()).append(item.getUnit(1));
            if(item.getH1().equals(TRUE)){
                builder.append(" ↑");
            }
            if(item.getL1().equals(TRUE)){
                builder.append(" ↓");
            }
            tvValue1.setText(builder.toString());
            if(item.getH1().equals(TRUE) || item.getL1().equals(TRUE))
                tvValue1.setTextColor(itemView.getResources().getColor(com.mikepenz.materialize.R.color.accent));
            else
                tvValue1.setTextColor(itemView.getResources().getColor(R.color.black));
        }
        // INVISIBLE rather than GONE keeps the view's space, so rows with one or two values keep
        // the same layout.
        if(item.getType().equals("1") || item.getChvalue2().contains("STATUS")){
            tvValue2.setVisibility(View.INVISIBLE);
        }else {
            tvValue2.setVisibility(View.VISIBLE);
            builder = new StringBuilder();
            builder.append(item.getChvalue2());
            builder.append(item.getUnit(2));
            if(item.getH2().equals(TRUE))
                builder.append(" ↑");
            if(item.getL2().equals(TRUE))
                builder.append(" ↓");
            tvValue2.setText(builder.toString());
            if(item.getH2().equals(TRUE) || item.getL2().equals(TRUE))
                tvValue2.setTextColor(itemView.getResources().getColor(com.mikepenz.materialize.R.color.accent));
            else
                tvValue2.setTextColor(itemView.getResources().getColor(R.color.black));
        }

    }

    /**
     * Returns the base holder's subject unchanged, typed for PushMessage items.
     */
    @Override
    public PublishSubject<PushMessage> getPublishSubject() {
        return super.getPublishSubject();
    }
}
