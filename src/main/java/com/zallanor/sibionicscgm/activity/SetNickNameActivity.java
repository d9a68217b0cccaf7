/*
 * Lets the user edit the stored nickname. init fills the field from settingManager and shows a
 * done label in the title bar. Tapping that label trims the text, rejects an empty result with a
 * warning, saves the name and returns RESULT_OK to the caller.
 */
package com.zallanor.sibionicscgm.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;

/**
 * @Describe:设置昵称
 **/
public class SetNickNameActivity extends BaseActivity {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_et)
    TextView tv_tab_et_to;
    @BindView(R.id.etNickName)
    EditText etNickName;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_nick_name;
    }

    @OnClick({R.id.tv_loginBack, R.id.tv_tab_et})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.tv_tab_et:
                // Trimming first means input of only spaces counts as empty and is rejected. For
                // example, "  ab  " is stored as "ab".
                String nickName = etNickName.getText().toString().trim();
                if(TextUtils.isEmpty(nickName)){
                    promptDialog.showWarn("昵称不能为空");
                    return;
                }
                settingManager.setNickName(nickName);
                // RESULT_OK is set only after a successful save. The back label finishes without
                // setting a result, so the caller sees RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }


    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("修改昵称");
        tv_tab_et_to.setVisibility(View.VISIBLE);
        tv_tab_et_to.setText("完成");
        etNickName.setText(settingManager.getNickName());
    }

}
