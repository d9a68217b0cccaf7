/*
 * Lists stored glucose alarm events and lets the user filter them with a radio group. init loads
 * every event from the DBManager singleton into a new AlarmListAdapter. Later, onCheckedChanged
 * reloads the list for the chosen filter and swaps it into the same adapter with setNewData. Every
 * load also shows the no-data label when the query returns null or an empty list. The back text
 * closes the screen, and both the alarm icon and the alarm text open AlarmSetActivity.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.AlarmListAdapter;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.entity.db.entity.AlarmEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: Historical Alarms
 */
public class ReviewGlucoseAlarmActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
	@BindView(R.id.rcView)
	RecyclerView rcView;

	 @BindView(R.id.rg_alarm)
	RadioGroup rg_alarm;

    @BindView(R.id.tvNoData)
    TextView tvNoData;

	/**
	 * Holds whatever list the latest query returned. Each reload replaces this reference rather
	 * than changing the old list.
	 */
	private List<AlarmEntity> alarmEntityList = new ArrayList<>();

    private AlarmListAdapter alarmListAdapter;


	@Override
	protected void init() {
	    rcView.setLayoutManager(new LinearLayoutManager(this));
		// Registering the listener does not fire it, so the initial list has to be loaded here
		// separately.
		rg_alarm.setOnCheckedChangeListener(this);
        alarmEntityList = DBManager.getInstance().queryAllGlucoseAlarmEvent();
        // A null result is handled like an empty one: both show tvNoData, and a list with items
        // hides it.
        if (null == alarmEntityList || alarmEntityList.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }
        alarmListAdapter = new AlarmListAdapter(alarmEntityList);
	    rcView.setAdapter(alarmListAdapter);
	}

	@OnClick({R.id.tv_loginBack,R.id.ivAlarm,R.id.tvAlarm})
	void doClick(View view) {
		switch (view.getId()) {
		case R.id.tv_loginBack:
			finish();
			break;
		// ivAlarm falls through to tvAlarm, so the icon and the text open the same screen.
		case R.id.ivAlarm:
		case R.id.tvAlarm:
            startActivity(AlarmSetActivity.class);
			break;
		default:
			break;
		}
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_review_glucose_alarm;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each filter repeats the same steps: query, toggle tvNoData, then pass the new list to
		// the existing adapter. rb_high queries type 2 and rb_low queries type 1. An id not listed
		// leaves the shown list unchanged.
		switch (checkedId){
			case R.id.rb_all:
                alarmEntityList = DBManager.getInstance().queryAllGlucoseAlarmEvent();
                if (null == alarmEntityList || alarmEntityList.isEmpty()) {
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                }
                alarmListAdapter.setNewData(alarmEntityList);
				break;
			case R.id.rb_high:
                alarmEntityList = DBManager.getInstance().queryAllGlucoseAlarmEventByType(2);
                if (null == alarmEntityList || alarmEntityList.isEmpty()) {
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                }
                alarmListAdapter.setNewData(alarmEntityList);
				break;
			case R.id.rb_low:
                alarmEntityList = DBManager.getInstance().queryAllGlucoseAlarmEventByType(1);
                if (null == alarmEntityList || alarmEntityList.isEmpty()) {
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                }
                alarmListAdapter.setNewData(alarmEntityList);
				break;

			default:break;
		}
	}
}
