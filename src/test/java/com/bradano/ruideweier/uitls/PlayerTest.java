/*
 * Plays a 100-second track through Player and follows its progress in a SeekBar and two time
 * labels. ShadowMediaPlayer is told the track lasts 100,000 ms and takes 10 ms to prepare. idleFor
 * moves the main looper's clock forward, so timed updates and completion run. Listener records
 * each Event posted on the default EventBus, which lets the test check that completion posts
 * exactly one "fi" event carrying the path.
 */
package com.bradano.ruideweier.uitls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradano.common.utils.bean.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerTest {
    public static class Listener {
        final List<String> codes = new ArrayList<>();

        @Subscribe
        public void on(Event<?> event) {
            codes.add(event.getScode() + ":" + event.getData());
        }
    }

    private final Listener listener = new Listener();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void playsPausesAndPostsFiWhenDone() {
        String path = "/data/audio/q1.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(100_000, 10));
        EventBus.getDefault().register(listener);
        SeekBar bar = new SeekBar(RuntimeEnvironment.getApplication());
        TextView current = new TextView(RuntimeEnvironment.getApplication());
        TextView total = new TextView(RuntimeEnvironment.getApplication());
        Player player = new Player(bar);

        player.playUrl(path, current, total);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(player.mediaPlayer.isPlaying());
        // Preparation ends 10 ms into the 20 ms, and the total of 100 s shows as 01:40.
        assertEquals("01:40", total.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(13_600));
        // About 13.61 s have played (10 ms plus 13,600 ms), which shows in whole seconds as
        // progress 13 and 00:13.
        assertEquals(13, bar.getProgress());
        assertEquals("00:13", current.getText().toString());

        player.pause();
        assertFalse(player.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(listener.codes.isEmpty());

        player.play();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        // About 86.4 s of track were left (100 − 13.61), so 90 s of play passes the end, and
        // exactly one fi event with the path is expected.
        assertEquals(List.of("fi:" + path), listener.codes);
        assertFalse(player.mediaPlayer.isPlaying());
    }
}
