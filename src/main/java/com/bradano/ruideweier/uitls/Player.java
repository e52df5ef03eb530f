package com.bradano.ruideweier.uitls;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;

import java.util.Locale;

/**
 * Plays one audio source at a time and keeps a SeekBar (0..100) and the time labels in step.
 * Posts Event("fi", url) when playback reaches the end.
 */
public class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public MediaPlayer mediaPlayer;
    private final SeekBar seekBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView currentView;
    private TextView totalView;
    private String url;
    private boolean startWhenPrepared;
    /**
     * 0 before any playback, 1 once started from onPrepared, 2 after completion or stop. play()
     * and pause() leave it unchanged.
     */
    private int isplayer;

    /**
     * Reschedules itself every 500 ms while paused too, only updating while playing. stop, playUrl
     * and completion remove it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                int position = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                if (duration > 0 && !seekBar.isPressed()) {
                    // Long arithmetic keeps max × position from overflowing int, e.g. 100 × 90000
                    // / 180000 = 50. Skipped while the user holds the bar.
                    seekBar.setProgress((int) ((long) seekBar.getMax() * position / duration));
                }
                if (currentView != null) currentView.setText(calculateTime(position / 1000));
            }
            handler.postDelayed(this, 500);
        }
    };

    public Player(SeekBar seekBar) {
        this.seekBar = seekBar;
        seekBar.setMax(100);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        // A handled error keeps MediaPlayer from reporting it as a completion.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> true);
    }

    /** Loads url and starts it when ready; the labels follow the position. Callable off the main thread. */
    public void playUrl(final String url, final TextView current, final TextView total) {
        handler.post(() -> {
            currentView = current;
            totalView = total;
            // Runs on the main looper, like the tick that reads the player.
            playUrl(url, true);
        });
    }

    /** Loads url asynchronously; start says whether playback begins once it is prepared. */
    public void playUrl(String url, boolean start) {
        // Stopped first so the tick never queries the player during reset.
        handler.removeCallbacks(tick);
        this.url = url;
        startWhenPrepared = start;
        try {
            // reset is needed before setDataSource on a player that already had a source. Failures
            // here are only printed, and no onPrepared follows.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (totalView != null) totalView.setText(calculateTime(mp.getDuration() / 1000));
        if (startWhenPrepared) {
            mp.start();
            isplayer = 1;
        }
        // Removed before posting so only one tick chain runs when a source is prepared again.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(tick);
        isplayer = 2;
        // Sends an empty string when no url was loaded, so the event never carries null.
        EventBusUtil.sendEvent(new Event<>("fi", url == null ? "" : url));
    }

    public void play() {
        mediaPlayer.start();
    }

    public void pause() {
        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    /** Stops playback; the same player can load a source again with playUrl. */
    public void stop() {
        handler.removeCallbacks(tick);
        mediaPlayer.reset();
        isplayer = 2;
    }

    public int getIsplayer() {
        return isplayer;
    }

    public void setIsplayer(int isplayer) {
        this.isplayer = isplayer;
    }

    /** Seconds as "mm:ss". */
    public static String calculateTime(int seconds) {
        // Minutes don't roll into hours: 3725 seconds gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
