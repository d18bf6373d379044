/*
 * Lists archived PushMessage notifications and narrows them by the text in the object and sn
 * fields. Every trigger, whether a text change or an item from the messaging service's static
 * subject, pushes a null into the local subject. After 500 ms with no further trigger the messages
 * are queried again and a new adapter is set. The delete-all icon swaps the header for a yes/no
 * confirmation, and yes deletes every PushMessage and reloads the full list. Both subscriptions
 * made in onCreate are released in onDestroy.
 */
package com.garvimex.logger_android.ui.sms;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Realm.NotifyRealm;
import com.garvimex.logger_android.model.Realm.PushMessage;
import com.garvimex.logger_android.ui.base.BaseActivity;
import com.garvimex.logger_android.views.RecyclerItemAdapter;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class InfoActivity extends BaseActivity {

    /**
     * Trigger stream for the search; only the arrival of an item matters, so null is emitted.
     */
    PublishSubject<Object> subject = PublishSubject.create();
    Subscription subscription;

    @BindView(R.id.edSn)
    EditText edSn;
    @BindView(R.id.edObject)
    EditText edObject;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.yes)
    TextView tvYes;
    @BindView(R.id.no)
    TextView tvNo;
    @BindView(R.id.header)
    TextView tvHeader;
    @BindView(R.id.delete_all)
    ImageView ivDel;
    private TextView tvInfo;

    /**
     * Forwards each item from MyFirebaseMessagingService.subject as a search trigger, so a new
     * message refreshes the list with the current filters; errors and completion are ignored.
     */
    private Subscriber subscriber = new Subscriber() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object o) {
            subject.onNext(null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        // The service subject stays tied to this activity until onDestroy unsubscribes.
        MyFirebaseMessagingService.subject.subscribe(subscriber);
        initRecycler(null);
        initTextSearch();
    }

    /**
     * A null list means a detached copy of the whole list of the first NotifyRealm, newest id
     * first, so the rows stay readable after the Realm is closed. With no NotifyRealm the
     * recycler is left unchanged.
     */
    private void initRecycler(List<PushMessage> list) {
        Realm realm = Realm.getDefaultInstance();
        NotifyRealm notify = realm.where(NotifyRealm.class).findFirst();
        if(notify==null) {
            realm.close();
            return;
        }
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new RecyclerItemAdapter<PushMessage>(R.layout.item_message, list==null?realm.copyFromRealm(notify.getNotifyList().sort("id", Sort.DESCENDING)):list, new RecyclerItemAdapter.HolderFactory() {
            @Override
            public RecyclerView.ViewHolder createInstance(View view) {
                PushHolder holder = new PushHolder(view);
                // Holders are made non-recyclable, so each row keeps its own holder instead of
                // being rebound to another message.
                holder.setIsRecyclable(false);
                return holder;
            }
        }));
        recycler.getAdapter().notifyDataSetChanged();
        recycler.refreshDrawableState();
        realm.close();
    }

    private void initTextSearch(){
        // Debounce collapses a burst of triggers into one: three letters typed within 500 ms of
        // each other give a single search 500 ms after the last. map sits after observeOn, so find
        // reads the EditTexts and queries Realm on the main thread.
        subscription = subject.debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(event -> find())
                .subscribe(results -> {
                    initRecycler(results);
                });
    }

    /**
     * Each call only feeds the debounced search; the text argument is not used.
     */
    public void onTextChanged(CharSequence s) {
        subject.onNext(null);
    }

    private List<PushMessage> find(){
        Realm realm = Realm.getDefaultInstance();
        // Searches every PushMessage, not only those in the NotifyRealm list shown at start. The
        // object match ignores case, while the sn match uses the default case-sensitive contains.
        RealmResults items = realm.where(PushMessage.class)
                .contains("object", edObject.getText().toString(), Case.INSENSITIVE)
                .contains("sn", edSn.getText().toString())
                .findAll()
                .sort("id", Sort.DESCENDING);
        // Copied out before close, since managed results cannot be read once their Realm is
        // closed.
        List copy = realm.copyFromRealm(items);
        realm.close();
        return copy;
    }

    @OnClick({R.id.back, R.id.header, R.id.reset, R.id.delete_all, R.id.yes, R.id.no})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.reset:
                edSn.getText().clear();
                edObject.getText().clear();
                break;
            case R.id.no:
                tvHeader.setText("АРХИВ УВЕДОМЛЕНИЙ");
                tvYes.setVisibility(View.GONE);
                tvNo.setVisibility(View.GONE);
                ivDel.setVisibility(View.VISIBLE);
                break;
            case R.id.delete_all:
                tvHeader.setText("УДАЛИТЬ ВСЕ УВЕДОМЛЕНИЯ?");
                tvNo.setVisibility(View.VISIBLE);
                tvYes.setVisibility(View.VISIBLE);
                ivDel.setVisibility(View.GONE);
                break;
            case R.id.yes:
                // Deletes all PushMessage objects in one transaction, then rebuilds the list from
                // the NotifyRealm and restores the archive header and delete icon.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.delete(PushMessage.class);
                realm.commitTransaction();
                realm.close();
                initRecycler(null);
                tvHeader.setText("АРХИВ УВЕДОМЛЕНИЙ");
                tvYes.setVisibility(View.GONE);
                tvNo.setVisibility(View.GONE);
                ivDel.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // subscription is set in onCreate through initTextSearch, so it is non-null here.
        subscriber.unsubscribe();
        subscription.unsubscribe();
    }
}
