/*
 * Binds each question item of a list, shows it as locked or unlocked, and decides what a tap on it
 * does. Locked items send an "unlock_question" event. Unlocked items first require a saved
 * "xxToken", then either open a detail screen directly or, when activityTag is "1", fetch the
 * question detail through Retrofit. In that case the audio file is downloaded behind a progress
 * dialog and marked as downloaded in the "list_reading" JSON list before the detail screen opens.
 * The JSON list, activityTag and the download singleton are the state these steps share.
 */
package com.bradano.ruideweier.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.FileBean
import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean
import com.bradano.RetrofitHttpApi.bean.QuestionListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.DownloadUtil
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.common.utils.EventBusUtil
import com.bradano.common.utils.FileUtils
import com.bradano.common.utils.MyUtil
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ShareUtilList
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.activity.LoginActivity
import com.bradano.ruideweier.activity.ReadingTestQuestionsDetailActivity
import com.bradano.ruideweier.activity.ReadingTestQuestionsDetailAnswerActivity
import com.bradano.ruideweier.uitls.SimpleRoundProgress
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uitls.MainListItemDialog
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.TreeMap

/**
 * The incoming list is cast unchecked to a MutableList of DataBean, so callers must pass only
 * DataBean items; other element types fail later, when an item is read in convert.
 */
class ReadingTestQuestionsRVAdapterNew(context: Context, layoutId: Int, datas: List<*>) : PullRecylerBaseAdapter<QuestionListBean.DataBeanX.QuestionBean.DataBean>(context, layoutId, datas as MutableList<QuestionListBean.DataBeanX.QuestionBean.DataBean>) {
    /**
     * This is the Message.what tag that onDownloading sets and the progress handler in loadData
     * checks, so both sides must use this same value.
     */
    private val MSG_REFRESH_PROGRESS = 1001
    /**
     * Set by the owning screen after construction. It is forwarded as the "type" extra, and "1"
     * routes taps through loadData. While it stays empty, a tap on an unlocked item does nothing
     * after the login check.
     */
    var activityTag = ""
    /**
     * Called for each bound row. It sets the number and title, picks the lock styling, and
     * installs a fresh click listener that captures this row's data.
     */
    override fun convert(holder: PullRecylerViewHolder, data: QuestionListBean.DataBeanX.QuestionBean.DataBean) {
        val rl_question_lock = holder.getView<RelativeLayout>(R.id.rl_question_lock)
        val tv_questions = holder.getView<TextView>(R.id.tv_questions)
        holder.setText(R.id.tv_questions, data.number.toString())
        // An empty page_title leaves the tv_page_title text as it was.
        if (!TextUtils.isEmpty(data.page_title)) {
            holder.setText(R.id.tv_page_title, data.page_title)
        }
        // Only unlock "0" gets the locked background pair. Any other value, including null, gets
        // the second pair. Both branches keep the container visible.
        if (data.unlock.equals("0")) {
            holder.getView<View>(R.id.rl_question_lock).visibility = View.VISIBLE
            rl_question_lock.background = context.getDrawable(R.mipmap.ic_question_lock_bg)
            tv_questions.background=context.getDrawable(R.drawable.blue_background_30r_c9)
        } else {
            holder.getView<View>(R.id.rl_question_lock).visibility = View.VISIBLE
            rl_question_lock.background = context.getDrawable(R.mipmap.ic_question_lock_bg2)
            tv_questions.background=context.getDrawable(R.drawable.blue_background_30r_c6)
        }
        // The tap goes on only when MyUtil.isClickAllowed() returns true; otherwise it is dropped.
        holder.getView<View>(R.id.rl_question_lock).setOnClickListener { v ->
            if (!MyUtil.isClickAllowed()) {
                return@setOnClickListener
            }
            // Only "1" is treated as unlocked for taps. Any other value, including one styled as
            // unlocked above, goes to the unlock event at the else branch.
            if (data.unlock.equals("1")) {
                val intent = Intent()
                val bundle = Bundle()
                // Without a stored token the user is sent to LoginActivity and nothing else
                // happens for this tap.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("xxToken"))) {
                    intent.setClass(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    return@setOnClickListener
                }
                // Without an id there is nothing to open or fetch.
                if (TextUtils.isEmpty(data.id)) {
                    return@setOnClickListener
                }
                if (!TextUtils.isEmpty(activityTag)) {
                    intent.putExtra("type", activityTag)
                    if (activityTag == "1") {
                        // In this branch the intent built above is never started. loadData builds
                        // and starts its own intent once the file is available.
                        loadData(data.id, activityTag, data.has_answer)
                    } else {
                        // has_answer "1" opens the answer screen and flags it with ac_tag "1".
                        // Anything else, empty included, opens the plain detail screen.
                        if (!TextUtils.isEmpty(data.has_answer) && data.has_answer == "1") {
                            intent.setClass(context, ReadingTestQuestionsDetailAnswerActivity::class.java)
                            intent.putExtra("ac_tag", "1")
                        } else {
                            intent.setClass(
                                context,
                                ReadingTestQuestionsDetailActivity::class.java
                            )
                        }
                        intent.putExtra("id", data.id)
                        // The bundle is empty. It is sent only so the receiving screen finds a
                        // "data" extra.
                        intent.putExtra("data", bundle)
                        context.startActivity(intent)
                    }
                }
            } else {
                // Hands the whole row's data to whatever subscriber handles unlocking, so this
                // adapter takes no further action on locked items.
                EventBusUtil.sendEvent(Event("unlock_question", data))
            }
        }
    }

