/*
 * Shows the user's latest learning record as three cards (listening, reading and test paper) and
 * opens a question list or a detail screen when a card is tapped. Each onResume calls loadData,
 * which sends the stored token through Retrofit; a response with code 1 goes to initData, which
 * shows or hides each card and copies ids, types, numbers and the title into fields. The click
 * listeners set up in initView read those fields only at tap time, so where a card leads depends
 * on the last response that was applied. A "user_logout" event hides every card and shows the
 * empty-record text.
 */
package com.bradano.ruideweier.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.LearningRecordBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseFragment
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.activity.ReadingListeningTestQuestionsActivity
import com.bradano.ruideweier.activity.ReadingTestExamDetailActivity
import com.bradano.ruideweier.activity.ReadingTestQuestionsDetailActivity
import com.bradano.ruideweier.uitls.Utils
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout
import java.util.ArrayList
import java.util.TreeMap
import kotlinx.android.synthetic.main.fm_recording.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 学习记录
 */
class RecordingFragment : BaseFragment() {
    private var isLoadMore = 0
    private var currentPage = 0
    /**
     * Set by getInstance on the new object as a plain field; it is not stored in the arguments
     * Bundle.
     */
    private var mTitle: String? = null
    private var ListeningBeanList: ArrayList<LearningRecordBean.DataBean.ListeningBean> =
        ArrayList()
    private var ReadingBeanBeanList: ArrayList<LearningRecordBean.DataBean.ReadingBean> =
        ArrayList()

    // 听力详情跳转id
    private var li_article_id = ""
    /**
     * Stays empty until a response supplies a non-empty value; an empty li_article_id sends a tap
     * to the question list instead of the detail screen.
     */
    private var li_article_type = ""

    // 阅读详情跳转id
    private var re_article_id = ""
    private var re_article_type = ""

    // 试卷详情跳转id
    private var test_article_id = ""
    private var test_article_type = ""
    /**
     * An empty string means "no numbered record": the listening and reading listeners test this
     * emptiness first to choose the question-list screen. Each value is the response's number as
     * text, for example "3".
     */
    private var readingN = ""
    private var listeningN = ""
    private var testPaperN = ""

    //标题
    private var title: String = ""


