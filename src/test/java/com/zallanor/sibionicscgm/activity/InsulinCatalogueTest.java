/*
 * Drives the catalogue screens that pick an insulin or drug, and the form that saves it. Picking a
 * child in an expandable list finishes the catalogue and starts SaveInsulinInjectionActivity with
 * the choice in its extras. The form stores nothing until both a time and a valid dose are set.
 * The saved entry is then checked both in the local record and in the event sent to the server,
 * through RecordTestBase helpers.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.entity.GroupBean;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// C3: insulin and drugs picked from the catalogue, then saved with time and dose.
@RunWith(RobolectricTestRunner.class)
public class InsulinCatalogueTest extends RecordTestBase {

    @Test
    public void drugFromTheOralTabIsSavedWithTimeAndDose() {
        InsulinInjectionActivity host = start(InsulinInjectionActivity.class, null);
        host.findViewById(R.id.rbOral).performClick();
        ShadowLooper.idleMainLooper();
        // The oral list lives in the second fragment (index 1), which exists only after the tab
        // switch has been idled through.
        ExpandableListView oral = host.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.exPlistView);
        // Group 5 of the oral list is the DPP-4 inhibitor group, and its first child is the
        // product the form is expected to show.
        assertEquals("DPP-4抑制剂", ((GroupBean) oral.getExpandableListAdapter().getGroup(5)).getGroupName());
        clickChild(oral, 5, 0);
        assertTrue(host.isFinishing());
        SaveInsulinInjectionActivity save = next(host, SaveInsulinInjectionActivity.class);
        View page = save.getWindow().getDecorView();
        assertEquals("磷酸西格列汀片", text(page, R.id.tvProductName));
        assertEquals("服药时间", text(page, R.id.tvTime));

        // Save is tried with neither time nor dose, with a dose but no time, with a time but an
        // empty dose, and with a lone decimal point, and none of these stores a record.
        click(save, R.id.btSave);
        ((TextView) save.findViewById(R.id.etInsulinDose)).setText("1");
        click(save, R.id.btSave);
        assertNull(lastRecord());
        ((TextView) save.findViewById(R.id.etInsulinDose)).setText("");
        click(save, R.id.rlInsulinTime);
        pickTime(10, 9, 45);
        click(save, R.id.btSave);
        assertNull(lastRecord());
        ((TextView) save.findViewById(R.id.etInsulinDose)).setText(".");
        click(save, R.id.btSave);
        assertNull(lastRecord());
        ((TextView) save.findViewById(R.id.etInsulinDose)).setText("1");
        click(save, R.id.btSave);
        assertTrue(save.isFinishing());
        RecordEventEntity e = lastRecord();
        assertRecord(e, "用药", "2024-03-10 09:45", 106, 1f, "盒");
        assertEquals("捷诺维", e.getModel());
        // The server event's brand carries the product name shown on the form, while the local
        // record keeps the brand in its model field.
        assertEquals("磷酸西格列汀片", serverEvent(1).get("brand").getAsString());
    }

    @Test
    public void insulinFromEitherListIsSavedAsInsulin() {
        InsulinInjectionActivity host = start(InsulinInjectionActivity.class, null);
        clickChild(host.findViewById(R.id.exPlistView), 1, 0);
        // Taking the started intent consumes it. The picked name and drug type 1 travel as extras
        // to the save form.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("诺和灵R", intent.getStringExtra("PARAM_INJECTION_CHILD_SECOND_NAME"));
        assertEquals(1, intent.getIntExtra("PARAM_DRAG_TYPE", -1));

        // InjectionActivity offers its own list, and its pick goes through the same save form and
        // is stored with the type 胰岛素 (insulin).
        InjectionActivity injection = start(InjectionActivity.class, null);
        clickChild(injection.findViewById(R.id.exPlistView), 0, 1);
        SaveInsulinInjectionActivity save = next(injection, SaveInsulinInjectionActivity.class);
        click(save, R.id.rlInsulinTime);
        pickTime(10, 8, 10);
        ((TextView) save.findViewById(R.id.etInsulinDose)).setText("6");
        click(save, R.id.btSave);
        RecordEventEntity e = lastRecord();
        assertRecord(e, "胰岛素", "2024-03-10 08:10", 11, 6f, "支");
        assertEquals("赖脯胰岛素注射液", e.getBrand());

        AddInsulinActivity add = start(AddInsulinActivity.class, null);
        // AddInsulinActivity returns its pick as a result instead of starting a screen, and the
        // extra joins product name and brand with a tab.
        clickRow(add.findViewById(R.id.rcView), 0, R.id.rlItemInsulin);
        assertEquals("门冬胰岛素注射液\t诺和锐", shadowOf(add).getResultIntent().getStringExtra("PARAM_ADD_INSULIN"));
    }

    /** Taps the group open, then taps the child. */
    static void clickChild(ExpandableListView list, int group, int child) {
        // Pending main-looper work runs first, so the list is laid out before it is clicked.
        ShadowLooper.idleMainLooper();
        // The group is clicked first to expand it, because a child's flat position only exists
        // once its group is open.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
        // performItemClick returns true only when a click handler ran, so this fails if the child
        // did nothing.
        assertTrue(list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0));
    }
}
