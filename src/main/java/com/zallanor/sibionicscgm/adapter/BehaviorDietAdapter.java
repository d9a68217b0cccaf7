/*
 * Binds meal RecordEventEntity rows. Each row gets a date header when its start time is long
 * enough to hold one, and an optional custom-food image loaded by Glide from the brand field. The
 * name and amount depend on whether the record is a 快速打卡 entry, and a meal label's background is
 * chosen from the period text that UIUtils.getMealType returns.
 */
package com.zallanor.sibionicscgm.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.utils.UIUtils;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;

import java.util.List;

/**
 * 行为 饮食adapter
 */
public class BehaviorDietAdapter extends BaseQuickAdapter<RecordEventEntity, BaseViewHolder> {

    public BehaviorDietAdapter(@Nullable List<RecordEventEntity> data) {
        super(R.layout.layout_diet_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordEventEntity item) {
        String startTime = item.getStartTime();
        String meal = UIUtils.getMealType(EventRecordProgressView.EventName.MEAL.getName(), item.getPeriod());
        // Unlike the other behaviour lists, this one makes no comparison with the previous row.
        // Every row whose start time is over 10 characters long shows its own date header and dot.
        if (startTime.length() > 10) {
            helper.setText(R.id.tvDate, startTime.substring(0, 11));
            helper.setVisible(R.id.tvDate ,true);
            helper.setVisible(R.id.ivDot ,true);
        } else {
            helper.setGone(R.id.tvDate, false);
            helper.setGone(R.id.ivDot ,false);
        }
        //显示定制食物
        if (TextUtils.isEmpty(item.getBrand())) {
            helper.setGone(R.id.ivDiet, false);
        } else {
            helper.setGone(R.id.ivDiet, true);
            // The brand value is passed to Glide as the image source. Rows with an empty brand
            // hide ivDiet and start no load.
            Glide.with(mContext).load(item.getBrand()).into((ImageView) helper.getView(R.id.ivDiet));
        }

        //快速打卡显示name
        if (TextUtils.isEmpty(item.getModel()) || item.getModel().equals("快速打卡")) {
            helper.setText(R.id.tvName, item.getName());
            // setVisible(false) makes tvNumber INVISIBLE, so it still takes its space in the
            // layout.
            helper.setVisible(R.id.tvNumber ,false);
            helper.setText(R.id.tvMeal, "快速打卡");
        } else {
            helper.setText(R.id.tvName, item.getModel());
            helper.setText(R.id.tvNumber, item.getUsage() + item.getUnit()).setVisible(R.id.tvNumber, true);
            helper.setText(R.id.tvMeal, meal);
        }

        // Start times of 10 characters or fewer are shown whole; longer ones show the five
        // characters at indexes 11 to 15.
        helper.setText(R.id.tvTime, startTime.length() > 10 ? startTime.substring(11, 16) : startTime);

        //餐期背景
        if (meal.equals("早餐")) {
            helper.setBackgroundRes(R.id.tvMeal, R.drawable.bg_breakfast);
        } else if (meal.equals("午餐")) {
            helper.setBackgroundRes(R.id.tvMeal, R.drawable.bg_lunch);
        } else if (meal.equals("晚餐")) {
            helper.setBackgroundRes(R.id.tvMeal, R.drawable.bg_dinner);
        } else if (meal.equals("加餐")) {
            helper.setBackgroundRes(R.id.tvMeal, R.drawable.bg_extra_meal);
        } else {
            helper.setBackgroundRes(R.id.tvMeal, R.drawable.bg_other);
        }
    }
}
