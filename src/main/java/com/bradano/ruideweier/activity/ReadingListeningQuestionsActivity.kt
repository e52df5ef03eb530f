/*
 * Lists three kinds of practice questions and shows a study count. init asks for storage
 * permissions on API levels above Lollipop, attaches the three row views to onClick, fetches the
 * count, and then asks through PermissionX for storage, camera, phone and network permissions.
 * loadData sends the saved xxToken when one exists. When the reply has code 1 and a numeric num,
 * it animates that number into tv_caca_test_num2. Each row opens
 * ReadingListeningTestQuestionsActivity with a different activity_tag in its extras.
 */
package com.bradano.ruideweier.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.getStudyNUmBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.ShareUtil
import com.bradano.ruideweier.R
import com.bradano.ruideweier.uitls.AnimationUtils
import com.bradano.ruideweier.uitls.CustomFontPercedntTextView
import com.permissionx.guolindev.PermissionX
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

/**
 * 阅读 听力 试题列表
 */
class ReadingListeningQuestionsActivity : BaseActivity(), View.OnClickListener {
    override fun setTopTitle(): String {
        return getString(R.string.txt_caca_test_title_2)
    }

    override fun init() {
        loadAagin()
        // On API 21 this block is skipped. On API 22 and above, write-storage access is checked,
        // and if it is not granted, both storage permissions are requested under
        // REQUEST_PERMISSION_CODE.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE
                )
            }
        }
        // initView attaches the click listeners, so the rows stay inert until this runs.
        initView()
        loadData()
        PermissionX.init(this).permissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE
        ).request { allGranted, grantedList, deniedList -> }
    }

    override fun loadData() {
        // When no xxToken is stored, the map has no xxToken key and the request is sent without
        // it.
        val user_xx_token = ShareUtil(activity).GetContent("xxToken")
        val map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(user_xx_token)) {
            map["xxToken"] = user_xx_token
        }
        val paramsConstantMap = Constant.putAddConstantParams(map)
        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
            .getStudyNUm(paramsConstantMap)
            .enqueue(object : Callback<getStudyNUmBean> {
                override fun onResponse(
                    call: Call<getStudyNUmBean>,
                    response: Response<getStudyNUmBean>
                ) {
                    try {
                        // Only code 1 updates the view. A null body or data throws at a !! and is
                        // caught, so the count is left untouched.
                        if (response.body()!!.code == 1) {
                            if (!TextUtils.isEmpty(response.body()!!.data.num)) {
                                if (AnimationUtils.isNumeric(response.body()!!.data.num)) {
                                    AnimationUtils.addTextViewAddAnim(
                                        findViewById<CustomFontPercedntTextView>(R.id.tv_caca_test_num2),
                                        response.body()!!.data.num.toDouble()
                                    )
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }

                // On failure the count view keeps whatever the layout shows.
                override fun onFailure(call: Call<getStudyNUmBean>, t: Throwable) {}
            })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Matches only the storage request that init made with this code.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            for (i in permissions.indices) {
            }
        }
    }

    override fun onClick(v: View?) {
        val intent = Intent()
        val bundle = Bundle()
        // Every branch builds the same intent and differs only in activity_tag: "3" for the test
        // questions row, "2" for reading and "1" for listening. Any other id opens nothing.
        when (v!!.id) {
            R.id.rl_caca_test_questions -> {
                //测试题
                intent.setClass(activity, ReadingListeningTestQuestionsActivity::class.java)
                bundle.putString("activity_tag", "3")
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.rl_reading_test_questions -> {
                //阅读
                intent.setClass(activity, ReadingListeningTestQuestionsActivity::class.java)
                bundle.putString("activity_tag", "2")
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.rl_listening_test_questions -> {
                //听力
                intent.setClass(activity, ReadingListeningTestQuestionsActivity::class.java)
                bundle.putString("activity_tag", "1")
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_reading_listening
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    /**
     * Both entries are requested together in init when write-storage access is not yet granted.
     */
    private val PERMISSIONS_STORAGE =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Links the request made in init to its answer in onRequestPermissionsResult.
     */
    private val REQUEST_PERMISSION_CODE = 1

    /**
     * 初始化UI
     */
    private fun initView() {
        findViewById<RelativeLayout>(R.id.rl_caca_test_questions).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_reading_test_questions).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_listening_test_questions).setOnClickListener(this)
    }
}
