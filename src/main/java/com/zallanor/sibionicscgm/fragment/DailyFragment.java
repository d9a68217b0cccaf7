/*
 * Hosts two child fragments, a daily glucose view and a two-day comparison. The rgDaily radio
 * group switches between them. init creates both once and shows the daily one, and each switch
 * goes through showFragment.
 */
package com.zallanor.sibionicscgm.fragment;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseFragment;

import java.util.ArrayList;

public class DailyFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener{
    @BindView(R.id.rgDaily)
    RadioGroup rgDaily;

    /**
     * Fragments already added as children, used by showFragment to hide every fragment except the
     * chosen one.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    protected DailyGlucoseFragment dailyGlucoseFragment;
    protected TwoDayComparisonFragment twoDayComparisonFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily;
    }

    @Override
    protected void init() {
        rgDaily.setOnCheckedChangeListener(this);
        // The null check keeps init from replacing fragments that were already added as children
        // when it runs again.
        if (dailyGlucoseFragment == null) {
            dailyGlucoseFragment = new DailyGlucoseFragment();
            twoDayComparisonFragment = new TwoDayComparisonFragment();
        }
        showFragment(dailyGlucoseFragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that matches neither button leaves the shown fragment unchanged.
        switch (checkedId) {
            case R.id.rb_daily://每日血糖
                showFragment(dailyGlucoseFragment);
                break;
            case R.id.rb_twoDay://两日对比
                showFragment(twoDayComparisonFragment);
                break;
        }
    }

    /**
     * Adds a fragment only the first time, then hides every other tracked fragment and shows this
     * one. It uses this fragment's child fragment manager. commitAllowingStateLoss lets a switch run
     * after state is saved, but the change can be lost on restore.
     */
    private void showFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_daily, fragment)
                    .commitAllowingStateLoss();
            fragments.add(fragment);
        }
        for (Fragment f : fragments) {
            if (f != fragment) {
                getChildFragmentManager()
                        .beginTransaction()
                        .hide(f)
                        .commitAllowingStateLoss();
            }
        }
        getChildFragmentManager()
                .beginTransaction()
                .show(fragment)
                .commitAllowingStateLoss();
    }
}
