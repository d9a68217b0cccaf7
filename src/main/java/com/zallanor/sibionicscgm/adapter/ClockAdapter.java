/*
 * Binds each alarm entity to a row with its time, "name | rate" text, a period label taken from
 * dayType, and an on/off switch whose changes are written straight back to the database.
 */
package com.zallanor.sibionicscgm.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.ClockEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.utils.LogUtil;

import java.util.List;

public class ClockAdapter extends BaseQuickAdapter<ClockEntity, BaseViewHolder> {

    public ClockAdapter(@Nullable List<ClockEntity> data) {
        super(R.layout.layout_clock_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClockEntity item) {
        helper.setText(R.id.tvTime, item.getTime());
        helper.setText(R.id.tvEvent, item.getName() + " | " + item.getRate());
        // The old listener is removed before setChecked because a recycled row still holds the
        // previous item's listener, which would fire and save that item's state.
        helper.setOnCheckedChangeListener(R.id.swt, null);
        helper.setChecked(R.id.swt, item.getIsActivated());
        // dayType 0 and 1 pick the first two labels; any other value gets the third.
        helper.setText(R.id.tvTimeType, item.getDayType() == 0 ? "上午" : (item.getDayType() == 1? "中午": "晚上"));
        helper.addOnClickListener(R.id.rlItem);
        helper.setOnCheckedChangeListener(R.id.swt, (buttonView, isChecked) -> {
            if(isChecked){
                LogUtil.e("---激活闹钟事件---");
            }
            // Each toggle updates the bound entity in place and saves it at once.
            item.setActivated(isChecked);
            DBManager.getInstance().updateOneClockData(item);
        });
    }
}
