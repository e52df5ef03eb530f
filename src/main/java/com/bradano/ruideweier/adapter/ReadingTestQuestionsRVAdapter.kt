/*
 * Shows each reading-test question as a numbered tile with a lock overlay, and turns a tap into
 * either a direct jump to a detail screen or, when activityTag is "1", a call to loadData.
 * loadData asks the server for the question's detail, then looks up the locally saved
 * "list_reading" JSON records to see whether that question's audio file is already on the device.
 * If it is, the detail screen opens at once. If not, the file is downloaded behind a modal
 * progress dialog, and the matching record is updated and saved before the detail screen opens. A
 * tap on the lock overlay does not navigate; it posts an "unlock_question" event that carries the
 * tapped item.
 */
package com.bradano.ruideweier.adapter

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

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uitls.MainListItemDialog

/**
 * Each bound item supplies number, id, unlock and has_answer; the layout must contain tv_questions
 * and rl_question_lock, since convert looks both up on every bind.
 */
class ReadingTestQuestionsRVAdapter(context : Context, layoutId: Int, datas: List<QuestionListBean.DataBeanX.QuestionBean.DataBean>) : PullRecylerBaseAdapter<QuestionListBean.DataBeanX.QuestionBean.DataBean>(context, layoutId, datas) {

    /**
     * The what-code that onDownloading puts on progress messages; handleMessage acts only on
     * messages carrying this value.
     */
    val MSG_REFRESH_PROGRESS = 1001
    /**
     * Chooses the tap flow: "1" goes through loadData, any other non-empty value opens a detail
     * screen directly, and an empty tag makes every tap end after the login check. The owner has
     * to set it before the list is tapped.
     */
    var activityTag: String = ""

