/*
 * Handles an audio download's callbacks for the reading-test screen. On success it marks the file
 * as downloaded in a cached list, saves that list, and opens the file in a new media player only
 * to learn its length. Progress updates set the round progress view directly and post a message so
 * DownloadProgressHandler shows the percentage. Shared state lives on the host (videoPath,
 * loading, TmediaPlayer), and DownloadPreparedListener later reads and clears the player.
 */
package com.bradano.ruideweier.activity

import android.media.MediaPlayer
import android.os.Message
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.FileBean
import com.bradano.RetrofitHttpApi.utils.DownloadUtil
import com.bradano.common.utils.ShareUtilList
import com.bradano.ruideweier.uitls.SimpleRoundProgress
import uitls.MainListItemDialog
import java.io.File
import java.io.IOException

internal class DownloadAudioListener(internal val host: ReadingTestExamDetailActivity, private val loadingDialog: MainListItemDialog?
                                     , private val dataList: ArrayList<FileBean>?,
                                     private val id: String,
                                     private val srpStroke: SimpleRoundProgress?,
                                     private val handler: DownloadProgressHandler) : DownloadUtil.OnDownloadListener {

    override fun onDownloadSuccess(file: File) {
        try {
            if (loadingDialog != null && loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
            // Every entry whose id matches is updated, duplicates included; a new entry is
            // appended only when none matched.
            var found = false
            if (null != dataList && dataList.size > 0) {
                for (item in dataList) {
                    if(item.id == id){
                        item.code = "1"
                        item.path = file.getPath()
                        found = true
                    }
                }
            }
            if (null != dataList && !found) {
                val bean = FileBean(id,"1", file.getPath())

                dataList.add(bean)

            }
            // Saved after every success, even when no entry changed, so the stored JSON mirrors
            // dataList.
            ShareUtilList(host.activity).SetContent("list_reading_test", Gson().toJson(dataList))
            host.videoPath = file.getPath()
            host.loading = false
            host.TmediaPlayer = MediaPlayer()
            host.TmediaPlayer!!.reset()
            host.TmediaPlayer!!.setDataSource(file.getPath())
            // prepareAsync returns at once; the listener set on the next line runs when
            // preparation finishes.
            host.TmediaPlayer!!.prepareAsync()
            // DownloadPreparedListener reads the duration, then stops and frees this player.
            host.TmediaPlayer!!.setOnPreparedListener(DownloadPreparedListener(this))
        } catch (ex: IllegalArgumentException) {

        } catch (ex: SecurityException) {

        } catch (ex: IllegalStateException) {

        } catch (ex: IOException) {

        }

    }

    /**
     * srpStroke must be non-null or this throws; the percentage text is left to the handler.
     */
    override fun onDownloading(progress: Int) {
        srpStroke!!.progress = progress
        val msg = Message()
        msg.what = host.MSG_REFRESH_PROGRESS
        msg.arg1 = progress
        handler.sendMessage(msg)
    }

    /**
     * On failure only the dialog is closed; the list, the stored data and the host's fields stay
     * unchanged.
     */
    override fun onDownloadFailed(e: Exception) {
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

}
