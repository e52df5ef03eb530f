/*
 * Once the downloaded audio is prepared, shows its length in the host's total-time label, then
 * stops and frees the host's player. The player exists only to read the duration, so it is
 * released as soon as that is shown.
 */
package com.bradano.ruideweier.activity

import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import com.bradano.ruideweier.R
import com.bradano.ruideweier.uitls.Player

internal class DownloadPreparedListener(private val downloadListener: DownloadAudioListener) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        // Duration comes in milliseconds, and integer division gives whole seconds: 95400 ms
        // becomes 95.
        val duration = mp.duration / 1000
        // Audio shorter than one second yields 0, so nothing is shown and the player is left open.
        if (duration != 0) {
            val time = Player.calculateTime(duration)
            // The label is set only if the host's layout contains it.
            if (downloadListener.host.findViewById<View>(R.id.tv_play_total_time) != null) {
                downloadListener.host.findViewById<TextView>(R.id.tv_play_total_time).text = time
            }
            // Once the length is shown, the player is stopped and freed
            if (downloadListener.host.TmediaPlayer != null) {
                downloadListener.host.TmediaPlayer!!.stop()
                downloadListener.host.TmediaPlayer!!.release()
                downloadListener.host.TmediaPlayer = null
            }
        }
    }
}
