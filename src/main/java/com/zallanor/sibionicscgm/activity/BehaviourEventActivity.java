/*
 * Shows the saved behaviour records of a single event type in a vertical list. The type name comes
 * in through the "BEHAVIOUR_EVENT" intent extra and is used three ways: as the screen title, as
 * the database query key, and to pick which adapter renders the rows. The type is read in init
 * before initData runs, because initData depends on it. The back control closes the screen.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.BehaviorFingerAdapter;
import com.zallanor.sibionicscgm.adapter.BehaviorHealthAdapter;
import com.zallanor.sibionicscgm.adapter.BehaviorInsulinAdapter;
import com.zallanor.sibionicscgm.adapter.BehaviorMedicineAdapter;
import com.zallanor.sibionicscgm.adapter.BehaviorSleepAdapter;
import com.zallanor.sibionicscgm.adapter.BehaviorSportAdapter;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;

import java.util.List;

/**
 * Opened from BehaviourRecordActivity, which puts an EventRecordProgressView.EventName name into
 * the "BEHAVIOUR_EVENT" extra.
 */
public class BehaviourEventActivity extends BaseActivity{
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_et)
    TextView tv_tab_et;
    @BindView(R.id.rcView)
    RecyclerView rcyBehaviour;

    /**
     * Event type name taken from the launching intent. It serves as the title, the query key and
     * the adapter selector, so all three always agree.
     */
    private String behaviorType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_behavior_bg;
    }

    @Override
    protected void init() {
        // The key has to match the one BehaviourRecordActivity writes. If the extra is missing
        // this is null.
        behaviorType = getIntent().getStringExtra("BEHAVIOUR_EVENT");
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tv_tab_et.setVisibility(View.GONE);
        rcyBehaviour.setLayoutManager(new LinearLayoutManager(this));
        // The raw type name is shown as the title, with no mapping to a separate label.
        tvTitle.setText(behaviorType);
        initData();
    }

    /**
     * Loads every record stored under behaviorType and attaches the adapter for that type. The
     * list and the adapter both come from the same query result.
     */
    private void initData(){
        List<RecordEventEntity> medicines = DBManager.getInstance().queryRecordDataByName(behaviorType);
        // A null result returns early with no adapter set, so the list shows nothing.
        if(medicines == null){
            return;
        }
        // Compares the type against each EventName's name in turn, and only the first match gets
        // an adapter. A type outside these six names, diet for example, leaves the list without an
        // adapter.
        if(behaviorType.equals(EventRecordProgressView.EventName.SPORT.getName())){
            BehaviorSportAdapter behaviorSportAdapter = new BehaviorSportAdapter(medicines);
            rcyBehaviour.setAdapter(behaviorSportAdapter);
            behaviorSportAdapter.setNewData(medicines);
        }else if(behaviorType.equals(EventRecordProgressView.EventName.MEDICINE.getName())){
            BehaviorMedicineAdapter behaviorMedicineAdapter = new BehaviorMedicineAdapter(medicines);
            rcyBehaviour.setAdapter(behaviorMedicineAdapter);
            behaviorMedicineAdapter.setNewData(medicines);
        }else if(behaviorType.equals(EventRecordProgressView.EventName.INSULIN.getName())){
            BehaviorInsulinAdapter behaviorInsulinAdapter = new BehaviorInsulinAdapter(medicines);
            rcyBehaviour.setAdapter(behaviorInsulinAdapter);
            behaviorInsulinAdapter.setNewData(medicines);
        }else if(behaviorType.equals(EventRecordProgressView.EventName.FIGURE.getName())){
            BehaviorFingerAdapter behaviorFingeterAdapter = new BehaviorFingerAdapter(medicines);
            rcyBehaviour.setAdapter(behaviorFingeterAdapter);
            behaviorFingeterAdapter.setNewData(medicines);
        }else if(behaviorType.equals(EventRecordProgressView.EventName.SLEEP.getName())){
            BehaviorSleepAdapter behaviorSleepAdapter = new BehaviorSleepAdapter(medicines);
            rcyBehaviour.setAdapter(behaviorSleepAdapter);
            behaviorSleepAdapter.setNewData(medicines);
        }else if(behaviorType.equals(EventRecordProgressView.EventName.HEATH.getName())){
            BehaviorHealthAdapter behaviorHealthAdapter = new BehaviorHealthAdapter(medicines);
            rcyBehaviour.setAdapter(behaviorHealthAdapter);
            behaviorHealthAdapter.setNewData(medicines);
        }
    }

    /**
     * Bound by the view binding below. Only the back control is wired here, so every other id
     * falls through to default.
     */
    @OnClick({R.id.tv_loginBack})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            default:
                break;
        }
    }
}
