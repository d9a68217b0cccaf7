/*
 * Lists stored meal records from the local database in a vertical RecyclerView. init sets the
 * title and attaches an adapter over an initially empty list. onResume reloads the records each
 * time the screen comes back to the foreground, so entries saved on other screens appear on
 * return. Only the back view is handled, and it just closes the screen.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.BehaviorDietAdapter;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;

import java.util.ArrayList;
import java.util.List;

public class BehaviourDietActivity extends BaseActivity {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_et)
    TextView tv_tab_et;
    @BindView(R.id.rcView)
    RecyclerView rcyDiet;

    private List<RecordEventEntity> dietBeanList = new ArrayList<>();
    private com.zallanor.sibionicscgm.adapter.BehaviorDietAdapter dietAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_behavior_diet;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the tab view takes up no layout space.
        tv_tab_et.setVisibility(View.GONE);
        tvTitle.setText("进餐记录");

        rcyDiet.setLayoutManager(new LinearLayoutManager(BehaviourDietActivity.this));
        dietAdapter = new BehaviorDietAdapter(dietBeanList);
        rcyDiet.setAdapter(dietAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list in step with records added while another screen
        // was open.
        initData();
    }

    private void initData() {
        // Records are matched by the MEAL event name string, which must begin the name used when
        // they were saved.
        List<RecordEventEntity> queryData = DBManager.getInstance().queryRecordDataByName(EventRecordProgressView.EventName.MEAL.getName());
        // A null or empty result skips the update and leaves the adapter with the rows it already
        // holds.
        if (queryData != null && !queryData.isEmpty()) {
            List<RecordEventEntity> resultList = new ArrayList<>();
            resultList.add(queryData.get(0));
            for (int i = 1; i < queryData.size(); i++) {
                RecordEventEntity curRecord = queryData.get(i);
                // Logs each record after the first at error level, with its index, model and start
                // time.
                LogUtil.e("i=" + i + " ,entity name: " + curRecord.getModel() + ", startTime: " + curRecord.getStartTime());
                // Start times longer than 11 characters are cut to their first 11, so a
                // 19-character value keeps characters 0 through 10. Shorter values are used as
                // they are.
                String curDateStr =curRecord.getStartTime().length() > 11 ? curRecord.getStartTime().substring(0, 11) : curRecord.getStartTime();

                resultList.add(curRecord);
            }

            // setNewData hands the full query result to the adapter, which redraws its rows from
            // it.
            dietAdapter.setNewData(queryData);
        }
    }

    @OnClick({R.id.tv_loginBack})
    void doClick(View v) {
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
