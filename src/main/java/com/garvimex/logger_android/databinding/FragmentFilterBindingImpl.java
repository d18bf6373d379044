/*
 * Fills the filter form's views from a QueryModel and keeps them in step when the model is
 * replaced. setModel and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes a snapshot of those bits, reads the model once, and records extra
 * branch bits for each null or non-null value and each condition. It formats the bounds that are
 * present and pushes checked state, enabled state, text and visibility to the views. mDirtyFlags
 * is the only state shared between the setters and the bind pass, and both sides guard it with
 * synchronized(this).
 */
package com.garvimex.logger_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garvimex.logger_android.R;
import com.garvimex.logger_android.ui.table.QueryModel;

import java.util.Locale;

public class FragmentFilterBindingImpl extends FragmentFilterBinding {

    /**
     * No layouts are included, so mapBindings has no included bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 22 to 41 of the bindings array, for views found by id rather than by
     * binding tag; slots 0 to 21 are filled from tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.d_1, 22);
        sViewsWithIds.put(R.id.header, 23);
        sViewsWithIds.put(R.id.reset, 24);
        sViewsWithIds.put(R.id.d0, 25);
        sViewsWithIds.put(R.id.f1, 26);
        sViewsWithIds.put(R.id.f2, 27);
        sViewsWithIds.put(R.id.d2, 28);
        sViewsWithIds.put(R.id.f3, 29);
        sViewsWithIds.put(R.id.f4, 30);
        sViewsWithIds.put(R.id.d3, 31);
        sViewsWithIds.put(R.id.ll_time_max, 32);
        sViewsWithIds.put(R.id.ll_time_min, 33);
        sViewsWithIds.put(R.id.f7, 34);
        sViewsWithIds.put(R.id.cgraph, 35);
        sViewsWithIds.put(R.id.tgraph, 36);
        sViewsWithIds.put(R.id.d4, 37);
        sViewsWithIds.put(R.id.tvError, 38);
        sViewsWithIds.put(R.id.layout_button, 39);
        sViewsWithIds.put(R.id.apply, 40);
        sViewsWithIds.put(R.id.cancel, 41);
    }
    /**
     * Root ScrollView taken from slot 0; it has no public field, so it is kept here to clear its
     * tag.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * LinearLayout in slot 7 whose visibility follows model.type in the bind pass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Bit 0x1 means the model changed and 0x2 means a full invalidate; higher bits are set only
     * inside executeBindings to record branch outcomes. The all-ones start value is replaced by
     * 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and returns a 42-slot array in which each slot holds a view
     * located by tag or through sViewsWithIds.
     */
    public FragmentFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its field type in the order the superclass constructor expects; for
     * example, d1 comes from slot 22, the slot registered for R.id.d_1.
     */
    private FragmentFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[40]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.Button) bindings[41]
            , (android.widget.CheckBox) bindings[35]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[37]
            , (android.helper.DateTimePickerEditText) bindings[15]
            , (android.helper.DateTimePickerEditText) bindings[19]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[36]
            , (android.helper.DateTimePickerEditText) bindings[16]
            , (android.helper.DateTimePickerEditText) bindings[20]
            , (android.widget.TextView) bindings[38]
            );
        // Clears the binding tags that were used to find these views, so they no longer carry
        // lookup markers.
        this.c1.setTag(null);
        this.c2.setTag(null);
        this.c3.setTag(null);
        this.c4.setTag(null);
        this.c5.setTag(null);
        this.c6.setTag(null);
        this.dateMax.setTag(null);
        this.dateMin.setTag(null);
        this.e1.setTag(null);
        this.e2.setTag(null);
        this.e3.setTag(null);
        this.e4.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.secMax.setTag(null);
        this.secMin.setTag(null);
        this.t1.setTag(null);
        this.t2.setTag(null);
        this.t3.setTag(null);
        this.t4.setTag(null);
        this.timeMax.setTag(null);
        this.timeMin.setTag(null);
        // Links the root view to this binding, so later bind calls on that view can find it.
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even if setModel is never called.
        invalidateAll();
    }

    /**
     * Sets the dirty bits to exactly 0x2 rather than OR-ing it in, then asks the base class to run
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set, that is, between a setter or invalidateAll
     * and the next executeBindings.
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
     * Only variable id 1, the model, is known; any other id leaves everything unchanged and
     * returns false. A non-QueryModel value for id 1 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            setModel((QueryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before marking bit 0x1, so the next bind pass reads the new value. It also
     * notifies listeners of property 1 and requests a rebind.
     */
    @Override
    public void setModel(@Nullable QueryModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the local field count is 0), so field changes never
     * mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, so a setModel call made during the pass
     * sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QueryModel model = mModel;
        boolean modelEnableYmin2 = false;
        boolean modelEnableYmin1 = false;
        boolean modelEnableYmax2 = false;
        boolean modelEnableYmax1 = false;
        boolean modelEnableXmin = false;
        boolean modelEnableXmax = false;
        boolean modelParamsSet = false;
        boolean modelLimited = false;
        java.lang.Float modelYmax1 = null;
        java.lang.Float modelYmin1 = null;
        java.lang.Float modelYmax2 = null;
        java.lang.Float modelYmin2 = null;
        int modelType = 0;
        java.lang.String modelFilterName1 = null;
        java.lang.String modelFilterName2 = null;
        java.lang.String upperLimitText1 = null;
        java.lang.String lowerLimitText1 = null;
        java.lang.String upperLimitText2 = null;
        java.lang.String lowerLimitText2 = null;
        boolean modelTypeNotOne = false;
        boolean modelYmax1NotNull = false;
        boolean modelYmin1NotNull = false;
        boolean modelYmax2NotNull = false;
        boolean modelYmin2NotNull = false;
        boolean modelLimitedInverted = false;
        int channel2Visibility = 0;

        // Mask 0x3 is true after either setModel (0x1) or invalidateAll (0x2); every read and view
        // update below depends on it.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every value keeps its default: false flags, null bounds, type
                // 0 and null filter names.
                if (model != null) {
                    // read model.enableYmin2
                    modelEnableYmin2 = model.isEnableYmin2();
                    // read model.type
                    modelType = model.getType();
                    // read model.enableYmin1
                    modelEnableYmin1 = model.isEnableYmin1();
                    // read model.ymax1
                    modelYmax1 = model.getYmax1();
                    // read model.enableXmin
                    modelEnableXmin = model.isEnableXmin();
                    // read model.enableYmax2
                    modelEnableYmax2 = model.isEnableYmax2();
                    // read model.filterName2
                    modelFilterName2 = model.getFilterName2();
                    // read model.paramsSet
                    modelParamsSet = model.isParamsSet();
                    // read model.ymax2
                    modelYmax2 = model.getYmax2();
                    // read model.ymin2
                    modelYmin2 = model.getYmin2();
                    // read model.enableYmax1
                    modelEnableYmax1 = model.isEnableYmax1();
                    // read model.filterName1
                    modelFilterName1 = model.getFilterName1();
                    // read model.enableXmax
                    modelEnableXmax = model.isEnableXmax();
                    // read model.limited
                    modelLimited = model.isLimited();
                    // read model.ymin1
                    modelYmin1 = model.getYmin1();
                }

                // Records paramsSet as bit 0x80 when true or 0x40 when false.
                if((dirtyFlags & 0x3L) != 0) {
                    if(modelParamsSet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read model.type != 1
                modelTypeNotOne = (modelType) != (1);
                // read model.ymax1 != null
                modelYmax1NotNull = (modelYmax1) != (null);
                // read ("Верхняя граница ") + (model.filterName2)
                upperLimitText2 = ("Верхняя граница ") + (modelFilterName2);
                // read ("Нижняя граница ") + (model.filterName2)
                lowerLimitText2 = ("Нижняя граница ") + (modelFilterName2);
                // read model.ymax2 != null
                modelYmax2NotNull = (modelYmax2) != (null);
                // read model.ymin2 != null
                modelYmin2NotNull = (modelYmin2) != (null);
                // read ("Верхняя граница ") + (model.filterName1)
                upperLimitText1 = ("Верхняя граница ") + (modelFilterName1);
                // read ("Нижняя граница ") + (model.filterName1)
                lowerLimitText1 = ("Нижняя граница ") + (modelFilterName1);
                // read !model.limited
                modelLimitedInverted = !modelLimited;
                // read model.ymin1 != null
                modelYmin1NotNull = (modelYmin1) != (null);

            // Records the type test as bit 0x20 when type is not 1, or 0x10 when it is.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelTypeNotOne) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Each of these four blocks sets one bit of a pair for a bound: 0x8 or 0x4 for ymax1,
            // 0x2000 or 0x1000 for ymax2, 0x200 or 0x100 for ymin2, 0x800 or 0x400 for ymin1. The
            // non-null bits then decide which values get formatted.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelYmax1NotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelYmax2NotNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelYmin2NotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelYmin1NotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read model.type != 1 ? View.VISIBLE : View.GONE
                channel2Visibility = ((modelTypeNotOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // read !(model.paramsSet ? model.limited : false)
        boolean timeLimitsEnabled = false;
        // When paramsSet is true, time limits are enabled only if limited is false; when paramsSet
        // is false, they are always enabled. For example, paramsSet=true with limited=true gives
        // false, while paramsSet=false with limited=true gives true.
        if ((dirtyFlags & 0x3L) != 0) {
            timeLimitsEnabled = !((modelParamsSet) ? (modelLimited) : (false));
        }

        java.lang.String ymax1Formatted = null;
        java.lang.String ymin1Formatted = null;
        java.lang.String ymax2Formatted = null;
        java.lang.String ymin2Formatted = null;

        // 0x2a08 is 0x2000|0x800|0x200|0x8, the four non-null bits, so the locale is fetched only
        // if at least one bound will be formatted.
        if ((dirtyFlags & 0x2a08L) != 0) {
                Locale modelLocale = null;

                // A null locale, from a null model or a null getLocale(), makes String.format
                // apply no localization.
                if (model != null) {
                    // read model.locale
                    modelLocale = model.getLocale();
                }

            // Each present bound is formatted with the shared R.string.format pattern, read
            // through the resources of its own EditText.
            if ((dirtyFlags & 0x8L) != 0) {
                    // read String.format(model.locale, @string/format, model.ymax1)
                    ymax1Formatted = java.lang.String.format(modelLocale, e1.getResources().getString(R.string.format), modelYmax1);
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                    // read String.format(model.locale, @string/format, model.ymax2)
                    ymax2Formatted = java.lang.String.format(modelLocale, e3.getResources().getString(R.string.format), modelYmax2);
            }
            if ((dirtyFlags & 0x200L) != 0) {
                    // read String.format(model.locale, @string/format, model.ymin2)
                    ymin2Formatted = java.lang.String.format(modelLocale, e4.getResources().getString(R.string.format), modelYmin2);
            }
            if ((dirtyFlags & 0x800L) != 0) {
                    // read String.format(model.locale, @string/format, model.ymin1)
                    ymin1Formatted = java.lang.String.format(modelLocale, e2.getResources().getString(R.string.format), modelYmin1);
            }
        }

        java.lang.String e1Text = null;
        java.lang.String e2Text = null;
        java.lang.String e3Text = null;
        java.lang.String e4Text = null;

        // A bound that is null shows the R.string.empty resource instead of formatted text; with a
        // null model all four fields take this fallback.
        if ((dirtyFlags & 0x3L) != 0) {
            e1Text = modelYmax1NotNull ? ymax1Formatted : e1.getResources().getString(R.string.empty);
            e4Text = modelYmin2NotNull ? ymin2Formatted : e4.getResources().getString(R.string.empty);
            e2Text = modelYmin1NotNull ? ymin1Formatted : e2.getResources().getString(R.string.empty);
            e3Text = modelYmax2NotNull ? ymax2Formatted : e3.getResources().getString(R.string.empty);
        }

        // Applied on every model change or invalidate, so each view is fully overwritten from the
        // current model.
        if ((dirtyFlags & 0x3L) != 0) {
            // The four value checkboxes and their EditTexts are enabled only when model.limited is
            // false; a limited model locks them even if paramsSet is false.
            this.c1.setEnabled(modelLimitedInverted);
            CompoundButtonBindingAdapter.setChecked(this.c1, modelEnableYmax1);
            this.c2.setEnabled(modelLimitedInverted);
            CompoundButtonBindingAdapter.setChecked(this.c2, modelEnableYmin1);
            this.c3.setEnabled(modelLimitedInverted);
            CompoundButtonBindingAdapter.setChecked(this.c3, modelEnableYmax2);
            this.c4.setEnabled(modelLimitedInverted);
            CompoundButtonBindingAdapter.setChecked(this.c4, modelEnableYmin2);
            // The c5 and c6 checkboxes and the date, time and seconds fields all follow
            // timeLimitsEnabled instead of model.limited.
            CompoundButtonBindingAdapter.setChecked(this.c5, modelEnableXmax);
            this.c5.setEnabled(timeLimitsEnabled);
            CompoundButtonBindingAdapter.setChecked(this.c6, modelEnableXmin);
            this.c6.setEnabled(timeLimitsEnabled);
            this.dateMax.setEnabled(timeLimitsEnabled);
            this.dateMin.setEnabled(timeLimitsEnabled);
            this.e1.setEnabled(modelLimitedInverted);
            TextViewBindingAdapter.setText(this.e1, e1Text);
            this.e2.setEnabled(modelLimitedInverted);
            TextViewBindingAdapter.setText(this.e2, e2Text);
            this.e3.setEnabled(modelLimitedInverted);
            TextViewBindingAdapter.setText(this.e3, e3Text);
            this.e4.setEnabled(modelLimitedInverted);
            TextViewBindingAdapter.setText(this.e4, e4Text);
            // The second channel's row is shown unless type is exactly 1; a null model gives type
            // 0, so the row stays visible.
            this.mboundView7.setVisibility(channel2Visibility);
            this.secMax.setEnabled(timeLimitsEnabled);
            this.secMin.setEnabled(timeLimitsEnabled);
            // The labels join a fixed upper-bound or lower-bound prefix with the filter name; a
            // null name produces the prefix followed by the text "null".
            TextViewBindingAdapter.setText(this.t1, upperLimitText1);
            TextViewBindingAdapter.setText(this.t2, lowerLimitText1);
            TextViewBindingAdapter.setText(this.t3, upperLimitText2);
            TextViewBindingAdapter.setText(this.t4, lowerLimitText2);
            this.timeMax.setEnabled(timeLimitsEnabled);
            this.timeMin.setEnabled(timeLimitsEnabled);
        }
    }
}
