/*
 * Shows fingerstick records as a date-grouped timeline, with the first 11 characters of the start
 * time serving as the date key. The period text from UIUtils.getMealType goes to initPeriod, which
 * sets the label, icon and label background. Usage is shown as an absolute value with its unit,
 * while its sign decides whether the tvBg marker shows.
 */
package com.zallanor.sibionicscgm.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.utils.UIUtils;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;

import java.util.List;

/**
 * 行为 指血adapter
 */
public class BehaviorFingerAdapter extends BaseQuickAdapter<RecordEventEntity, BaseViewHolder> {

    public BehaviorFingerAdapter(@Nullable List<RecordEventEntity> data) {
        super(R.layout.layout_finger_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordEventEntity item) {
        String startTime = item.getStartTime();
        String date = startTime.substring(0, 11); //日期
        int position = helper.getLayoutPosition();
        // Position 0 always shows its header; other rows compare with the row above them in the data.
        String prevDate = position > 0 ? mData.get(position - 1).getStartTime().substring(0, 11) : null;
        // For example, take rows 0 to 3 where rows 0 to 2 share a date key and row 3 differs.
        // Headers then show at rows 0 and 3 only; row 0 has a null prevDate, so equals is false
        // there.
        if (date.equals(prevDate)) {
            helper.setGone(R.id.tvDate, false);
            helper.setGone(R.id.ivDot ,false);
        } else {
            helper.setText(R.id.tvDate, date);
            helper.setGone(R.id.tvDate, true).setGone(R.id.ivDot, true);
        }

        //餐期显示
        String meal = UIUtils.getMealType(EventRecordProgressView.EventName.FIGURE.getName(), item.getPeriod());

        initPeriod(helper, meal);

        helper.setText(R.id.tvName, item.getName());
        // A usage of zero hides the number (INVISIBLE, keeping its space) instead of printing 0.
        if (item.getUsage() == 0) {
            helper.setVisible(R.id.tvNumber, false);
        } else {
            // Math.abs drops the sign for display, so a usage of -6 prints as 6 followed by the
            // unit, while the negative sign still turns on tvBg below.
            helper.setText(R.id.tvNumber, Math.abs(item.getUsage()) + item.getUnit()).setVisible(R.id.tvNumber, true);
        }

        helper.setText(R.id.tvTime, item.getStartTime().substring(11, 16));

        //低血糖高血糖的背景显示
        // setGone with true makes tvBg visible.
        helper.setGone(R.id.tvBg ,item.getUsage() < 0);
    }

    /**
     * Maps the four recognised period strings to their own label, icon and background. Any other
     * value falls back to the 快速打卡 label with the breakfast icon and background.
     */
    private void initPeriod(BaseViewHolder helper , String meal){
        if (meal.equals("空腹")) {
            helper.setText(R.id.tvMeal, meal);
            helper.setImageResource(R.id.ivDiet, R.mipmap.bg_breakfast);
            helper.setBackgroundRes(R.id.tvMeal, R.drawable.bg_breakfast);
        } else if (meal.equals("餐后")) {
            helper.setText(R.id.tvMeal, meal);
            helper.setImageResource(R.id.ivDiet, R.mipmap.bg_lunch);
            helper.setBackgroundRes(R.id.tvMeal, R.drawable.bg_lunch);
        } else if (meal.equals("夜间")) {
            helper.setText(R.id.tvMeal, meal);
            helper.setImageResource(R.id.ivDiet, R.mipmap.bg_day_night);
            helper.setBackgroundRes(R.id.tvMeal, R.drawable.bg_dinner);
        } else if (meal.equals("睡前")) {
            helper.setText(R.id.tvMeal, meal);
            helper.setImageResource(R.id.ivDiet, R.mipmap.bg_before_sleep);
            helper.setBackgroundRes(R.id.tvMeal, R.drawable.bg_extra_meal);
        } else {
            helper.setText(R.id.tvMeal, "快速打卡");
            helper.setImageResource(R.id.ivDiet, R.mipmap.bg_breakfast);
            helper.setBackgroundRes(R.id.tvMeal, R.drawable.bg_breakfast);
        }
    }
}
