/*
 * Binds each exam entry in a pull-to-refresh list to a row that shows its number, its title and a
 * line counting its reading and listening questions, and styles the row as locked or unlocked from
 * its unlock flag. Tapping a row sends the user to login, opens the answered-exam screen, or posts
 * an event bus message for subscribers to start or unlock the exam. The private loadData requests
 * a question's detail, then checks a download record list kept as JSON in shared storage. A record
 * with code "1" opens the question screen at once; any other matching record restarts the audio
 * download behind a progress dialog, marks the record done, saves the list and then opens the
 * screen.
 */
package com.bradano.ruideweier.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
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
import com.bradano.RetrofitHttpApi.bean.QuestionListBean2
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
import com.bradano.ruideweier.activity.ReadingTestExamDetailActivity
import com.bradano.ruideweier.activity.ReadingTestQuestionsDetailActivity
import com.bradano.ruideweier.activity.ReadingTestQuestionsDetailAnswerActivity
import com.bradano.ruideweier.uitls.SimpleRoundProgress

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uitls.MainListItemDialog

/**
 * Each element of datas is one exam row, and the base adapter calls convert with the matching
 * holder whenever a row is bound.
 */
class ReadingTestQuestionsRVAdapterNew2(context: Context, layoutId: Int, datas: List<QuestionListBean2.DataBeanX.ListBean.DataBean>)
    : PullRecylerBaseAdapter<QuestionListBean2.DataBeanX.ListBean.DataBean>(context, layoutId, datas) {

    /**
     * Value placed in Message.what so the progress Handler in loadData can tell progress messages
     * apart, since it ignores any other what.
     */
    val MSG_REFRESH_PROGRESS = 1001;
    /**
     * Title and tips are cleared first so that a recycled holder never keeps the text of an
     * earlier row when this entry has an empty title.
     */
    override fun convert(holder: PullRecylerViewHolder, data: QuestionListBean2.DataBeanX.ListBean.DataBean) {

        val rl_question_lock = holder.getView<RelativeLayout>(R.id.rl_question_lock)
        val tv_questions = holder.getView<TextView>(R.id.tv_questions)
        val tv_page_title = holder.getView<TextView>(R.id.tv_page_title)

        holder.setText(R.id.tv_questions, data.number.toString())
        holder.setText(R.id.tv_page_title, "")
        holder.setText(R.id.tv_page_tips, "")
        // Counts default to "0" when empty, so an entry with reading_number "30" and no
        // listening_number shows "阅读30题,听力0题,共90分钟"; the 90 minutes is fixed text that does not
        // depend on the counts.
        var listening_number = "0"
        var reading_number = "0"

        if (!TextUtils.isEmpty(data.listening_number)) {
            listening_number = data.listening_number
        }
        if (!TextUtils.isEmpty(data.reading_number)) {
            reading_number = data.reading_number
        }

        if (!TextUtils.isEmpty(data.title)) {
            holder.setText(R.id.tv_page_title, data.title)
        }
        holder.setText(R.id.tv_page_tips, "阅读$reading_number" + "题,听力$listening_number" + "题,共90分钟")

        // Only the exact value "0" takes the locked styling; every other value, "1" included, gets
        // the blue title and the second background.
        if (data.unlock.equals("0")) {
            tv_page_title.setTextColor(ContextCompat.getColor(context, R.color.black));
            // Both branches make the layout visible and differ only in colours and backgrounds,
            // because this layout is also the click target for the whole row.
            holder.getView<View>(R.id.rl_question_lock).visibility = View.VISIBLE
            rl_question_lock.background = context.getDrawable(R.mipmap.ic_question_lock_bg)
            tv_questions.background = context.getDrawable(R.drawable.blue_background_30r_c9)
        } else {
            tv_page_title.setTextColor(ContextCompat.getColor(context, R.color.blue_2C));
            holder.getView<View>(R.id.rl_question_lock).visibility = View.VISIBLE
            rl_question_lock.background = context.getDrawable(R.mipmap.ic_question_lock_bg2)
            tv_questions.background = context.getDrawable(R.drawable.blue_background_30r_c6)
        }

        holder.getView<View>(R.id.rl_question_lock).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The click only runs when isClickAllowed returns true. Repeated taps inside its
                // window are dropped.
                if (MyUtil.isClickAllowed()) {
                    // The click path tests for "1" while the styling tests for "0", so a value
                    // that is neither is styled as unlocked but posts unlock_question when tapped.
                    if (data.unlock.equals("1")) {
                        // The token is read again on every tap; if it is empty, the login screen
                        // opens and no further step runs.
                        val uToken = ShareUtil(context).GetContent("xxToken")
                        if (TextUtils.isEmpty(uToken)) {
                            val intent = Intent(context, LoginActivity::class.java)
                            context.startActivity(intent)
                            return
                        }

                        // An entry without an id does nothing when tapped, and no event is posted
                        // for it.
                        if (TextUtils.isEmpty(data.id)) {
                            return
                        }

                        // For an answered exam, the detail screen gets the id, a user_answer of
                        // "1" and the title as extras; in every other case, opening the exam is
                        // handed to whoever listens for "click_on_exam", with the full entry
                        // attached.
                        if (!TextUtils.isEmpty(data.has_answer) && data.has_answer == "1") {
                            val intent = Intent()
                            val bundle = Bundle()
                            bundle.putString("id", data.id)
                            bundle.putString("user_answer", "1")
                            bundle.putString("title",data.title)
                            // activity间跳转的设置
                            intent.setClass(context, ReadingTestExamDetailActivity::class.java)
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        } else {
                            EventBusUtil.sendEvent(Event("click_on_exam", data))
                        }

                    } else {
                        // Locked entries send the whole entry with "unlock_question" and leave the
                        // unlock flow to subscribers of that event.
                        EventBusUtil.sendEvent(Event("unlock_question", data))
                    }
                }
            }
        })
    }

    /**
     * Both id and type must be non-empty or no request is sent; has_answer decides later which
     * question screen opens.
     */
    private fun loadData(id: String, type: String, has_answer: String) {
        val uToken = ShareUtil(context).GetContent("xxToken")

        if (TextUtils.isEmpty(id)) {
            return
        }
        if (TextUtils.isEmpty(type)) {
            return
        }

        // A TreeMap keeps the parameter keys in sorted order, and the token is added only when one
        // is stored, so logged-out calls still send the other parameters.
        var paramsMap = TreeMap<String, String>()

        paramsMap.put("type", type)
        paramsMap.put("answer", "1")
        paramsMap.put("id", id)
        paramsMap.put("translation", "1")
        if (!TextUtils.isEmpty(uToken)) {
            paramsMap.put("xxToken", uToken)
        }

        paramsMap = Constant.putAddConstantParams(paramsMap) as TreeMap<String, String>
        RetrofitUtils.getRetrofit()
            .create(RetrofitHttpService::class.java)
            .getQuestionDetai(paramsMap)
            .enqueue(object : Callback<QuestionDetailBean> {
                override fun onFailure(call: Call<QuestionDetailBean>, t: Throwable) {
                }

                override fun onResponse(call: Call<QuestionDetailBean>, response: Response<QuestionDetailBean>) {
                    try {
                        // Every !! below sits inside the outer try, so a missing body, data or
                        // question_detail ends the callback silently, with no dialog and no
                        // screen.
                        if (response.body()!!.code == 1) {
                            // A detail with an empty file_url has nothing to download, so nothing
                            // happens for it.
                            if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!.file_url)) {
                                // The records under "list_reading" are a JSON array of FileBean;
                                // if that string is empty, no download starts and no screen opens,
                                // even when the detail has a file.
                                val readingRecordsJson = ShareUtilList(context).GetContent("list_reading")
                                if (!TextUtils.isEmpty(readingRecordsJson)) {
                                    val dataList =
                                        Gson().fromJson<ArrayList<FileBean>>(readingRecordsJson,
                                            object :
                                                TypeToken<ArrayList<FileBean>>() {}.type)
                                    if (dataList != null) {
                                        for (i in 0 until dataList.size) {
                                            // Records are matched against the id from the detail
                                            // response, and every matching record acts, so
                                            // duplicate records for one id would each start a
                                            // screen or a download.
                                            if (dataList[i].id.equals(response.body()!!.data!!.question_detail!!.id)) {

                                                if (dataList[i].code.equals("1")) { //如果有记录的文件须为1，那么才能下载成功。
                                                    val intent = Intent()
                                                    val bundle = Bundle()

                                                    // An answered question opens the answer screen with
                                                    // "ac_tag" set to "1"; otherwise the plain question
                                                    // screen opens. Both get type and id, plus an empty
                                                    // bundle under "data".
                                                    if (!TextUtils.isEmpty(has_answer) && has_answer == "1") {
                                                        intent.setClass(
                                                            context,
                                                            ReadingTestQuestionsDetailAnswerActivity::class.java
                                                        )
                                                        intent.putExtra("ac_tag", "1")
                                                    } else {
                                                        // activity间跳转的设置
                                                        intent.setClass(
                                                            context,
                                                            ReadingTestQuestionsDetailActivity::class.java
                                                        )
                                                    }
                                                    intent.putExtra("type", type)
                                                    intent.putExtra("id", id)
                                                    intent.putExtra("data", bundle)
                                                    context.startActivity(intent)
                                                } else { //如果找到下载记录的文件那么，继续上次下载动作
                                                    // This branch runs when a record for the question
                                                    // exists but its code is not "1".
                                                    var file_url = response.body()!!.data!!.question_detail!!.file_url
                                                    // Files go under a folder per type and question id;
                                                    // for type "2" and id "15" the folder is the base
                                                    // path followed by "2/15/".
                                                    val saveMP3PATH =
                                                        DownloadUtil.SAVEMP3PATH(context) + type + "/" + response.body()!!.data!!.question_detail!!.id + "/"

                                                    // The name is the text after the last slash, so
                                                    // "…/audio/a.mp3" gives "a.mp3"; with no slash,
                                                    // lastIndexOf returns -1, the index becomes 0 and
                                                    // the whole URL is used as the name.
                                                    val fileNameIndex =
                                                        file_url.lastIndexOf('/') + 1
                                                    val fileName = file_url.substring(fileNameIndex) //重点

                                                    // The folder is created before the download starts,
                                                    // so the download writes into a path that exists.
                                                    FileUtils.createFolder(saveMP3PATH)
                                                    val inflate = LayoutInflater.from(context)
                                                        .inflate(R.layout.view_loading, null, false)
                                                    val loadingDialog =
                                                        MainListItemDialog(
                                                            context,
                                                            inflate,
                                                            true,
                                                            Gravity.CENTER,
                                                            R.style.DialogCenterEnter
                                                        )
                                                    // Back and outside touches cannot close the dialog,
                                                    // so it closes only through the close icon, success
                                                    // or failure.
                                                    loadingDialog.setCancelable(false)
                                                    loadingDialog.setCanceledOnTouchOutside(false)
                                                    loadingDialog.show()

                                                    val tv_percentage =
                                                        inflate.findViewById<View>(R.id.tv_percentage) as TextView
                                                    val srpStroke = inflate.findViewById<View>(R.id.srp_stroke_0) as SimpleRoundProgress
                                                    (inflate.findViewById<View>(R.id.ic_close_d) as ImageView).setOnClickListener(object : View.OnClickListener {
                                                        // Closing hides the dialog and cancels the download,
                                                        // so no success callback should open a screen after
                                                        // the user has left.
                                                        override fun onClick(v: View?) {
                                                            if (loadingDialog.isShowing) {
                                                                loadingDialog.dismiss()
                                                            }
                                                            DownloadUtil.get().DownloadCancel()
                                                        }
                                                    })


                                                    tv_percentage.setText("0%")
                                                    // The Handler binds to the looper of the thread that
                                                    // runs onResponse, and percentage updates are sent
                                                    // through it so the text changes on that thread.
                                                    val handler = object : Handler() {
                                                        override fun handleMessage(msg: Message) {
                                                            super.handleMessage(msg)
                                                            if (msg.what == MSG_REFRESH_PROGRESS) {
                                                                tv_percentage.setText(msg.arg1.toString() + "%")
                                                            }
                                                        }
                                                    }

                                                    DownloadUtil.get().download(response.body()!!.data!!.question_detail!!.file_url, saveMP3PATH, fileName,
                                                        object : DownloadUtil.OnDownloadListener {
                                                            // Records are updated by the id passed to loadData,
                                                            // not by the detail id used to find them, and each
                                                            // matching record gets code "1" and the local file
                                                            // path.
                                                            override fun onDownloadSuccess(file: File) {
                                                                // 修改对应题目的下载参数，然后加载题目。
                                                                try {
                                                                    for (i in dataList.indices) {
                                                                        if (dataList[i].id.equals(id)) {
                                                                            dataList[i].code = "1"
                                                                            dataList[i].path = file.getPath()
                                                                        }
                                                                    }

                                                                    // The list is written back before navigation, so the
                                                                    // next call for this question finds code "1" and
                                                                    // opens the screen without downloading.
                                                                    ShareUtilList(context).SetContent("list_reading", Gson().toJson(dataList))

                                                                    val intent = Intent()
                                                                    val bundle = Bundle()

                                                                    // The dialog is dismissed before the screen starts
                                                                    // so it does not stay on top of the old view.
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
                                                                        // activity间跳转的设置
                                                                        intent.setClass(
                                                                            context,
                                                                            ReadingTestQuestionsDetailActivity::class.java
                                                                        )
                                                                    }

                                                                    intent.putExtra("type", type)
                                                                    intent.putExtra("id", id)
                                                                    intent.putExtra("data", bundle)
                                                                    context.startActivity(intent)
                                                                } catch (e: IllegalArgumentException) {
                                                                } catch (e: SecurityException) {
                                                                } catch (e: IllegalStateException) {
                                                                } catch (e: IOException) {
                                                                }
                                                            }

                                                            // The ring progress is set directly in the callback,
                                                            // while the percentage text is updated through the
                                                            // Handler with the same value in arg1.
                                                            override fun onDownloading(progress: Int) {
                                                                srpStroke.setProgress(progress)
                                                                val msg: Message =
                                                                    Message()
                                                                msg.what = MSG_REFRESH_PROGRESS
                                                                msg.arg1 = progress
                                                                handler.sendMessage(msg)
                                                            }

                                                            // A failure only closes the dialog; the record keeps
                                                            // its old code, so the next call for this question
                                                            // starts the download again.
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
            })
    }
}
