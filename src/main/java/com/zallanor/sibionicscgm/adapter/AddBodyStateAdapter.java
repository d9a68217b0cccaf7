/*
 * Binds each BodyStateBean to an item_add_body_state row, showing its image resource and name. The
 * row container is registered as a clickable child, so taps reach the host through the adapter's
 * item-child click listener rather than the item click listener.
 */
package com.zallanor.sibionicscgm.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.entity.BodyStateBean;

import java.util.List;

/**
 * 添加血糖 身体状态适配器
 */
public class AddBodyStateAdapter extends BaseQuickAdapter<BodyStateBean, BaseViewHolder> {
    public AddBodyStateAdapter(@Nullable List<BodyStateBean> data) {
        super(R.layout.item_add_body_state, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BodyStateBean item) {
        helper.setImageResource(R.id.ivBodyStateImg, item.getImg());
        helper.setText(R.id.tvBodyStateName, item.getName());
        helper.addOnClickListener(R.id.rlItemBodyState);
    }
}
