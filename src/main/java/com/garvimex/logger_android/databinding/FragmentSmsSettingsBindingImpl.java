/*
 * Shows a NotifyModel's notification settings in the views of an SMS settings screen. Each view
 * gets its checked state, text, enabled state or visibility from the model. setNotify or
 * setVariable stores the model, sets a dirty bit and schedules a rebind. executeBindings then
 * takes and clears the dirty bits under the lock, reads the model once, and records which branch
 * each condition took as extra bits. Later steps compute only the values those bits call for, and
 * one final block writes every view. The code here only writes to views and registers no
 * listeners, so nothing typed into a field goes back to the model.
 */
package com.garvimex.logger_android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.NotifyModel;

import java.util.Locale;

/**
 * Holds the view references and the dirty-bit state for one inflated layout, and turns the current
 * NotifyModel into view properties whenever a rebind runs.
 */
public class FragmentSmsSettingsBindingImpl extends FragmentSmsSettingsBinding {

    /**
     * No included layouts are mapped, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array for views that are reached by id rather
     * than by binding expression. The slots here run from 37 to 81, after the slots of the
     * expression-bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is filled once, when the class loads, and every instance shares it without
        // changing it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutMain, 37);
        sViewsWithIds.put(R.id.layoutOnline, 38);
        sViewsWithIds.put(R.id.block1, 39);
        sViewsWithIds.put(R.id.channel1, 40);
        sViewsWithIds.put(R.id.btnAlarm, 41);
        sViewsWithIds.put(R.id.channel2, 42);
        sViewsWithIds.put(R.id.layoutSettings, 43);
        sViewsWithIds.put(R.id.header, 44);
        sViewsWithIds.put(R.id.value, 45);
        sViewsWithIds.put(R.id.tvNextTime, 46);
        sViewsWithIds.put(R.id.d4, 47);
        sViewsWithIds.put(R.id.d0, 48);
        sViewsWithIds.put(R.id.f1, 49);
        sViewsWithIds.put(R.id.TILV1, 50);
        sViewsWithIds.put(R.id.f2, 51);
        sViewsWithIds.put(R.id.TILV2, 52);
        sViewsWithIds.put(R.id.d3, 53);
        sViewsWithIds.put(R.id.f3, 54);
        sViewsWithIds.put(R.id.TILV3, 55);
        sViewsWithIds.put(R.id.f4, 56);
        sViewsWithIds.put(R.id.TILV4, 57);
        sViewsWithIds.put(R.id.tv_limits_no_set, 58);
        sViewsWithIds.put(R.id.d2, 59);
        sViewsWithIds.put(R.id.push_help, 60);
        sViewsWithIds.put(R.id.ll_help, 61);
        sViewsWithIds.put(R.id.help_text, 62);
        sViewsWithIds.put(R.id.opt_text, 63);
        sViewsWithIds.put(R.id.opt_butt, 64);
        sViewsWithIds.put(R.id.TIL1, 65);
        sViewsWithIds.put(R.id.add, 66);
        sViewsWithIds.put(R.id.recycler_id, 67);
        sViewsWithIds.put(R.id.TIL2, 68);
        sViewsWithIds.put(R.id.TIL3, 69);
        sViewsWithIds.put(R.id.em_settings, 70);
        sViewsWithIds.put(R.id.TIL4, 71);
        sViewsWithIds.put(R.id.TIL5, 72);
        sViewsWithIds.put(R.id.help2, 73);
        sViewsWithIds.put(R.id.TILP, 74);
        sViewsWithIds.put(R.id.headerid, 75);
        sViewsWithIds.put(R.id.fb_id, 76);
        sViewsWithIds.put(R.id.show_wrapper, 77);
        sViewsWithIds.put(R.id.show_hide, 78);
        sViewsWithIds.put(R.id.save, 79);
        sViewsWithIds.put(R.id.share_with, 80);
        sViewsWithIds.put(R.id.test, 81);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Title view whose text comes from the model's object name, or the empty string resource when
     * that name is null or empty.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Container whose visibility follows the same type-based value as block2 and edCh2.
     */
    @NonNull
    private final LinearLayout mboundView15;

