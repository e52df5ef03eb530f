package com.bradano.ruideweier.uitls.tripartite_login;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat sign-in: registers the app with WeChat and asks it for an authorization code. */
public class WXLogin {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String SECRET = "YOUR_WECHAT_APP_SECRET";

    public final IWXAPI wxapi;

    public WXLogin(Context context) {
        // true asks the SDK to check the app's signature. Each WXLogin builds and registers its
        // own IWXAPI.
        wxapi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        wxapi.registerApp(APP_ID);
    }

    /** The answer arrives in wxapi.WXEntryActivity as a SendAuth.Resp. */
    public void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat echoes state back in the SendAuth.Resp, so the reply can be matched to this
        // request.
        req.state = "wechat_login";
        wxapi.sendReq(req);
    }
}
