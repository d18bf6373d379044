/*
 * Gives fragments their host activity's injection component; the host must be a BaseActivity.
 */
package com.garvimex.logger_android.ui.base;

import androidx.fragment.app.Fragment;

import com.garvimex.logger_android.injection.component.ActivityComponent;

public class BaseFragment extends Fragment {

    protected ActivityComponent getComponent() {
        return ((BaseActivity) getActivity()).getActivityComponent();
    }

}
