/*
 * Switches among four child chart fragments in one container, driven by a RadioGroup, and starts
 * with the AGP chart. Children are added once and afterwards only hidden or shown. The refresh
 * button reloads whichever child is visible. A glucose-unit switch from the bus only sets a flag,
 * and the reload happens the next time this fragment is shown.
 */
package com.zallanor.sibionicscgm.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.MainActivity;
import com.zallanor.sibionicscgm.base.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 每天趋势界面
 *
 */
public class DailyTrendFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    //RadioGroup数据
    private MultiDayOverlayFragment multiDayOverlayFragment;//多日叠加图
    private AGPFragment agpFragment;//AGP图
    private ThreeMealsModeFragment threeMealsModeFragment;//三餐模式
    private NightDataFragment nightDataFragment;//夜间数据

    //多页面显示
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.rg_multiDay)
    RadioGroup rg_multiDay;

    /**
     * Set by the bus handler on a unit switch and cleared after the reload that runs when this
     * fragment becomes shown.
     */
    private boolean isRefreshed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mutilpy_days;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        rg_multiDay.setOnCheckedChangeListener(this);
        // The null check keeps the same four children if init runs again while this object lives,
        // so they are not created twice.
        if (multiDayOverlayFragment == null) {
            multiDayOverlayFragment = new MultiDayOverlayFragment();
            agpFragment = new AGPFragment();
            threeMealsModeFragment = new ThreeMealsModeFragment();
            nightDataFragment = new NightDataFragment();
        }
        showFragment(agpFragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_multiDayOverlay:
                showFragment(multiDayOverlayFragment);
                break;
            case R.id.rb_agp:
                showFragment(agpFragment);
                break;
            case R.id.rb_threeMeals:
                showFragment(threeMealsModeFragment);
                break;
            case R.id.rb_nightData:
                showFragment(nightDataFragment);
                break;
            default:
                break;
        }
    }



    /**
     * On its first show, a child is added to this fragment's container and recorded in fragments.
     * Then every other recorded child is hidden and this one is shown. Each step is a separate
     * transaction allowed to commit after state is saved. If the fragment is detached, nothing
     * happens. The cast fails if the host is not MainActivity.
     */
    private void showFragment(Fragment fragment) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = getChildFragmentManager();
        if (!fragment.isAdded()) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_multiply_days, fragment).commitAllowingStateLoss();
            fragments.add(fragment);
        }
        for (Fragment f : fragments) {
            if (f != fragment) {
                supportFragmentManager.beginTransaction().hide(f).commitAllowingStateLoss();
            }
        }
        supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    @OnClick(R.id.tvRefresh)
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.tvRefresh:
               refresh();
                break;
        }
    }

    /**
     * Checks the children in a fixed order and reloads only the first visible one. If none is
     * visible, nothing loads.
     */
    private void refresh(){
        if (multiDayOverlayFragment.isVisible()) {
            multiDayOverlayFragment.loadData();
        } else if (agpFragment.isVisible()) {
            agpFragment.loadData();
        } else if (threeMealsModeFragment.isVisible()) {
            threeMealsModeFragment.loadData();
        } else if (nightDataFragment.isVisible()) {
            nightDataFragment.loadData();
        }
    }

    /**
     * Runs on a background thread from EventBus, so it only records the flag. The reload waits for
     * onHiddenChanged on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void refresh(String msg){
        if (msg.equals("GLUCOSE_UNIT_SWITCH")) {
            isRefreshed=true;
        }
    }

    /**
     * A pending unit switch is applied only when this fragment becomes shown. The flag is cleared
     * afterwards, so one switch gives one reload.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if(isRefreshed && !hidden){
            refresh();
            isRefreshed=false;
        }

    }
}
