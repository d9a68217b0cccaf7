/*
 * Shows a three-column grid of seven event types and opens the entry screen for the one tapped.
 * init builds the list of icon and label pairs, hands it to RecordAdapter, and maps a tap's
 * position to a target activity. The order of the add calls must therefore match the switch cases.
 * The back text closes the screen.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.RecordAdapter;
import com.zallanor.sibionicscgm.adapter.entity.RecordEntity;
import com.zallanor.sibionicscgm.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EventRecordActivity extends BaseActivity {

    @BindView(R.id.rcView)
    RecyclerView rcView;
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Filled once in init. Positions 0 to 6 in this list are what the tap handler switches on.
     */
    private List<RecordEntity> entityList = new ArrayList<>();
    private RecordAdapter recordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_record;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.recordEvent);
        // Three columns lay the seven tiles out as two full rows plus a single tile on a third
        // row.
        rcView.setLayoutManager(new GridLayoutManager(this, 3));
        entityList.add(new RecordEntity(R.mipmap.record_hemostasis, getString(R.string.blood)));
        entityList.add(new RecordEntity(R.mipmap.record_drag, getString(R.string.medicine)));
        entityList.add(new RecordEntity(R.mipmap.record_insulin, getString(R.string.insulin)));
        entityList.add(new RecordEntity(R.mipmap.record_diet, getString(R.string.diet)));
        entityList.add(new RecordEntity(R.mipmap.record_sport, getString(R.string.sport)));
        entityList.add(new RecordEntity(R.mipmap.record_sleep, getString(R.string.sleep)));
        entityList.add(new RecordEntity(R.mipmap.record_body_state, getString(R.string.physicalState)));
        recordAdapter = new RecordAdapter(entityList);
        rcView.setAdapter(recordAdapter);
        recordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the rlItem child react. This screen finishes before starting the chosen
            // one, so leaving that screen does not return to this grid.
            if (view.getId() == R.id.rlItem) {
                finish();
                // For example, position 2, the insulin tile, opens InjectionActivity. A position
                // outside 0 to 6 finishes the screen without opening anything.
                switch (position) {
                    case 0:
                        startActivity(FingerBloodActivity.class);
                        break;

                    case 1:
                        startActivity(OralMedicineActivity.class);
                        break;

                    case 2:
                        startActivity(InjectionActivity.class);
                        break;
                    case 3:
                        startActivity(AddDietActivity.class);
                        break;
                    case 4:
                        startActivity(SportActivity.class);
                        break;
                    case 5:
                        startActivity(AddSleepActivity.class);
                        break;
                    case 6:
                        startActivity(BodyStateActivity.class);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_loginBack})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
        }
    }


}
