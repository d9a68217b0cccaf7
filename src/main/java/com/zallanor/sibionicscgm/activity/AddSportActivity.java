/*
 * Shows a fixed, ordered list of sports in a vertical RecyclerView and returns the one the user
 * taps to the screen that started this one. init fills sportBeans through initSportBeans before
 * the AddSportAdapter is built on it, so adapter positions match indices in the list. A child
 * click packs that SportBean as an extra under PARAM_ADD_SPORT, sets RESULT_OK and finishes. The
 * back view finishes without calling setResult, so the caller gets the default canceled result.
 */
package com.zallanor.sibionicscgm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.AddSportAdapter;
import com.zallanor.sibionicscgm.adapter.entity.SportBean;
import com.zallanor.sibionicscgm.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加运动
 * */
public class AddSportActivity  extends BaseActivity implements TextWatcher {
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle ;
    @BindView(R.id.rcView)
    RecyclerView rcView;
    @BindView(R.id.etSportName)
    EditText etSportName ;

    private AddSportAdapter adapter;
    /**
     * Backing list handed to the adapter. It is filled once, in initSportBeans, and indexed by the
     * click position, so its order is the order shown on screen.
     */
    private List<SportBean> sportBeans=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_sport;    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("添加运动记录");
        // The activity itself is the watcher, so edits to the sport name field reach the three
        // TextWatcher callbacks below.
        etSportName.addTextChangedListener(this);
        // A fixed size lets RecyclerView skip re-measuring itself when its items change. Nested
        // scrolling is turned off so the list does not take part in a parent's nested scroll.
        rcView.setHasFixedSize(true);
        rcView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Auto-measure lets the layout manager size the list to its items when the view is given
        // wrap-content dimensions.
        linearLayoutManager.setAutoMeasureEnabled(true);
        rcView.setLayoutManager(linearLayoutManager);
        // The list must be filled before the adapter is created over it, because positions
        // reported by the adapter index straight into sportBeans.
        initSportBeans();
        adapter = new AddSportAdapter(sportBeans);
        rcView.setAdapter(adapter);
        // Fires for the child views the adapter registers for clicks, not for taps elsewhere on a
        // row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position is used directly as an index, so tapping the first row returns the
                // entry with the sport_running icon. The cast requires SportBean to be Parcelable,
                // or it throws ClassCastException here.
                intent.putExtra("PARAM_ADD_SPORT", (Parcelable) sportBeans.get(position));
                // The starting activity receives RESULT_OK together with this intent in its result
                // callback, and finish() then closes this screen.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Adds 25 entries in display order, each built from an icon resource, a label and a float as
     * the third constructor argument. The sport_work and sport_ohter entries use 100f, while the
     * other 23 range from 2.625f to 8.4f.
     */
    private void initSportBeans() {
        sportBeans.add(new SportBean(R.mipmap.sport_running,"跑步",8.4f));
        sportBeans.add(new SportBean(R.mipmap.sport_exercises,"健身操",3.675f));
        sportBeans.add(new SportBean(R.mipmap.sport_walk,"散步",2.625f));
        sportBeans.add(new SportBean(R.mipmap.sport_housework,"家务",2.625f));
        sportBeans.add(new SportBean(R.mipmap.sport_bicycle,"自行车",4.2f));
        sportBeans.add(new SportBean(R.mipmap.sport_dance,"舞蹈",3.15f));
        sportBeans.add(new SportBean(R.mipmap.sport_swimming,"游泳",8.4f));
        sportBeans.add(new SportBean(R.mipmap.sport_badminton,"羽毛球",4.725f));
        sportBeans.add(new SportBean(R.mipmap.sport_table,"乒乓球",4.2f));
        sportBeans.add(new SportBean(R.mipmap.sport_basketball,"篮球",6.3f));
        sportBeans.add(new SportBean(R.mipmap.sport_football,"足球",7.35f));
        sportBeans.add(new SportBean(R.mipmap.sport_volley_ball,"排球",3.15f));
        sportBeans.add(new SportBean(R.mipmap.sport_tennis,"网球",5.25f));
        sportBeans.add(new SportBean(R.mipmap.sport_golf,"高尔夫",4.725f));
        sportBeans.add(new SportBean(R.mipmap.sport_rope,"跳绳",8.4f));
        sportBeans.add(new SportBean(R.mipmap.sport_hurry,"快走",4.2f));
        sportBeans.add(new SportBean(R.mipmap.sport_climb_stairs,"爬楼梯",4.2f));
        sportBeans.add(new SportBean(R.mipmap.sport_climb,"爬山",6.3f));
        sportBeans.add(new SportBean(R.mipmap.sport_yoga,"瑜伽",2.625f));
        sportBeans.add(new SportBean(R.mipmap.sport_cook,"做饭",2.625f));
        sportBeans.add(new SportBean(R.mipmap.sport_clean_up_house,"收拾家",3.675f));
        sportBeans.add(new SportBean(R.mipmap.sport_care_children,"看孩子",2.625f));
        sportBeans.add(new SportBean(R.mipmap.sport_work,"工作",100f));
        sportBeans.add(new SportBean(R.mipmap.sport_ohter,"其他",100f));
        sportBeans.add(new SportBean(R.mipmap.sport_gym,"健身房",5.775f));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @OnClick({R.id.tv_loginBack})
    void doClick(View v) {
        // Only the back view is wired to this handler, and it closes the screen without setting a
        // result.
        switch (v.getId()) {
            case R.id.tv_loginBack: {
                finish();
            }
            break;
            default:
                break;
        }
    }
}
