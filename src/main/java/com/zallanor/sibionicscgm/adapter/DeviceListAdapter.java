/*
 * Binds each stored Bluetooth device to a row showing its name and MAC address. A row is marked as
 * in use, with matching text, colour and background, when its name equals the BLE name kept in
 * SettingManager.
 */
package com.zallanor.sibionicscgm.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.DeviceEntity;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceEntity, BaseViewHolder> {

    public DeviceListAdapter(@Nullable List<DeviceEntity> data) {
        super(R.layout.item_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceEntity item) {
        helper.setText(R.id.tvBleName, item.getName());
        helper.setText(R.id.tvBleMac, item.getMacAddress());
        // The match is by name, not by MAC, so every device that shares the saved name shows as in
        // use.
        boolean linked = item.getName().equals(SettingManager.getInstance().getBleName());
        helper.setText(R.id.tvBleState, linked? "使用中": "未使用");
        helper.setTextColor(R.id.tvBleState, linked ? mContext.getResources().getColor(R.color.using) : mContext.getResources().getColor(R.color.unused));
        helper.setBackgroundRes(R.id.tvBleState, linked ? R.drawable.bg_ble_state_link : R.drawable.bg_ble_state_unlink);
        // Clicks on the delete button are reported through the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.btnDel);
    }
}
