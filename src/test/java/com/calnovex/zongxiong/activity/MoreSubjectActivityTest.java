/*
 * Reaches MoreSubjectActivity the way a user does, through the home grid's tenth tab at position
 * 9. It checks the full list of 12 departments, and that a row starts SubjectActivity with that
 * department's title and id. It reuses the row, text and tapHomeTab helpers from
 * SubjectActivityTest.
 */
package com.calnovex.zongxiong.activity;

import static com.calnovex.zongxiong.activity.SubjectActivityTest.row;
import static com.calnovex.zongxiong.activity.SubjectActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tenth tab lists all departments; a row opens that department's subjects.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreSubjectActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    @Test
    public void allDepartmentsOpenTheirSubjects() {
        // The intent the home grid started is used unchanged to build the screen, so any extras
        // the grid set reach it.
        Intent intent = SubjectActivityTest.tapHomeTab(9);
        assertEquals(MoreSubjectActivity.class.getName(), intent.getComponent().getClassName());
        MoreSubjectActivity activity = Robolectric.buildActivity(MoreSubjectActivity.class, intent).setup().get();
        RecyclerView list = activity.recyclerMoreSubject;
        // The list fills asynchronously, so the test waits for all 12 rows before reading them.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("内科", text(list, 0, R.id.tv_item_subject_screen));
        assertEquals("口腔科", text(list, 9, R.id.tv_item_subject_screen));
        // row scrolls to position 9 first, because a row that has not been laid out has no view
        // holder to click.
        row(list, 9).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("口腔科", next.getStringExtra("title"));
        // The department id travels as the String "8", not as an int extra.
        assertEquals("8", next.getStringExtra("id"));
    }
}
