/*
 * Handles the answer to a question-detail request by opening a reading detail screen once the
 * question's audio file is stored on the device. It reads a saved JSON list of file entries, finds
 * the entry whose id matches the returned question, and either opens the screen at once or
 * downloads the file first. A download shows a blocking progress dialog, updates a percentage
 * label through a Handler, then marks the entry as stored and saves the list back. Each path that
 * opens a screen also finishes the fragment's host activity, and every exception is swallowed, so
 * a failure simply leaves the current screen as it is.
 */
package com.bradano.ruideweier.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.FileBean
import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean
import com.bradano.RetrofitHttpApi.utils.DownloadUtil
import com.bradano.common.utils.FileUtils
import com.bradano.common.utils.ShareUtilList
import com.bradano.ruideweier.R
import com.bradano.ruideweier.activity.ReadingTestQuestionsDetailActivity
import com.bradano.ruideweier.activity.ReadingTestQuestionsDetailAnswerActivity
import com.bradano.ruideweier.uitls.SimpleRoundProgress
import java.io.File
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uitls.MainListItemDialog

/**
 * tagClass "1" picks the answer-detail activity, and any other value picks the plain detail
 * activity; itemId and a non-empty type are passed on to whichever screen opens.
 */
internal class PreloadDataCallback(private val fragment: ListOfTopicsAnswerFragment, private val tagClass: String, private val itemId: String, private val type: String) : Callback<QuestionDetailBean> {
    override fun onResponse(call: Call<QuestionDetailBean>, response: Response<QuestionDetailBean>) {
        // Any exception raised in this block is caught at the end and ignored, including a null
        // body or a null question_detail hit by the !! calls.
        try {
            if (response.body()!!.code == 1) {
                // With no file URL there is nothing to check or fetch, so no screen opens.
                if (TextUtils.isEmpty(response.body()!!.data!!.question_detail!!.file_url)) {
                    return
                }
                val share = ShareUtilList(fragment.activity)
                val listJson = share.GetContent("list_reading")
                // If nothing is saved under this key, no entry can match, so neither the cached
                // path nor the download runs.
                if (!TextUtils.isEmpty(listJson)) {
                    val gson = Gson()
                    val FileList: ArrayList<FileBean>? = gson.fromJson(listJson, object : TypeToken<java.util.ArrayList<FileBean?>?>() {}.type)
                    if (FileList != null) {
                        // The loop does not stop at the first match, so every entry whose id
                        // equals the question id is handled in turn.
                        for (i in FileList.indices) {
                            if (FileList[i].id.equals(response.body()!!.data!!.question_detail!!.id)) {
                                // Code "1" marks an entry whose file has already been stored;
                                // onDownloadSuccess below sets this value together with the saved
                                // path.
                                if (FileList[i].code.equals("1")) {
                                    val intent = Intent()
                                    val bundle = Bundle()
                                    if (tagClass.equals("1")) {
                                        intent.setClass(fragment.activity, ReadingTestQuestionsDetailAnswerActivity::class.java)
                                        // On this cached path ac_tag is set only for the answer
                                        // screen, while the download path below sets it for both
                                        // screens.
                                        intent.putExtra("ac_tag", "1")
                                    } else {
                                        intent.setClass(fragment.activity, ReadingTestQuestionsDetailActivity::class.java)
                                    }
                                    intent.putExtra("id", itemId)
                                    if (!TextUtils.isEmpty(type)) {
                                        intent.putExtra("type", type)
                                    }
                                    // The bundle is empty; only the key "data" is put on the
                                    // intent.
                                    intent.putExtra("data", bundle)
                                    //销毁上一个
                                    if (fragment.player != null) {
                                        fragment.player!!.stop()
                                    }
                                    fragment.startActivity(intent)
                                    // Finishing the host activity lets the detail screen take its
                                    // place.
                                    fragment.activity!!.finish()
                                } else {
                                    val fileURL: String = response.body()!!.data!!.question_detail!!.file_url
                                    // For example, type "2" and id "37" give the base folder
                                    // followed by "2/37/"; an empty type leaves a bare "/" before
                                    // the id.
                                    val savePath: String = DownloadUtil.SAVEMP3PATH(fragment.context) + type + "/" + response.body()!!.data!!.question_detail!!.id + "/"
                                    val lastSlash: Int = fileURL.lastIndexOf('/')
                                    // For a URL ending "a/b/c.mp3" the last slash gives the name
                                    // "c.mp3"; with no slash, lastIndexOf returns -1 and the whole
                                    // URL becomes the name.
                                    val saveName: String = fileURL.substring(lastSlash + 1)
                                    fragment.loading = false
                                    // The folder is created before the download starts so the file
                                    // can be written into it.
                                    FileUtils.createFolder(savePath)
                                    val inflate = LayoutInflater.from(fragment.activity!!).inflate(R.layout.view_loading, null, false)
                                    var loadingDialog: MainListItemDialog? = null
                                    loadingDialog = MainListItemDialog(fragment.activity!!, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
                                    // The dialog cannot be dismissed by back or by touching
                                    // outside, so it closes only through the close icon, a
                                    // finished download or a failed one.
                                    loadingDialog!!.setCancelable(false)
                                    loadingDialog!!.setCanceledOnTouchOutside(false)
                                    loadingDialog!!.show()
                                    var tvPercentage = inflate.findViewById<TextView>(R.id.tv_percentage)
                                    val roundProgress = inflate.findViewById<SimpleRoundProgress>(R.id.srp_stroke_0)
                                    inflate.findViewById<ImageView>(R.id.ic_close_d).setOnClickListener(View.OnClickListener { v ->
                                        if (loadingDialog != null && loadingDialog!!.isShowing) {
                                            loadingDialog!!.dismiss()
                                        }
                                        // Closing the dialog also cancels the transfer through the
                                        // shared DownloadUtil instance.
                                        DownloadUtil.get().DownloadCancel()
                                    })

                                    // 初始进度为0%
                                    tvPercentage.text = "0%"

                                    // A Handler built without a Looper is bound to the Looper of
                                    // the thread that creates it, so label updates are delivered
                                    // on that thread.
                                    val handler: Handler = object : Handler() {
                                        override fun handleMessage(msg: Message) {
                                            super.handleMessage(msg)
                                            when (msg.what) {
                                                // For example, arg1 = 42 shows "42%"; messages with
                                                // any other what value are ignored.
                                                fragment.MSG_REFRESH_PROGRESS -> tvPercentage.text = msg.arg1.toString() + "%"
                                            }
                                        }
                                    }
                                    DownloadUtil.get().download(
                                        response.body()!!.data!!.question_detail!!.file_url,
                                        savePath,
                                        saveName,
                                        object : DownloadUtil.OnDownloadListener {

                                            override fun onDownloadSuccess(file: File) {
                                                try {
                                                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                                                        loadingDialog!!.dismiss()
                                                    }
                                                    // Every matching entry is set to code "1" with the
                                                    // stored path, and the list is saved under the same
                                                    // key, so the next response for this question takes
                                                    // the cached path instead of downloading again.
                                                    for (i in FileList.indices) {
                                                        if (FileList[i].id.equals(response.body()!!.data!!.question_detail!!
                                                                        .id)) {
                                                            FileList[i].code = "1"
                                                            FileList[i].path = file.path
                                                        }
                                                    }
                                                    ShareUtilList(fragment.activity).SetContent("list_reading", Gson().toJson(FileList))
                                                    val intent = Intent()
                                                    val bundle = Bundle()
                                                    if (tagClass.equals("1")) {
                                                        intent.setClass(fragment.activity, ReadingTestQuestionsDetailAnswerActivity::class.java)
                                                    } else {
                                                        intent.setClass(fragment.activity, ReadingTestQuestionsDetailActivity::class.java)
                                                    }
                                                    intent.putExtra("id", itemId)
                                                    if (!TextUtils.isEmpty(type)) {
                                                        intent.putExtra("type", type)
                                                    }
                                                    // Unlike the cached path, ac_tag "1" is sent
                                                    // whichever detail screen is chosen.
                                                    intent.putExtra("ac_tag", "1")
                                                    intent.putExtra("data", bundle)
                                                    fragment.startActivity(intent)
                                                    fragment.activity!!.finish()
                                                } catch (e: IllegalArgumentException) {
                                                } catch (e: SecurityException) {
                                                } catch (e: IllegalStateException) {
                                                } catch (e: IOException) {
                                                }
                                            }

                                            override fun onDownloading(progress: Int) {
                                                // The ring is updated directly in this callback,
                                                // while the percentage text is updated through the
                                                // handler.
                                                roundProgress.setProgress(progress)
                                                val msg = Message()
                                                msg.what = fragment.MSG_REFRESH_PROGRESS
                                                msg.arg1 = progress
                                                // A fresh Message carries the progress in arg1 to
                                                // handleMessage, which writes it to the label.
                                                handler.sendMessage(msg)
                                            }

                                            // Failure only closes the dialog; the entry keeps its
                                            // old code, so a later response tries the download
                                            // again.
                                            override fun onDownloadFailed(e: Exception) {
                                                // 下载失败
                                                if (loadingDialog != null && loadingDialog!!.isShowing) {
                                                    loadingDialog!!.dismiss()
                                                }
                                            }
                                        })
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Network failures are ignored, so the current screen stays as it is and no download is
     * started.
     */
    override fun onFailure(call: Call<QuestionDetailBean>, t: Throwable) {

    }

}
