/*
 * Shows a finished test's result screen: reading score, listening score and level are parsed from
 * a JSON extra, and an advertisement is fetched from the server. init wires the buttons, fills the
 * score views from the intent extras, attaches the refresh listener through initView and then
 * calls loadData for the ad. The ad request stores its link in url_ad, which the ad image's click
 * handler reads later, so a tap before the response arrives sends an empty url. Leaving the screen
 * goes through the buttons, because the back key is swallowed. An EventBus subscription relays
 * "item_question" events as "item_question_select" and closes the screen.
 */
package com.bradano.ruideweier.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.FileBean
import com.bradano.RetrofitHttpApi.bean.QuestionListBean2
import com.bradano.RetrofitHttpApi.bean.SubTestPaperBean
import com.bradano.RetrofitHttpApi.bean.TestPaperAdBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.ActivityManager
import com.bradano.common.base.NoTitleBaseActivity
import com.bradano.common.utils.EventBusUtil
import com.bradano.common.utils.ShareUtilList
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TestResultActivity : NoTitleBaseActivity() {

    /**
     * Paging state for the refresh listener. Both pages start at 1, so a load-more moves
     * currentPage to 2, which is greater than last_page, and it stops without a request.
     */
    private var currentPage: Int = 1
    private var last_page: Int = 1
    private var page_size: String = "1000"
    private var isLoadMore: Int = 0

    private var listeningNom: Int = 0

    fun getListeningNom(): Int { return listeningNom }
    fun setListeningNom(data: Int) { this.listeningNom = data }

    private var ReadingNom: Int = 0

    fun getReadingNom(): Int { return ReadingNom }
    fun setReadingNom(data: Int) { this.ReadingNom = data }

    private var ActivityTag : String = ""
    private var test_data: String = ""

    private var data_gson: String = ""
    private var url_ad: String = ""
    private var itemId: String = ""

    /**
     * Returning true consumes the back key, so the default back handling never runs for it. The
     * user must leave through the homepage or test-paper buttons.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        //屏蔽返回键
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun init() {
        findViewById<TextView>(R.id.right_title2).visibility = View.GONE
        findViewById<TextView>(R.id.right_title2).text = "说明"
        findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_back_to_homepage).setOnClickListener {
            // MainActivity is started first, and then ActivityManager is asked to finish all
            // activities.
            startActivity(Intent(this, MainActivity::class.java))
            //关闭所有Activity
            ActivityManager.getInstance().finishAllActivity()
        }
        findViewById<ImageView>(R.id.iv_ad).setOnClickListener {
            //跳转到广告链接
            val intent = Intent()
            val bundle = Bundle()
            intent.setClass(activity, UrlWebActivity::class.java)
            // url_ad stays empty until loadData's response provides an href. The bundle under
            // "data" is always empty here.
            intent.putExtra("url", url_ad)
            intent.putExtra("data", bundle)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_view_test_paper).setOnClickListener {
            // The event is posted before finish() so that a subscriber on an earlier screen
            // receives "update_info_test" with "0".
            EventBusUtil.sendEvent(Event("update_info_test", "0"))
            finish()
        }

        // Both gestures are disabled, so the listener set in initView only fires if these flags
        // are turned back on.
        findViewById<PullToRefreshLayout>(R.id.pull_layout).setCanRefresh(false)
        findViewById<PullToRefreshLayout>(R.id.pull_layout).setCanLoadMore(false)

        findViewById<TextView>(R.id.right_title2).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

        findViewById<TextView>(R.id.right_title2).setOnClickListener {

        }

        if (intent.extras != null) {
            try {
                //数据传入
                if (!TextUtils.isEmpty(intent.extras!!.getString("test_data"))) {
                    // The title first receives the raw test_data string. It is replaced below only
                    // when a non-empty "title" extra exists.
                    findViewById<TextView>(R.id.top_title).text =
                        intent.extras!!.getString("test_data")
                    //数据解析
                    val gson = Gson()
                    // Gson maps the JSON onto DataBean. Malformed JSON throws, and the empty catch
                    // leaves the layout's default texts. For example, user_reading_point "45"
                    // becomes "阅读题总分：45分".
                    val data: SubTestPaperBean.DataBean? = gson.fromJson(
                        intent.extras!!.getString("test_data"),
                        SubTestPaperBean.DataBean::class.java
                    )
                    if (data != null) {

                        if (!TextUtils.isEmpty(data.getUser_reading_point())) {
                            findViewById<TextView>(R.id.tv_reading_questions).text =
                                "阅读题总分：" + data.getUser_reading_point() + "分"
                        }
                        if (!TextUtils.isEmpty(data.getUser_listening_point())) {
                            findViewById<TextView>(R.id.tv_hearing_questions).text =
                                "听力题总分：" + data.getUser_listening_point() + "分"
                        }
                        if (!TextUtils.isEmpty(data.getLevel_name())) {
                            findViewById<TextView>(R.id.tv_level).text =
                                "您的等级：" + data.getLevel_name()
                        }

                    }
                }
            } catch (e: Exception) {

            }
            //获取传入标题
            if (!TextUtils.isEmpty(intent.extras!!.getString("title"))) {
                findViewById<TextView>(R.id.top_title).text = intent.extras!!.getString("title")
            }

            //获取传来的tag标识
            if (!TextUtils.isEmpty(intent.extras!!.getString("activity_tag"))) {
                // The tag is stored, but every branch of the when below is empty, so no value
                // changes behaviour.
                ActivityTag = intent.extras!!.getString("activity_tag")!!
            }

            when (ActivityTag) {
                "1" -> {
                }
                "2" -> {
                }
                "3" -> {
                }
                else -> {
                }
            }

        }

        initView()

        loadData()

    }

    override fun setLayout(): Int {
        return R.layout.activity_test_catalog_questions
    }

    override fun loadData() {
        val map = Constant.putAddConstantParams(TreeMap<String, String>())
        RetrofitUtils.getRetrofit()
            .create(RetrofitHttpService::class.java)
            .getTestPaperAd(map)
            .enqueue(object : Callback<TestPaperAdBean> {
                override fun onFailure(call: Call<TestPaperAdBean>, t: Throwable) {

                }

                override fun onResponse(call: Call<TestPaperAdBean>, response: Response<TestPaperAdBean>) {
                    try {
                        // The code is parsed as an Int, and only 1 counts as success. A null body
                        // or a non-numeric code throws inside the try and is swallowed, leaving
                        // url_ad and the ad image unchanged.
                        if (response.body()!!.code!=null&&response.body()!!.code!!.toInt()==1 ) {

                            if (response.body()!!.data!=null){
                                if (!TextUtils.isEmpty(response.body()!!.data.href)){
                                    //链接地址
                                    url_ad=(response.body()!!.data.href)
                                }
                                //图片加载
                                if (!TextUtils.isEmpty(response.body()!!.data.url)){
                                    //图片地址
                                    Glide.with(activity)
                                        .load(response.body()!!.data.url!!)
                                        .into(findViewById<ImageView>(R.id.iv_ad)!!)
                                }
                            }

                        }

                    } catch (e: Exception) {

                    }

                }

            })

    }

    private fun initData2(data: QuestionListBean2.DataBeanX, type: String) {


        // A new list is created only when the stored "list_exam" content is empty and dataList is
        // null.
        if (TextUtils.isEmpty(ShareUtilList(activity).GetContent("list_exam")) && dataList == null) {
            dataList = ArrayList<FileBean>()
        }

    }


    /**
     * 初始化view
     */
    private fun initView() {
        findViewById<PullToRefreshLayout>(R.id.pull_layout)!!.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                // A refresh resets to page 1 and marks the load as a refresh (isLoadMore 0) before
                // reloading.
                isLoadMore = 0
                currentPage = 1
                loadData()
            }

            override fun loadMore() {
                isLoadMore = 1
                currentPage += 1
                // Past the last page, the spinner is stopped and no request is made. Otherwise
                // loadData runs again with currentPage advanced.
                if (currentPage > last_page) {
                    findViewById<PullToRefreshLayout>(R.id.pull_layout)!!.finishLoadMore()
                    return
                }
                loadData()
            }
        })
    }

    /**
     * 获取EventBus发过来的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            // An "item_question" event carrying data is forwarded as "item_question_select" with
            // the same payload, and this screen closes. Events with null data are ignored.
            when (event.scode) {
                "item_question" -> {
                    if (event.data != null) {
                        EventBusUtil.sendEvent(Event("item_question_select", event.data))

                        finish()
                    }

                }
            }
        }
    }

    /**
     * Returning true asks the base activity to register this instance with EventBus so
     * onEventReceived is delivered.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private var dataList = ArrayList<FileBean>()
}
