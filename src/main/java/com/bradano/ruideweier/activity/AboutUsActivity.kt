/*
 * Shows the about-us screen: a version label, three clickable rows, and a server-loaded list. init
 * wires the views and builds the adapter over aboutUsItems, then loadData fetches entries whose
 * response callback refills that same list and pushes it to the adapter. Clicks either start a
 * Bugly upgrade check or open UrlArticleWebActivity with an agreement title. The activity
 * subscribes to EventBus events but takes no action on any of them. A companion helper turns a Uri
 * into a file path.
 */
package com.bradano.ruideweier.activity

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.support.annotation.RequiresApi
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AboutUsBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.MyUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.adapter.AboutsActivityRVAdapter
import com.bradano.ruideweier.uitls.ThematicModeUtils
import com.tencent.bugly.beta.Beta

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AboutUsActivity : BaseActivity(), View.OnClickListener {


    /**
     * This stays null until initView runs; the safe call in onResponse skips the refresh while it
     * is null.
     */
    private var aboutUsAdapter: AboutsActivityRVAdapter? = null
    /**
     * The same list instance is handed to the adapter in initView and refilled by onResponse.
     */
    private var aboutUsItems: ArrayList<AboutUsBean.DataBean.ListBean> = ArrayList()


    override fun setTopTitle(): String {
        return getString(R.string.txt_to_us)
    }

    /**
     * initView builds the adapter before loadData enqueues the request, so any response finds the
     * adapter in place.
     */
    override fun init() {
        loadAagin()
        initView()
        loadData()
    }

    override fun loadData() {
        // An empty sorted map is passed through Constant.putAddConstantParams, and its result
        // becomes the request parameters.
        val params = Constant.putAddConstantParams(TreeMap<String, String>())
        val callBack = object : Callback<AboutUsBean> {
            // Network failures are ignored, and the list keeps what it showed before.
            override fun onFailure(call: Call<AboutUsBean>, t: Throwable) {
            }

            override fun onResponse(call: Call<AboutUsBean>, response: Response<AboutUsBean>) {
                try {
                    // Only code 1 is treated as success; any other code, or a null body that
                    // throws at !! into the catch, leaves the list untouched.
                    if (response.body()!!.code == 1) {
                        // Clearing first makes a reload replace the entries instead of appending.
                        // For example, 3 shown items followed by a response with 2 leaves 2.
                        aboutUsItems.clear()
                        val responseData = response.body()!!.data
                        // A null or empty list leaves aboutUsItems cleared, so the adapter is
                        // refreshed with no rows.
                        if (responseData!!.list != null) {
                            if (responseData.list.size > 0) {
                                aboutUsItems.addAll(responseData.list)
                            }
                        }
                        //请求成功,同时数据源返回正确,加入之前数据源的集合对象中
                        aboutUsAdapter?.updatalist(aboutUsItems)
                    }
                } catch (e: Exception) {
                }
            }
        }
        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java).getAboutUs(params).enqueue(callBack)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onClick(view: View?) {
        val intent = Intent()
        val bundle = Bundle()
        // The view is force-unwrapped, so a null view throws here.
        when (view!!.id) {
            R.id.cl_new_version_detection -> {
                Beta.checkUpgrade()
            }

            R.id.cl_red_air_services_agreement -> {

                // Both agreement rows open the same activity and differ only in the Title extra;
                // the "data" bundle carries no entries.
                intent.setClass(this, UrlArticleWebActivity::class.java)
                intent.putExtra("ArticleId", "")
                intent.putExtra("Title", getString(R.string.red_air_services_agreement))
                intent.putExtra("data", bundle)
                startActivity(intent)
            }

            R.id.cl_software_license_use_agreement -> {

                intent.setClass(this, UrlArticleWebActivity::class.java)
                intent.putExtra("ArticleId", "")
                intent.putExtra("Title", getString(R.string.software_license_use_agreement))
                intent.putExtra("data", bundle)
                startActivity(intent)
            }
        }
    }

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    fun initView() {
        findViewById<ConstraintLayout>(R.id.cl_new_version_detection).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_software_license_use_agreement).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_red_air_services_agreement).setOnClickListener(this)

        // The version name gets a "v" prefix, so "1.2.0" shows as "v1.2.0"; a null name throws at
        // !!.
        findViewById<TextView>(R.id.tv_autograph).text = "v"+MyUtil.getAppVersionName(this)!!

        // Vertical scrolling is turned off, so the list does not scroll by itself.
        val fullyLinearLayoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        //设置布局管理器
        findViewById<RecyclerView>(R.id.quans_RecyclerView).layoutManager = fullyLinearLayoutManager


        findViewById<RecyclerView>(R.id.quans_RecyclerView).visibility = View.VISIBLE

        aboutUsAdapter = AboutsActivityRVAdapter(activity!!, R.layout.item_about_us, aboutUsItems)

        findViewById<RecyclerView>(R.id.quans_RecyclerView).adapter = aboutUsAdapter
        ThematicModeUtils.ToggleModeVieItemNormalLLRVDecoration(activity, findViewById<RecyclerView>(R.id.quans_RecyclerView), R.color.grey_f1, R.color.colorlineNight)//主题
    }



    /**
     * Returning true tells BaseActivity to register this activity with EventBus, which is what
     * lets onEventReceived receive events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * 订阅者的回调方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //这里就是订阅者的回调方法
    fun onEventReceived(event: Event<Any>?) {
        //一定要判断从发布者发送过来的标识符，防止串事件
        if (event != null) {
            // Only "update_info" is matched, and its branch is empty, so every event currently has
            // no effect.
            when (event.scode) {
                "update_info" -> {

                }
            }
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_about_us
    }

    companion object {

        /**
         * 通过Uri返回文件路径
         *
         * @param context
         * @param uri
         * @return
         */
        fun getRealFilePath(context: Context, uri: Uri?): String? {
            // A null uri returns null at once.
            if (null == uri) return null
            val scheme = uri.scheme
            var data: String? = null
            // A uri with no scheme is treated like a file uri, and its path is returned as-is.
            if (scheme == null)
                data = uri.path
            else if (ContentResolver.SCHEME_FILE == scheme) {
                data = uri.path
            } else if (ContentResolver.SCHEME_CONTENT == scheme) {
                // For content uris, the DATA column of the first row is read; the result stays
                // null if there is no row or the column is absent.
                val cursor = context.contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
                if (null != cursor) {
                    if (cursor!!.moveToFirst()) {
                        val index = cursor!!.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                        if (index > -1) {
                            data = cursor!!.getString(index)
                        }
                    }
                    // The cursor is closed whether or not a row was found.
                    cursor.close()
                }
            }
            // Any other scheme, such as http, falls through and returns null.
            return data
        }
    }
}
