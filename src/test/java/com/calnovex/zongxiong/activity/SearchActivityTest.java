/*
 * Types a keyword into etSearchContent, fires the keyboard's search action and waits for the
 * result list to reach an expected size. A second search must replace the first list. Tapping the
 * first result starts ConditionActivity with that subject's name, sub-department and autoId.
 */
package com.calnovex.zongxiong.activity;

import static com.calnovex.zongxiong.activity.SubjectActivityTest.row;
import static com.calnovex.zongxiong.activity.SubjectActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each keyboard search replaces the results; a row opens the subject.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    private static void search(SearchActivity activity, String keyWord, int results) {
        activity.etSearchContent.setText(keyWord);
        // onEditorAction with IME_ACTION_SEARCH plays the part of the keyboard's search key, the
        // only trigger the test uses.
        activity.etSearchContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitUntil(() -> activity.searchRecycler.getAdapter().getItemCount() == results);
    }

    @Test
    public void searchReplacesResultsAndOpensSubject() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(activity, "胃", 3);
        // 胃 gives 3 rows, then 肺 gives 4. A list that appended the new rows would hold 7, so the
        // exact count proves the results were replaced.
        search(activity, "肺", 4);
        assertEquals("肺炎", text(activity.searchRecycler, 0, R.id.tv_item_subject_title));
        assertEquals("科室：内科", text(activity.searchRecycler, 0, R.id.tv_item_subject_name));
        row(activity.searchRecycler, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConditionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("肺炎", next.getStringExtra("name"));
        assertEquals("呼吸内科", next.getStringExtra("subTypeName"));
        // autoId is an int extra. The default 0 passed here would show up if the extra were
        // missing.
        assertEquals(1006, next.getIntExtra("autoId", 0));
    }
}
