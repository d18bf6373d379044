package com.garvimex.logger_android.ui.table;

import android.view.View;
import android.widget.TextView;

import com.garvimex.logger_android.DateTimeHelper;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Realm.ValsBase;
import com.garvimex.logger_android.model.Realm.ValsRealm;
import com.garvimex.logger_android.views.RecyclerItemHolder;

/**
 * Row of R.layout.item_data: the reading's time and its values. The second channel is shown only
 * when type is not 1, and then every item must be a ValsRealm.
 */
public class DataHolder extends RecyclerItemHolder<ValsBase> {

    /**
     * The logger type of the rows being shown; shared by every holder.
     */
    public static int type;

    TextView tvTime;
    TextView tvChannel1;
    TextView tvChannel2;

    public DataHolder(View itemView) {
        super(itemView);
        tvTime = itemView.findViewById(R.id.time);
        tvChannel1 = itemView.findViewById(R.id.channel1);
        tvChannel2 = itemView.findViewById(R.id.channel2);
    }

    /**
     * The time is in seconds, e.g. 0 gives "01.01.70 00:00:00".
     */
    @Override
    public void initViews(ValsBase item) {
        super.initViews(item);
        tvTime.setText(DateTimeHelper.convertFullDateExcel(item.getNumber()));
        tvChannel1.setText(String.format("%.2f", item.getValue1()));
        if (type == 1) {
            tvChannel2.setVisibility(View.GONE);
        } else {
            tvChannel2.setVisibility(View.VISIBLE);
            tvChannel2.setText(String.format("%.2f", ((ValsRealm) item).getValue2()));
        }
    }
}
