/*
 * Once a MediaPlayer is prepared, writes its length in whole seconds, formatted by
 * Player.calculateTime, to the total-time label, then stops and releases the fragment's
 * TmediaPlayer.
 */
package com.bradano.ruideweier.fragment

import android.media.MediaPlayer
import android.widget.TextView

import com.bradano.ruideweier.R
import com.bradano.ruideweier.uitls.Player

class TotalTimePreparedListener(private val fragment: ListOfTopicsAnswerFragment) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        val duration = mediaPlayer.duration / 1000
        if (duration != 0) {
            val time = Player.calculateTime(duration)
            // fragment.view must be non-null here, or the !! throws.
            if (fragment.view!!.findViewById<TextView>(R.id.tv_play_total_time) != null) fragment.view!!.findViewById<TextView>(R.id.tv_play_total_time).text = time
            if (fragment.TmediaPlayer != null) {
                fragment.TmediaPlayer!!.stop()
                fragment.TmediaPlayer!!.release()
                fragment.TmediaPlayer = null
            }
        }
    }
}
