/*
 * Receives the WeChat SDK callback intent and passes it through a newly built WXLogin's API
 * handler. Sign-in responses go to the single listener held in the companion object. Every request
 * or response, and any intent the handler rejects, ends the activity. Because the listener is
 * static, it must be set before the response arrives, and a later call replaces it.
 */
package com.bradano.ruideweier.wxapi

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.bradano.ruideweier.uitls.tripartite_login.WXLogin
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import java.io.ByteArrayOutputStream

/**
 * 微信回调页面：登录授权的结果交给 setWxResListener 设置的监听，分享的结果直接关闭
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    interface WxOnResponseListener {
        fun onSuccess(baseResp: BaseResp)
        fun onFail(baseResp: BaseResp)
    }

    companion object {
        private var listener: WxOnResponseListener? = null

        fun setWxResListener(l: WxOnResponseListener) {
            listener = l
        }

        fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
            val out = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
            // Recycling happens after compression, so the bitmap must not be used again when
            // needRecycle is true.
            if (needRecycle) bmp.recycle()
            return out.toByteArray()
        }

        fun buildTransaction(type: String?): String {
            // A null type yields only the current millis; "img" yields "img" followed by the
            // millis.
            return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent pointing at the newest callback rather than the one that launched the
        // activity.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // Each call builds a fresh WXLogin, which registers the app again before handling.
        if (!WXLogin(this).wxapi.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Responses of other types never reach the listener.
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) listener?.onSuccess(resp) else listener?.onFail(resp)
        }
        finish()
    }
}
