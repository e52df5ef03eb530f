/*
 * Checks LimitTextWatcher with a limit of 5. It caps the EditText's text and shows the characters
 * left in a counter TextView. It shows a clear view only while there is text, and a click on that
 * view empties the text.
 */
package com.bradano.ruideweier.uitls;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LimitTextWatcherTest {
    @Test
    public void capsTextCountsDownAndClears() {
        EditText et = new EditText(RuntimeEnvironment.getApplication());
        TextView counter = new TextView(RuntimeEnvironment.getApplication());
        View clear = new View(RuntimeEnvironment.getApplication());
        et.addTextChangedListener(new LimitTextWatcher(et, 5, RuntimeEnvironment.getApplication(), counter, clear));
        // The watcher fills in the counter and hides the clear view when it is constructed, before
        // any text is typed.
        assertEquals("5", counter.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        et.append("abc");
        // 5 - 3 = 2 characters left.
        assertEquals("2", counter.getText().toString());
        assertEquals(View.VISIBLE, clear.getVisibility());

        // Appending 4 more would give 7 characters, so the text is cut to its first 5 and the
        // counter shows 5 - 5 = 0.
        et.append("defg");
        assertEquals("abcde", et.getText().toString());
        assertEquals("0", counter.getText().toString());

        clear.performClick();
        assertEquals("", et.getText().toString());
        assertEquals("5", counter.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }
}