    /**
     * Requests the question detail and then either opens the detail screen at once, if the file is
     * already recorded as downloaded, or downloads it first. Empty id or type returns before any
     * request.
     */
    private fun loadData(id: String, type: String, has_answer: String) {
        val xxToken = ShareUtil(context).GetContent("xxToken")
        if (TextUtils.isEmpty(id)) {
            return
        }
        if (TextUtils.isEmpty(type)) {
            return
        }
        // TreeMap keeps keys in sorted order. The request parameters therefore go out as answer,
        // id, translation, type and, if present, xxToken.
        val map = TreeMap<String, String>()
        map["type"] = type
        map["answer"] = "1"
        map["id"] = id
        map["translation"] = "1"
        if (!TextUtils.isEmpty(xxToken)) {
            map["xxToken"] = xxToken
        }
        // The cast requires putAddConstantParams to hand back a TreeMap. It runs outside the try
        // block in onResponse.
        val treeMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        val call = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
            .getQuestionDetai(treeMap)
        // Any exception in onResponse, such as a null body or null data, is caught by the outer
        // catch. A failed call reaches the empty onFailure. In both cases no screen opens and no
        // message is shown.
        call.enqueue(object : Callback<QuestionDetailBean?> {
            override fun onResponse(
                call: Call<QuestionDetailBean?>,
                response: Response<QuestionDetailBean?>
            ) {
                try {
                    // Only response code 1 continues. Other codes, an empty file_url, or an empty
                    // "list_reading" string end the tap silently.
                    if (response.body()!!.code == 1) {

                        //-----------------文件下载-------------------------
                        if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!.file_url)) {
                            // "list_reading" holds a JSON array of FileBean records that track
                            // per-question download state, read here and written back after a
                            // successful download.
                            val str_read = ShareUtilList(context).GetContent("list_reading")
                            if (!TextUtils.isEmpty(str_read)) {
                                val list_read: ArrayList<FileBean>? = Gson().fromJson(
                                    str_read,
                                    object : TypeToken<ArrayList<FileBean>>() {}.type
                                )
                                if (list_read != null) {
                                    for (i in list_read.indices) {
                                        // Only a record whose id equals the returned question's id
                                        // acts. If no record matches, the loop finishes without
                                        // opening anything.
                                        if (list_read[i].id == response.body()!!.data!!.question_detail!!.id) {
                                            // code "1" marks a file already downloaded, so the
                                            // screen opens without downloading again.
                                            if (list_read[i].code.equals("1")) {
                                                val intent = Intent()
                                                val bundle = Bundle()
                                                if (!TextUtils.isEmpty(has_answer) && has_answer == "1") {
                                                    intent.setClass(
                                                        context,
                                                        ReadingTestQuestionsDetailAnswerActivity::class.java
                                                    )
                                                    intent.putExtra("ac_tag", "1")
                                                } else {
                                                    intent.setClass(
                                                        context,
                                                        ReadingTestQuestionsDetailActivity::class.java
                                                    )
                                                }
                                                intent.putExtra("type", type)
                                                intent.putExtra("id", id)
                                                intent.putExtra("data", bundle)
                                                context.startActivity(intent)
                                            } else {
                                                val url = response.body()!!.data!!.question_detail!!.file_url
                                                // Files are grouped per type and question. For
                                                // example, type "1" and question id "12" give
                                                // SAVEMP3PATH + "1/12/".
                                                val fullFilePath =
                                                    DownloadUtil.SAVEMP3PATH(context) + type + "/" + response.body()!!.data!!
                                                        .question_detail!!.id + "/"
                                                // The file name is the last URL segment, so
                                                // ".../audio/a.mp3" becomes "a.mp3". A URL with no
                                                // '/' is used whole, because lastIndexOf returns -1.
                                                val fileName = url.substring(url.lastIndexOf('/') + 1)
                                                // The folder must exist before the download writes
                                                // into it.
                                                FileUtils.createFolder(fullFilePath)
                                                val loadingView = LayoutInflater.from(context)
                                                    .inflate(R.layout.view_loading, null, false)
                                                val loadingDialog = MainListItemDialog(
                                                    context, loadingView, true,
                                                    Gravity.CENTER, R.style.DialogCenterEnter
                                                )
                                                // Back presses and outside touches cannot close the
                                                // dialog, so the close icon is the only way out
                                                // while downloading.
                                                loadingDialog.setCancelable(false)
                                                loadingDialog.setCanceledOnTouchOutside(false)
                                                loadingDialog.show()
                                                val tv_percentage: TextView =
                                                    loadingView.findViewById(R.id.tv_percentage)
                                                val srp_stroke_0: SimpleRoundProgress =
                                                    loadingView.findViewById(R.id.srp_stroke_0)
                                                val ic_close_d = loadingView.findViewById<ImageView>(R.id.ic_close_d)
                                                ic_close_d.setOnClickListener(object : View.OnClickListener {
                                                    override fun onClick(v: View?) {
                                                        if (loadingDialog.isShowing) {
                                                            loadingDialog.dismiss()
                                                        }
                                                        // Closing also cancels the running download, so the
                                                        // success callback should not open a screen after
                                                        // the user has backed out.
                                                        DownloadUtil.get().DownloadCancel()
                                                    }
                                                })
                                                // Progress text starts at "0%" until the first
                                                // onDownloading message arrives.
                                                tv_percentage.text = "0%"
                                                // Handler() with no argument binds to the looper of
                                                // the thread running onResponse. Progress text
                                                // updates posted to it run on that thread.
                                                @SuppressLint("HandlerLeak") val handler: Handler =
                                                    object : Handler() {
                                                        override fun handleMessage(msg: Message) {
                                                            super.handleMessage(msg)
                                                            if (msg.what == MSG_REFRESH_PROGRESS) {
                                                                tv_percentage.text = "${msg.arg1}%"
                                                            }
                                                        }
                                                    }
                                                DownloadUtil.get().download(
                                                    response.body()!!.data!!.question_detail!!
                                                        .file_url,
                                                    fullFilePath,
                                                    fileName,
                                                    object : DownloadUtil.OnDownloadListener {
                                                        override fun onDownloadSuccess(file: File) {
                                                            try {
                                                                //修改下载状态
                                                                for (i in list_read.indices) {
                                                                    if (list_read[i].id == id) {
                                                                        list_read[i].code = "1"
                                                                        list_read[i].path = file.path
                                                                    }
                                                                }
                                                                // The whole list is re-serialized and saved back
                                                                // under the same key, replacing the previous JSON.
                                                                ShareUtilList(context).SetContent("list_reading", Gson().toJson(list_read))

                                                                val intent = Intent()
                                                                val bundle = Bundle()
                                                                // The dialog is dismissed before navigating, so it
                                                                // does not stay over the new screen.
                                                                if (loadingDialog.isShowing) {
                                                                    loadingDialog.dismiss()
                                                                }
                                                                if (!TextUtils.isEmpty(has_answer) && has_answer == "1") {
                                                                    intent.setClass(
                                                                        context,
                                                                        ReadingTestQuestionsDetailAnswerActivity::class.java
                                                                    )
                                                                    intent.putExtra("ac_tag", "1")
                                                                } else {
                                                                    intent.setClass(
                                                                        context,
                                                                        ReadingTestQuestionsDetailActivity::class.java
                                                                    )
                                                                }
                                                                intent.putExtra("type", type)
                                                                intent.putExtra("id", id)
                                                                intent.putExtra("data", bundle)
                                                                // Any of the listed exceptions during saving or
                                                                // navigation is caught and ignored, leaving the
                                                                // dialog state as it was at that point.
                                                                context.startActivity(intent)
                                                            } catch (e: IllegalArgumentException) {
                                                            } catch (e: SecurityException) {
                                                            } catch (e: IllegalStateException) {
                                                            } catch (e: IOException) {
                                                            }
                                                        }

                                                        // The ring is set directly, while the text goes
                                                        // through the handler. A progress of 42 shows "42%".
                                                        override fun onDownloading(progress: Int) {
                                                            srp_stroke_0.progress = progress
                                                            val message = Message()
                                                            message.what = MSG_REFRESH_PROGRESS
                                                            message.arg1 = progress
                                                            handler.sendMessage(message)
                                                        }

                                                        // A failed download only closes the dialog. The
                                                        // record stays uncompleted, so the next tap tries
                                                        // the download again.
                                                        override fun onDownloadFailed(e: Exception) {
                                                            if (loadingDialog.isShowing) {
                                                                loadingDialog.dismiss()
                                                            }
                                                        }
                                                    })
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                } catch (e: Exception) {
                }
            }

            // A network failure leaves the tap with no visible result.
            override fun onFailure(call: Call<QuestionDetailBean?>, t: Throwable) {
            }
        })
    }


}
