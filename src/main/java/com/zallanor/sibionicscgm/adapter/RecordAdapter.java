/*
 * Fills each row of the record list with the entry's icon and name from item_record, and makes the
 * row's rlItem area report taps through the adapter's child-click listener so the screen using it
 * can handle them.
 */
package com.zallanor.sibionicscgm.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.entity.RecordEntity;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<RecordEntity, BaseViewHolder> {

    public RecordAdapter(@Nullable List<RecordEntity> data) {
        super(R.layout.item_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordEntity item) {
        helper.setImageResource(R.id.ivItem, item.getImgId());
        helper.setText(R.id.tvItem, item.getRecordName());
        helper.addOnClickListener(R.id.rlItem);
    }
}
