/*
 * Shows one FirebaseIdRealm as a list row: its ordinal, display name, last check status, and
 * inline rows for renaming and for confirming deletion. Check and delete are not performed here;
 * the holder marks the item's request and emits the item on the publish subject inherited from
 * RecyclerItemHolder, for whatever subscribes. Renaming is the one action done directly, by
 * writing the new name into the default Realm. initViews must run before onClick, since the
 * handlers use the item it stores.
 */
package com.garvimex.logger_android.ui.sms;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Realm.FirebaseIdRealm;
import com.garvimex.logger_android.views.RecyclerItemHolder;

import io.realm.Realm;

import rx.subjects.PublishSubject;

public class IdHolder extends RecyclerItemHolder<FirebaseIdRealm> {

    @BindView(R.id.id)
    TextView tvId;
    @BindView(R.id.ll_action)
    LinearLayout llAction;
    @BindView(R.id.status)
    TextView tvStatus;
    @BindView(R.id.ll_del)
    LinearLayout llDel;
    @BindView(R.id.del)
    ImageView ivDel;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ordinal)
    TextView tvOdrinal;
    /**
     * The item last shown; set in initViews and used by every click that acts on it.
     */
    private FirebaseIdRealm id;
    private boolean showId = false;

    public IdHolder(View itemView) {
        super(itemView);
        // Installs IdHolder_ViewBinding, which fills the annotated fields and routes their clicks
        // to onClick.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void initViews(final FirebaseIdRealm id) {
        super.initViews(id);
        // Rows are numbered from one, so position 0 shows "1.".
        tvOdrinal.setText((getPosition()+1)+".");
        this.id = id;
        // Falls back to the raw id when the name is null or empty.
        tvId.setText((id.getName()==null || id.getName().isEmpty())?this.id.getId():this.id.getName());

        // Expects a non-null result; an empty one hides the status line. The colour is set only on
        // an exact match with one of three result texts, and any other text keeps the colour the
        // view already has.
        if(!id.getResult().equals("")) {
            tvStatus.setText("Дата последней проверки:" + id.getLastTime() + "\n" + id.getResult());
            tvStatus.setVisibility(View.VISIBLE);
            if (id.getResult().equals("Уведомление отправлено, овтет получен"))
                tvStatus.setTextColor(itemView.getResources().getColor(com.mikepenz.materialdrawer.R.color.md_green_800));
            else if (id.getResult().equals("Уведомление не отправлено"))
                tvStatus.setTextColor(itemView.getResources().getColor(com.mikepenz.materialize.R.color.accent));
            else if (id.getResult().equals("Уведомление отправлено, ответа не получено"))
                tvStatus.setTextColor(itemView.getResources().getColor(com.mikepenz.materialdrawer.R.color.md_yellow_500));
        }
        else tvStatus.setVisibility(View.GONE);
    }

    @Override
    public PublishSubject<FirebaseIdRealm> getPublishSubject() {
        return super.getPublishSubject();
    }

    @OnClick({R.id.addr, R.id.check, R.id.del, R.id.tv_yes, R.id.tv_no, R.id.tv_confirm, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check:
                id.realmSet$request(FirebaseIdRealm.CHECK_ID);
                // Emits the item itself, so subscribers read its request field to learn which
                // action was asked for.
                getPublishSubject().onNext(id);
                break;
            case R.id.tv_yes:
                id.realmSet$request(FirebaseIdRealm.DELETE);
                getPublishSubject().onNext(id);
                // After confirming, the confirmation row is swapped back for the delete icon.
                ivDel.setVisibility(View.VISIBLE);
                llDel.setVisibility(View.GONE);
                break;
            case R.id.tv_no:
                ivDel.setVisibility(View.VISIBLE);
                llDel.setVisibility(View.GONE);
                break;
            case R.id.addr:
                llAddr.setVisibility(View.VISIBLE);
                break;
            case R.id.del:
                ivDel.setVisibility(View.GONE);
                llDel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_confirm:
                // An empty name is refused with a toast and leaves the rename row open.
                if(edName.getText().toString().isEmpty()){
                    Toast.makeText(itemView.getContext(), "Имя не может быть пустым", Toast.LENGTH_SHORT).show();
                    break;
                }
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // The local id shadows the field: it is the stored row found by id, while this.id
                // is the holder's own item; both get the new name so the row text matches the
                // stored data.
                FirebaseIdRealm id = realm.where(FirebaseIdRealm.class).equalTo("id", this.id.getId()).findFirst();
                id.setName(edName.getText().toString());
                this.id.setName(edName.getText().toString());
                // The Realm instance is opened and closed within this one click, with the commit
                // before close.
                realm.commitTransaction();
                realm.close();
                tvId.setText(this.id.getName());
                llAddr.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                llAddr.setVisibility(View.GONE);
                break;
        }
    }

}