    /**
     * Runs on every bind, so both click listeners are set again each time and always close over
     * the item now bound to the recycled holder.
     */
    override fun convert(holder: PullRecylerViewHolder, data: QuestionListBean.DataBeanX.QuestionBean.DataBean) {
        holder.setText(R.id.tv_questions, data.number.toString())

        holder.getView<View>(R.id.tv_questions).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {

                // The rest of the handler runs only when MyUtil.isClickAllowed() returns true.
                if (MyUtil.isClickAllowed()){
                    var intent = Intent()
                    var bundle = Bundle()
                    // The login token is read from ShareUtil under "xxToken"; with no token the
                    // tap only opens LoginActivity and ends.
                    var token = ShareUtil(context).GetContent("xxToken")
                    if (TextUtils.isEmpty(token)){
                        var intent = Intent(context, LoginActivity::class.java);
                        context.startActivity(intent);
                        return
                    }

                    // TextUtils.isEmpty is true for null, so past this check data.id is non-null
                    // and the !! on the loadData call below cannot throw.
                    if (TextUtils.isEmpty(data.id)){
                        return
                    }
                    if (!TextUtils.isEmpty(activityTag)){
                        intent.putExtra("type", activityTag)

                        if (activityTag.equals("1")){
                            // A null has_answer is passed as "", which loadData treats like any
                            // value other than "1" and opens the plain detail screen.
                            loadData(data.id!!, activityTag, data.has_answer ?: "")
                        }else{
                            // has_answer "1" opens the answer screen with ac_tag "1"; anything
                            // else opens the plain detail screen. The bundle sent as "data" is
                            // always empty.
                            if (!TextUtils.isEmpty(data.has_answer) && data.has_answer.equals("1")){
                                intent.setClass(context, ReadingTestQuestionsDetailAnswerActivity::class.java);
                                intent.putExtra("ac_tag", "1")
                            }else{
                                intent.setClass(context, ReadingTestQuestionsDetailActivity::class.java);
                            }
                            intent.putExtra("id", data.id)
                            intent.putExtra("data", bundle)
                            context.startActivity(intent)
                        }
                    }
                }

            }
        })

        // Only unlock "0" shows the lock overlay; every other value hides it with GONE, and a GONE
        // view takes no clicks.
        if (data.unlock.equals("0")){
            holder.getView<View>(R.id.rl_question_lock).visibility = View.VISIBLE
        }else{
            holder.getView<View>(R.id.rl_question_lock).visibility = View.GONE
        }

        holder.getView<View>(R.id.rl_question_lock).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The whole item is sent with the event, so whoever receives "unlock_question"
                // gets its id and fields.
                EventBusUtil.sendEvent(Event("unlock_question", data))
            }
        })

    }


    /**
     * Does nothing when id or type is empty. The token is optional here, and the request is sent
     * even without one.
     */
    private fun loadData(id: String, type: String, has_answer: String) {
        val token = ShareUtil(context).GetContent("xxToken")
        if (TextUtils.isEmpty(id)) {
            return
        }
        if (TextUtils.isEmpty(type)) {
            return
        }
        // The parameters go in a TreeMap, so they stay in key order. Constant.putAddConstantParams
        // adds to them, and its result is cast back to TreeMap<String, String>.
        val map = TreeMap<String, String>()
        map.put("type", type)
        map.put("answer", "1")
        map.put("id", id)
        map.put("translation", "1")
        if (!TextUtils.isEmpty(token)) {
            map.put("xxToken", token)
        }
        val param = Constant.putAddConstantParams(map) as TreeMap<String, String>
        val mhttpQuery = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        val call = mhttpQuery.getQuestionDetai(param)
        // Retrofit's enqueue sends the request off the calling thread and calls back later; on
        // Android, callbacks are delivered on the main thread, so the dialog and activity calls
        // below run there.
        call.enqueue(object : Callback<QuestionDetailBean> {
            override fun onResponse(call: Call<QuestionDetailBean>, response: Response<QuestionDetailBean>) {
                try {
                    // Code 1 counts as success. A null body or detail makes a !! throw, and the
                    // outer catch ends the handler with no dialog and no navigation.
                    if (response.body()!!.code == 1) {
                        if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!.file_url)) {
                            // With no saved "list_reading" JSON, or no record whose id matches,
                            // the tap ends with no visible effect.
                            var readingRecordsJson = ShareUtilList(context).GetContent("list_reading")
                            if (!TextUtils.isEmpty(readingRecordsJson)) {
                                val fileBeanList: ArrayList<FileBean>? = Gson().fromJson(readingRecordsJson, object : TypeToken<ArrayList<FileBean>>() {}.type)
                                fileBeanList?.let {
                                    var i: Int = 0
                                    // Scans every record, so if two records share the question's
                                    // id, each match acts on its own, opening the screen or
                                    // starting a download.
                                    while (i < it.size) {
                                        if (it[i].id == response.body()!!.data!!.question_detail!!.id) {
                                            // Code "1" means the file was already downloaded;
                                            // onDownloadSuccess sets it, so a later tap skips the
                                            // download.
                                            if (it[i].code.equals("1")) {
                                                var intent = Intent()
                                                var bundle = Bundle()
                                                if (!TextUtils.isEmpty(has_answer) && has_answer.equals("1")) {
                                                    intent.setClass(context, ReadingTestQuestionsDetailAnswerActivity::class.java);
                                                    intent.putExtra("ac_tag", "1")
                                                } else {
                                                    intent.setClass(context, ReadingTestQuestionsDetailActivity::class.java);
                                                }
                                                intent.putExtra("type", type)
                                                intent.putExtra("id", id)
                                                intent.putExtra("data", bundle)
                                                context.startActivity(intent)
                                            } else {
                                                val url = response.body()!!.data!!.question_detail!!.file_url
                                                // The folder is SAVEMP3PATH + type + "/" + question
                                                // id + "/", e.g. type "1" and id "42" give
                                                // <base>1/42/.
                                                val path = (DownloadUtil.SAVEMP3PATH(context)
                                                        + type + "/"
                                                        + response.body()!!.data!!.question_detail!!.id
                                                        + "/")
                                                // File name is the text after the URL's last slash:
                                                // ".../audio/b.mp3" gives "b.mp3"; with no slash,
                                                // lastIndexOf is -1 and the whole URL is used.
                                                val fileName = url.substring(url.lastIndexOf('/') + 1)
                                                FileUtils.createFolder(path)
                                                // 文件下载
                                                val loadingView: View = LayoutInflater.from(context).inflate(R.layout.view_loading, null, false)
                                                // Back and outside touches are both turned off
                                                // below, so ic_close_d is the only way the user can
                                                // close the dialog while the download runs.
                                                val loadingDialog = MainListItemDialog(context, loadingView, true, Gravity.CENTER, R.style.DialogCenterEnter)
                                                loadingDialog.setCancelable(false) // 返回键不能取消loading框
                                                loadingDialog.setCanceledOnTouchOutside(false) // 触摸空白不能取消loading框
                                                loadingDialog.show()

                                                val tv_percentage = loadingView.findViewById<View>(R.id.tv_percentage) as TextView
                                                val srp_stroke = loadingView.findViewById<View>(R.id.srp_stroke_0) as SimpleRoundProgress
                                                val ic_close_d = loadingView.findViewById<View>(R.id.ic_close_d) as ImageView
                                                ic_close_d.setOnClickListener(object : View.OnClickListener {
                                                    override fun onClick(v: View) {
                                                        if (loadingDialog != null && loadingDialog.isShowing()) {
                                                            loadingDialog.dismiss()
                                                        }
                                                        // Closing the dialog cancels the transfer through
                                                        // the shared DownloadUtil instance, so the record
                                                        // keeps its old code and the next tap downloads
                                                        // again.
                                                        DownloadUtil.get().DownloadCancel()
                                                    }
                                                })

                                                tv_percentage.text = "0%"
                                                // Made with no looper argument, the Handler is bound
                                                // to the thread that creates it, here the callback
                                                // thread, so the percentage text is set where the
                                                // dialog was built.
                                                val handler: Handler = object : Handler() {
                                                    override fun handleMessage(msg: Message) {
                                                        super.handleMessage(msg)
                                                        when (msg.what) {
                                                            MSG_REFRESH_PROGRESS -> {
                                                                tv_percentage.text = msg.arg1.toString() + "%"
                                                            }
                                                        }
                                                    }
                                                }
                                                // The listener closes over the parsed list `it`, the
                                                // dialog and both progress views, so success can
                                                // edit and save that same list.
                                                DownloadUtil.get().download(response.body()!!.data!!.question_detail!!.file_url, path, fileName, object : DownloadUtil.OnDownloadListener {
                                                    override fun onDownloadSuccess(file: File) {
                                                        try {
                                                            // Marks every record whose id equals the requested
                                                            // id, not the detail's id, with code "1" and the
                                                            // saved file's path.
                                                            var i: Int = 0
                                                            while (i < it.size) {
                                                                if (it[i].id == id) {
                                                                    it[i].code = "1";
                                                                    it[i].path = file.path
                                                                }
                                                                i++
                                                            }
                                                            // Writing the whole list back as JSON is what lets
                                                            // the check above find code "1" on the next tap.
                                                            ShareUtilList(context).SetContent("list_reading", Gson().toJson(it))

                                                            var intent = Intent()
                                                            var bundle = Bundle()
                                                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                                                loadingDialog.dismiss()
                                                            }
                                                            // Same choice as in convert: has_answer "1" picks
                                                            // the answer screen with ac_tag "1"; anything else
                                                            // picks the plain detail screen.
                                                            if (!TextUtils.isEmpty(has_answer) && has_answer.equals("1")) {
                                                                intent.setClass(context, ReadingTestQuestionsDetailAnswerActivity::class.java);
                                                                intent.putExtra("ac_tag", "1")
                                                            } else {
                                                                intent.setClass(context, ReadingTestQuestionsDetailActivity::class.java);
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

                                                    // The ring is set directly, while the text goes
                                                    // through the handler: a progress of 37 becomes a
                                                    // message with arg1 37 and shows "37%".
                                                    override fun onDownloading(progress: Int) {
                                                        srp_stroke.progress = progress
                                                        val msg = Message()
                                                        msg.what = MSG_REFRESH_PROGRESS
                                                        msg.arg1 = progress
                                                        handler.sendMessage(msg)
                                                    }

                                                    // Only closes the dialog; the record is not changed,
                                                    // so the next tap tries the download again and the
                                                    // user sees no message.
                                                    override fun onDownloadFailed(e: Exception) {
                                                        if (loadingDialog != null && loadingDialog.isShowing()) {
                                                            loadingDialog.dismiss()
                                                        }
                                                    }
                                                })
                                            }
                                        }
                                        i++
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception){

                }
            }

            // A network failure is ignored: no dialog, no navigation and no message.
            override fun onFailure(call: Call<QuestionDetailBean>, t: Throwable) {
            }
        })
    }
}
