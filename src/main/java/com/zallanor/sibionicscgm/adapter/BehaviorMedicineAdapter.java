/*
 * Medicine records appear in a date-grouped timeline, where a header and dot mark each change in
 * the first 11 characters of the start time. UIUtils.getMealType turns the period into a
 * time-of-day string that initPeriod maps to a label, icon and background. Records without a
 * model, or with the 快速打卡 model, show only their name; others show the model and a truncated
 * whole-number dose with its unit.
 */
package com.zallanor.sibionicscgm.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.utils.UIUtils;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;

import java.util.List;

/**
 * 行为 药物adapter
 */
public class BehaviorMedicineAdapter extends BaseQuickAdapter<RecordEventEntity, BaseViewHolder> {

    public BehaviorMedicineAdapter(@Nullable List<RecordEventEntity> data) {
        super(R.layout.layout_medicine_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordEventEntity item) {
        String startTime = item.getStartTime();
        String date = startTime.substring(0, 11); //日期
        int position = helper.getLayoutPosition();
        // Position 0 always shows its header; other rows compare with the row above them in the data.
        String prevDate = position > 0 ? mData.get(position - 1).getStartTime().substring(0, 11) : null;
        // Worked case: if rows 0 and 1 share a date key and row 2 differs, rows 0 and 2 show the
        // header while row 1 hides it. Row 0's null prevDate never equals a date.
        if (date.equals(prevDate)) {
            helper.setGone(R.id.tvDate, false);
            helper.setGone(R.id.ivDot ,false);
        } else {
            helper.setText(R.id.tvDate, date);
            helper.setGone(R.id.tvDate, true).setGone(R.id.ivDot, true);
        }

        //餐期显示
        String type = UIUtils.getMealType(EventRecordProgressView.EventName.MEDICINE.getName(), item.getPeriod());

        initPeriod(helper, type);

        //快速打卡显示name
        if (TextUtils.isEmpty(item.getModel()) || item.getModel().equals("快速打卡")) {
            helper.setText(R.id.tvName, item.getName());
            helper.setVisible(R.id.tvNumber, false);
        } else {
            helper.setText(R.id.tvName, item.getModel());
            // Casting to int drops any fraction toward zero, so a usage of 2.5 displays as 2
            // followed by the unit.
            helper.setText(R.id.tvNumber, (int) item.getUsage() + item.getUnit()).setVisible(R.id.tvNumber, true);
        }

        // Indexes 11 to 15 hold the time of day shown on the row.
        helper.setText(R.id.tvTime, item.getStartTime().substring(11, 16));
    }

    /**
     * The recognised strings are 早上, 中午, 晚上 and 睡前, each with its own label, icon and background.
     * Any other type falls through to the 快速打卡 label with the breakfast icon and background.
     */
    private void initPeriod(BaseViewHolder helper , String type){
        if (type.equals("早上")) {
            helper.setText(R.id.tvMeal, type);
            helper.setImageResource(R.id.ivDiet, R.mipmap.bg_breakfast);
            helper.setBackgroundRes(R.id.tvMeal, R.drawable.bg_breakfast);
        } else if (type.equals("中午")) {
            helper.setText(R.id.tvMeal, type);
            helper.setImageResource(R.id.ivDiet, R.mipmap.bg_lunch);
            helper.setBackgroundRes(R.id.tvMeal, R.drawable.bg_lunch);
        } else if (type.equals("晚上")) {
            helper.setText(R.id.tvMeal, type);
            helper.setImageResource(R.id.ivDiet, R.mipmap.bg_day_night);
            helper.setBackgroundRes(R.id.tvMeal, R.drawable.bg_dinner);
        } else if (type.equals("睡前")) {
            helper.setText(R.id.tvMeal, type);
            helper.setImageResource(R.id.ivDiet, R.mipmap.bg_before_sleep);
            helper.setBackgroundRes(R.id.tvMeal, R.drawable.bg_extra_meal);
        } else {
            helper.setText(R.id.tvMeal, "快速打卡");
            helper.setImageResource(R.id.ivDiet, R.mipmap.bg_breakfast);
            helper.setBackgroundRes(R.id.tvMeal, R.drawable.bg_breakfast);
        }
    }
}
