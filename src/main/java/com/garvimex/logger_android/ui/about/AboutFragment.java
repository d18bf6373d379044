/*
 * Shows the about screen by inflating its layout and binding two link views. Tapping the second
 * link opens a mail chooser addressed to that view's own text. The third link's text handles taps
 * on the links inside it.
 */
package com.garvimex.logger_android.ui.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvimex.logger_android.R;
import com.garvimex.logger_android.ui.base.BaseFragment;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.link2)
    TextView tvLink2;

    @BindView(R.id.link3)
    TextView tvlink3;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        ButterKnife.bind(this, view);

        tvLink2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle email messages.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{tvLink2.getText().toString()});

                try {
                    // If no app can take the intent, the exception below shows a short toast
                    // instead of crashing.
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    return;
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // LinkMovementMethod makes the link spans inside this text respond to taps.
        tvlink3.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }
}
