/*
 * Renders each SportBean as an item_add_sport row with its image, name and calorie figure. The row
 * container is registered as a clickable child for the host's item-child click listener.
 */
package com.zallanor.sibionicscgm.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.entity.SportBean;

import java.util.List;

/**
 * 添加血糖 运动适配器
 */
public class AddSportAdapter extends BaseQuickAdapter<SportBean, BaseViewHolder> {
    public AddSportAdapter(@Nullable List<SportBean> data) {
        super(R.layout.item_add_sport, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportBean item) {
        helper.setImageResource(R.id.ivSportImg, item.getImg());
        helper.setText(R.id.tvSportName, item.getName());
        // Converting to String selects the CharSequence overload of setText, not the one that
        // looks up a string resource id.
        helper.setText(R.id.tvSportNum, String.valueOf(item.getKcal()));
        helper.addOnClickListener(R.id.rlItemSport);
    }
}
