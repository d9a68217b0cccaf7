/*
 * Covers the quick check-in dialog, the Record tab inside MainActivity, the event grid screen, the
 * review lists and the upload of finger sticks, using the shared RecordTestBase helpers. next
 * checks that one activity started another of the given class and returns that one. record inserts
 * events straight into DBManager so the review lists can be checked without filling in forms.
 */
package com.zallanor.sibionicscgm.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.fragment.RecordFragment;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.widget.FastEventRecordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// C8-C11: quick check-in, the Record tab and the event grid, the review lists, events sent to the server.
@RunWith(RobolectricTestRunner.class)
public class RecordTabTest extends RecordTestBase {

    @Test
    public void quickCheckInIsStoredAtOnceAndDetailOpensTheForm() {
        // firstTime is 30 s after 08:00 on day 10, yet the expected index below is still counted
        // in whole minutes from 08:00 plus one.
        SettingManager.getInstance().setFirstTime(time(10, 8, 0) + 30000);
        EventRecordActivity host = start(EventRecordActivity.class, null);
        // Type 1 opens the sport check-in ("运动快速打卡"); completing it saves "运动" / "快速打卡" with
        // period 4 and sends it at once.
        new FastEventRecordDialog(host, 1).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("运动快速打卡", text(dialog.getWindow().getDecorView(), R.id.tvRecordName));
        click(dialog.findViewById(R.id.btComplete));
        RecordEventEntity e = lastRecord();
        assertEquals("运动", e.getName());
        assertEquals("快速打卡", e.getModel());
        assertEquals(4, e.getPeriod());
        assertEquals((e.getStartTimeMills() - time(10, 8, 0)) / 60000 + 1, e.getGlucoseLeftIndex());
        assertEquals("快速打卡", serverEvent(1).get("model").getAsString());

        // Type 3's detail button opens the full InsulinInjectionActivity form instead of saving.
        new FastEventRecordDialog(host, 3).show();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btDetailRecord));
        next(host, InsulinInjectionActivity.class);
    }

    @Test
    public void recordTabOpensTheFormsAndShowsTheLastRecord() {
        SettingManager s = SettingManager.getInstance();
        // These flags are set before MainActivity starts; the test then clicks the Record tab and
        // takes the view of its RecordFragment.
        s.setAgreePrivacy(true);
        s.setAgreeSelfTest(true);
        s.setLoginStatus(true);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.rbRecord).performClick();
        View tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RecordFragment).findFirst().get().getView();
        RecyclerView grid = tab.findViewById(R.id.rcView);
        TextView last = tab.findViewById(R.id.tvRecord);
        // With no record stored yet, the last-record line is hidden.
        assertEquals(View.GONE, last.getVisibility());
        clickRow(grid, 1, R.id.rlItem);
        next(main, InsulinInjectionActivity.class);
        clickRow(grid, 4, R.id.rlItem);
        AddSleepActivity sleep = next(main, AddSleepActivity.class);
        click(sleep, R.id.rlSleepStartTime);
        pickTime(10, 23, 0);
        click(sleep, R.id.rlWakeupTime);
        pickTime(11, 6, 30);
        click(sleep, R.id.btSave);
        // After a sleep record is saved, the line shows name, start, end and hours.
        assertEquals("上一笔记录：睡眠记录  2024-03-10 23:00 2024-03-11 06:30 7.5", last.getText().toString());

        EventRecordActivity events = start(EventRecordActivity.class, null);
        clickRow(events.findViewById(R.id.rcView), 3, R.id.rlItem);
        // In the event grid, row 3 opens AddDietActivity and finishes the grid screen.
        assertTrue(events.isFinishing());
        next(events, AddDietActivity.class);
    }

    @Test
    public void reviewListsShowEachKindIncludingCalibrations() {
        // Three finger-type events across two days and one meal. The finger list shows newest
        // first, and the 0 value in row 2 is hidden.
        record("指血", null, "2024-03-11 07:00", 5.5f);
        record("指血校准", null, "2024-03-10 09:30", 7.0f);
        record("指血", null, "2024-03-10 09:00", 0f);
        record("进餐", "米饭", "2024-03-10 12:00", 120f);
        BehaviourRecordActivity menu = start(BehaviourRecordActivity.class, null);
        click(menu, R.id.rlBg);
        BehaviourEventActivity fingers = next(menu, BehaviourEventActivity.class);
        assertEquals("指血", text(fingers.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView list = fingers.findViewById(R.id.rcView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("指血校准", text(row(list, 1), R.id.tvName));
        // Row 2 falls on the same day as row 1, so its date is hidden.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tvDate).getVisibility());

        // a row reused for another day shows its date and value again
        RecyclerView.Adapter adapter = list.getAdapter();
        // A single holder is rebound to different rows to check that each bind resets the date and
        // value visibility rather than keeping the last one.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 2);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tvDate).getVisibility());
        assertEquals(View.INVISIBLE, holder.itemView.findViewById(R.id.tvNumber).getVisibility());
        // scrolling back up to the first row of that day shows its date again
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tvDate).getVisibility());
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tvDate).getVisibility());
        assertEquals("5.5mmol/L", text(holder.itemView, R.id.tvNumber));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tvNumber).getVisibility());

        click(menu, R.id.rlDiet);
        BehaviourDietActivity meals = next(menu, BehaviourDietActivity.class);
        View meal = row(meals.findViewById(R.id.rcView), 0);
        assertEquals("米饭", text(meal, R.id.tvName));
        // The 12:00 meal is labelled "午餐".
        assertEquals("午餐", text(meal, R.id.tvMeal));
    }

    @Test
    public void fingerSticksMatchedToAGlucoseRowAreSentWithTheNextOne() {
        // The two sticks at 09:30 and 09:40 are saved with no value dragged. The 09:30 one matches
        // glucose row 91 and is the first event the server receives, with usage 4.4.
        glucoseRow(91, 6.0f);
        saveFingerStick(30);
        saveFingerStick(40);
        JsonObject sent = serverEvent(1);
        assertEquals("指血", sent.get("name").getAsString());
        assertEquals("2024-03-10 09:30", sent.get("startTime").getAsString());
        assertEquals(91, sent.get("glucoseLeftIndex").getAsInt());
        assertEquals(4.4f, sent.get("usage").getAsFloat(), 0.001);
        // Waits until no un-uploaded event is left, then checks the first request went to POST
        // /action/{phone} and that the server holds one event for that phone.
        waitFor(() -> DBManager.getInstance().queryUnUploadRecordEvent(0) == null);
        assertTrue(server.received.get(0).startsWith("POST /action/" + PHONE + " "));
        assertEquals(1, server.events.get(PHONE).size());
    }

    /**
     * Opens a finger-stick form, sets 09:{minute} on day 10 and "睡前", and saves without moving the
     * value ruler.
     */
    private void saveFingerStick(int minute) {
        FingerBloodActivity finger = start(FingerBloodActivity.class, null);
        click(finger, R.id.rlGetTime);
        pickTime(10, 9, minute);
        click(finger, R.id.rlMonitorTime);
        clickInDialog("睡前");
        click(finger, R.id.btSave);
    }

    /**
     * Inserted straight into the database with unit mmol/L and period 1; a usage of 0 shows up as
     * a hidden value in the finger list.
     */
    private static void record(String name, String model, String startTime, float usage) {
        RecordEventEntity e = new RecordEventEntity();
        e.setName(name);
        e.setModel(model);
        e.setStartTime(startTime);
        e.setUsage(usage);
        e.setUnit("mmol/L");
        e.setPeriod(1);
        DBManager.getInstance().insertOneEventRecordData(e);
    }
}
