/*
 * Lists the devices stored in the database and removes one after the user confirms a dialog. init
 * loads all device rows into deviceEntityList and gives that list to the adapter. The delete
 * handler then edits the same list and refreshes the adapter. The back text closes the screen.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.DeviceListAdapter;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.DeviceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceListActivity extends BaseActivity {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_title_share)
    ImageView iv_title_share;
    @BindView(R.id.rcView)
    RecyclerView rcView;

    /**
     * Replaced in init by the database result. The delete handler removes entries from this list
     * before notifying the adapter.
     */
    private List<DeviceEntity> deviceEntityList = new ArrayList<>();
    private DeviceListAdapter deviceListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        iv_title_share.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.deviceManager);
        rcView.setLayoutManager(new LinearLayoutManager(this));
        deviceEntityList = DBManager.getInstance().queryAllDeviceInfo();
        deviceListAdapter = new DeviceListAdapter(deviceEntityList);
        rcView.setAdapter(deviceListAdapter);

        // Only the btnDel child view triggers the confirmation. The device name is read at tap
        // time and formatted into the dialog text.
        deviceListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btnDel) {
                String name = deviceEntityList.get(position).getName();
                showCommonDialog(getString(R.string.warmTitle), String.format(Locale.ENGLISH, getString(R.string.unbindDeviceContent), name)).setOnCloseListener((dialog1, isConfirm) -> {
                    if (isConfirm) {
                        // If the removed device is the one whose name is stored as the BLE name,
                        // that setting is set to an empty string so it no longer holds a removed
                        // device's name.
                        if (name.equals(settingManager.getBleName())) {
                            settingManager.setBleName("");
                        }
                        // The database row is deleted using the list entry before that entry is
                        // removed from the list.
                        DBManager.getInstance().deleteOneDeviceData(deviceEntityList.get(position));
                        deviceEntityList.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });


    }

    @OnClick({R.id.tv_loginBack, R.id.iv_title_share, R.id.btnAddDevice})
    void doClick(View view) {
        // Only the back text has a case here, and it finishes the activity.
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
        }
    }

}
