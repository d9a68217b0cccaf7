/*
 * Displays one policy document in a WebView, chosen by the PARAMS_POLICY extra: 0 loads the
 * bundled service agreement and 1 the bundled privacy policy, each with a matching title. The back
 * button finishes the screen.
 */
package com.zallanor.sibionicscgm.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;

public class PolicyDetailActivity extends BaseActivity {


    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_detail;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        // JavaScript is switched on before any page loads, so the asset pages can run their
        // scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        // When the extra is missing the value is -1, so neither branch runs and the title and web
        // view stay as the layout left them.
        int param = getIntent().getIntExtra("PARAMS_POLICY",-1);
        if(param==0){//服务协议
            tvTitle.setText("服务协议");
            webView.loadUrl("file:///android_asset/serviceAgreement.html");
        }else if(param==1){//隐私政策
            tvTitle.setText("隐私政策");
            webView.loadUrl("file:///android_asset/privacyPolicy.html");
        }
    }

    @OnClick(R.id.tv_loginBack)
    void doClick(View view) {
        switch (view.getId()) {
            case  R.id.tv_loginBack:
                finish();
                break;
            
        }
    }
}
