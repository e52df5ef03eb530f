/*
 * Checks two shared helpers. The pull-list adapter starts empty when given a null list, replaces
 * and appends items, and binds a row by passing its holder to convert. MyUtil.isClickAllowed
 * refuses a second click 300 ms after an allowed one but allows a click again after another
 * second.
 */
package com.bradano.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.MyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonRulesTest {

    @Test
    public void adapterBindsEachRowThroughTheHolder() {
        Application app = RuntimeEnvironment.getApplication();
        PullRecylerBaseAdapter<String> adapter = new PullRecylerBaseAdapter<String>(app,
                android.R.layout.simple_list_item_1, null) {
            @Override
            public void convert(PullRecylerViewHolder holder, String item) {
                holder.setText(android.R.id.text1, item);
            }
        };
        assertEquals(0, adapter.getItemCount());
        adapter.updatalist(new ArrayList<>(Arrays.asList("a", "b")));
        // updatalist replaces the list and addDatas appends to it, so two plus one gives three
        // rows.
        adapter.addDatas(Arrays.asList("c"));
        assertEquals(3, adapter.getItemCount());

        PullRecylerViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        // Position 2 is the appended item "c", so this proves addDatas placed it last.
        adapter.onBindViewHolder(holder, 2);
        TextView row = holder.getView(android.R.id.text1);
        assertEquals("c", row.getText().toString());
    }

    @Test
    public void repeatedClickWithinASecondIsDropped() {
        assertTrue(MyUtil.isClickAllowed());
        SystemClock.sleep(300);
        // 300 ms after an allowed click falls inside the one-second window, so this click is
        // refused.
        assertFalse(MyUtil.isClickAllowed());
        SystemClock.sleep(1000);
        // After a further second, the click is allowed again.
        assertTrue(MyUtil.isClickAllowed());
    }
}
