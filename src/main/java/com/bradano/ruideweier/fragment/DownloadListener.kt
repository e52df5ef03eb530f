/*
 * Reacts to the outcome of a file download for the topic answer screen. On success it closes the
 * loading dialog, records the local path against the matching list item and saves the whole list.
 * It then opens a throwaway MediaPlayer only to read the clip's length into the total-time label.
 * Progress goes straight to the round progress view and also, as a message, to ProgressHandler,
 * which writes the percentage text. The dialog and progress view sit in Ref.ObjectRef boxes, so
 * each callback reads whatever they hold at the moment it runs.
 */
package com.bradano.ruideweier.fragment

import android.media.MediaPlayer
import android.os.Message
import android.widget.TextView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.FileBean
import com.bradano.RetrofitHttpApi.utils.DownloadUtil
import com.bradano.common.utils.ShareUtilList
import com.bradano.ruideweier.R
import com.bradano.ruideweier.uitls.Player
import com.bradano.ruideweier.uitls.SimpleRoundProgress

import java.io.File
import java.io.IOException

import kotlin.jvm.internal.Ref

import uitls.MainListItemDialog

class DownloadListener(private val fragment: ListOfTopicsAnswerFragment, private val loadingDialog: Ref.ObjectRef<MainListItemDialog?>, private val dataList: ArrayList<FileBean>, private val id: String, private val srpStroke: Ref.ObjectRef<SimpleRoundProgress?>, private val handler: ProgressHandler) : DownloadUtil.OnDownloadListener {
    override fun onDownloadSuccess(file: File) {
        try {
            if (loadingDialog.element != null && loadingDialog.element!!.isShowing) {
                loadingDialog.element!!.dismiss()
            }
            // Every entry whose id matches is updated, so duplicates all get code "1" and the same
            // path.
            for (i in dataList.indices) {
                if (dataList[i].id == id) {
                    dataList[i].code = "1"
                    dataList[i].path = file.path
                }
            }

            // The full list, with the new path, is written as JSON under the "list_reading" key.
            ShareUtilList(fragment.activity).SetContent("list_reading", Gson().toJson(dataList))

            fragment.videoPath = file.path
            fragment.loading = false
            fragment.TmediaPlayer = MediaPlayer()
            fragment.TmediaPlayer!!.reset()
            fragment.TmediaPlayer!!.setDataSource(file.path)
            fragment.TmediaPlayer!!.prepareAsync()

            fragment.TmediaPlayer!!.setOnPreparedListener { mediaPlayer ->
                val duration = mediaPlayer.duration / 1000
                if (duration != 0) {
                    val time = Player.calculateTime(duration)
                    // The screen may be gone by now; then there is no label to set.
                    fragment.view?.findViewById<TextView>(R.id.tv_play_total_time)?.text = time
                    if (fragment.TmediaPlayer != null) {
                        fragment.TmediaPlayer!!.stop()
                        fragment.TmediaPlayer!!.release()
                        fragment.TmediaPlayer = null
                    }
                }
            }
        } catch (ignore: IllegalArgumentException) {
        } catch (ignore: SecurityException) {
        } catch (ignore: IllegalStateException) {
        } catch (ignore: IOException) {
        }
    }

    override fun onDownloading(progress: Int) {
        srpStroke.element!!.progress = progress
        val m = Message()
        m.what = fragment.MSG_REFRESH_PROGRESS
        m.arg1 = progress
        handler.sendMessage(m)
    }

    override fun onDownloadFailed(e: Exception) {
        if (loadingDialog.element != null && loadingDialog.element!!.isShowing) {
            loadingDialog.element!!.dismiss()
        }
    }

}
