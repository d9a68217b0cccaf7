/*
 * Lists health/body-state records grouped by date, showing the header and dot only when the
 * 11-character date key changes from the row above. The name comes from the model field, or from
 * the raw name when model is empty. tvNumber shows the part of the start time after the date key,
 * and the model text picks the body-state icon and whether the tvFast tag shows.
 */
package com.zallanor.sibionicscgm.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;

import java.util.List;

/**
 * 行为 健康adapter
 */
public class BehaviorHealthAdapter extends BaseQuickAdapter<RecordEventEntity, BaseViewHolder> {

    public BehaviorHealthAdapter(@Nullable List<RecordEventEntity> data) {
        super(R.layout.layout_health_item, data);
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

        //快速打卡显示name
        if (TextUtils.isEmpty(item.getModel())) {
            helper.setText(R.id.tvName, item.getName());
        } else {
            helper.setText(R.id.tvName, item.getModel());
        }
        // substring(11) keeps everything after the 11-character date key, unlike the other
        // adapters, which cut the time to five characters.
        helper.setText(R.id.tvNumber, item.getStartTime().substring(11));

        String model = item.getModel();
        // tvFast is reset to invisible first because row views are reused. It is then shown only
        // for an empty model or the 快速打卡 text.
        helper.setVisible(R.id.tvFast, false);
        if (TextUtils.isEmpty(model) || model.equals("快速打卡")) {
            helper.setVisible(R.id.tvFast, true);
            // Quick check-in rows reuse the same icon as the 开心 state.
            helper.setImageResource(R.id.ivDiet, R.mipmap.body_happy);
        } else if (!TextUtils.isEmpty(model) && model.equals("开心")) {
            helper.setImageResource(R.id.ivDiet, R.mipmap.body_happy);
        } else if (model.equals("生病")) {
            helper.setImageResource(R.id.ivDiet, R.mipmap.body_fall_ill);
        } else if (model.equals("压力")) {
            helper.setImageResource(R.id.ivDiet, R.mipmap.body_pressure);
        } else if (model.equals("失落")) {
            helper.setImageResource(R.id.ivDiet, R.mipmap.body_lose);
        } else if (model.equals("喝酒")) {
            helper.setImageResource(R.id.ivDiet, R.mipmap.body_drink);
        }  else if (model.equals("其他")) {
            helper.setImageResource(R.id.ivDiet, R.mipmap.body_other);
        }
    }
}
