/*
 * Shows each medicine name string in an item_add_medicine row. The row container is registered as
 * a clickable child, so taps reach the host through the adapter's item-child click listener.
 */
package com.zallanor.sibionicscgm.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sibionicscgm.R;

import java.util.List;

/**
 * 添加血糖 药物适配器
 */
public class AddMedicineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AddMedicineAdapter(@Nullable List<String> data) {
        super(R.layout.item_add_medicine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvMedicineName, item);
        helper.addOnClickListener(R.id.rlItemMedicine);
    }
}
