/*
 * Handles the Retrofit response for one question's answer details and writes the result into
 * ListOfTopicsAnswerFragment. On success it rebuilds the fragment's question list, sets the title,
 * adds a name and ID-card watermark for questions that are not free, and copies the previous and
 * next navigation ids, unlock flags and answers into fragment fields. It then shows the resubmit
 * button and gives the list to the fragment's adapter. When the detail has a file URL, it reads
 * the saved file list from ShareUtilList and parses it with Gson. It then either plays this
 * question's saved local file with a MediaPlayer or hands the question to the fragment's
 * isDownloadAudio.
 */
package com.bradano.ruideweier.fragment

import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.FileBean
import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ShareUtilList
import com.bradano.ruideweier.R
import com.bradano.ruideweier.uitls.WaterMarkBg
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 课程答案详情 数据回调接口
 */
class LoadDataCallback(private val fragment: ListOfTopicsAnswerFragment) :
    Callback<QuestionDetailBean> {

    /**
     * Runs after the response arrives, and touches the fragment's view, adapter and dataBeen, so
     * all of these must already exist.
     */
    override fun onResponse(
        call: Call<QuestionDetailBean>, response: Response<QuestionDetailBean>
    ) {
        // Any exception thrown in the block, including one from a !! on a null body, data or view,
        // stops processing silently.
        try {
            // Nothing on screen changes unless the body's code equals 1.
            if (response.body()!!.code == 1) {
                // Cleared first so that the adapter below shows only this response's questions;
                // with no question_detail the adapter gets an empty list.
                fragment.dataBeen!!.clear()

                if (response.body()!!.data!!.question_detail != null) {
                    //非免费题目时显示姓名+身份证水印
                    if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!.free) &&
                            response.body()!!.data!!.question_detail!!.free != "1") {
                        // The watermark text is the stored name followed by the ID card, for
                        // example "A" and "123" give "A123"; an empty result sets no watermark.
                        val idcard =
                            ShareUtil(fragment.activity).GetContent("idcard")
                        val name =
                            ShareUtil(fragment.activity).GetContent("name") + idcard
                        if (!TextUtils.isEmpty(name)) {
                            fragment.view!!.findViewById<RelativeLayout>(R.id.ll_watermark).background =
                                WaterMarkBg(name)
                        }
                    }

                    if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!
                            .title)
                    ) {
                        fragment.view!!.findViewById<TextView>(R.id.tv_title)
                            .setText(response.body()!!.data!!.question_detail!!.title)
                    }

                    //解析quan   data  questions
                    if (response.body()!!.data!!.question_detail!!
                            .question != null && response.body()!!.data!!.question_detail!!
                            .question.size > 0
                    ) {
                        // The question list is appended only when it is present and non-empty.
                        fragment.dataBeen!!
                            .addAll(response.body()!!.data!!.question_detail!!.question)
                    }


                    //上一题 id
                    if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!
                            .prev_id)
                    ) {
                        fragment.prev_id = response.body()!!.data!!.question_detail!!
                            .prev_id
                    } else {
                        // Ids are reset to empty when missing, so a stale id from an earlier
                        // question is never kept.
                        fragment.prev_id = ""
                    }
                    //下一题 id
                    if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!
                            .next_id)
                    ) {
                        fragment.next_id = response.body()!!.data!!.question_detail!!
                            .next_id
                    } else {
                        fragment.next_id = ""
                    }
                    //上一题解锁
                    if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!
                            .prev_unlock)
                    ) {
                        // Unlike the ids, the unlock flags and answers below are only overwritten
                        // when present, so an empty value leaves the fragment's earlier value in
                        // place.
                        fragment.prev_unlock =
                            response.body()!!.data!!.question_detail!!.prev_unlock

                    }
                    //下一题解锁
                    if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!
                            .next_unlock)
                    ) {
                        fragment.next_unlock =
                            response.body()!!.data!!.question_detail!!.next_unlock

                    }
                    //上一题答案
                    if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!
                            .prev_answer)
                    ) {
                        fragment.prev_answer =
                            response.body()!!.data!!.question_detail!!.prev_answer

                    }
                    //下一题答案
                    if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!
                            .next_answer)
                    ) {
                        fragment.next_answer =
                            response.body()!!.data!!.question_detail!!.next_answer

                    }
                }

                // The resubmit button is shown whenever the code is 1, even when there is no
                // question_detail.
                fragment.view!!.findViewById<Button>(R.id.btn_re_submission)
                    .setVisibility(View.VISIBLE)
                fragment.quansAdapter!!.setDatas(fragment.dataBeen!!)

                //文件路径
                if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!
                        .file_url)
                ) {
                    // Stored on the fragment before the saved-file lookup, so a download path can
                    // use it.
                    fragment.webFileUrl = response.body()!!.data!!.question_detail!!
                        .file_url

                    val quList =
                        ShareUtilList(fragment.activity)
                            .GetContent("list_reading")
                    // Without a saved list, neither playback nor download is started.
                    if (!TextUtils.isEmpty(quList)) {
                        val gson = Gson()
                        val mList: List<FileBean>? = gson
                            .fromJson(
                                quList,
                                FileListType().type
                            )
                        // uDataList is created on first use and cleared on later responses, then
                        // filled with the whole saved list, not only the matching entries.
                        if (fragment.uDataList == null) {
                            fragment.uDataList =
                                ArrayList()
                        } else {
                            fragment.uDataList!!.clear()
                        }

                        if (mList != null) {
                            fragment.uDataList!!.addAll(mList)
                            // Every entry is checked, so each entry whose id matches this question
                            // starts its own playback or download.
                            for (i in mList.indices) {
                                run {
                                    if (mList[i].getId() == response.body()!!.data!!.question_detail!!.id) {
                                        // The code "1" on a saved entry selects local playback of
                                        // its path; any other code goes to isDownloadAudio with
                                        // the full list.
                                        if (mList[i].getCode().equals("1")) {
                                            fragment.videoPath = mList[i].getPath()
                                            //准备播放已保存的文件
                                            fragment.TmediaPlayer = MediaPlayer()
                                            fragment.TmediaPlayer!!.reset()
                                            fragment.TmediaPlayer!!
                                                .setDataSource(fragment.videoPath)
                                            // Preparation runs asynchronously, so this callback
                                            // returns at once; the prepared event goes to a
                                            // PreparedListener given this callback.
                                            fragment.TmediaPlayer!!.prepareAsync()
                                            fragment.TmediaPlayer!!
                                                .setOnPreparedListener(PreparedListener(this))
                                        } else {
                                            fragment.isDownloadAudio(
                                                response.body()!!.data!!.question_detail!!.file_url, fragment.type,
                                                mList, response.body()!!.data!!.question_detail!!.id
                                            )
                                        }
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

    /**
     * Failures are ignored, so the fragment keeps whatever it showed before the request.
     */
    override fun onFailure(call: Call<QuestionDetailBean>, t: Throwable) {

    }

}
