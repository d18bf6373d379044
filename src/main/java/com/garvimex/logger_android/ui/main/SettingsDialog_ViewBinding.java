/*
 * Connects SettingsDialog's fields to the views of its layout and routes clicks on five views
 * (switch, apply, cancel, agree, help) to its onClick, then undoes both on unbind. The constructor
 * must run before the dialog touches any bound field, and unbind may run only once. Each clickable
 * view is also held in a private field so that unbind can remove its listener after the dialog's
 * own fields are cleared.
 */
package com.garvimex.logger_android.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garvimex.logger_android.R;

public class SettingsDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null means the bindings are already gone.
     */
    private SettingsDialog target;

    private View view7f09021c;
    private View view7f090055;
    private View view7f090078;
    private View view7f09004e;
    private View view7f090127;

    public SettingsDialog_ViewBinding(final SettingsDialog target, View source) {
        this.target = target;

        View view;
        target.cont = Utils.findRequiredViewAsType(source, R.id.fast_ll, "field 'cont'", LinearLayout.class);
        // The switch is both a bound field and a click source, so it is looked up once and then
        // cast rather than fetched twice.
        view = Utils.findRequiredView(source, R.id.switcher, "field 'switcher' and method 'onClick'");
        target.switcher = Utils.castView(view, R.id.switcher, "field 'switcher'", SwitchCompat.class);
        view7f09021c = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // finished with the previous one, across all such listeners, so a fast double tap on apply
        // does not save and dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType throws with the quoted description when an id is missing from
        // source or its view has another type, so the layout and the fields must agree.
        target.edFrom = Utils.findRequiredViewAsType(source, R.id.from, "field 'edFrom'", EditText.class);
        target.edTo = Utils.findRequiredViewAsType(source, R.id.to, "field 'edTo'", EditText.class);
        target.edTo2 = Utils.findRequiredViewAsType(source, R.id.to2, "field 'edTo2'", EditText.class);
        target.edSubject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'edSubject'", EditText.class);
        target.edText = Utils.findRequiredViewAsType(source, R.id.text, "field 'edText'", EditText.class);
        target.edPass = Utils.findRequiredViewAsType(source, R.id.password, "field 'edPass'", EditText.class);
        target.passTil = Utils.findRequiredViewAsType(source, R.id.passTIL, "field 'passTil'", TextInputLayout.class);
        target.fromTIL = Utils.findRequiredViewAsType(source, R.id.fromTIL, "field 'fromTIL'", TextInputLayout.class);
        target.toTIL = Utils.findRequiredViewAsType(source, R.id.toTIL, "field 'toTIL'", TextInputLayout.class);
        target.toTIL2 = Utils.findRequiredViewAsType(source, R.id.toTIL2, "field 'toTIL2'", TextInputLayout.class);
        target.notification_ll = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification_ll'", LinearLayout.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
        target.button_ll = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'button_ll'", LinearLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
        // Apply, cancel, agree and help are only click sources; the shared handler tells them
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.apply, "method 'onClick'");
        view7f090055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        view7f090078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree, "method 'onClick'");
        view7f09004e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.help, "method 'onClick'");
        view7f090127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingsDialog target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to views it no longer shows.
        target.cont = null;
        target.switcher = null;
        target.edFrom = null;
        target.edTo = null;
        target.edTo2 = null;
        target.edSubject = null;
        target.edText = null;
        target.edPass = null;
        target.passTil = null;
        target.fromTIL = null;
        target.toTIL = null;
        target.toTIL2 = null;
        target.notification_ll = null;
        target.group = null;
        target.button_ll = null;
        target.root = null;

        // Listeners are removed through the saved references, because the target's own fields are
        // already null.
        view7f09021c.setOnClickListener(null);
        view7f09021c = null;
        view7f090055.setOnClickListener(null);
        view7f090055 = null;
        view7f090078.setOnClickListener(null);
        view7f090078 = null;
        view7f09004e.setOnClickListener(null);
        view7f09004e = null;
        view7f090127.setOnClickListener(null);
        view7f090127 = null;
    }
}