    /**
     * Bit 0x1 means the model was replaced, and bit 0x2 means a full invalidation. The starting
     * value of all bits set is overwritten with 0x2 by the constructor's invalidateAll call.
     * Higher bits are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree and fills an 82-slot array: expression-bound views by
     * their tags, and the others through sViewsWithIds.
     */
    public FragmentSmsSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 82, sIncludes, sViewsWithIds));
    }
    /**
     * Every array index passed to super must match the slot that mapBindings put the intended view
     * in. Changing the layout without changing these indices would cast or bind the wrong view.
     * The 0 after root is the number of observed fields, and none are registered.
     */
    private FragmentSmsSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[65]
            , (com.google.android.material.textfield.TextInputLayout) bindings[68]
            , (com.google.android.material.textfield.TextInputLayout) bindings[69]
            , (com.google.android.material.textfield.TextInputLayout) bindings[71]
            , (com.google.android.material.textfield.TextInputLayout) bindings[72]
            , (com.google.android.material.textfield.TextInputLayout) bindings[74]
            , (com.google.android.material.textfield.TextInputLayout) bindings[50]
            , (com.google.android.material.textfield.TextInputLayout) bindings[52]
            , (com.google.android.material.textfield.TextInputLayout) bindings[55]
            , (com.google.android.material.textfield.TextInputLayout) bindings[57]
            , (android.widget.TextView) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.Button) bindings[41]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[29]
            , (android.widget.CheckBox) bindings[34]
            , (android.widget.CheckBox) bindings[35]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.CheckBox) bindings[33]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[47]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[27]
            , (com.vicmikhailau.maskededittext.MaskedEditText) bindings[28]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[36]
            , (android.widget.TextView) bindings[70]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[62]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[60]
            , (androidx.recyclerview.widget.RecyclerView) bindings[67]
            , (android.widget.Button) bindings[79]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[78]
            , (android.widget.FrameLayout) bindings[77]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[81]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[45]
            );
        // Each expression-bound view's tag is cleared once the view has been mapped. The root gets
        // its binding tag separately through setRootTag.
        this.block2.setTag(null);
        this.c1.setTag(null);
        this.c2.setTag(null);
        this.c3.setTag(null);
        this.c4.setTag(null);
        this.cbEmail.setTag(null);
        this.cbGPS.setTag(null);
        this.cbPeriodic.setTag(null);
        this.cbSMS.setTag(null);
        this.cbSound.setTag(null);
        this.ch1name.setTag(null);
        this.ch2name.setTag(null);
        this.ed1.setTag(null);
        this.ed2.setTag(null);
        this.ed3.setTag(null);
        this.ed4.setTag(null);
        this.ed5.setTag(null);
        this.edCh1.setTag(null);
        this.edCh2.setTag(null);
        this.edH1.setTag(null);
        this.edH2.setTag(null);
        this.edL1.setTag(null);
        this.edL2.setTag(null);
        this.edObj.setTag(null);
        this.edP.setTag(null);
        this.help.setTag(null);
        // The root and the two views below have no field in the superclass, so this class keeps
        // them itself.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.t1.setTag(null);
        this.t2.setTag(null);
        this.t3.setTag(null);
        this.t4.setTag(null);
        this.tvh1.setTag(null);
        this.tvh2.setTag(null);
        this.tvl1.setTag(null);
        this.tvl2.setTag(null);
        setRootTag(root);
        // Runs last, so the first scheduled binding pass sees every field assigned and treats all
        // views as needing values.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than ORing it in, so any earlier bits are dropped. executeBindings tests
     * the 0x3 mask, so a full invalidation recomputes and rewrites every view, just as a new model
     * does.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true from the moment setNotify or invalidateAll marks a bit until executeBindings
     * takes the flags and clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is known, and it is routed to setNotify. For any other id it returns
     * false and stores nothing. A value that is not a NotifyModel fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setNotify((NotifyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is accepted, and the next pass then binds the defaults: all checkboxes
     * unchecked and block2 visible, because the type reads as 0.
     */
    @Override
    public void setNotify(@Nullable NotifyModel Notify) {
        this.mNotify = Notify;
        synchronized(this) {
            // The model field is set before the bit, so a pass that sees the bit also sees the new
            // model.
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own property listeners that variable 2 changed. requestRebind then
        // schedules the pass instead of binding right away.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Runs one binding pass. Everything below depends on the local copy of the flags, and views
     * are written only when bit 0x1 or 0x2 was set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the same lock means a setNotify that arrives
        // during this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotifyModel notify = mNotify;
        // Nonzero when the model was replaced, invalidated, or both. Every model property is then
        // read again.
        long notifyDirty = dirtyFlags & 0x3L;
        // first holds whether channel 1 has a name, later reused for channel 2
        boolean channelNameValid = false;
        boolean email;
        String phone2;
        String phone3;
        String mail1;
        String phone1;
        String mail2;
        String objName;
        Float l2Value;
        String ch1;
        boolean h2;
        boolean fastMail;
        int phone2Null;
        int phone3Null;
        int mail1Null;
        int h2ValueSet;
        int phone1Null;
        int mail2Null;
        int ch2Null;
        int ch2Set;
        int objNameNull;
        int objNameSet;
        int l2ValueSet;
        int ch1Null;
        int ch1Set;
        int block2Visibility;
        boolean gps;
        boolean sms;
        boolean sound;
        boolean limitsEnabled;
        String t4Text;
        String t3Text;
        String t2Text;
        boolean l2;
        boolean h1;
        int helpVisibility;
        boolean l1;
        String t1Text;
        boolean periodic;
        String ch2;
        if (notifyDirty != 0) {
            boolean maLogger;
            Float h2Value;
            String lowerPrefix;
            String channelName2;
            String upperPrefix;
            String channelName1;
            int type;
            String upperChannelName;
            // Reads every model property once up front. With a null model, the flags fall back to
            // false, the type to 0 and the strings and numbers to null.
            if (notify != null) {
                gps = notify.isGPS();
                email = notify.isEmail();
                channelName2 = notify.getChannelName2();
                l2 = notify.isL2();
                phone2 = notify.getPhone2();
                sms = notify.isSms();
                h2 = notify.isH2();
                channelName1 = notify.getChannelName1();
                fastMail = notify.isFastMail();
                phone3 = notify.getPhone3();
                maLogger = notify.isMALogger();
                type = notify.getType();
                mail1 = notify.getMail1();
                l1 = notify.isL1();
                h2Value = notify.getH2();
                phone1 = notify.getPhone1();
                mail2 = notify.getMail2();
                h1 = notify.isH1();
                // Reads channel name 1 a second time, so t1 and t2 both name channel 1, while t3
                // and t4 use channel name 2.
                upperChannelName = notify.getChannelName1();
                ch2 = notify.getCh2();
                objName = notify.getObjName();
                l2Value = notify.getL2();
                sound = notify.isSound();
                ch1 = notify.getCh1();
                periodic = notify.isPeriodic();
                // The two prefix strings are set only when a model is present. Each is joined with
                // a channel name below to form the t1 to t4 labels.
                lowerPrefix = "\u041d\u0438\u0436\u043d\u044f\u044f \u0433\u0440\u0430\u043d\u0438\u0446\u0430 ";
                upperPrefix = "\u0412\u0435\u0440\u0445\u043d\u044f\u044f \u0433\u0440\u0430\u043d\u0438\u0446\u0430 ";
            } else {
                h2 = false;
                fastMail = false;
                l2 = false;
                gps = false;
                email = false;
                sms = false;
                maLogger = false;
                l1 = false;
                h1 = false;
                sound = false;
                periodic = false;
                type = 0;
                lowerPrefix = null;
                upperPrefix = null;
                channelName1 = null;
                channelName2 = null;
                phone2 = null;
                phone3 = null;
                mail1 = null;
                h2Value = null;
                phone1 = null;
                mail2 = null;
                ch2 = null;
                objName = null;
                l2Value = null;
                ch1 = null;
                upperChannelName = null;
            }
            if (notifyDirty != 0) {
                // Each pair of constants records which way a condition went, so later steps
                // evaluate only the branch that is needed. For example, email true sets one bit
                // and email false sets the other.
                dirtyFlags |= email ? 8589934592L : 4294967296L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= l2 ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= h2 ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= fastMail ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // l1 true sets both 0x2000000, which selects formatting tvl1, and
                // 0x80000000000000, which selects formatting edL1. l1 false sets the matching "not
                // needed" bits instead, and neither text is formatted.
                dirtyFlags |= l1 ? 0x80000002000000L : 0x40000001000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // h1 true sets 0x2000 for tvh1 and 0x80000000000 for edH1. Both texts are
                // formatted from the same h1Value fetched below.
                dirtyFlags |= h1 ? 0x80000002000L : 0x40000001000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // periodic true sets 0x20000000, the only condition under which the own period is
                // read and turned into text.
                dirtyFlags |= periodic ? 0x20000000L : 0x10000000L;
            }
            t4Text = lowerPrefix + channelName2;
            phone2Null = phone2 == null ? 1 : 0;
            t3Text = upperPrefix + channelName2;
            t2Text = lowerPrefix + channelName1;
            // The help view is hidden when fast mail is on and shown otherwise.
            helpVisibility = fastMail ? View.GONE : View.VISIBLE;
            phone3Null = phone3 == null ? 1 : 0;
            // A model that reports isMALogger turns limitsEnabled off. That disables the four
            // limit checkboxes and all four limit edit fields below.
            limitsEnabled = !maLogger;
            // Example: type 1 gives notType1 = 0, so block2Visibility becomes GONE. Type 0, which
            // is also what a null model gives, or any other value makes it VISIBLE.
            int notType1 = type != 1 ? 1 : 0;
            mail1Null = mail1 == null ? 1 : 0;
            // The edH2 and edL2 texts depend on these non-null checks rather than on the h2 and l2
            // flags.
            h2ValueSet = h2Value != null ? 1 : 0;
            phone1Null = phone1 == null ? 1 : 0;
            mail2Null = mail2 == null ? 1 : 0;
            t1Text = upperPrefix + upperChannelName;
            ch2Null = ch2 == null ? 1 : 0;
            ch2Set = ch2 != null ? 1 : 0;
            objNameNull = objName == null ? 1 : 0;
            objNameSet = objName != null ? 1 : 0;
            l2ValueSet = l2Value != null ? 1 : 0;
            ch1Null = ch1 == null ? 1 : 0;
            ch1Set = ch1 != null ? 1 : 0;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= phone2Null != 0 ? 9007199254740992L : 4503599627370496L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= phone3Null != 0 ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= limitsEnabled ? 2886218153984L : 1443109076992L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= notType1 != 0 ? 140737488355328L : 70368744177664L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= mail1Null != 0 ? 2251799813685248L : 1125899906842624L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= h2ValueSet != 0 ? 0x2000000000000L : 0x1000000000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= phone1Null != 0 ? 2147483648L : 1073741824L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= mail2Null != 0 ? 2305843009213693952L : 1152921504606846976L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= ch2Null != 0 ? 34359738368L : 17179869184L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= ch2Set != 0 ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= objNameNull != 0 ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= objNameSet != 0 ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= l2ValueSet != 0 ? 0x200000000000000L : 0x100000000000000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= ch1Null != 0 ? 35184372088832L : 17592186044416L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= ch1Set != 0 ? 0x800000000000000L : 0x400000000000000L;
            }
            block2Visibility = notType1 != 0 ? View.VISIBLE : View.GONE;
        } else {
            // Reached only when neither 0x1 nor 0x2 is set. The OR steps above only add higher
            // bits, so the later 0x3 tests then fail too, and these placeholders never reach a
            // view.
            block2Visibility = 0;
            ch2Null = 0;
            h2 = false;
            helpVisibility = 0;
            fastMail = false;
            phone3Null = 0;
            email = false;
            phone2Null = 0;
            h2ValueSet = 0;
            mail1Null = 0;
            ch2Set = 0;
            phone1Null = 0;
            mail2Null = 0;
            objNameNull = 0;
            objNameSet = 0;
            l2ValueSet = 0;
            ch1Null = 0;
            ch1Set = 0;
            l2 = false;
            gps = false;
            sms = false;
            limitsEnabled = false;
            l1 = false;
            h1 = false;
            sound = false;
            periodic = false;
            t3Text = null;
            t2Text = null;
            t4Text = null;
            t1Text = null;
            phone2 = null;
            phone3 = null;
            mail1 = null;
            phone1 = null;
            mail2 = null;
            ch2 = null;
            objName = null;
            l2Value = null;
            ch1 = null;
        }
        Float l1Value;
        // The L1 value is read only when l1 is true. Both tvl1 and edL1 are formatted from this
        // one read.
        if ((dirtyFlags & 0x80000002000000L) != 0 && notify != null) {
            l1Value = notify.getL1();
        } else {
            l1Value = null;
        }
        // Only when periodic is true is the own period read, and safeUnbox turns a null into 0.
        // Example: periodic true with a null period gives "0", and periodic false gives null here,
        // which is replaced by the empty string resource later.
        String periodText = (dirtyFlags & 0x20000000L) != 0
                ? Long.toString(ViewDataBinding.safeUnbox(notify != null ? notify.getOwnPeriod() : null)) : null;
        Float h1Value;
        if ((dirtyFlags & 0x80000002000L) != 0 && notify != null) {
            h1Value = notify.getH1();
        } else {
            h1Value = null;
        }
        // The same 0x3 test as before. From here on it decides whether derived values are computed
        // at all.
        long bindDirty = dirtyFlags & 0x3L;
        boolean emailChecked;
        boolean edH2Enabled;
        String edObjText;
        boolean edH1Enabled;
        String ed2Text;
        boolean edL1Enabled;
        String ed3Text;
        boolean edL2Enabled;
        String ed4Text;
        String ed1Text;
        String ed5Text;
        String edCh2Text;
        String edCh1Text;
        if (bindDirty != 0) {
            // Each limit field is enabled only when limits are enabled and its own flag is set.
            // Example: maLogger true makes all four false, whatever h1, l1, h2 and l2 are.
            edH2Enabled = limitsEnabled ? h2 : false;
            // A null phone, mail, object name or channel field shows the empty string resource
            // instead of the null.
            ed3Text = phone3Null != 0 ? ed3.getResources().getString(R.string.empty) : phone3;
            edObjText = objNameNull != 0 ? edObj.getResources().getString(R.string.empty) : objName;
            ed1Text = phone1Null != 0 ? ed1.getResources().getString(R.string.empty) : phone1;
            // The email box shows as checked only when both email and fast mail are true.
            emailChecked = email ? fastMail : false;
            edCh2Text = ch2Null != 0 ? edCh2.getResources().getString(R.string.empty) : ch2;
            edH1Enabled = limitsEnabled ? h1 : false;
            edL1Enabled = limitsEnabled ? l1 : false;
            edL2Enabled = limitsEnabled ? l2 : false;
            edCh1Text = ch1Null != 0 ? edCh1.getResources().getString(R.string.empty) : ch1;
            ed4Text = mail1Null != 0 ? ed4.getResources().getString(R.string.empty) : mail1;
            ed2Text = phone2Null != 0 ? ed2.getResources().getString(R.string.empty) : phone2;
            ed5Text = mail2Null != 0 ? ed5.getResources().getString(R.string.empty) : mail2;
        } else {
            emailChecked = false;
            edH2Enabled = false;
            edH1Enabled = false;
            edL1Enabled = false;
            edL2Enabled = false;
            edCh2Text = null;
            edCh1Text = null;
            edObjText = null;
            ed2Text = null;
            ed3Text = null;
            ed4Text = null;
            ed1Text = null;
            ed5Text = null;
        }
        long h2TextDirty = dirtyFlags & 0x8000000L;
        // The H2 and L2 values for tvh2 and tvl2 are read only when h2 or l2 is true.
        Float tvh2Value = h2TextDirty != 0 && notify != null ? notify.getH2() : null;
        // True only when ch1 is non-null and non-empty. Example: ch1 "" gives false, and ch1 null
        // never sets the 0x800000000000000 bit, so this stays false.
        boolean ch1NotEmpty = (dirtyFlags & 0x800000000000000L) != 0 ? !(ch1 != null ? ch1.isEmpty() : false) : false;
        long l2TextDirty = dirtyFlags & 0x20L;
        Float tvl2Value = l2TextDirty != 0 && notify != null ? notify.getL2() : null;
        Locale locale;
        String tvl1Text;
        String tvl2Text;
        String tvh2Text;
        String tvh1Text;
        String edH1Text;
        String edL1Text;
        String edL2Text;
        // The mask is the OR of every bit that leads to a formatted number, so the locale is read
        // once and only when at least one value will be formatted.
        if ((dirtyFlags & 0x28208000a002020L) != 0) {
            if (notify != null) {
                locale = notify.getLocale();
            } else {
                locale = null;
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                // All numeric texts share the R.string.format pattern and the model's locale. When
                // the locale is null, String.format applies no localization.
                tvl1Text = String.format(locale, tvl1.getResources().getString(R.string.format), l1Value);
            } else {
                tvl1Text = null;
            }
            if ((dirtyFlags & 0x80000000000L) != 0) {
                edH1Text = String.format(locale, edH1.getResources().getString(R.string.format), h1Value);
            } else {
                edH1Text = null;
            }
            if ((dirtyFlags & 0x200000000000000L) != 0) {
                edL2Text = String.format(locale, edL2.getResources().getString(R.string.format), l2Value);
            } else {
                edL2Text = null;
            }
            if ((dirtyFlags & 0x80000000000000L) != 0) {
                edL1Text = String.format(locale, edL1.getResources().getString(R.string.format), l1Value);
            } else {
                edL1Text = null;
            }
            if (h2TextDirty != 0) {
                tvh2Text = String.format(locale, tvh2.getResources().getString(R.string.format), tvh2Value);
            } else {
                tvh2Text = null;
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                tvh1Text = String.format(locale, tvh1.getResources().getString(R.string.format), h1Value);
            } else {
                tvh1Text = null;
            }
            if (l2TextDirty != 0) {
                tvl2Text = String.format(locale, tvl2.getResources().getString(R.string.format), tvl2Value);
            } else {
                tvl2Text = null;
            }
        } else {
            tvl2Text = null;
            edH1Text = null;
            locale = null;
            edL1Text = null;
            tvh1Text = null;
            tvh2Text = null;
            edL2Text = null;
            tvl1Text = null;
        }
        boolean objNameNotEmpty;
        // Computed only when objName is non-null. A null name leaves this false, and the
        // empty-string check alone decides the title otherwise.
        if ((dirtyFlags & 0x200L) != 0) {
            objNameNotEmpty = !(objName != null ? objName.isEmpty() : false);
        } else {
            objNameNotEmpty = false;
        }
        String edH2Text;
        // edH2 is formatted whenever the model's H2 value is non-null, even when h2 is false.
        // edH1, by contrast, is formatted only when h1 is true.
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            Float h2ForText;
            if (notify != null) {
                h2ForText = notify.getH2();
            } else {
                h2ForText = null;
            }
            edH2Text = String.format(locale, edH2.getResources().getString(R.string.format), h2ForText);
        } else {
            edH2Text = null;
        }
        boolean ch2NotEmpty;
        if ((0x80L & dirtyFlags) != 0) {
            ch2NotEmpty = !(ch2 != null ? ch2.isEmpty() : false);
        } else {
            ch2NotEmpty = false;
        }
        boolean ch1NameValid;
        if (bindDirty != 0) {
            // Replaces a formatted text with the empty string resource when its flag is off.
            // Example: l2 false leaves tvl2 blank even if a value exists, while edL2 still shows a
            // non-null L2 value.
            if (!l2) {
                tvl2Text = tvl2.getResources().getString(R.string.empty);
            }
            if (ch2Set == 0) {
                ch2NotEmpty = false;
            }
            if (objNameSet == 0) {
                objNameNotEmpty = false;
            }
            if (!h1) {
                tvh1Text = tvh1.getResources().getString(R.string.empty);
            }
            if (!l1) {
                tvl1Text = tvl1.getResources().getString(R.string.empty);
            }
            if (!h2) {
                tvh2Text = tvh2.getResources().getString(R.string.empty);
            }
            if (!periodic) {
                periodText = edP.getResources().getString(R.string.empty);
            }
            if (!h1) {
                edH1Text = edH1.getResources().getString(R.string.empty);
            }
            // The two H2 and L2 edit fields go blank only when their value is null, not when their
            // flag is off.
            if (h2ValueSet == 0) {
                edH2Text = edH2.getResources().getString(R.string.empty);
            }
            if (!l1) {
                edL1Text = edL1.getResources().getString(R.string.empty);
            }
            if (l2ValueSet == 0) {
                edL2Text = edL2.getResources().getString(R.string.empty);
            }
            // Uses the local variable that starts out false. A null ch1 leaves it false, and a
            // non-null ch1 takes its emptiness result.
            if (ch1Set != 0) {
                channelNameValid = ch1NotEmpty;
            }
            if (bindDirty != 0) {
                // These bits record whether the title must read the object name again and which
                // default channel title applies.
                dirtyFlags |= ch2NotEmpty ? 2048L : 1024L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= objNameNotEmpty ? 8L : 4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= channelNameValid ? 524288L : 262144L;
            }
            // Moves the channel 1 result into its own variable, so the shared variable can carry
            // the channel 2 result into the fallback step below.
            ch1NameValid = channelNameValid;
            channelNameValid = ch2NotEmpty;
        } else {
            ch1NameValid = false;
            objNameNotEmpty = false;
            edL1Text = null;
            edL2Text = null;
            edH1Text = null;
            edH2Text = null;
            tvl2Text = null;
            tvh1Text = null;
            tvl1Text = null;
            tvh2Text = null;
            periodText = null;
        }
        long rebind = dirtyFlags & 0x3L;
        String ch1NameText;
        if (rebind != 0) {
            // channels without a name fall back to the default titles
            if (!channelNameValid) {
                ch2 = ch2name.getResources().getString(R.string.def_ch_2);
            }
            // Example: ch1 "Pump" shows "Pump", while ch1 null or "" shows the def_ch_1 resource.
            // The ch2 fallback above works the same way with def_ch_2.
            ch1NameText = !ch1NameValid ? ch1name.getResources().getString(R.string.def_ch_1) : ch1;
        } else {
            ch2 = null;
            ch1NameText = null;
        }
        String titleText;
        // Bit 8 is set only when the object name is non-null and non-empty. In that case the name
        // is read from the model again for the title.
        if ((dirtyFlags & 8L) != 0) {
            String currentObjName;
            if (notify != null) {
                currentObjName = notify.getObjName();
            } else {
                currentObjName = null;
            }
            if (currentObjName != null) {
                titleText = currentObjName.toString();
            } else {
                titleText = null;
            }
        } else {
            titleText = null;
        }
        if (rebind != 0) {
            // An empty or null object name turns the title into the empty string resource.
            if (!objNameNotEmpty) {
                titleText = mboundView1.getResources().getString(R.string.empty);
            }
        } else {
            titleText = null;
        }
        // Writes every view in one block, and only when the model was replaced or everything was
        // invalidated. block2Visibility drives three views at once: block2, edCh2 and
        // mboundView15.
        if (rebind != 0) {
            block2.setVisibility(block2Visibility);
            c1.setEnabled(limitsEnabled);
            CompoundButtonBindingAdapter.setChecked(c1, h1);
            c2.setEnabled(limitsEnabled);
            CompoundButtonBindingAdapter.setChecked(c2, l1);
            c3.setEnabled(limitsEnabled);
            CompoundButtonBindingAdapter.setChecked(c3, h2);
            c4.setEnabled(limitsEnabled);
            CompoundButtonBindingAdapter.setChecked(c4, l2);
            CompoundButtonBindingAdapter.setChecked(cbEmail, emailChecked);
            // The email box can only be changed by the user when fast mail is on. Its checked
            // state also needs fast mail, as computed above.
            cbEmail.setEnabled(fastMail);
            CompoundButtonBindingAdapter.setChecked(cbGPS, gps);
            CompoundButtonBindingAdapter.setChecked(cbPeriodic, periodic);
            CompoundButtonBindingAdapter.setChecked(cbSMS, sms);
            CompoundButtonBindingAdapter.setChecked(cbSound, sound);
            TextViewBindingAdapter.setText(ch1name, ch1NameText);
            TextViewBindingAdapter.setText(ch2name, ch2);
            TextViewBindingAdapter.setText(ed1, ed1Text);
            TextViewBindingAdapter.setText(ed2, ed2Text);
            TextViewBindingAdapter.setText(ed3, ed3Text);
            TextViewBindingAdapter.setText(ed4, ed4Text);
            TextViewBindingAdapter.setText(ed5, ed5Text);
            TextViewBindingAdapter.setText(edCh1, edCh1Text);
            TextViewBindingAdapter.setText(edCh2, edCh2Text);
            edCh2.setVisibility(block2Visibility);
            edH1.setEnabled(edH1Enabled);
            TextViewBindingAdapter.setText(edH1, edH1Text);
            edH2.setEnabled(edH2Enabled);
            TextViewBindingAdapter.setText(edH2, edH2Text);
            edL1.setEnabled(edL1Enabled);
            TextViewBindingAdapter.setText(edL1, edL1Text);
            edL2.setEnabled(edL2Enabled);
            TextViewBindingAdapter.setText(edL2, edL2Text);
            TextViewBindingAdapter.setText(edObj, edObjText);
            // The period field can be edited only when periodic is on, and it is blank when
            // periodic is off.
            edP.setEnabled(periodic);
            TextViewBindingAdapter.setText(edP, periodText);
            help.setVisibility(helpVisibility);
            TextViewBindingAdapter.setText(mboundView1, titleText);
            mboundView15.setVisibility(block2Visibility);
            TextViewBindingAdapter.setText(t1, t1Text);
            TextViewBindingAdapter.setText(t2, t2Text);
            TextViewBindingAdapter.setText(t3, t3Text);
            TextViewBindingAdapter.setText(t4, t4Text);
            TextViewBindingAdapter.setText(tvh1, tvh1Text);
            TextViewBindingAdapter.setText(tvh2, tvh2Text);
            TextViewBindingAdapter.setText(tvl1, tvl1Text);
            TextViewBindingAdapter.setText(tvl2, tvl2Text);
        }
    }

    /**
     * No observed fields were registered in the super call, so this never has a field change to
     * handle and always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
