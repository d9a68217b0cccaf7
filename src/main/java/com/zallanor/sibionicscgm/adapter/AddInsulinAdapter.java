/*
 * Shows each insulin name string in an item_add_insulin row. The row container is registered as a
 * clickable child, so the host's item-child click listener receives taps on it.
 */
package com.zallanor.sibionicscgm.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sibionicscgm.R;

import java.util.List;

/**
 * 添加血糖 胰岛素适配器
 */
public class AddInsulinAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AddInsulinAdapter(@Nullable List<String> data) {
        super(R.layout.item_add_insulin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvInsulinName, item);
        helper.addOnClickListener(R.id.rlItemInsulin);
    }
}
