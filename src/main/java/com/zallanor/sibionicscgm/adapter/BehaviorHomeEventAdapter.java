/*
 * Shows event icons where each Integer item is a drawable resource id set directly on ivLogo. The
 * icon itself is registered as a clickable child, so taps reach the host's item-child click
 * listener.
 */
package com.zallanor.sibionicscgm.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sibionicscgm.R;

import java.util.List;

/**
 * 行为界面事件item展示
 */
public class BehaviorHomeEventAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public BehaviorHomeEventAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_behavior_event_event, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.ivLogo, item);
        helper.addOnClickListener(R.id.ivLogo);
    }
}
