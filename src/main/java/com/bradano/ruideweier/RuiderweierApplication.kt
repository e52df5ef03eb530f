/*
 * Sets up process-wide services once, when the app starts. onCreate first loads the saved token
 * into Constant, then starts push and analytics/sharing, preloads the X5 web core, and finally
 * configures the Bugly upgrade module. attachBaseContext runs before onCreate and installs
 * MultiDex, so classes in secondary dex files can load during that setup. The companion exposes an
 * application reference and a token string, but no code here assigns them.
 */
package com.bradano.ruideweier

import android.app.Application
import android.content.Context
import android.os.Environment
import android.support.multidex.MultiDex

import cn.jpush.android.api.JPushInterface

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.common.MyLog
import com.bradano.common.base.BaseApplication
import com.bradano.common.utils.ShareUtil
import com.bradano.ruideweier.activity.MainActivity
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.smtt.sdk.QbSdk
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI

class RuiderweierApplication : BaseApplication() {

    /**
     * Runs during construction, before attachBaseContext and onCreate, so the share platform keys
     * are registered before onCreate calls UMShareAPI.get.
     */
    init {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
    }

    companion object {

        /**
         * This is lateinit, so reading it before something assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var application: Application
        /**
         * onCreate reads the stored token into Constant.token, not into this field.
         */
        var xxToken: String = ""
    }


    override fun onCreate() {
        super.onCreate()
        // A stored sign-in holds from the start, for every request built from Constant.
        Constant.token = ShareUtil(this).GetContent("xxToken")

        /**
         * 极光推送初始化
         */
        JPushInterface.setDebugMode(true)// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this)// 初始化 JPush

        /**
         * 友盟初始化
         */
        UMShareAPI.get(this)
        UMConfigure.init(this, "", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        initWebX5()
//Bugly更新
        initBuglyUpdata()
    }

    /**
     * The preload result reaches only the callback, and both methods ignore it, so onCreate
     * neither waits for nor reacts to whether X5 loaded.
     */
    private  fun initWebX5 (){
        //预加载x5内核
        QbSdk.initX5Environment(this, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
            }
            override fun onViewInitFinished(b: Boolean) {
            }
        })


    }
    /**
     * MultiDex.install must run here, before onCreate, so that no class from a secondary dex is
     * needed before it is installed.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Every Beta field is set before Bugly.init at the end, because Bugly reads this configuration
     * when it starts the upgrade module; initDelay works out to 1 * 1000 = 1000 ms.
     */
    fun initBuglyUpdata() {
        /** true表示app启动自动初始化升级模块
         */
        Beta.autoInit = true;

        /** true表示初始化时自动检查升级; false表示不会自动检查升级,需要手动调用Beta.checkUpgrade()方法;
         */
        Beta.autoCheckUpgrade = true;
        /** 设置启动延时为1秒
         */
        Beta.initDelay=(1*1000).toLong();

        /**  设置通知栏大图标,largeIconId为项目中的图片资源Id
         */
        Beta.largeIconId = R.mipmap.ic_logo;

        /**设置状态栏小图标,smallIconId为项目中的图片资源Id;
         */
        Beta.smallIconId = R.mipmap.ic_logo;

        /**
         * 设置更新弹窗默认图片,defaultBannerId 为项目中的图片资源Id;
         */
        Beta.defaultBannerId = R.mipmap.ic_logo;

        /** 设置sd卡的apk文件保存的路径;
         */
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        Beta.showInterruptedStrategy = false;

        /** 只在MainActivity上显示更新弹窗
         */
        Beta.canShowUpgradeActs.add(MainActivity::class.java)
        Bugly.init(applicationContext,"YOUR_BUGLY_APP_ID",true)
        MyLog.logResponse("Bugly 已启动")
    }
}
