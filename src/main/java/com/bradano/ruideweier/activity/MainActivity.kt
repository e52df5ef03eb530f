/*
 * Hosts the app's main screen, where three bottom tabs switch between a home fragment, a recording
 * fragment and a mine fragment inside one container. Each tab click highlights that tab and stores
 * its tag code through ShareUtil under MainActivityTag. init requests storage, camera, phone and
 * network permissions, creates the download folders, sets up JPush with the stored USER_ID as
 * alias, and restores or creates the first tab. On first run it also shows a consent dialog with
 * clickable user-agreement and privacy-policy links. A NightDayStyles event stores the chosen mode
 * and restarts the activity, a double back press within two seconds closes every activity, and a
 * package install/remove receiver is registered in onStart and unregistered in onDestroy.
 */
package com.bradano.ruideweier.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.bradano.RetrofitHttpApi.utils.DownloadUtil
import com.bradano.common.base.ActivityManager
import com.bradano.common.base.NoTitleBaseActivity
import com.bradano.common.utils.FileUtils
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.fragment.HomeFragment
import com.bradano.ruideweier.fragment.MineFragment
import com.bradano.ruideweier.fragment.RecordingFragment
import com.bradano.ruideweier.service.InstalledReceiver
import com.permissionx.guolindev.PermissionX

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import uitls.MainListItemDialog

class MainActivity : NoTitleBaseActivity() {
    /**
     * Consent dialog, kept so onDestroy can dismiss it; null until showConsentDialog runs.
     */
    private var dialog: MainListItemDialog? = null
    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press always falls outside the two-second window.
     */
    private var mExitTime: Long = 0
    /**
     * Tab fragments are null until added or found by tag; switchFragment adds one only while its
     * field is null, so each tab is added at most once per activity instance.
     */
    private var homeFragment: HomeFragment? = null
    private var recordingFragment: RecordingFragment? = null
    private var mineFragment: MineFragment? = null
    var shareutil: ShareUtil? = null


