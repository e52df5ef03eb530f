/*
 * Receives progress messages posted by DownloadAudioListener and writes them into the text view:
 * arg1 42 shows "42%". Other message codes are ignored.
 */
package com.bradano.ruideweier.activity

import android.os.Handler
import android.os.Message
import android.widget.TextView

class DownloadProgressHandler(private val host: ReadingTestExamDetailActivity, private val tvPercentage: TextView?) : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == host.MSG_REFRESH_PROGRESS) {
            tvPercentage!!.text = msg.arg1.toString() + "%"
        }
    }

}
