/*
 * Shows the policy menu screen: back closes it, and two rows open PolicyDetailActivity with the
 * integer extra PARAMS_POLICY set to 0 for the service agreement or 1 for the privacy policy.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;

public class PolicyActivity extends BaseActivity {
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.policy);
    }

    @OnClick({R.id.tv_loginBack, R.id.rlPrivacy, R.id.rlService})
    void doClick(View view) {
        Intent intent = new Intent(PolicyActivity.this, PolicyDetailActivity.class);
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlService://服务协议
                // These values must match the checks in PolicyDetailActivity.init; any other value
                // would leave that screen's web view without a page.
                intent.putExtra("PARAMS_POLICY",0);
                startIntentActivity(intent);
                break;
            case R.id.rlPrivacy://隐私政策
                intent.putExtra("PARAMS_POLICY",1);
                startIntentActivity(intent);               
                break;
        }
    }
}
