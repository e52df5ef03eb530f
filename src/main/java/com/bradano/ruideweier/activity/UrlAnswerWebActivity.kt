/*
 * Shows an article translation as HTML in a WebView, titled from the intent. The screen blocks
 * screenshots and long-press copying. When the "free" extra is present and not "1", the stored
 * name and idcard are joined and drawn as a watermark behind the content. The same HTML also goes
 * into a hidden scrollable TextView. The WebView is destroyed after the base teardown in
 * onDestroy.
 */
package com.bradano.ruideweier.activity

import android.os.Handler
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.WebViewUtil
import com.bradano.common.weiget.LoadingDialog
import com.bradano.ruideweier.R
import com.bradano.ruideweier.uitls.WaterMarkBg
import com.tencent.smtt.sdk.WebView

class UrlAnswerWebActivity : BaseActivity() {

    var hight: Int = 0

    var ArticleContext: String = ""
    private var articleId: String? = null
    var free:String=""

    override fun setLayout(): Int {
        return R.layout.activity_article_web_url
    }

    override fun setTopTitle(): String {
        return "原文翻译"
    }

    override fun init() {
        //安全加固 防止截屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        loadAagin()

        //初始化webview
        WebViewUtil(this, findViewById<WebView>(R.id.webView)).setWebView()
        //webView 背景透明
        findViewById<WebView>(R.id.webView).setBackgroundColor(android.graphics.Color.TRANSPARENT)
        //去除复制功能
        findViewById<WebView>(R.id.webView).setOnLongClickListener {
            // Consuming every long press stops the WebView's text selection, which blocks copying.
            true
        }
        //设置滚动条
        findViewById<TextView>(R.id.tv_article_translation).movementMethod = ScrollingMovementMethod()

        val intent = intent
        if (intent != null) {

            //获取重要信息
            if (!TextUtils.isEmpty(intent.getStringExtra("free"))) {
                free = intent.getStringExtra("free")!!
                // cardStr is name followed by idcard. If both stored values are empty, no
                // watermark is set.
                val cardNum=ShareUtil(activity).GetContent("idcard")
                val cardStr=ShareUtil(activity).GetContent("name")+cardNum
                if (!free.isEmpty()){
                    // With "1" the article is free and gets no watermark. Any other non-empty
                    // value, such as "0", sets WaterMarkBg(cardStr).
                    if (free=="1"){
                        //免费不显示
                    }else{
                        //收费显示水印
                        if (!cardStr.isEmpty()){
                            findViewById<LinearLayout>(R.id.ll_watermark).background= WaterMarkBg(cardStr)
                        }
                    }
                }else{
                    if (!cardStr.isEmpty()){
                        findViewById<LinearLayout>(R.id.ll_watermark).background= WaterMarkBg(cardStr)
                    }
                }
            }

            if (!TextUtils.isEmpty(intent.getStringExtra("ArticleContext"))) {

                ArticleContext = intent.getStringExtra("ArticleContext")!!
                //隐去内容
                findViewById<TextView>(R.id.tv_article_translation).text = ArticleContext
                findViewById<TextView>(R.id.tv_article_translation).visibility = View.GONE
                //webview加载数据
                findViewById<WebView>(R.id.webView)!!.loadData(ArticleContext, "text/html;charset=UTF-8", "UTF-8")
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("ArticleTitle"))) {
                setTop_Title(intent.getStringExtra("ArticleTitle"))
            }
        }
    }

    override fun loadData() {
        // The dialog is dismissed after a fixed 1000 ms, whether or not the page has finished
        // loading.
        val loading = LoadingDialog(this)
        loading.show()
        //设置延时
        Handler().postDelayed({
            loading.dismiss()
        }, 1000)

        articleId?.let {
        }
    }


    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after super.onDestroy() to release its resources when the
        // screen closes.
        if (findViewById<WebView>(R.id.webView) != null) {
            findViewById<WebView>(R.id.webView).destroy()
        }
    }
}
