/*
 * Starts from the home grid's first tab, which opens SubjectActivity for 内科 with id "3", and
 * checks its subject list and its sub-department list in the right-hand drawer. Picking 消化内科 in
 * the drawer cuts the subjects from 8 to 2, closes the drawer and colours the picked row. Tapping
 * a filtered subject then starts ConditionActivity. The static row, text and tapHomeTab helpers
 * are package-visible because MoreSubjectActivityTest and SearchActivityTest import them.
 */
package com.calnovex.zongxiong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.TestSupport;
import com.calnovex.zongxiong.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A grid tab lists its department's subjects; the drawer filters them by sub-department.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    static View row(RecyclerView recycler, int position) {
        // Scrolling and then idling lets layout run, because findViewHolderForAdapterPosition
        // returns null for a row not laid out, and the call would then throw.
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the home grid's tab at position and returns the intent it starts. */
    static Intent tapHomeTab(int position) {
        // Each call builds a new HomeActivity, whose home fragment holds the recycler_home_tab
        // grid that row clicks into.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        row(((HomeFragment) home.getFragmentManager().findFragmentByTag("home")).getView()
                .findViewById(R.id.recycler_home_tab), position).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Runs the drawer's slide to its end, as the frames drawn on a device would. */
    private static void settle(DrawerLayout drawer) {
        // The drawer slides through computeScroll, which runs on drawn frames. Since no frames are
        // drawn here, the clock is advanced 1 s and computeScroll is called by hand so the drawer
        // reaches its end position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(RecyclerView recycler, int position, int id) {
        return ((TextView) row(recycler, position).findViewById(id)).getText().toString();
    }

    @Test
    public void filteredSubjectOpensCondition() {
        Intent intent = tapHomeTab(0);
        assertEquals(SubjectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("内科", intent.getStringExtra("title"));
        assertEquals("3", intent.getStringExtra("id"));
        SubjectActivity activity = Robolectric.buildActivity(SubjectActivity.class, intent).setup().get();
        assertEquals("内科", activity.tvTitleBarTitle.getText().toString());
        RecyclerView subjects = activity.recyclerSubject;
        RecyclerView screen = activity.recyclerSubjectScreen;
        // Both lists fill asynchronously: 8 subjects for 内科 and 4 sub-departments in the drawer.
        TestSupport.waitUntil(() -> subjects.getAdapter().getItemCount() == 8
                && screen.getAdapter().getItemCount() == 4);
        assertEquals("高血压", text(subjects, 0, R.id.tv_item_subject_title));

        activity.ivTitleBarRight.performClick();
        // The drawer must have settled before isDrawerVisible reports it open.
        settle(activity.drawerSubject);
        assertTrue(activity.drawerSubject.isDrawerVisible(Gravity.RIGHT));
        assertEquals("消化内科", text(screen, 1, R.id.tv_item_subject_screen));
        row(screen, 1).performClick();
        // Picking row 1 filters the subjects to the 2 in 消化内科. The drawer is then settled again so
        // its closing can be checked.
        TestSupport.waitUntil(() -> subjects.getAdapter().getItemCount() == 2);
        settle(activity.drawerSubject);
        assertFalse(activity.drawerSubject.isDrawerVisible(Gravity.RIGHT));
        TextView picked = row(screen, 1).findViewById(R.id.tv_item_subject_screen);
        // The picked row's text takes R.color.screen_color, the colour that marks the current
        // filter.
        assertEquals(activity.getColor(R.color.screen_color), picked.getCurrentTextColor());
        assertEquals("子科室名称：消化内科", text(subjects, 0, R.id.tv_item_subject_son_name));

        // Row 1 of the filtered list is 胃溃疡, autoId 1004. Its intent carries both the department
        // and the sub-department name.
        row(subjects, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConditionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("胃溃疡", next.getStringExtra("name"));
        assertEquals("内科", next.getStringExtra("typeName"));
        assertEquals("消化内科", next.getStringExtra("subTypeName"));
        assertEquals(1004, next.getIntExtra("autoId", 0));
    }
}
