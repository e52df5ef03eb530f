/*
 * The activity_tag extra, read while the title is built, fixes which list, adapter and endpoint
 * the screen uses. loadData sends page, page_size and type, and showPage either replaces or
 * appends the result depending on isLoadMore, then estimates last_page from the page size; refresh
 * goes back to page 1 and load-more advances only while that estimate allows. Unlocking runs
 * through EventBus: an "unlock_question" event for an item in this list checks credits, asks in a
 * dialog, calls the unlock endpoint, broadcasts "unlock_topic" and opens the item.
 */
package com.bradano.ruideweier.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.CheckSurplusQuantityBean
import com.bradano.RetrofitHttpApi.bean.FileBean
import com.bradano.RetrofitHttpApi.bean.QuestionListBean
import com.bradano.RetrofitHttpApi.bean.QuestionListBean2
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.EventBusUtil
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ShareUtilList
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.adapter.ReadingTestQuestionsRVAdapterNew
import com.bradano.ruideweier.adapter.ReadingTestQuestionsRVAdapterNew2
import com.bradano.ruideweier.fragment.FileBeanListType
import com.google.gson.Gson
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uitls.MainListItemDialog
import java.util.TreeMap

/**
 * 听力 / 阅读 / 测试题列表: activity_tag "1" listening and "2" reading page through /questionList,
 * "3" test papers through /testPaperList, ten items per page. Locked items are unlocked here.
 */
class ReadingListeningTestQuestionsActivity : BaseActivity() {
    /**
     * Read in setTopTitle; "3" selects papers, anything else the question list, and the tag is
     * then sent as the type.
     */
    private var activityTag = ""
    private var currentPage = 1
    /**
     * Highest page believed to exist; starts at 1, so a load-more before any response reports no
     * more content.
     */
    private var last_page = 1

    /**
     * 0 makes showPage replace the list, 1 append to it; only reload sets it back to 0.
     */
    private var isLoadMore = 0
    /**
     * Backing lists passed to the adapters; only the one matching activityTag is filled.
     */
    private val questionList = ArrayList<QuestionListBean.DataBeanX.QuestionBean.DataBean>()
    private val paperList = ArrayList<QuestionListBean2.DataBeanX.ListBean.DataBean>()
    private var questionAdapter: ReadingTestQuestionsRVAdapterNew? = null
    private var paperAdapter: ReadingTestQuestionsRVAdapterNew2? = null
    /**
     * Latest unlock dialog, kept so onDestroy can dismiss it.
     */
    private var dialog: MainListItemDialog? = null

    // BaseActivity asks for the title before init, so the tag is read here.
    override fun setTopTitle(): String {
        // A missing extra becomes "", which takes the else title below.
        activityTag = intent.getStringExtra("activity_tag") ?: ""
        return getString(
            when (activityTag) {
                "1" -> R.string.txt_ca_type_2
                "2" -> R.string.txt_ca_type_1
                else -> R.string.txt_ca_type_3
            }
        )
    }

    override fun setLayout(): Int = R.layout.activity_reading_listening_test_questions

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener = loadingAgainListener

    override fun isRegisterEventBus(): Boolean = true

