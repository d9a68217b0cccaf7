/*
 * Lists AlarmEntity records as a timeline. A date header and dot appear only where the date
 * changes from the row above in the adapter's data list. Each row shows the glucose value, the
 * time and a low/high label, and exposes its delete button as a clickable child.
 */
package com.zallanor.sibionicscgm.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.AlarmEntity;

import java.util.List;

/**
 * 记录界面显示
 */
public class AlarmListAdapter extends BaseQuickAdapter<AlarmEntity , BaseViewHolder>{

    public AlarmListAdapter(@Nullable List<AlarmEntity> data) {
        super(R.layout.item_alarm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmEntity item) {
        String time = item.getAlarmTime();
        // Times shorter than 11 characters are treated as time-only and get a fixed date prefix.
        // This way the first 11 characters always form the date key, and substring(11) yields the
        // time.
        if(time.length() < 11){
            time = "2021-04-21 " + time;
        }
        String date = time.substring(0,11); //日期
        int position = helper.getLayoutPosition();
        String prevTime = position > 0 ? mData.get(position - 1).getAlarmTime() : null;
        // The date header and dot are hidden when this date matches the row above in the data.
        // Position 0 always shows them.
        if (prevTime != null && date.equals(prevTime.length() < 11 ? "2021-04-21 " : prevTime.substring(0,11))) {
            helper.setGone(R.id.tvDate,false);
            helper.setGone(R.id.ivDot,false);
        } else {
            helper.setText(R.id.tvDate,date);
            helper.setGone(R.id.tvDate,true);
            helper.setGone(R.id.ivDot,true);
        }
        helper.setText(R.id.tvValue, "血糖: " + item.getGlucoseValue());
        helper.setText(R.id.tvTime, "时间: " + time.substring(11));
        // An errType of 1 reads as low; every other value, including 0, reads as high.
        helper.setText(R.id.tvAssess, item.getErrType() == 1 ? "偏低" : "偏高");
        helper.addOnClickListener(R.id.btnDel);
    }
}
