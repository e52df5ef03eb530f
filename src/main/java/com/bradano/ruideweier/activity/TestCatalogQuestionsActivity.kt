/*
 * Shows a grid of question numbers for a test, built from a JSON list of reading items passed in
 * the intent extras. init reads the title, tag, JSON list and user_answer, fills paperItems, and
 * counts items with a file_url as listening and the rest as reading to write a tip naming the
 * question ranges. initView then gives that same list to the adapter in a 7-column grid, so
 * paperItems must be filled first. EventBus links this screen to others: an "item_question" event
 * is passed on as "item_question_select", and the re-answer button posts "update_info_test_re";
 * both then close the screen.
 */
package com.bradano.ruideweier.activity

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.FileBean
import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean2
import com.bradano.RetrofitHttpApi.bean.QuestionListBean2
import com.bradano.common.base.NoTitleBaseActivity
import com.bradano.common.utils.EventBusUtil
import com.bradano.common.utils.ShareUtilList
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.adapter.ReadingTestQuestionsRVAdapterNew3
import com.bradano.ruideweier.uitls.recycleviewTools.decoration.FullVerGLRVDecoration
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TestCatalogQuestionsActivity : NoTitleBaseActivity() {
    private var questionNumberAdapter: ReadingTestQuestionsRVAdapterNew3? = null
    /**
     * The adapter is given this exact list, so items must be added to it rather than replacing it
     * once initView has run.
     */
    private var paperItems: ArrayList<QuestionDetailBean2.DataBean.DetailBean.ReadingBean> = ArrayList()
    /**
     * 0 marks a refresh and 1 marks a load-more, set by the refresh listener before loadData.
     */
    private var isLoadMore = 0
    private var user_answer = ""

    private var currentPage = 1
    /**
     * With both pages at 1, the first loadMore raises currentPage to 2, which is above last_page,
     * so it only calls finishLoadMore.
     */
    private var last_page = 1
    private var page_size = "1000"
    private var ActivityTag = ""
    private var data_gson = ""
    /**
     * listeningNom counts items with a non-empty file_url; readingNom counts all other items. Both
     * are only summed in init.
     */
    var listeningNom = 0
    var readingNom = 0

    override fun init() {
        paperItems = ArrayList()
        findViewById<TextView>(R.id.right_title2).visibility = View.GONE
        // The "说明" (instructions) button is set up but hidden.
        findViewById<TextView>(R.id.right_title2).text = "说明"

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // Both pull-to-refresh and load-more are turned off for this screen.
        findViewById<PullToRefreshLayout>(R.id.pull_layout).setCanRefresh(false)
        findViewById<PullToRefreshLayout>(R.id.pull_layout).setCanLoadMore(false)

        findViewById<TextView>(R.id.right_title2).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        findViewById<TextView>(R.id.right_title2).setOnClickListener {
        }

        bundle = intent.extras
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("title"))) {
                findViewById<TextView>(R.id.tv_title_2).text = bundle.getString("title")
            }
            if (!TextUtils.isEmpty(bundle.getString("activity_tag"))) {
                ActivityTag = bundle.getString("activity_tag")!!
            }

            if (!TextUtils.isEmpty(bundle.getString("data_gson"))) {
                try {
                    data_gson = bundle.getString("data_gson")!!
                    // The TypeToken keeps the generic element type for Gson. If the JSON is
                    // malformed, the exception goes to the catch below, so paperItems stays empty
                    // and no tip is written.
                    val questionList =
                        Gson().fromJson<List<QuestionDetailBean2.DataBean.DetailBean.ReadingBean>>(
                            data_gson,
                            object :
                                TypeToken<List<QuestionDetailBean2.DataBean.DetailBean.ReadingBean>>() {}.type
                        )
                    if (questionList != null)
                        paperItems.addAll(questionList)
                    if (paperItems != null && paperItems.size > 0) {
                        for (i in 0 until paperItems.size) {
                            val item = paperItems[i]
                            if (!TextUtils.isEmpty(item.file_url)){
                                listeningNom += 1
                            }else{
                                readingNom += 1
                            }
                        }
                        // The ranges come from counts alone. For example, 15 reading and 5
                        // listening items (size 20) give "1-15阅读题,16-20听力题". The text does not
                        // look at item positions.
                        if (readingNom>0&&listeningNom>0) {
                            //1-20阅读题,21-40听力题
                            findViewById<TextView>(R.id.tv_tips).text = "1-${readingNom.toString()}阅读题,${(readingNom+1).toString()}-${paperItems.size.toString()}听力题"
                        }else if (listeningNom>0&&readingNom==0) {
                            // 1-20听力题
                            findViewById<TextView>(R.id.tv_tips).text = "1-${listeningNom.toString()}听力题"
                        }else if (readingNom>0&&listeningNom==0) {
                            // 1-20阅读题
                            findViewById<TextView>(R.id.tv_tips).text = "1-${readingNom.toString()}阅读题"
                        }
                    }

                } catch (e: Exception) {
                }
            }

            when (ActivityTag) {
                "1" -> {
                }
                "2" -> {
                }
                "3" -> {
                }
            }
        }

        // user_answer must be read before initView, because the adapter gets it through
        // setUser_answer.
        if (!TextUtils.isEmpty(bundle?.getString("user_answer"))) {
            user_answer = bundle.getString("user_answer")!!
        }

        initView()
        findViewById<TextView>(R.id.tv_re_answer).visibility = View.GONE
        // The re-answer button is shown only when user_answer is exactly "1".
        if (!TextUtils.isEmpty(bundle?.getString("user_answer"))) {
            user_answer = bundle.getString("user_answer")!!
            if (user_answer == "1") {
                findViewById<TextView>(R.id.tv_re_answer).visibility = View.VISIBLE
            }
        }
        // The listener posts the event before calling finish, so subscribers get it while this
        // screen is closing.
        findViewById<TextView>(R.id.tv_re_answer).setOnClickListener {
            EventBusUtil.sendEvent(
                Event(
                    "update_info_test_re", ""
                )
            )
            finish()
        }
    }

    /**
     * Returning true lets the base class register this activity, so onEventReceived receives
     * events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun setLayout(): Int {
        return R.layout.activity_test_result_questions
    }

    private var dataList: java.util.ArrayList<FileBean>? = ArrayList()

    private fun initData2(data: QuestionListBean2.DataBeanX, type: String) {
        // dataList is recreated here only when it is null and the stored "list_exam" content is
        // empty.
        if (TextUtils.isEmpty(ShareUtilList(activity).GetContent("list_exam"))) {
            if (dataList == null) {
                dataList = ArrayList()
            }
        }
    }

    private fun initView() {
        // activity is force-unwrapped, so this throws if the base class has no activity at this
        // point.
        questionNumberAdapter =
            ReadingTestQuestionsRVAdapterNew3(
                activity!!,
                R.layout.item_reading_listening_test_questions_new3,
                paperItems
            )
        try {
            // Seven columns per row. The decoration adds spacing_8 gaps in transparent colour.
            findViewById<RecyclerView>(R.id.rv).setLayoutManager(
                GridLayoutManager(
                    findViewById<RecyclerView>(R.id.rv).context, 7
                )
            )

            val itemDecorationSx = FullVerGLRVDecoration(
                findViewById<RecyclerView>(R.id.rv).context,
                findViewById<RecyclerView>(R.id.rv).resources.getDimension(R.dimen.spacing_8)
                    .toInt(),
                R.color.transparent
            )
            findViewById<RecyclerView>(R.id.rv).addItemDecoration(itemDecorationSx)
        } catch (e: Exception) {
        }
        // setUser_answer is called before setAdapter, so the first bind already sees the answer
        // flag.
        questionNumberAdapter!!.setUser_answer(user_answer)

        findViewById<RecyclerView>(R.id.rv).setAdapter(questionNumberAdapter)
        findViewById<PullToRefreshLayout>(R.id.pull_layout).setRefreshListener(object :
            BaseRefreshListener {
            // A refresh resets paging to page 1 before loading.
            override fun refresh() {
                isLoadMore = 0
                currentPage = 1
                loadData()
            }

            // currentPage is raised before the check, so a rejected load-more still leaves it one
            // past last_page until the next refresh.
            override fun loadMore() {
                isLoadMore = 1
                currentPage += 1
                if (currentPage > last_page) {
                    findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
                } else {
                    loadData()
                }
            }
        })

    }

    override fun loadData() {

    }

    /**
     * MAIN thread mode runs this handler on the UI thread, so it can call finish directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            when (event.scode) {
                "item_question" -> {
                    // A non-null payload is passed on unchanged as "item_question_select", and
                    // then the screen closes. Events with other codes, or with null data, are
                    // ignored.
                    if (event.data != null) {
                        EventBusUtil.sendEvent(
                            Event(
                                "item_question_select", event.data
                            )
                        )
                        finish()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Only the base class teardown runs here.
        super.onDestroy()
    }
}
