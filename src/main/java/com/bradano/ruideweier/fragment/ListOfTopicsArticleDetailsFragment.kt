/*
 * Shows one topic article's details. init reads the item id and type from the fragment arguments,
 * prepares the WebView, and loadData requests the question detail for that item with answer and
 * translation both sent as "0". The callback draws a name-and-id watermark when the item's free
 * flag is anything but "1" and renders the returned HTML. Unlike the answer fragment, it keeps no
 * state from the response. A "re_take" event on the main thread swaps in a new id and repeats the
 * request, reusing the type from the arguments.
 */
package com.bradano.ruideweier.fragment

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
import com.bradano.ruideweier.uitls.WaterMarkBg
import com.tencent.smtt.sdk.WebView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class ListOfTopicsArticleDetailsFragment : BaseFragment() {
    /**
     * Sent as the answer parameter, as "0"; never changed in this class.
     */
    private var answer: Int=0
    private var type: String = ""
    /**
     * Sent as the translation parameter and fixed at "0".
     */
    private var translation = "0"
    private var itemId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fm_list_of_topics_article_details, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init needs requireView(), which only works once onCreateView has returned the layout.
        init()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun init() {
        // A missing arguments bundle throws here. An empty id or type keeps the "" default, so
        // loadData sends nothing.
        getArguments()!!.let {
            if (!TextUtils.isEmpty(it.getString("id"))) {
                itemId = it.getString("id")!!
            }
            if (!TextUtils.isEmpty(it.getString("type"))) {
                type = it.getString("type")!!
            }
        }
        WebViewUtil(activity, requireView().findViewById(R.id.webView)).setWebView()
        // 0 is the transparent colour int, so the WebView shows what lies behind it in the layout.
        requireView().findViewById<WebView>(R.id.webView).setBackgroundColor(0);// 设置背景色
        // Consuming the long press stops the WebView's own long-press handling.
        requireView().findViewById<WebView>(R.id.webView).setOnLongClickListener { true }
        requireView().findViewById<TextView>(R.id.tv_article_details).movementMethod =
            ScrollingMovementMethod()
        loadData()
    }

    /**
     * Also called from the "re_take" event with a new id, so it must read itemId and type fresh each
     * time.
     */
    override fun loadData() {
        val xxToken = ShareUtil(activity).GetContent("xxToken")
        if (TextUtils.isEmpty(itemId)) {
            return
        }
        if (TextUtils.isEmpty(type)) {
            return
        }

        // Sorted keys give the order answer, id, translation, type, then xxToken when present. No
        // user_answer is sent, unlike in the answer fragment.
        val treeMap = TreeMap<String, String>()
        treeMap["type"] = type.toString()
        treeMap["answer"] = answer.toString()
        treeMap["id"] = itemId
        treeMap["translation"] = translation
        // The key is skipped entirely when no token is stored.
        if (!TextUtils.isEmpty(xxToken)) {
            treeMap["xxToken"] = xxToken
        }
        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
            .getQuestionDetai(Constant.putAddConstantParams(treeMap))
            .enqueue(object :
                Callback<QuestionDetailBean> {
                override fun onResponse(
                    call: Call<QuestionDetailBean>,
                    response: Response<QuestionDetailBean>
                ) {
                    // Any null body or data, or a missing view in requireView(), throws, and the
                    // catch drops the rest of the response. If the watermark step fails first, the
                    // content is never loaded.
                    try {

                        if (response.body()!!.code == 1) {

                            if (response.body()!!.data!!.question_detail != null) {
                                if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!.free)) {
                                    // For example, free "0" draws the watermark, while "1" or an
                                    // empty value shows the content without one.
                                    if (response.body()!!.data!!.question_detail!!.free != "1") {

                                        val idCard = ShareUtil(activity).GetContent("idcard")
                                        val name =
                                            ShareUtil(activity).GetContent("name") + idCard

                                        if (!TextUtils.isEmpty(name)) {
                                            requireView().findViewById<LinearLayout>(R.id.ll_watermark)
                                                .background = WaterMarkBg(name)
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!.content)) {
                                    // Rendered as an HTML string, with UTF-8 given as both charset
                                    // and encoding.
                                    requireView().findViewById<WebView>(R.id.webView)
                                        .loadData(
                                            response.body()!!.data!!.question_detail!!.content,
                                            "text/html;charset=UTF-8",
                                            "UTF-8"
                                        )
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
     * Main-thread delivery lets loadData, and the view updates its callback makes, start from
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<*>?) {
        if (event == null) {
            return
        }

        when (event.scode) {
            "re_take" -> {

                event.data?.let {
                    // data must be a String; another type throws ClassCastException, and null data
                    // is ignored. The old type is kept for the new request.
                    itemId = it as String
                    loadData()

                }
            }
            else -> {

            }
        }

    }


}
