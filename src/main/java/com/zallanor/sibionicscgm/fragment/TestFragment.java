/*
 * Fragment that only shows the connected-monitor layout and does nothing in its init step.
 */
package com.zallanor.sibionicscgm.fragment;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseFragment;

public class TestFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connected_monitor;
    }

    @Override
    protected void init() {
    }
}