    companion object {

        /**
         * Gives the fragment an empty arguments Bundle, and mTitle is assigned directly on the new
         * instance rather than read back from arguments.
         */
        fun getInstance(title: String): RecordingFragment {
            val fragment = RecordingFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    /**
     * Only inflates the layout here; the synthetic view references are first used in init, which
     * runs from onActivityCreated once the view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fm_recording, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * Reloads on every resume, so a record that changed on another screen shows when the user
     * comes back.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * All three cards start hidden, and initData reveals only those that the response includes.
     */
    override fun init() {
        // 默认不显示 三部分
        layout_bg_reading.visibility = RelativeLayout.GONE
        layout_bg_listening.visibility = RelativeLayout.GONE
        layout_bg_test.visibility = RelativeLayout.GONE
        initView()
    }

    private fun initView() {
        object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Load-more is switched off, so only a pull-to-refresh (or onResume) triggers loadData.
        pull_layout.setCanLoadMore(false)
        pull_layout.setRefreshListener(object : BaseRefreshListener {
            override fun loadMore() {
                currentPage++
                isLoadMore = 1
                loadData()
            }

            override fun refresh() {
                isLoadMore = 0
                currentPage = 1
                loadData()

            }
        })
        // Listening card: if listeningN is empty, or it is set but li_article_id is empty, this
        // opens ReadingListeningTestQuestionsActivity with activity_tag "1". Otherwise it opens
        // ReadingTestQuestionsDetailActivity. Example: listeningN "3", li_article_id "57" and
        // li_article_type "2" give id "57" and type "2".
        layout_bg_listening.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (TextUtils.isEmpty(listeningN)) {
                    val intent = Intent()
                    val bundle = Bundle()
                    intent.setClass(activity, ReadingListeningTestQuestionsActivity::class.java)
                    bundle.putString("activity_tag", "1")
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    val intent = Intent()
                    val bundle = Bundle()
                    if (TextUtils.isEmpty(li_article_id)) {
                        val intent = Intent()
                        val bundle = Bundle()
                        intent.setClass(activity, ReadingListeningTestQuestionsActivity::class.java)
                        bundle.putString("activity_tag", "1")
                        intent.putExtras(bundle)
                        startActivity(intent)
                    } else {
                        intent.setClass(context, ReadingTestQuestionsDetailActivity::class.java)
                        intent.putExtra("id", li_article_id)
                        if (!TextUtils.isEmpty(li_article_type)) {
                            intent.putExtra("type", li_article_type)
                        }
                        // The Bundle passed as "data" has nothing put into it on this path.
                        intent.putExtra("data", bundle)
                        startActivity(intent)
                    }
                }

            }
        })
        // Reading card follows the same rules as the listening card, using readingN, re_article_id
        // and re_article_type, with activity_tag "2" for the list screen.
        layout_bg_reading.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (TextUtils.isEmpty(readingN)) {
                    val intent = Intent()
                    val bundle = Bundle()
                    intent.setClass(activity, ReadingListeningTestQuestionsActivity::class.java)
                    bundle.putString("activity_tag", "2")
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    val intent = Intent()
                    val bundle = Bundle()
                    if (TextUtils.isEmpty(re_article_id)) {
                        val intent = Intent()
                        val bundle = Bundle()
                        intent.setClass(activity, ReadingListeningTestQuestionsActivity::class.java)
                        bundle.putString("activity_tag", "2")
                        intent.putExtras(bundle)
                        startActivity(intent)
                    } else {
                        intent.setClass(context, ReadingTestQuestionsDetailActivity::class.java)
                        intent.putExtra("id", re_article_id)
                        if (!TextUtils.isEmpty(re_article_type)) {
                            intent.putExtra("type", re_article_type)
                        }
                        intent.putExtra("data", bundle)
                        startActivity(intent)
                    }
                }
            }

        })
        // Test card checks only test_article_id. When it is empty, the card opens the question
        // list with activity_tag "3". Otherwise it opens ReadingTestExamDetailActivity with id,
        // the optional type and the title, and user_answer "1" is merged into the intent extras.
        layout_bg_test.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent()
                val bundle = Bundle()
                if (TextUtils.isEmpty(test_article_id)) {
                    val intent = Intent()
                    val bundle = Bundle()
                    intent.setClass(activity, ReadingListeningTestQuestionsActivity::class.java)
                    bundle.putString("activity_tag", "3")
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    intent.setClass(context, ReadingTestExamDetailActivity::class.java)
                    intent.putExtra("id", test_article_id)
                    if (!TextUtils.isEmpty(test_article_type)) {
                        intent.putExtra("type", test_article_type)
                    }
                    if (!TextUtils.isEmpty(test_article_type)) {
                        intent.putExtra("type", test_article_type)
                    }
                    if (!TextUtils.isEmpty(title)) {
                        bundle.putString("title", title)
                    }
                    // Sent on every detail open from this card, whatever the record holds.
                    bundle.putString("user_answer", "1")
                    intent.putExtras(bundle)
                    startActivity(intent)
                }

            }
        })
    }

    /**
     * Uses the logged-in "xxToken" if it is non-empty, and otherwise the stored "Tourist_token".
     * Both are read from ShareUtil at call time, so a login or logout is picked up on the next
     * load.
     */
    override fun loadData() {
        // 有 xxToken 用 xxToken，否则用游客 token
        val token = ShareUtil(activity).GetContent("xxToken")
        val paramMap = TreeMap<String, String>()
        if (!TextUtils.isEmpty(token)) {
            paramMap.put("xxToken", token)
        } else {
            paramMap.put("xxToken", ShareUtil(activity).GetContent("Tourist_token"))
        }
        // The TreeMap keeps its keys in sorted order; the request sends whatever
        // Constant.putAddConstantParams returns for it.
        val params = Constant.putAddConstantParams(paramMap)

        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
            .getLearningRecord(params)
            .enqueue(object : Callback<LearningRecordBean> {
                override fun onResponse(call: Call<LearningRecordBean>, response: Response<LearningRecordBean>) {
                    try {
                        // The synthetic view can be null if the fragment's view is gone by the
                        // time the callback arrives, so the spinners are stopped only when it
                        // still exists.
                        if (pull_layout != null) {
                            pull_layout.finishRefresh()
                            pull_layout.finishLoadMore()
                        }
                        // Code 1 means success and goes to initData; any other code shows the
                        // server's msg as a toast. A null body throws at !!, and so does a
                        // non-numeric number inside initData; the catch below ends the callback
                        // without any message.
                        if (response.body()!!.code == 1) {
                            initData(response.body()!!)// 判断数据


                        } else {
                            ToastUtil.showToast(activity, response.body()!!.msg)
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }

                // A network failure only stops the refresh and load-more indicators; the cards
                // keep their current content.
                override fun onFailure(call: Call<LearningRecordBean>, t: Throwable) {
                    try {
                        if (pull_layout != null) {
                            pull_layout.finishRefresh()
                            pull_layout.finishLoadMore()
                        }
                    } catch (e: java.lang.Exception) {
                    }

                }
            })
    }

    /**
     * A null data object shows only the empty-record text. Otherwise each of the three sections is
     * handled on its own: it is shown and filled when present and hidden when absent.
     */
    private fun initData(data: LearningRecordBean) {
        if (data.data != null) {
            tv_no_learning_record.visibility = TextView.GONE// 默认不显示
            // 学习记录 听力 就只有一条数据
            if (data.data!!.listening != null) {
                layout_bg_listening.visibility = RelativeLayout.VISIBLE
                // An empty number or "0" counts as no numbered record: listeningN is cleared and
                // the fallback string is shown. Example: number "2" sets listeningN to "2", and
                // the title is built from Utils.numberToChinese(2).
                if (!TextUtils.isEmpty(data.data!!.listening.number)
                    && data.data!!.listening.number.toString() != "0"
                ) {
                    // 学习首页跳转记录需要 number
                    listeningN = data.data!!.listening.number.toString()
                    tv_tab_title_listening.text = "听力第" + Utils.numberToChinese(data.data!!.listening.number.toInt()) +"题"
                } else {
                    listeningN = ""
                    tv_tab_title_listening.text = getString(R.string.text_no_learning_record2)
                }
                // The type label is set only when create_time is non-empty; otherwise the label
                // keeps its earlier text.
                if (!TextUtils.isEmpty(data.data!!.listening.create_time)) {
                    // 听力 type= 2
                    tv_type_listening.text = getString(R.string.txt_ca_type_2)
                }
                if (!TextUtils.isEmpty(data.data!!.listening.create_time)) {
                    tv_tab_times_listening.text = data.data!!.listening.create_time
                }
                Glide.with(this)
                    .load(data.data!!.listening.img)
                    .into(iv_right_listening)
                // Ids and types are overwritten only when the response has a non-empty value;
                // otherwise the value from an earlier response stays in the field.
                if (!TextUtils.isEmpty(data.data!!.listening.article_id)) {
                    li_article_id = data.data!!.listening.article_id.toString()
                }
                if (!TextUtils.isEmpty(data.data!!.listening.article_type)) {
                    li_article_type = data.data!!.listening.article_type.toString()
                }
            } else{
                layout_bg_listening.visibility = RelativeLayout.GONE
            }
            // 阅读
            if (data.data!!.reading != null) { // data.data!!.reading 不为空
                layout_bg_reading.visibility = RelativeLayout.VISIBLE
                // 阅读页面跳转需要 number
                if (!TextUtils.isEmpty(data.data!!.reading.number) && data.data!!.reading.number != "0") {
                    // 1 ==》第一题 2 ==》第二题
                    readingN = data.data!!.reading.number
                    // Uses the same rule as listening: an empty number or "0" clears readingN and
                    // shows the fallback string. The number must parse as an Int for the title.
                    tv_tab_title_reading.text = "阅读第" + Utils.numberToChinese(data.data!!.reading.number.toInt()) +"题"
                } else {
                    // 学习记录number为0 || null
                    readingN = ""
                    tv_tab_title_reading.text = getString(R.string.text_no_learning_record2)
                }
                // Reading uses the txt_ca_type_1 label, also only when create_time is present.
                if (!TextUtils.isEmpty(data.data!!.reading.create_time)) {
                    tv_type_reading.text = getString(R.string.txt_ca_type_1)
                }
                if (!TextUtils.isEmpty(data.data!!.reading.create_time)) {
                    tv_tab_times_reading.text = data.data!!.reading.create_time
                }
                if (!TextUtils.isEmpty(data.data!!.reading.article_id)) {
                    re_article_id = data.data!!.reading.article_id.toString()
                }
                if (!TextUtils.isEmpty(data.data!!.reading.article_type)) {
                    re_article_type = data.data!!.reading.article_type.toString()
                }
                Glide.with(this)
                    .load(data.data!!.reading.img)
                    .into(iv_right_reading)
            } else {
                layout_bg_reading.visibility = RelativeLayout.GONE
            }

            // 试卷
            if (data.data!!.testPaper != null) {
                layout_bg_test.visibility = RelativeLayout.VISIBLE
                // testPaperN is set only for a non-empty number other than "0"; it is never
                // cleared here.
                if (!TextUtils.isEmpty(data.data!!.testPaper.number) && data.data!!.testPaper.number != "0") {
                    testPaperN = data.data!!.testPaper.number
                }
                // The title is shown on the card and kept in the title field, which the test
                // card's listener puts into the exam-detail bundle.
                if (!TextUtils.isEmpty(data.data!!.testPaper.title)) {
                    tv_tab_title_test.text = data.data!!.testPaper.title
                    title = data.data!!.testPaper.title
                }
                if (!TextUtils.isEmpty(data.data!!.testPaper.create_time)) {
                    // The test card uses the same txt_ca_type_1 label as reading.
                    tv_type_test.text = getString(R.string.txt_ca_type_1)
                }
                if (!TextUtils.isEmpty(data.data!!.testPaper.create_time)) {
                    tv_tab_times_test.text = data.data!!.testPaper.create_time
                }
                if (!TextUtils.isEmpty(data.data!!.testPaper.article_id)) {
                    test_article_id = data.data!!.testPaper.article_id.toString()
                }
                if (!TextUtils.isEmpty(data.data!!.testPaper.article_type)) {
                    test_article_type = data.data!!.testPaper.article_type.toString()
                }
                Glide.with(this)
                    .load(data.data!!.testPaper.img)
                    .into(iv_right_test)
            } else {
                layout_bg_test.visibility = RelativeLayout.GONE
            }
        } else {
            // The cards keep whatever visibility they had before; only the empty-record text is
            // turned on.
            tv_no_learning_record.visibility = TextView.VISIBLE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs on the main thread because it changes views. Only scode "user_logout" is handled. It
     * hides the three cards but does not clear the stored ids, numbers or title; the next
     * loadData, with the tourist token, replaces them only for the sections the response fills.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(baseEvent: Event<Any>?) {
        if (baseEvent != null) {
            when (baseEvent.scode) {
                "user_logout" -> {
                    // 退出登录
                    layout_bg_listening.visibility = LinearLayout.GONE
                    layout_bg_reading.visibility = LinearLayout.GONE
                    layout_bg_test.visibility = LinearLayout.GONE
                    tv_no_learning_record.visibility = TextView.VISIBLE
                }
            }
        }
    }

    /**
     * Returning true marks this fragment for EventBus registration by BaseFragment, which is how
     * onEventReceived gets the logout event.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
