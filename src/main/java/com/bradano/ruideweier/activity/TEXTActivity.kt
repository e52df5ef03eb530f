/*
 * Test screen that runs a WeChat Pay app payment from the client. init creates and registers an
 * IWXAPI with APP_ID. Each button press then starts a worker thread that signs a unified-order
 * request with APP_KEY, posts it as XML and parses the reply. If both return_code and result_code
 * are SUCCESS, the thread signs a second parameter set and sends a PayReq through the same api.
 * api must be set in init before any click, because the worker calls api?.sendReq and sends
 * nothing while it is null.
 */
package com.bradano.ruideweier.activity

import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import com.bradano.common.base.BaseActivity
import com.bradano.ruideweier.R
import com.bradano.ruideweier.uitls.OrderInfoUtil2_0
import com.bradano.ruideweier.uitls.WXHttpUtil
import com.bradano.ruideweier.uitls.WxPayParamBean
import com.bradano.ruideweier.uitls.WxPaySignatureUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_text.*

import java.util.TreeMap

class TEXTActivity : BaseActivity() {
    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener? {
        return null
    }

    override fun setLayout(): Int {
        return R.layout.activity_text
    }

    override fun setTopTitle(): String {
        return ""
    }

    override fun init() {
        loadAagin()
        // The same instance is later used from the worker thread to send the pay request.
        api = WXAPIFactory.createWXAPI(this, APP_ID, false)
        api?.registerApp(APP_ID)
        btn.setOnClickListener {
            // The network call blocks, so each click starts its own thread, and repeated clicks
            // place separate orders.
            Thread(Runnable {


                //随机数
                val nonce_str = OrderInfoUtil2_0.getOutTradeNo()
                // nonce_str and out_trade_no come from two separate getOutTradeNo calls.
                val out_trade_no = OrderInfoUtil2_0.getOutTradeNo()

                //根据微信文档填充请求参数
                val paraMap = HashMap<String, String>()
                // These keys and values must match the XML built below field for field. The sign
                // is computed over this map but sent inside the XML, so changing only one side
                // breaks the signature.
                paraMap["body"] = "支付测试"
                paraMap["mch_id"] = MCHID
                paraMap["appid"] = APP_ID
                paraMap["nonce_str"] = nonce_str
                paraMap["notify_url"] = "http://203.0.113.98:8080/validateWxpayInfo"
                paraMap["spbill_create_ip"] = "203.0.113.123"

                // 按照要求生成订单号，此demo只做测试用，不保证订单号正确
                paraMap["out_trade_no"] = out_trade_no
                // 注：商户系统内部的订单号,32个字符内、可包含字母,确保在商户系统唯一
                paraMap["total_fee"] = "1"
                paraMap["trade_type"] = "APP"

                //这里生成签名了。
                val sign = WxPaySignatureUtils.getSign(paraMap, APP_KEY)

                // 拼接统一下单所需报文
                val xml = "<xml>" +
                        "<appid>" + APP_ID + "</appid>" +
                        "<body>支付测试</body>" +
                        "<mch_id>" + MCHID + "</mch_id>" +
                        "<nonce_str>" + nonce_str + "</nonce_str>" +
                        "<notify_url>http://203.0.113.98:8080/validateWxpayInfo</notify_url>" +
                        "<out_trade_no>" + out_trade_no + "</out_trade_no>" + // 此处需要注意：商户系统内部的订单号,32个字符内、可包含字母,确保在商户系统唯一
                        "<spbill_create_ip>203.0.113.123</spbill_create_ip>" +
                        "<total_fee>1</total_fee>" +
                        "<trade_type>APP</trade_type>" +
                        "<sign>" + sign + "</sign>" +
                        "</xml>"
                btn.post {
                    Log.e(TAG, "发送给微信的报文：$xml")
                }
                //解析预支付所需要的参数，通过解析返回的预支付Prepay_id,这是调起支付的重要参数之一。
                var response = ""

                try {
                    // doPostString returns the raw reply. Any exception from it, the parsing or
                    // the casts below lands in the outer catch and is only logged.
                    response = WXHttpUtil.doPostString(xml, "https://api.mch.weixin.qq.com/pay/unifiedorder")
                    btn.post {
                        Log.e(TAG, "请求/pay/unifiedorder下单接口后返回数据：$response")
                    }
                    if (!TextUtils.isEmpty(response)) {
                        val bean = WxPayParamBean()
                        val map = HashMap<String, Any>()
                        // The cast throws if getMapFromXML returns a Map of another type.
                        val head_map = WxPaySignatureUtils.getMapFromXML(response) as HashMap<String, Any>
                        // 获得unifiedorder接口返回的字段   此处也要注意：判断该接口当前的返回只这两个判断就是微信支付统一下单正确了
                        if ("SUCCESS" == head_map["return_code"].toString() && "SUCCESS" == head_map["result_code"].toString()) {
                            //解析返回的参数
                            val rmap = TreeMap<String, String>()
                            // TreeMap iterates keys in ascending order, so getSign sees the
                            // pay-request fields sorted.
                            rmap["appid"] = APP_ID
                            rmap["partnerid"] = MCHID
                            // The "as String" cast throws if prepay_id is absent, because the
                            // lookup then yields null.
                            rmap["prepayid"] = head_map["prepay_id"] as String
                            rmap["package"] = "Sign=WXPay"
                            rmap["noncestr"] = nonce_str
                            // Whole seconds are used, for example 1234567890123 ms / 1000 gives
                            // "1234567890". The same string goes into the bean and the PayReq, so
                            // they carry the signed value.
                            rmap["timestamp"] = (System.currentTimeMillis() / 1000).toString()
                            val sign2 = WxPaySignatureUtils.getSign(rmap, APP_KEY)
                            // sign is added after getSign, so it is not part of its own input.
                            rmap["sign"] = sign2

                            // 重新生成预支付订单Prepay_id所需要四个参数后有签名
                            bean.appid = APP_ID
                            // The bean copies the signed rmap values, so the PayReq built from it
                            // matches the signature.
                            bean.noncestr = nonce_str
                            bean.package_str = "Sign=WXPay"
                            bean.mchid = MCHID
                            bean.prepayid = head_map["prepay_id"] as String
                            bean.sign = sign2
                            bean.timestamp = rmap["timestamp"]
                            Log.e(TAG, "微信支付统一下单请求成功，获得的Prepay_id是：$bean")
                            btn.post {
                                // Inside these lambdas this still refers to the activity, which
                                // Toast uses as its context.
                                Toast.makeText(this, "获得的Prepay_id是==" + bean.prepayid, Toast.LENGTH_SHORT)
                                        .show()
                            }
                            val req = PayReq()
                            req.appId = APP_ID
                            req.partnerId = MCHID
                            req.prepayId = bean.prepayid
                            req.nonceStr = bean.noncestr
                            req.timeStamp = bean.timestamp
                            req.packageValue = bean.package_str
                            req.sign = bean.sign
                            // Called on the worker thread. The toast below is posted whether or
                            // not api was set.
                            api?.sendReq(req)
                            btn.post {
                                Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            btn.post { Log.e(TAG, "微信支付统一下单请求失败") }
                        }
                    } else {
                        btn.post { Log.e(TAG, "微信支付统一下单请求失败response==null") }
                    }
                } catch (e: Exception) {
                    // This log runs directly on the worker thread rather than through btn.post.
                    Log.e(TAG, "微信支付统一下单请求失败e==" + e.message)
                }
            }).start()

        }

    }

    /**
     * Set in init and read from the payment thread.
     */
    private var api: IWXAPI? = null
    private var articleId: String? = null
    // 微信支付  APP_ID:需要自己申请 ,AppSecret:需要自己申请
    val APP_ID = ""
    val AppSecret = ""
    /**
     * MCHID goes out as mch_id in the order and as partnerid in the pay request, so both use this
     * one value.
     */
    val MCHID = ""//商户号
    /**
     * APP_KEY signs both the order map and the pay-request map but is never placed in the XML.
     */
    val APP_KEY = ""//支付API 密
    var ArticleContext = ""


    override fun loadData() {
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
