/*
 * Shows one topic article's answer view. init reads the item id and type from the fragment
 * arguments and prepares the WebView. loadData then requests the question detail for that item,
 * sending answer, translation and user_answer all as "1". The response callback draws a
 * name-and-id watermark when the item's free flag is anything but "1", renders the HTML content in
 * the WebView and keeps the translation text. Main-thread events either reload with a new id or
 * open UrlAnswerWebActivity with the stored translation and free flag, so those two fields are
 * only as fresh as the last response that set them.
 */
package com.bradano.ruideweier.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseFragment
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.WebViewUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.activity.UrlAnswerWebActivity
import com.bradano.ruideweier.uitls.WaterMarkBg
import com.tencent.smtt.sdk.WebView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class ListOfTopicsArticleDetailsAnswerFragment : BaseFragment() {
    /**
     * Translation text from the last response. It stays "" until a response arrives with a
     * non-empty translation, and it is what the "original_translation" event hands to the next
     * activity.
     */
    private var ArticleContext = ""
    private var type: String = ""
    /**
     * Sent as the request's translation parameter and fixed at "1" here, whereas the details
     * fragment sends "0".
     */
    private var translation = "1"
    /**
     * Sent as the answer parameter and never changed in this class.
     */
    private var answer = 1
    private var itemId: String = ""
    /**
     * Holds the last non-empty free value other than "1". A later response with free "1" or empty
     * leaves the earlier value in place.
     */
    private var free: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fm_list_of_topics_article_details_answer, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init runs here because it needs requireView(), which only works once onCreateView has
        // returned the inflated layout.
        init()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun init() {
        // getArguments()!! throws if the fragment was created without arguments. An empty or
        // missing id or type leaves the field as it was, which makes loadData return without a
        // request.
        getArguments()!!.let {
            if (!TextUtils.isEmpty(it.getString("id"))) {
                itemId = it.getString("id")!!
            }
            if (!TextUtils.isEmpty(it.getString("type"))) {
                type = it.getString("type")!!
            }
        }
        WebViewUtil(activity, requireView().findViewById(R.id.webView)).setWebView()
        // 0 is the fully transparent colour int, so the page shows whatever the layout puts behind
        // the WebView.
        requireView().findViewById<WebView>(R.id.webView).setBackgroundColor(0);// 设置背景色
        // Returning true consumes the long press, so the WebView's own long-press handling never
        // runs.
        requireView().findViewById<WebView>(R.id.webView).setOnLongClickListener { true }
        requireView().findViewById<TextView>(R.id.tv_article_details).movementMethod =
            ScrollingMovementMethod()
        loadData()
    }

    /**
     * Also called again from the event handler with a new id, so it must read itemId and type fresh
     * each time.
     */
    override fun loadData() {
        // The token is read before the checks, though it is only used once both id and type are
        // non-empty.
        val xxToken = ShareUtil(activity).GetContent("xxToken")
        if (TextUtils.isEmpty(itemId)) {
            return
        }
        if (TextUtils.isEmpty(type)) {
            return
        }

        // TreeMap keeps keys sorted, so the map reaches putAddConstantParams in the order answer,
        // id, translation, type, user_answer, then xxToken when present.
        val treeMap = TreeMap<String, String>()
        treeMap["type"] = type.toString()
        treeMap["answer"] = answer.toString()
        treeMap["id"] = itemId
        treeMap["translation"] = translation
        treeMap["user_answer"] = "1"
        // Without a stored token the key is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(xxToken)) {
            treeMap["xxToken"] = xxToken
        }
        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
            .getQuestionDetai(Constant.putAddConstantParams(treeMap))
            .enqueue(object :
                Callback<QuestionDetailBean> {
                // Every body()!! and data!! below throws on a missing body or data, and
                // requireView() throws once the view is gone. The catch then abandons the rest, so
                // a failure while drawing the watermark also skips loading the content and storing
                // the translation.
                override fun onResponse(
                    call: Call<QuestionDetailBean>,
                    response: Response<QuestionDetailBean>
                ) {
                    try {

                        if (response.body()!!.code == 1) {
                            if (response.body()!!.data!!.question_detail != null) {
                                if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!.free)) {
                                    // For example, free "0" stores the value and draws the
                                    // watermark, while free "1" or an empty value skips both.
                                    if (response.body()!!.data!!.question_detail!!.free != "1") {

                                        free = response.body()!!.data!!.question_detail!!.free
                                        val idCard = ShareUtil(activity).GetContent("idcard")
                                        // The stored name and id card number are joined with no
                                        // separator, so "Li" and "42" give "Li42". The watermark
                                        // is skipped only if the joined text is empty.
                                        val name =
                                            ShareUtil(activity).GetContent("name") + idCard

                                        if (!TextUtils.isEmpty(name)) {
                                            requireView().findViewById<LinearLayout>(R.id.ll_watermark)
                                                .background = WaterMarkBg(name)
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!.content)) {
                                    // Content is handed over as an HTML string, with UTF-8 given
                                    // both in the MIME type and as the encoding argument.
                                    requireView().findViewById<WebView>(R.id.webView)
                                        .loadData(
                                            response.body()!!.data!!.question_detail!!.content,
                                            "text/html;charset=UTF-8",
                                            "UTF-8"
                                        )
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!.translation)) {
                                    ArticleContext =
                                        response.body()!!.data!!.question_detail!!.translation!!
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }

                }

                override fun onFailure(call: Call<QuestionDetailBean>, t: Throwable) {


                }
            })


    }


    /**
     * MAIN delivery lets this handler call loadData, and start activities, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event == null) {
            return
        }

        when (event.scode) {
            "unlock_topic" -> {

                event.data?.let {
                    // data must be a String id; any other type throws ClassCastException here, and
                    // null data does nothing. type is not changed, so the reload asks for the new
                    // id under the type from the arguments.
                    itemId = it as String



                    loadData()

                }
            }

            "original_translation" -> { // 翻译文章

                // ArticleContext may still be "" if no response has stored a translation yet. The
                // activity receives it as is, along with an empty Title and an empty Bundle under
                // "data".
                val intent = Intent()
                val bundle = Bundle()
                // activity!! throws if the fragment is detached when the event arrives.
                intent.setClass(activity!!, UrlAnswerWebActivity::class.java)
                intent.putExtra("ArticleContext", ArticleContext)
                intent.putExtra("Title", "")
                intent.putExtra("free", free)
                intent.putExtra("data", bundle)
                startActivity(intent)

            }
            else -> {

            }
        }

    }


}
