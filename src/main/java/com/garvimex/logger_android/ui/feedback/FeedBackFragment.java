/*
 * Builds the feedback screen and, on each tap of send, packs the two text fields into a mail
 * intent shown through a chooser.
 */
package com.garvimex.logger_android.ui.feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvimex.logger_android.DataManager;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.ui.base.BaseFragment;

import javax.inject.Inject;

/**
 * Feedback form: the send button hands the subject and text to a mail app, addressed to the
 * address the About screen shows as its second link.
 */
public class FeedBackFragment extends BaseFragment {

    @BindView(R.id.subject)
    EditText subject;

    @BindView(R.id.input)
    EditText input;

    @BindView(R.id.send)
    Button btnSend;

    @Inject
    DataManager dataManager;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the system adds it to
        // the container.
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);

        // Both steps have to run before btnSend is used below, because bind is what fills that
        // field.
        getComponent().inject(this);
        ButterKnife.bind(this, view);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // message/rfc822 is the MIME type of a mail message, which narrows the apps the
                // chooser offers.
                emailIntent.setType("message/rfc822");
                // EXTRA_EMAIL takes an array of addresses, here the single one from
                // R.string.link2.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.link2)});
                // Empty fields are sent as empty strings.
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject.getText().toString());
                emailIntent.putExtra(Intent.EXTRA_TEXT, input.getText().toString());

                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }
}
