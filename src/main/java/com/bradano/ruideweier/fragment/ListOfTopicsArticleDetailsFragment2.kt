/*
 * Shows one question's HTML detail in a WebView, optionally drawing a name watermark behind it.
 * init copies the id and type arguments into fields, configures the WebView and then calls
 * loadData. loadData sends a sorted parameter map through Retrofit, and the callback renders the
 * returned content. A "re_take" event received on the main thread swaps in a new itemId and
 * repeats the same request, keeping the existing type.
 */
package com.bradano.ruideweier.fragment

import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import kotlinx.android.synthetic.main.fm_list_of_topics_article_details.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class ListOfTopicsArticleDetailsFragment2 : BaseFragment() {
    /**
     * Never reassigned in the code shown, so every request sends answer=0; translation likewise
     * always sends "0".
     */
    private var answer = 0
    private var type = ""
    private var translation = "0"
    private var itemId = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fm_list_of_topics_article_details , container , false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun init() {
        arguments!!.run {
            // Only non-empty arguments overwrite the defaults, so a missing id or type leaves an
            // empty string that later makes loadData return early.
            if(!TextUtils.isEmpty(getString("id")))  itemId = getString("id")!!
            if(!TextUtils.isEmpty(getString("type")))  type = getString("type")!!
        }
        val webViewUtil = WebViewUtil(activity, webView)
        webViewUtil.setWebView()

        // Colour 0 is fully transparent, so whatever is drawn behind the WebView stays visible.
        webView.setBackgroundColor(0) // 设置背景色
        // Returning true consumes every long press, so the WebView's default long-press handling
        // never runs.
        webView.setOnLongClickListener { true }
        // Lets the text view scroll its own content when the text is taller than the view.
        tv_article_details.movementMethod = ScrollingMovementMethod()
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<*>?) {
        if (event == null) return
        // The data is cast straight to String, so the event must carry the new question id as a
        // String.
        if (event.scode == "re_take" && event.data != null) {
            itemId = event.data as String
            loadData()
        }
    }

    override fun loadData() {
        val xxToken = ShareUtil(activity).GetContent("xxToken")
        // Both id and type are required; with either one empty, no request is made.
        if(TextUtils.isEmpty(itemId))return
        if(TextUtils.isEmpty(type))return
        // TreeMap iterates keys alphabetically: answer, id, translation, type, then xxToken when a
        // token is stored.
        val treeMap: MutableMap<String, String> = TreeMap<String, String>()
        treeMap["type"] = type.toString()
        treeMap["answer"] = answer.toString()
        treeMap["id"] = itemId
        treeMap["translation"] = translation
        if (!TextUtils.isEmpty(xxToken)) treeMap["xxToken"] = xxToken
        val service: RetrofitHttpService = RetrofitUtils.getRetrofit()!!.create(RetrofitHttpService::class.java!!)!!
        val call = service.getQuestionDetai(Constant.putAddConstantParams(treeMap))
        call!!.enqueue(object : Callback<QuestionDetailBean?> {
            override fun onResponse(
                call: Call<QuestionDetailBean?>,
                response: Response<QuestionDetailBean?>
            ) {
                try {
                    // Rendering proceeds only when the server code is 1 and data and
                    // question_detail are both present; any other response leaves the current page
                    // unchanged.
                    if (response.body()!!.code == 1 && response.body()!!.data != null) {
                        if (response.body()!!.data!!.question_detail != null) {
                            // A free value of "1" skips the watermark, and so does an empty one;
                            // any other value (for example "0") applies it.
                            if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!.free)
                                && response.body()!!.data!!.question_detail!!.free != "1"
                            ) {
                                val idCard = ShareUtil(activity).GetContent("idcard")
                                // The watermark text is the stored name with the stored id card
                                // appended; it is applied only when that combined text is
                                // non-empty.
                                val name = ShareUtil(activity).GetContent("name") + idCard
                                if (!TextUtils.isEmpty(name)) ll_watermark.background = WaterMarkBg(name) // 设置水印背景
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data!!.question_detail!!.content)) {
                                // The content is loaded as an HTML string with UTF-8 encoding,
                                // replacing whatever the WebView showed before.
                                webView.loadData(
                                    response.body()!!.data!!.question_detail!!.content,
                                    "text/html;charset=UTF-8",
                                    "UTF-8"
                                )
                            }
                        }
                    }
                }catch (e:Exception) {
                }
            }

            override fun onFailure(call: Call<QuestionDetailBean?>, t: Throwable) {}
        })
    }

    /**
     * Answers true to the base class's event-bus hook; onEventReceived relies on this fragment
     * being subscribed.
     */
    override protected fun isRegisterEventBus(): Boolean {
        return true
    }
}
