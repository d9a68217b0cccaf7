/*
 * Menu screen for behaviour records. Each row opens the list of one event type. Diet opens its own
 * screen. The other five rows start BehaviourEventActivity with an EventName name in the
 * "BEHAVIOUR_EVENT" extra, and that name decides what the list screen queries and shows.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;

public class BehaviourRecordActivity extends BaseActivity{
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_behavior_record;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        // The title is a fixed literal, not a string resource.
        tvTitle.setText("行为记录");
    }

    /**
     * All eight ids share this handler, and the view binding attaches it to each of them.
     */
    @OnClick({R.id.tv_loginBack, R.id.rlDiet, R.id.rlSport, R.id.rlMedication, R.id.rlInsulin,
            R.id.rlBg,R.id.rlSleep,R.id.rlBodyState})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlDiet:
                // Diet is the only row that does not go through BehaviourEventActivity, which has
                // no diet branch.
                startActivity(BehaviourDietActivity.class);
                break;
            case R.id.rlSport:
                // Each of the next five cases builds an explicit intent the same way. Only the
                // EventName differs.
                Intent sport = new Intent();
                sport.putExtra("BEHAVIOUR_EVENT",EventRecordProgressView.EventName.SPORT.getName());
                sport.setClass(BehaviourRecordActivity.this,BehaviourEventActivity.class);
                startIntentActivity(sport);
                break;
            case R.id.rlInsulin:
                Intent insulin = new Intent();
                insulin.putExtra("BEHAVIOUR_EVENT",EventRecordProgressView.EventName.INSULIN.getName());
                insulin.setClass(BehaviourRecordActivity.this,BehaviourEventActivity.class);
                startIntentActivity(insulin);
                break;
            case R.id.rlBg:
                // The blood-glucose row rlBg maps to EventName.FIGURE. BehaviourEventActivity then
                // shows those records with BehaviorFingerAdapter.
                Intent fingeter = new Intent();
                fingeter.putExtra("BEHAVIOUR_EVENT",EventRecordProgressView.EventName.FIGURE.getName());
                fingeter.setClass(BehaviourRecordActivity.this,BehaviourEventActivity.class);
                startIntentActivity(fingeter);
                break;
            case R.id.rlMedication:
                Intent medications = new Intent();
                medications.putExtra("BEHAVIOUR_EVENT",EventRecordProgressView.EventName.MEDICINE.getName());
                medications.setClass(BehaviourRecordActivity.this,BehaviourEventActivity.class);
                startIntentActivity(medications);
                break;
            case R.id.rlSleep:
                Intent sleep = new Intent();
                sleep.putExtra("BEHAVIOUR_EVENT",EventRecordProgressView.EventName.SLEEP.getName());
                sleep.setClass(BehaviourRecordActivity.this,BehaviourEventActivity.class);
                startIntentActivity(sleep);
                break;
            // The body-state row maps to EventName.HEATH, the same name BodyStateActivity saves
            // its records under.
            case R.id.rlBodyState:
                Intent bodyState = new Intent();
                bodyState.putExtra("BEHAVIOUR_EVENT",EventRecordProgressView.EventName.HEATH.getName());
                bodyState.setClass(BehaviourRecordActivity.this,BehaviourEventActivity.class);
                startIntentActivity(bodyState);
                break;
            default:
                break;
        }
    }
}