    override fun init() {
        loadAagin()
        val recyclerView = findViewById<RecyclerView>(R.id.quans_RecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Papers get ReadingTestQuestionsRVAdapterNew2 over paperList; listening and reading share
        // the other adapter, which is given the tag.
        if (activityTag == "3") {
            paperAdapter = ReadingTestQuestionsRVAdapterNew2(activity, R.layout.item_reading_listening_test_questions_new2, paperList)
            recyclerView.adapter = paperAdapter
        } else {
            questionAdapter = ReadingTestQuestionsRVAdapterNew(activity, R.layout.item_reading_listening_test_questions_new, questionList)
            questionAdapter!!.activityTag = activityTag
            recyclerView.adapter = questionAdapter
        }
        findViewById<PullToRefreshLayout>(R.id.pull_layout).setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                reload()
            }

            override fun loadMore() {
                // Example: after page 2 returned ten items last_page is 3, so this loads page 3;
                // if page 3 returned four items, last_page stays 3 and the next pull stops here.
                if (currentPage + 1 > last_page) {
                    findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
                    showToast(getString(R.string.no_more_content))
                    return
                }
                currentPage++
                isLoadMore = 1
                loadData()
            }
        })
        // Paired with onDialogEnd in finishLoading, which every response and failure of loadData
        // reaches.
        onDialogStart()
        loadData()
    }

    /**
     * Used for pull-to-refresh and for the events that change unlock or answer state.
     */
    private fun reload() {
        isLoadMore = 0
        currentPage = 1
        loadData()
    }

    override fun loadData() {
        val map = TreeMap<String, String>()
        // Ten per page, the same size showPage treats as a full page.
        map["page_size"] = "10"
        map["page"] = currentPage.toString()
        // The paper endpoint gets no type; the question endpoint gets the tag itself.
        if (activityTag != "3") {
            map["type"] = activityTag
        }
        val token = ShareUtil(activity).GetContent("xxToken")
        // Signed in, the server marks the user's unlocked and answered items.
        if (!TextUtils.isEmpty(token)) {
            map["xxToken"] = token
        }
        val params = Constant.putAddConstantParams(map)
        val service = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        if (activityTag == "3") {
            service.getTestPaperList(params).enqueue(object : Callback<QuestionListBean2> {
                override fun onResponse(call: Call<QuestionListBean2>, response: Response<QuestionListBean2>) {
                    // Runs before parsing so the spinner and pull indicators stop even when the
                    // body cannot be read.
                    finishLoading()
                    // A null body or missing data throws inside this block and is dropped, leaving
                    // the list as it was.
                    try {
                        if (response.body()!!.code == 1) {
                            showPage(paperList, response.body()!!.data.list.data, paperAdapter!!)
                        } else {
                            ToastUtil.showToast(activity, response.body()!!.msg)
                        }
                    } catch (e: Exception) {
                    }
                }

                // A failed request only stops the indicators; the list is kept.
                override fun onFailure(call: Call<QuestionListBean2>, t: Throwable) {
                    finishLoading()
                }
            })
        } else {
            service.getqQuestionList(params).enqueue(object : Callback<QuestionListBean> {
                override fun onResponse(call: Call<QuestionListBean>, response: Response<QuestionListBean>) {
                    finishLoading()
                    try {
                        if (response.body()!!.code == 1) {
                            // data.question.data may be null; showPage then keeps or clears the
                            // list as isLoadMore says.
                            val page = response.body()!!.data.question.data
                            // Only listening questions get audio entries, registered before they
                            // are shown.
                            if (activityTag == "1" && page != null) {
                                addFileList(page)
                            }
                            showPage(questionList, page, questionAdapter!!)
                        } else {
                            ToastUtil.showToast(activity, response.body()!!.msg)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<QuestionListBean>, t: Throwable) {
                    finishLoading()
                }
            })
        }
    }

    /**
     * Stops both pull directions at once, since the callbacks do not know which one was active.
     */
    private fun finishLoading() {
        onDialogEnd()
        findViewById<PullToRefreshLayout>(R.id.pull_layout)?.let {
            it.finishRefresh()
            it.finishLoadMore()
        }
    }

    /**
     * A full page (ten items) means another page may follow.
     */
    private fun <T> showPage(list: ArrayList<T>, page: List<T>?, adapter: PullRecylerBaseAdapter<T>) {
        // Example: on a refresh, page 1 with ten items clears the list, adds them and sets
        // last_page to 2; a load-more page with seven items appends and sets last_page to the
        // current page. When the last page holds exactly ten, one more request returns an empty
        // page and then stops.
        if (isLoadMore == 0) {
            list.clear()
        }
        if (page != null) {
            list.addAll(page)
        }
        last_page = if (page != null && page.size >= 10) currentPage + 1 else currentPage
        adapter.updatalist(list)
        // The no-data view shows only while the whole list is empty.
        findViewById<LinearLayout>(R.id.ll_view_nodata).visibility = if (list.size > 0) View.GONE else View.VISIBLE
    }

    /**
     * Each listening question gets an entry in "list_reading" (code "0" until its audio is saved),
     * which the list and the answering screen look up before they open or download it.
     */
    private fun addFileList(page: List<QuestionListBean.DataBeanX.QuestionBean.DataBean>) {
        val share = ShareUtilList(activity)
        // When nothing is stored Gson gives null, and the list starts empty.
        val fileList: ArrayList<FileBean?> = Gson().fromJson(share.GetContent("list_reading"), FileBeanListType().type) ?: ArrayList()
        for (item in page) {
            // Items already listed keep their entry, so a saved download is not reset to "0".
            if (fileList.none { it?.id == item.id }) {
                fileList.add(FileBean(item.id, "0", ""))
            }
        }
        // The whole list is written back after each page.
        share.SetContent("list_reading", Gson().toJson(fileList))
    }

    // The answer screen saves "list_reading" with its own downloads only, so the entries are put back.
    override fun onResume() {
        super.onResume()
        // Re-adds the loaded questions' entries each time the screen returns.
        if (activityTag == "1") {
            addFileList(questionList)
        }
    }

    /**
     * Called on the main thread, so the handlers below may touch views and start activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<*>?) {
        val data = event?.data
        when (event?.scode) {
            // Only items of this screen's list are handled; another open list has its own.
            "unlock_question" -> when (data) {
                is QuestionListBean.DataBeanX.QuestionBean.DataBean -> if (questionList.contains(data)) isUnlockQuestion(data.id, "")
                is QuestionListBean2.DataBeanX.ListBean.DataBean -> if (paperList.contains(data)) isUnlockQuestion(data.id, data.title)
            }
            "click_on_exam" -> if (data is QuestionListBean2.DataBeanX.ListBean.DataBean && paperList.contains(data)) {
                // Opens a paper directly, with no credit check.
                openItem(data.id, data.title)
            }
            "unlock_topic", "re_take", "update_info_test_re" -> reload()
        }
    }

    /**
     * Checks the unlock credits left for this list's type, then asks in a dialog.
     */
    private fun isUnlockQuestion(id: String, title: String) {
        val token = ShareUtil(activity).GetContent("xxToken")
        // Without a token the login screen opens instead of the credit check.
        if (TextUtils.isEmpty(token)) {
            startActivity(Intent(activity, LoginActivity::class.java))
            return
        }
        val map = TreeMap<String, String>()
        // The credit check is per type, so papers send "3".
        map["type"] = activityTag
        map["xxToken"] = token
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java).getCheckSurplusQuantity(params).enqueue(object : Callback<CheckSurplusQuantityBean> {
            override fun onResponse(call: Call<CheckSurplusQuantityBean>, response: Response<CheckSurplusQuantityBean>) {
                try {
                    // "1" 已完善资料，其他为未完善; a code other than 1 means no credits are left.
                    if (response.body()!!.code == 1) {
                        // "perfect_information" is cached by MyInfoActivity from the profile
                        // response; the quantity only appears when it equals "1".
                        if (ShareUtil(activity).GetContent("perfect_information") == "1") {
                            ToastView(response.body()!!.data.quantity, id, title)
                        } else {
                            ToastView(getString(R.string.pay_complete_material_hnint), id, title)
                        }
                    } else {
                        ToastView("", id, title)
                    }
                } catch (e: Exception) {
                }
            }

            // A failed check shows no dialog.
            override fun onFailure(call: Call<CheckSurplusQuantityBean>, t: Throwable) {
            }
        })
    }

    /**
     * 解锁提示弹框: the credits left lead to the unlock, the profile prompt to MyInfoActivity and
     * an empty text to MyBuyActivity.
     */
    private fun ToastView(data: String, id: String, title: String) {
        // Inflated without a parent because the dialog supplies the window.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_inter_lock, null, false)
        // Each call builds a new dialog and replaces the field.
        dialog = MainListItemDialog(activity, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.show()
        val submit = view.findViewById<TextView>(R.id.tv_hint_2)
        val service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
        // The branch is chosen by the text itself: the profile prompt string, a credit count, or
        // empty.
        val profile = data == getString(R.string.pay_complete_material_hnint)
        // With empty data the layout's own texts stay, and confirming goes to purchase.
        if (!TextUtils.isEmpty(data)) {
            // Example: a quantity of "3" reads "可解锁：3题,确认是否解锁".
            service_rules.text = if (profile) data else "可解锁：" + data + "题,确认是否解锁"
            submit.text = "确定"
        }
        // tv_hint_1 only closes the dialog.
        view.findViewById<TextView>(R.id.tv_hint_1).setOnClickListener { dialog!!.dismiss() }
        submit.setOnClickListener {
            dialog!!.dismiss()
            val intent = Intent()
            if (TextUtils.isEmpty(data)) {
                intent.setClass(activity, MyBuyActivity::class.java)
                intent.putExtra("Title", "")
                intent.putExtra("type", activityTag)
                intent.putExtra("data", Bundle())
                startActivity(intent)
            } else if (profile) {
                intent.setClass(activity, MyInfoActivity::class.java)
                intent.putExtra("mine_tag", "clearCache")
                startActivity(intent)
            } else {
                unlockData(id, title)
            }
        }
    }

    /**
     * 解锁: /unlockTestPaper for papers, /unlockQuestion otherwise; on success the list is reloaded
     * and the item opened.
     */
    private fun unlockData(id: String, title: String) {
        val token = ShareUtil(activity).GetContent("xxToken")
        // Returns silently with no token or id; nothing is sent.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(id)) {
            return
        }
        val map = TreeMap<String, String>()
        // Papers are unlocked by id alone.
        if (activityTag != "3") {
            map["type"] = activityTag
        }
        map["id"] = id
        map["xxToken"] = token
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        val service = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // Both endpoints answer with a BaseBean subtype; the cast lets one callback read code and
        // msg from either.
        val call: Call<out BaseBean> = if (activityTag == "3") service.getUnlockQuestionTestPaper(params) else service.getUnlockQuestion(params)
        @Suppress("UNCHECKED_CAST")
        (call as Call<BaseBean>).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                try {
                    if (response.body()!!.code == 1) {
                        // This screen also subscribes to "unlock_topic", so it reloads its own
                        // list while the item opens.
                        EventBusUtil.sendEvent(Event("unlock_topic", id))
                        openItem(id, title)
                    } else {
                        ToastUtil.showToast(activity, response.body()!!.msg)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
            }
        })
    }

    /**
     * Papers open the exam (user_answer "0"); questions open the answering screen, which fetches
     * a listening question's audio itself.
     */
    private fun openItem(id: String, title: String) {
        val intent = Intent()
        if (activityTag == "3") {
            // Papers pass their values in a Bundle, questions as single extras with an empty
            // "data" bundle.
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("title", title)
            bundle.putString("type", activityTag)
            bundle.putString("user_answer", "0")
            intent.setClass(activity, ReadingTestExamDetailActivity::class.java)
            intent.putExtras(bundle)
        } else {
            intent.setClass(activity, ReadingTestQuestionsDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", activityTag)
            intent.putExtra("data", Bundle())
        }
        startActivity(intent)
    }

    override fun onDestroy() {
        // Dismissed before super so the dialog's window is not left attached to a destroyed
        // activity.
        dialog?.dismiss()
        super.onDestroy()
    }
}