    override fun init() {
        // The result arrives later in the callback, and the folders are created there only when
        // every listed permission was granted.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
            )
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    FileUtils.createFolder(DownloadUtil.SAVEMP3PATH(this))
                    FileUtils.createFolder(DownloadUtil.SAVEMP3PATHTEST(this))
                    FileUtils.createFolder(DownloadUtil.SAVEPATH)
                    FileUtils.createFolder(DownloadUtil.DOWNLOADSAVEPATH)

                }
            }

        JPushInterface.init(getApplicationContext())
        // Registers the alias with sequence number 1, using the value ShareUtil holds under
        // USER_ID.
        JPushInterface.setAlias(this,1,ShareUtil(this).GetContent("USER_ID"))
        shareutil = ShareUtil(this)

        // Each tab reports to onClick below, which tells them apart by identity against
        // findViewById.
        findViewById<LinearLayout>(R.id.layout_main_1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_main_2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_main_5).setOnClickListener(this)

        // After a recreation the fragment manager has restored the tabs; take them up by tag so
        // they are hidden and shown instead of being added a second time.
        homeFragment = supportFragmentManager.findFragmentByTag("home1") as HomeFragment?
        recordingFragment = supportFragmentManager.findFragmentByTag("home4") as RecordingFragment?
        mineFragment = supportFragmentManager.findFragmentByTag("home5") as MineFragment?
        switchFragment(0)
        // Highlights the first tab so the selection matches switchFragment(0) just above.
        changetagColor(findViewById(R.id.layout_main_1))
            // FIRST defaults to true, so a fresh install always shows the
            // consent dialog.
            var share = this.getSharedPreferences("Sysini1", Context.MODE_PRIVATE)

            val isFirst = share.getBoolean("FIRST", true)
            if (isFirst) {
                showConsentDialog("")
            }
            // These calls run as soon as the request is issued, without waiting for the permission
            // callback.
            FileUtils.createFolder(DownloadUtil.SAVEMP3PATH(this))
            FileUtils.createFolder(DownloadUtil.SAVEMP3PATHTEST(this))
            FileUtils.createFolder(DownloadUtil.SAVEPATH)
            FileUtils.createFolder(DownloadUtil.DOWNLOADSAVEPATH)


    }
    /**
     * Hides every tab fragment already known, then shows the one for index i, creating it and
     * adding it under its tag on first use: 0 is home ("home1"), 1 is recording ("home4") and 2 is
     * mine ("home5"). Any other index leaves all of them hidden. The tags must match the
     * findFragmentByTag lookups in init.
     */
    private fun switchFragment(i: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        hideFragments(transaction)
        when (i) {
            0 -> if (homeFragment == null) {
                homeFragment = HomeFragment.getInstance("home")
                transaction.add(R.id.myFragment_layout, homeFragment!!, "home1")
            } else {
                transaction.show(homeFragment!!)
            }
            1 -> if (recordingFragment == null) {
                recordingFragment = RecordingFragment.getInstance("")
                transaction.add(R.id.myFragment_layout, recordingFragment!!, "home4")
            } else {
                transaction.show(recordingFragment!!)
            }
            2 -> if (mineFragment == null) {
                mineFragment = MineFragment.getInstance("")
                transaction.add(R.id.myFragment_layout, mineFragment!!, "home5")
            } else {
                transaction.show(mineFragment!!)
            }
        }
        // Lets the switch go through even after the state has been saved, at the cost that such a
        // change may not survive a recreation.
        transaction.commitAllowingStateLoss()
    }

    override fun setLayout(): Int {
        return R.layout.activity_main
    }

    override fun loadData() {
    }

    /**
     * Maps the clicked tab to its stored tag code and fragment index: layout_main_1 gives "1" and
     * 0, layout_main_2 gives "2" and 1, and layout_main_5 gives "5" and 2. The tab colors are then
     * updated for whatever view was clicked.
     */
    override fun onClick(v: View) {
        if (v === findViewById<View>(R.id.layout_main_1)) {
            ShareUtil(this).SetContent("MainActivityTag", "1")
            switchFragment(0)
        } else if (v === findViewById<View>(R.id.layout_main_2)) {
            ShareUtil(this).SetContent("MainActivityTag", "2")
            switchFragment(1)
        } else if (v === findViewById<View>(R.id.layout_main_5)) {
            ShareUtil(this).SetContent("MainActivityTag", "5")
            switchFragment(2)
        }
        changetagColor(v)
    }

    /**
     * Clears the selected state of all three tabs and selects view. It then colors that tab's
     * label with home_call and the other two with home_tab. A view that is none of the three tabs
     * still gets selected, but no label colors change.
     */
    private fun changetagColor(view: View) {
        findViewById<LinearLayout>(R.id.layout_main_1).isSelected = false
        findViewById<LinearLayout>(R.id.layout_main_2).isSelected = false
        findViewById<LinearLayout>(R.id.layout_main_5).isSelected = false
        view.isSelected = true
        if (view === findViewById<View>(R.id.layout_main_1)) {
            findViewById<TextView>(R.id.layout_main_1_tv).setTextColor(ContextCompat.getColor(activity, R.color.home_call))
            findViewById<TextView>(R.id.layout_main_2_tv).setTextColor(ContextCompat.getColor(activity, R.color.home_tab))
            findViewById<TextView>(R.id.layout_main_5_tv).setTextColor(ContextCompat.getColor(activity, R.color.home_tab))
        } else if (view === findViewById<View>(R.id.layout_main_2)) {
            findViewById<TextView>(R.id.layout_main_1_tv).setTextColor(ContextCompat.getColor(activity, R.color.home_tab))
            findViewById<TextView>(R.id.layout_main_2_tv).setTextColor(ContextCompat.getColor(activity, R.color.home_call))
            findViewById<TextView>(R.id.layout_main_5_tv).setTextColor(ContextCompat.getColor(activity, R.color.home_tab))
        } else if (view === findViewById<View>(R.id.layout_main_5)) {
            findViewById<TextView>(R.id.layout_main_1_tv).setTextColor(ContextCompat.getColor(activity, R.color.home_tab))
            findViewById<TextView>(R.id.layout_main_2_tv).setTextColor(ContextCompat.getColor(activity, R.color.home_tab))
            findViewById<TextView>(R.id.layout_main_5_tv).setTextColor(ContextCompat.getColor(activity, R.color.home_call))
        }
    }

    /**
     * Back needs two presses within 2000 ms to exit. With mExitTime at 10000, a press at 11500
     * gives 1500, which is inside the window, so MainActivityTag resets to "1" and every activity
     * is finished. A press at 12500 gives 2500, so it only records the new time and shows the exit
     * toast. Back is always consumed; other keys go to the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime <= 2000) {
                ShareUtil(this).SetContent("MainActivityTag", "1")
                ActivityManager.getInstance().finishAllActivity()
            } else {
                mExitTime = System.currentTimeMillis()
                showToast(getString(R.string.exit_sys))
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
    /**
     * Hides only fragments that exist. It must run on the same transaction that then shows or adds
     * the chosen tab, so that only that tab stays visible.
     */
    fun hideFragments(transaction: FragmentTransaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment!!)
        }
        if (recordingFragment != null) {
            transaction.hide(recordingFragment!!)
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment!!)
        }
    }

    /**
     * Runs on the main thread for each posted Event. Only scode "NightDayStyles" with data "night"
     * or "day" acts; a null event and any other code or data are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            when (event.scode) {
                "NightDayStyles" ->
                    if(event.data==("night")){
                        // Stores the mode flag and tab code "5", then starts a fresh MainActivity
                        // with custom animations and finishes this one, so the whole screen is
                        // rebuilt.
                        ShareUtil(this).SetContent("isNightMode","1")
                        ShareUtil(this).SetContent("MainActivityTag","5")
                        startActivity(Intent(this@MainActivity, MainActivity::class.java))
                        overridePendingTransition(R.anim.start_anim, R.anim.out_anim)
                        finish()
                    }

                    else if(event.data==("day")){
                        // Same restart as the night branch, with isNightMode set to "0".
                        ShareUtil(this).SetContent("isNightMode","0")
                        ShareUtil(this).SetContent("MainActivityTag", "5")
                        startActivity(Intent(this@MainActivity, MainActivity::class.java))
                        overridePendingTransition(R.anim.start_anim, R.anim.out_anim)
                        finish()
                    }

            }
        }
    }

    /**
     * One receiver is kept for the activity's lifetime; onStart registers it for package added and
     * removed broadcasts, and onDestroy unregisters it.
     */
    private val myInstalledReceiver= InstalledReceiver()
    override fun onStart() {
        super.onStart()
        //实例化过滤器
        val intentFilter = IntentFilter()
        //添加过滤的Action值
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        // Package broadcasts carry a package: data URI, so without the data scheme added below,
        // the filter would match none of them.
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        //这个必须要设置
        intentFilter.addDataScheme("package")
        //注册广播
        registerReceiver(myInstalledReceiver, intentFilter)

    }



    /**
     * Unregisters the receiver before the base teardown. It also dismisses the consent dialog if
     * one was created, so its window does not outlive the activity.
     */
    override fun onDestroy() {
        myInstalledReceiver?.let {
            //注销广播
            unregisterReceiver(myInstalledReceiver)
        }
        super.onDestroy()
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }
    /**
     * Shows a centered dialog whose text is built from txt_privacy_tips_1, with link spans at
     * fixed character offsets.
     */
    private fun showConsentDialog(message:String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_shouci, null, false)
        val layoutParams2 = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        // Back presses and outside touches are both blocked below, so tv_hint_1 and tv_hint_2 are
        // the only ways to close the dialog.
        dialog = MainListItemDialog(this,view,true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        try {
            dialog!!.show()
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            var builder : SpannableStringBuilder=SpannableStringBuilder()
            builder.append(getString(R.string.txt_privacy_tips_1))
            // 设置点击事件(重写updateDrawState,取消下划线,并设置按钮颜色)
            var clickableSpan1= UserAgreementSpan()
            var clickableSpan2 = PrivacyPolicySpan()

            // Offsets 25 to 31 and 32 to 38 are fixed positions in txt_privacy_tips_1, so the
            // string must be at least 38 characters long. Otherwise setSpan throws, and the catch
            // below logs it and skips the rest of this block.
            builder.setSpan(clickableSpan1, 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(clickableSpan2, 32, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            //这里设置所有span的颜色
            var clickableSpanColor : Int = Color.parseColor("#0000FF")
            val colorSpan1 = ForegroundColorSpan(clickableSpanColor)
            clickableSpanColor = Color.parseColor("#0000FF")
            val colorSpan2 = ForegroundColorSpan(clickableSpanColor)

            // Each link range carries both a ClickableSpan and a ForegroundColorSpan over the same
            // characters.
            builder.setSpan(colorSpan1, 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(colorSpan2, 32, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 如果不设置textview的点击事件,点击是没有反应的,下面为设置事件
            cb_service_rules.setMovementMethod(LinkMovementMethod.getInstance());
            cb_service_rules.setText(builder)

            // Keeps FIRST true, closes the dialog and finishes this activity, so the dialog
            // appears again at the next launch; commit writes synchronously before the finish.
            tv_hint_1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val prefs = getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
                    val editor = prefs!!.edit()
                    editor.putBoolean("FIRST", true).commit()
                    dialog!!.dismiss()
                    finish()
                }
            })
            // Stores FIRST false so init no longer shows the dialog, and leaves the activity
            // running.
            tv_hint_2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val prefs = getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
                    val editor = prefs!!.edit()
                    editor.putBoolean("FIRST", false).commit()
                    dialog!!.dismiss()
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Clickable link that opens UrlArticleWebActivity with an empty ArticleId and the
     * user-agreement string as both Title and ArticleType. It also passes an empty Bundle under
     * "data".
     */
    inner class  UserAgreementSpan: ClickableSpan(){
        override fun onClick(widget: View) {
            val b= Bundle()
            val intent = Intent()
            intent.setClass(this@MainActivity, UrlArticleWebActivity::class.java)// 声明意图
            intent.putExtra("ArticleId", "")
            intent.putExtra("Title", getString(R.string.userAgreement))
            intent.putExtra("ArticleType", getString(R.string.userAgreement))
            intent.putExtra("data", b)
            startActivity(intent)
          }

          /**
           * Starts from the default link paint, then sets the link color and turns the underline
           * off.
           */
          override fun updateDrawState(ds: TextPaint) {
              super.updateDrawState(ds)
              ds.color = ds.linkColor
              ds.isUnderlineText = false // 取消下划线
          }
      }
    /**
     * Same as UserAgreementSpan, but opens the privacy policy page with ArticleId 6.
     */
    inner class  PrivacyPolicySpan: ClickableSpan(){
        override fun onClick(widget: View) {
            val b= Bundle()
            val intent = Intent()
            intent.setClass(this@MainActivity,UrlArticleWebActivity::class.java)// 声明意图
            intent.putExtra("ArticleId", "6")
            intent.putExtra("Title", getString(R.string.privacy_policy))
            intent.putExtra("ArticleType", getString(R.string.privacy_policy))
            intent.putExtra("data", b)
            startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ds.linkColor
            ds.isUnderlineText = false // 取消下划线
        }
    }

}
