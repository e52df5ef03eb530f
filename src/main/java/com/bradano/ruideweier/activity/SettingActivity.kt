/*
 * Builds a settings screen whose rows open other activities, start an upgrade check, or clear
 * stored data. BaseActivity drives setup through init, which calls loadAagin, then initView, then
 * loadData, which is empty here. initView makes this activity the click listener for every row and
 * fills in the cache size and version labels. The cache-size text is kept in m_CacheSize so the
 * clear-cache dialog can show it. Confirming that dialog wipes stored preferences, the token and
 * downloaded files, then recomputes the size into both the field and its label.
 */
package com.bradano.ruideweier.activity

import android.content.Intent
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.utils.DownloadUtil
import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.FileUtils
import com.bradano.common.utils.MyUtil
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ShareUtilList
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.uitls.FileCacheUtils
import com.tencent.bugly.beta.Beta

import kotlinx.android.synthetic.main.activity_setting.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import uitls.MainListItemDialog

/**
 * One listener serves all settings rows, and onClick chooses the action by view id.
 */
class SettingActivity : BaseActivity(), View.OnClickListener {
    companion object {

    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun setLayout(): Int {
        return R.layout.activity_setting
    }

    override fun setTopTitle(): String {
        return getString(R.string.txt_set_up)
    }

    override fun init() {
        this.loadAagin()
        initView()
        loadData()
    }

    /**
     * view!! throws if the view is null, and ids not listed match no branch and do nothing. Both
     * UrlArticleWebActivity branches pass an ArticleId, a Title and an ArticleType taken from the
     * same string resource, plus an empty Bundle under "data". They differ only in the ArticleId
     * and the resource used.
     */
    @RequiresApi(23)
    override fun onClick(view: View?) {
        var inte = Intent()
        var bundle = Bundle()
        when (view!!.id) {
            R.id.cl_new_version_detection -> {//新版本检测
                // Hands the upgrade check to Bugly's Beta module.
                Beta.checkUpgrade()
            }
            R.id.cl_to_us -> {//联系我们
                inte.setClass(this, AboutUsActivity::class.java)
                startActivity(inte)
            }
            R.id.cl_software_license_use_agreement -> { // 投诉建议
                inte.setClass(this, ComplaintProposalActivity::class.java)
                startActivity(inte)
            }
            R.id.cl_userAgreement -> { //软件许可使用协议
                inte.setClass(this, UrlArticleWebActivity::class.java)
                inte.putExtra("ArticleId", "")
                inte.putExtra("Title", getString(R.string.userAgreement))
                inte.putExtra("ArticleType", getString(R.string.userAgreement))
                inte.putExtra("data", bundle)
                startActivity(inte)
            }
            R.id.cl_clear_cache -> { //清理缓存
                // The dialog shows the size read in initView or after the last clearing.
                clearCacheBox(m_CacheSize)
            }
            R.id.cl_privacy_policy -> { // 隐私政策
                inte.setClass(this@SettingActivity, UrlArticleWebActivity::class.java)
                inte.putExtra("ArticleId", "6")
                inte.putExtra("Title", getString(R.string.privacy_policy))
                inte.putExtra("ArticleType", getString(R.string.privacy_policy))
                inte.putExtra("data", bundle)
                startActivity(inte)
            }
        }
    }

    /**
     * Formatted total cache size from FileCacheUtils.getTotalCacheSize. It holds an empty string
     * until initView runs and is refreshed after a confirmed clear.
     */
    private var m_CacheSize: String = ""
    fun initView() {
        cl_new_version_detection.setOnClickListener(this)
        cl_software_license_use_agreement.setOnClickListener(this)
        cl_to_us.setOnClickListener(this)
        cl_clear_cache.setOnClickListener(this)
        cl_privacy_policy.setOnClickListener(this)
        cl_userAgreement.setOnClickListener(this)

        // The size is read only here and again in the dialog's confirm handler, so the label does
        // not change between them.
        m_CacheSize = FileCacheUtils.getTotalCacheSize(this)
        tv_clear_cache.text = m_CacheSize
        // The !! throws if getAppVersionName returns null, which would stop init before loadData
        // runs.
        tv_version.text = getString(R.string.txt_version_number) + MyUtil.getAppVersionName(
            this
        )!!
    }

    private fun ToastView(msg: String?, type: String) {
    }

    override fun loadData() {

    }

    //清除缓存
    private fun clearCacheBox(popmsg: String) {
        // Inflated without a parent, and the child views below are looked up from this same
        // instance.
        val pop_layout_view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_layout_clean_cache, null, false)
        val dialog =
            MainListItemDialog(this, pop_layout_view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        // Only the cancel and confirm buttons close the dialog, because touching outside it does
        // nothing.
        dialog.setCanceledOnTouchOutside(false)

        //显示弹出框
        try {
            // A failure to show is swallowed, and the listeners below are still attached to the
            // inflated view.
            dialog.show()
        } catch (e: Exception) {
        }


        val tv_title2: TextView = pop_layout_view.findViewById(R.id.tv_title2)
        val tv_cancel: TextView = pop_layout_view.findViewById(R.id.tv_cancel)
        val tv_entry: TextView = pop_layout_view.findViewById(R.id.tv_entry)
        tv_title2.text = popmsg
        tv_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss() //取消退出
            }
        })
        tv_entry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // Confirm clears the ShareUtilList store and blanks both the in-memory
                    // Constant.token and the stored xxToken value. It then deletes files.
                    ShareUtilList(activity).ClearContent()
                    Constant.token = ""
                    ShareUtil(activity).SetContent("xxToken", "")

                    // The MP3 directories are emptied and the app cache is cleared before the size
                    // is recomputed. The directory removals below come after the size is read, so
                    // the label shows the size at that moment.
                    FileUtils.delAllFile(DownloadUtil.SAVEMP3PATH(this@SettingActivity))
                    FileUtils.delAllFile(DownloadUtil.SAVEMP3PATHTEST(this@SettingActivity))
                    FileCacheUtils.clearAllCache(activity)
                    m_CacheSize = FileCacheUtils.getTotalCacheSize(activity)
                    tv_clear_cache.text = m_CacheSize
                    // Each directory is removed if it exists, and all four are recreated at the
                    // end so later downloads find them. DOWNLOADSAVEPATH is only created, never
                    // deleted here.
                    if (FileUtils.existInFile(DownloadUtil.SAVEPATH)) {
                        FileUtils.deleteDirectoryAllFile(DownloadUtil.SAVEPATH)
                    }
                    if (FileUtils.existInFile(DownloadUtil.SAVEMP3PATHTEST(this@SettingActivity))) {
                        FileUtils.deleteDirectoryAllFile(DownloadUtil.SAVEMP3PATHTEST(this@SettingActivity))
                    }
                    if (FileUtils.existInFile(DownloadUtil.SAVEMP3PATH(this@SettingActivity))) {
                        FileUtils.deleteDirectoryAllFile(DownloadUtil.SAVEMP3PATH(this@SettingActivity))
                    }
                    FileUtils.createFolder(DownloadUtil.SAVEMP3PATH(this@SettingActivity))
                    FileUtils.createFolder(DownloadUtil.SAVEMP3PATHTEST(this@SettingActivity))
                    FileUtils.createFolder(DownloadUtil.SAVEPATH)
                    FileUtils.createFolder(DownloadUtil.DOWNLOADSAVEPATH)
                } catch (e: Exception) {

                }
                // An exception skips the remaining steps, but the dialog is still dismissed here.
                dialog.dismiss() //进入退出
            }
        })
    }

    /**
     * Opts into EventBus registration, which onEventReceived needs in order to be called.
     */
    override fun isRegisterEventBus(): Boolean {
        return true;
    }
    /**
     * Runs on the main thread. A null event or any scode other than "update_info" is ignored, and
     * "update_info" calls loadData again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(bEvent: Event<Any>?) {
        if (bEvent != null) {
            when (bEvent.scode) {
                "update_info" -> {
                    loadData()
                }
            }
        }
    }
}
