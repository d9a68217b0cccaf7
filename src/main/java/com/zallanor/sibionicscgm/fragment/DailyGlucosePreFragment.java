/*
 * Pages through every stored date of the current device, one DailyGlucoseFragment per date, in the
 * order the date query returns them. Setup attaches the adapter, shows a hint about swiping, then
 * loads the dates and notifies the adapter. Each page gets its own date argument, but all pages
 * share DailyGlucoseFragment's static currentTime.
 */
package com.zallanor.sibionicscgm.fragment;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseFragment;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.QDate;
import com.zallanor.sibionicscgm.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DailyGlucosePreFragment extends BaseFragment {
    @BindView(R.id.pager)
    ViewPager pager;

    private List<QDate> qDates = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_glucose_pre;
    }

    @Override
    protected void init() {
        // Keeps up to three pages on each side of the current one alive, so several
        // DailyGlucoseFragment instances can exist at once, each registered on the bus.
        pager.setOffscreenPageLimit(3);
        PageAdapter adapter = new PageAdapter(getChildFragmentManager());
        // The adapter is attached while qDates is still the empty initial list, so the pager
        // starts with no pages.
        pager.setAdapter(adapter);

        // The swipe hint is shown on every init.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("温馨提示");
        builder.setMessage("向左或向右滑动可切换日期!");
        builder.setPositiveButton("知道了", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();

        String deviceMac = settingManager.getBleName();
        qDates = DBManager.getInstance().queryAllDate(deviceMac);
        // the page count depends on qDates, so the pager has to be told it changed
        adapter.notifyDataSetChanged();

    }

    private class PageAdapter extends FragmentPagerAdapter {

        PageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Called only for a position that has no fragment in the child manager yet; after that,
         * the existing fragment is reused.
         */
        @Override
        public Fragment getItem(int position) {
            // Every position gets a new DailyGlucoseFragment showing its own date.
            LogUtil.e("date-->" + qDates.get(position).getDate());
            return DailyGlucoseFragment.newInstance(qDates.get(position).getDate());
        }

        @Override
        public int getCount() {
            return qDates.size();
        }
    }
}
