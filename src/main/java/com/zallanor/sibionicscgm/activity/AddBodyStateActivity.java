/*
 * Offers six fixed body states in a list and returns the tapped one to the caller through the
 * activity result, closing as soon as a choice is made.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.AddBodyStateAdapter;
import com.zallanor.sibionicscgm.adapter.entity.BodyStateBean;
import com.zallanor.sibionicscgm.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择身体状态，点选的 BodyStateBean 以 PARAM_ADD_BODY_STATE 返回
 */
public class AddBodyStateActivity extends BaseActivity {

    /**
     * Filled once in init. The adapter is given this same list, so a click position indexes it
     * directly.
     */
    private final List<BodyStateBean> bodyStateBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_body_state;
    }

    @Override
    protected void init() {
        TextView tvLoginBack = findViewById(R.id.tv_loginBack);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvLoginBack.setVisibility(View.VISIBLE);
        tvLoginBack.setOnClickListener(v -> finish());
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("添加身体状态");
        // The order of these adds is the on-screen order, and so it is the position mapping the
        // click handler relies on.
        bodyStateBeans.add(new BodyStateBean(R.mipmap.body_happy, "开心"));
        bodyStateBeans.add(new BodyStateBean(R.mipmap.body_fall_ill, "生病"));
        bodyStateBeans.add(new BodyStateBean(R.mipmap.body_pressure, "压力"));
        bodyStateBeans.add(new BodyStateBean(R.mipmap.body_lose, "失落"));
        bodyStateBeans.add(new BodyStateBean(R.mipmap.body_drink, "喝酒"));
        bodyStateBeans.add(new BodyStateBean(R.mipmap.body_other, "其他"));
        RecyclerView rcView = findViewById(R.id.rcView);
        rcView.setLayoutManager(new LinearLayoutManager(this));
        AddBodyStateAdapter adapter = new AddBodyStateAdapter(bodyStateBeans);
        rcView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Intent intent = new Intent();
            // The caller reads the bean back under this same key string, so both sides must spell
            // it identically.
            intent.putExtra("PARAM_ADD_BODY_STATE", bodyStateBeans.get(position));
            // Setting RESULT_OK before finish is what lets the caller tell a choice from a back
            // press; a back press leaves the default canceled result with no data.
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
