/*
 * Attaches a SessionHolder's three text views, found by id inside the given view, to its fields,
 * and detaches them again on unbind.
 */
package com.garvimex.logger_android.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvimex.logger_android.R;

public class SessionHolder_ViewBinding implements Unbinder {
    private SessionHolder target;

    public SessionHolder_ViewBinding(SessionHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent from source or its view is not a
        // TextView, so a layout lacking one fails here.
        target.tvTbeg = Utils.findRequiredViewAsType(source, R.id.tbeg, "field 'tvTbeg'", TextView.class);
        target.tvTend = Utils.findRequiredViewAsType(source, R.id.tend, "field 'tvTend'", TextView.class);
        target.tvDataCol = Utils.findRequiredViewAsType(source, R.id.data_col, "field 'tvDataCol'", TextView.class);
    }

    @Override
    public void unbind() {
        SessionHolder target = this.target;
        // unbind works once, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTbeg = null;
        target.tvTend = null;
        target.tvDataCol = null;
    }
}
