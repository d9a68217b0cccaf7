/*
 * Sleep records are grouped by date: the header and dot show only when the first 11 characters of
 * the start time differ from the row above in the data list. Each row shows the full start and end
 * strings unchanged.
 */
package com.zallanor.sibionicscgm.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;

import java.util.List;

/**
 * 行为 睡眠adapter
 */
public class BehaviorSleepAdapter extends BaseQuickAdapter<RecordEventEntity, BaseViewHolder> {

    public BehaviorSleepAdapter(@Nullable List<RecordEventEntity> data) {
        super(R.layout.layout_sleep_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordEventEntity item) {
        String startTime = item.getStartTime();
        String date = startTime.substring(0, 11); //日期
        int position = helper.getLayoutPosition();
        // Position 0 always shows its header; other rows compare with the row above them in the data.
        String prevDate = position > 0 ? mData.get(position - 1).getStartTime().substring(0, 11) : null;
        if (date.equals(prevDate)) {
            helper.setGone(R.id.tvDate, false);
            helper.setGone(R.id.ivDot ,false);
        } else {
            helper.setText(R.id.tvDate, date);
            helper.setGone(R.id.tvDate, true).setGone(R.id.ivDot, true);
        }

        helper.setText(R.id.tvStartTime, item.getStartTime());
        helper.setText(R.id.tvEndTime, item.getEndTime());

        // tvFast becomes visible only when the start and end strings are exactly equal. Any
        // difference, even in formatting alone, leaves it INVISIBLE with its layout space kept.
        helper.setVisible(R.id.tvFast, item.getStartTime().equals(item.getEndTime()));
    }
}
