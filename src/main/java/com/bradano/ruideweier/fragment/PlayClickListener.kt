/*
 * Handles taps on the play button. When cancelDownload is "1", a tap first calls isDownloadAudio
 * with the url, type, list and item id the fragment holds, then enables the seek bar. The first
 * tap with a local file path starts playback on a new thread and clears isFirst. Later taps toggle
 * between pause and play, swapping the icon and setting isplayer to 2 when paused or 1 when
 * playing.
 */
package com.bradano.ruideweier.fragment

import android.text.TextUtils
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.bradano.ruideweier.R

class PlayClickListener(private val fragment: ListOfTopicsAnswerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.cancelDownload == "1") {
            fragment.isDownloadAudio(fragment.webFileUrl, fragment.type, fragment.uDataList!!, fragment.itemId)
        }

        fragment.view!!.findViewById<SeekBar>(R.id.music_progress).isFocusable = true
        fragment.view!!.findViewById<SeekBar>(R.id.music_progress).isClickable = true
        fragment.view!!.findViewById<SeekBar>(R.id.music_progress).isEnabled = true
        fragment.view!!.findViewById<SeekBar>(R.id.music_progress).isSelected = true
        fragment.view!!.findViewById<SeekBar>(R.id.music_progress).isFocusable = true
        if (fragment.isFirst!!) {

            // First click starts playback of the local file on a worker thread
            if (!TextUtils.isEmpty(fragment.videoPath)) {
                fragment.isFirst = false
                fragment.view!!.findViewById<ImageView>(R.id.iv_play)!!.setImageDrawable(ContextCompat.getDrawable(fragment.activity!!, R.mipmap.ic_m_stop))
                // playUrl runs off the UI thread and is handed the elapsed and total time labels.
                Thread {
                    fragment.player!!.playUrl(fragment.videoPath, fragment.view!!.findViewById<TextView>(com.bradano.ruideweier.R.id.tv_play_time), fragment.view!!.findViewById<TextView>(com.bradano.ruideweier.R.id.tv_play_total_time))
                }.start()
            }
        } else {
            if (fragment.player!!.mediaPlayer!!.isPlaying) {
                fragment.view!!.findViewById<ImageView>(R.id.iv_play)!!.setImageDrawable(ContextCompat.getDrawable(fragment.activity!!, R.mipmap.ic_m_play))
                fragment.player!!.pause()
                fragment.player!!.isplayer = 2
            } else {
                fragment.view!!.findViewById<ImageView>(R.id.iv_play).setImageDrawable(ContextCompat.getDrawable(fragment.activity!!, R.mipmap.ic_m_stop))
                fragment.player!!.play()
                fragment.player!!.isplayer = 1
            }
        }
    }
}
