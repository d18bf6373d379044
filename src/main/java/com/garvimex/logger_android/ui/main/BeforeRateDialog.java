/*
 * Non-cancellable rating prompt with four buttons. Each button writes a value into the uptime
 * field of the first Raitings record and then dismisses the dialog. "Now" and "already" store -1.
 * "Not" and "later" store the current time plus 30 or 7 days, in milliseconds. "Now" also opens
 * the app's store page.
 */
package com.garvimex.logger_android.ui.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Realm.Raitings;

import io.realm.Realm;

public class BeforeRateDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dialog_ratings_1, container, false);
        view.findViewById(R.id.btn_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // A Raitings record must already exist, since findFirst returns null when there is
                // none.
                Raitings raitings = realm.where(Raitings.class).findFirst();
                // This is the same write that keepUptime(-1) performs, done inline inside this
                // listener's own transaction.
                raitings.setUptime(-1);
                realm.commitTransaction();
                realm.close();

                try {
                    // The market: URI opens the store app. If no activity can handle it,
                    // ActivityNotFoundException is thrown, and the catch opens the store's web
                    // page for the same package name instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                }

                dismiss();
            }
        });
        view.findViewById(R.id.btn_already).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keepUptime(-1);
                dismiss();
            }
        });
        view.findViewById(R.id.btn_not).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 30L makes the product a long. 30 × 86,400,000 ms per day gives 2,592,000,000 ms,
                // which would not fit in an int.
                long uptime = System.currentTimeMillis() + 30L * (1000 * 60 * 60 * 24);
                keepUptime(uptime);
                dismiss();
            }
        });
        view.findViewById(R.id.btn_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 7 × 86,400,000 = 604,800,000 is computed as an int, which fits below
                // 2,147,483,647, and is then widened when it is added to the long time.
                long uptime = System.currentTimeMillis() + 7 * (1000 * 60 * 60 * 24);
                keepUptime(uptime);
                dismiss();
            }
        });
        return view;
    }

    /** Keeps the choice in Raitings.uptime, where MainActivity.checkRatings reads it. */
    private void keepUptime(long uptime) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(Raitings.class).findFirst().setUptime(uptime);
        realm.commitTransaction();
        realm.close();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With the dialog non-cancellable, back presses and outside taps do not close it, so one
        // of the four buttons must be chosen.
        this.setCancelable(false);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before onCreateDialog builds the dialog, so that it
        // takes effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog_Alert);
    }
}
