/*
 * Shows a grid of six record types, each opening its own entry screen, plus a label describing the
 * most recent saved record. init reads that latest record from DBManager and registers with
 * EventBus. Later, either a RecordEventEntity posted on the bus or an "UPDATE_MONITOR_EVENT"
 * string rewrites the label on the main thread; the string triggers a fresh database read first.
 * The registration made in init is undone in onDestroy.
 */
package com.zallanor.sibionicscgm.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.AddDietActivity;
import com.zallanor.sibionicscgm.activity.AddSleepActivity;
import com.zallanor.sibionicscgm.activity.BodyStateActivity;
import com.zallanor.sibionicscgm.activity.FingerBloodActivity;
import com.zallanor.sibionicscgm.activity.InsulinInjectionActivity;
import com.zallanor.sibionicscgm.activity.SportActivity;
import com.zallanor.sibionicscgm.adapter.RecordAdapter;
import com.zallanor.sibionicscgm.adapter.entity.RecordEntity;
import com.zallanor.sibionicscgm.base.BaseFragment;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordFragment extends BaseFragment {

    @BindView(R.id.rcView)
    RecyclerView rcView;

    /**
     * Fixed menu entries; the adapter shows this list as given, so its order decides which
     * position opens which screen.
     */
    private List<RecordEntity> entityList = new ArrayList<>();
    private RecordAdapter recordAdapter;
    @BindView(R.id.tvRecord)
    TextView tvRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        RecordEventEntity eventEntity=DBManager.getInstance().queryRecentlyOneEventRecordData();
        // With no stored record the label is left as the layout sets it, so text only appears once
        // a record exists.
        if (eventEntity!=null){
            tvRecord.setVisibility(View.VISIBLE);
            // Optional parts are appended only when present, each after its own space. A space
            // already follows the name, so a record named "Run" with start "08:00", no end and
            // usage 0 gives the prefix, "Run", two spaces, then "08:00".
            tvRecord.setText("上一笔记录："+eventEntity.getName()+" "+(TextUtils.isEmpty(eventEntity.getStartTime())?"":" "+eventEntity.getStartTime())+(TextUtils.isEmpty(eventEntity.getEndTime())?"":" "+eventEntity.getEndTime())+(eventEntity.getUsage()!=0?" "+eventEntity.getUsage():""));
        }
        // Three columns, so the six entries fill two rows.
        rcView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        entityList.add(new RecordEntity(R.mipmap.record_hemostasis, getString(R.string.blood)));
        entityList.add(new RecordEntity(R.mipmap.record_drag, getString(R.string.medicine)));
        entityList.add(new RecordEntity(R.mipmap.record_diet, getString(R.string.diet)));
        entityList.add(new RecordEntity(R.mipmap.record_sport, getString(R.string.sport)));
        entityList.add(new RecordEntity(R.mipmap.record_sleep, getString(R.string.sleep)));
        entityList.add(new RecordEntity(R.mipmap.record_body_state, getString(R.string.physicalState)));

        recordAdapter = new RecordAdapter(entityList);
        rcView.setAdapter(recordAdapter);

        // positions follow the order of entityList
        recordAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Only taps on the item's rlItem child navigate; taps on other child views do nothing.
            switch (view.getId()) {
                case R.id.rlItem:
                    switch (position) {
                        case 0:
                            startActivity(FingerBloodActivity.class);
                            break;
                        case 1:
                            startActivity(InsulinInjectionActivity.class);
                            break;
                        case 2:
                            startActivity(AddDietActivity.class);
                            break;
                        case 3:
                            startActivity(SportActivity.class);
                            break;
                        case 4:
                            startActivity(AddSleepActivity.class);
                            break;
                        case 5:
                            startActivity(BodyStateActivity.class);
                            break;
                    }
                    break;
                default:
                    break;
            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init; without it the bus would keep holding, and
        // delivering to, a destroyed fragment.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRecord(RecordEventEntity recordEventEntity) {
        // Made visible here because init leaves the label untouched when no record existed yet.
        tvRecord.setVisibility(View.VISIBLE);
        tvRecord.setText("上一笔记录："+recordEventEntity.getName()+" "+(TextUtils.isEmpty(recordEventEntity.getStartTime())?"":" "+recordEventEntity.getStartTime())+(TextUtils.isEmpty(recordEventEntity.getEndTime())?"":" "+recordEventEntity.getEndTime())+(recordEventEntity.getUsage()!=0?" "+recordEventEntity.getUsage():""));
    }

    //记录页保存后发出 UPDATE_MONITOR_EVENT，此时显示刚存的那条
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(String event) {
        // Any other string posted on the bus is ignored.
        if (event.equals("UPDATE_MONITOR_EVENT")) eventRecord(DBManager.getInstance().queryRecentlyOneEventRecordData());
    }

}
