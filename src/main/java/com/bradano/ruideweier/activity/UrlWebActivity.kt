/*
 * Hosts the com.tencent.smtt WebView. It shows one of three things: HTML passed in the intent, a
 * URL passed in the intent, or a URL returned by the getChatRoom request. Web pages can ask for
 * files. The chrome client records the requested accept type and the page's callback, starts a
 * system chooser (with a camera option for images), and onActivityResult answers the callback and
 * clears it. Camera permission is asked through a confirm dialog and requestPermissions, and the
 * asking is throttled by a timestamp in preferences. The chooser opens whether permission is
 * granted or not. Posting an Event whose scode is "finish_activity_url" closes the activity.
 */
package com.bradano.ruideweier.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ChatRoomBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.uitls.DirUtils
import com.bradano.ruideweier.uitls.PermissionListener
import com.bradano.ruideweier.uitls.PreferencesUtils
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TreeMap
import kotlinx.android.synthetic.main.activity_web_url.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UrlWebActivity : BaseActivity() {

    var mContext: Context? = null
    /**
     * Pending callback for the single-Uri openFileChooser path. It is set in toOpenFileChooser and
     * answered and nulled in onActivityResult.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Pending callback for the onShowFileChooser path, which takes an array of Uris. A null value
     * makes onActivityResult ignore a result with that request code.
     */
    private var mUploadMessageAnother: ValueCallback<Array<Uri>>? = null
    /**
     * Request code for the single-file chooser. It must differ from
     * REQUEST_CODE_FILE_CHOOSER_ANOTHER, because onActivityResult tells the two paths apart only
     * by this number.
     */
    private var REQUEST_CODE_FILE_CHOOSER = 0
    private val REQUEST_CODE_FILE_CHOOSER_ANOTHER = 1
    internal val REQUEST_CODE_PHOTO_UPLOAD = 3
    /**
     * Absolute path of the temp JPEG handed to the camera app. onActivityResult reads it when the
     * chooser returns no data Uri, and deletes the file on cancel.
     */
    private var mCameraPhotoPath: String? = null
    private var imageFilePath: String? = null
    private var imageUri: Uri? = null
    private val FILECHOOSER_RESULTCODE = 10000
    /**
     * MIME filter used by both choosers. The chrome client callbacks set it before any chooser
     * runs, and the !! reads in the chooser methods rely on that.
     */
    private var mAcceptType: String? = null
    /**
     * Listener for the permission request in flight. Each requestPermissions call replaces it, so
     * only one request can be tracked at a time.
     */
    private var mPermissionListener: PermissionListener? = null
    private val REQUEST_CODE_PERMISSION = 100
    var ArticleContext = ""
    var mAppName = ""
    var mClassName: String = ""
    /**
     * Sent as the "type" parameter of getChatRoom. It stays "1" unless the intent carries a
     * non-empty "url_tag".
     */
    var type = "1"
    /**
     * Permissions requested after the camera dialog is confirmed. requestPermissions asks only for
     * those still denied.
     */
    private val PERMISSIONS_STORAGE = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private val REQUEST_PERMISSION_CODE = 2

    /**
     * An empty top title. init sets the real title from the "Title" extra when it is present.
     */
    override fun setTopTitle(): String {
        return ""
    }

    override fun setLayout(): Int {
        return R.layout.activity_web_url
    }

    override fun init() {
        loadAagin()
        mContext = this
        // Used only as a prefix in the log lines below.
        mClassName = javaClass.simpleName
        webview!!.getSettings().setSavePassword(false)
        webview.getSettings().setJavaScriptEnabled(true)
        webview.getSettings().setDomStorageEnabled(true)
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)

        //使tv_article_translation TextView中的文字可滚动
        tv_article_translation!!.setMovementMethod(ScrollingMovementMethod())
        // Each extra is handled on its own. When several are present, loads are issued in this
        // order: article HTML, then "url", then the getChatRoom lookup, whose URL arrives
        // asynchronously and is loaded last.
        val intent = getIntent()
        if (intent != null) {
            if (TextUtils.isEmpty(intent.getStringExtra("ArticleId"))) {
                //无暂时处理
            }
            // Inline article HTML is rendered with loadData, and the translation TextView is
            // hidden for this mode.
            if (!TextUtils.isEmpty(intent.getStringExtra("ArticleContext"))) {
                val ArticleContext = intent.getStringExtra("ArticleContext")
                this.ArticleContext = ArticleContext
                tv_article_translation!!.setVisibility(View.GONE)
                webview.loadData(this.ArticleContext, "text/html;charset=UTF-8", "UTF-8")
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("Title"))) {
                setTop_Title(intent.getStringExtra("Title"))
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("url"))) {
                // Exact string match. Only this one URL hides the title bar, and it still loads
                // below.
                if (intent.getStringExtra("url") == "http://www.app-portal.example/more/home/index") {
                    setNoTitleBar()
                }

                webview.loadUrl(intent.getStringExtra("url"))
            }
            // The inner isEmpty check repeats the outer one. Reaching it replaces the default type
            // and starts the network lookup.
            if (!TextUtils.isEmpty(intent.getStringExtra("url_tag"))) {
                val url_tag = intent.getStringExtra("url_tag")
                if (!TextUtils.isEmpty(url_tag)) {
                    type = url_tag
                    loadData()
                }
            }
        }
        // initWebView runs after any load above has been issued. The view client, the chrome
        // client and the extra settings are therefore attached after those loads were requested.
        initWebView()
    }

    //加载页面
    override fun loadData() {
        // TreeMap keeps the parameters sorted by key before Constant.putAddConstantParams adds its
        // own.
        val map = TreeMap<String, String>()
        map["type"] = type
        // The user token wins. The tourist token is sent under the same "xxToken" key only when
        // the user token is empty, and with neither token no "xxToken" is sent.
        val token = ShareUtil(activity).GetContent("xxToken")
        val tourist_token = ShareUtil(activity).GetContent("Tourist_token")
        if (!TextUtils.isEmpty(token)) {
            map["xxToken"] = token
        } else if (!TextUtils.isEmpty(tourist_token)) {
            map["xxToken"] = tourist_token
        }

        // Paired with onDialogEnd in both onResponse and onFailure, so the dialog closes on every
        // outcome.
        onDialogStart()

        val compatMap = Constant.putAddConstantParams(map)

        RetrofitUtils.getRetrofit()
                .create(RetrofitHttpService::class.java)
                .getChatRoom(compatMap)
                .enqueue(object : Callback<ChatRoomBean> {
                    override fun onResponse(call: Call<ChatRoomBean>, response: Response<ChatRoomBean>) {
                        try {
                            onDialogEnd()
                            // onDialogEnd runs first inside the try, so the dialog is closed even
                            // if a later !! on a null body throws. The exception is caught without
                            // any further action.
                            if (response.body()!!.getCode() != null && response.body()!!.getCode() == 1) {
                                //获取数据成功
                                if (response.body()!!.getData() != null) {
                                    if (!TextUtils.isEmpty(response.body()!!.getData().url)) {
                                        var url = response.body()!!.getData().url
                                        if (!url.contains("http")) {
                                            url = "http://www.app-portal.example$url"
                                        }
                                        webview.loadUrl(url)
                                    }
                                }
                            } else {
                                // A non-1 or missing code shows the server's message as a toast
                                // and loads nothing.
                                ToastUtil.showToast(activity, response.body()!!.getMsg())
                            }
                        } catch (e: Exception) {
                        }

                    }

                    override fun onFailure(call: Call<ChatRoomBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
    }

    /**
     * The WebView is destroyed after the superclass teardown, and only if the synthetic view
     * reference is non-null.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (webview != null) {
            webview.destroy()
        }
    }

    /**
     * 初始化webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        //webview在线客服 文章详情
        val settings = webview!!.settings
        settings.setAppCacheEnabled(true)                   //启用应用程序缓存api
        settings.setDomStorageEnabled(true)                 //是否开启本地DOM存储
        settings.setAllowFileAccess(true)                   //启用或禁用WebView访问文件数据
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.setJavaScriptEnabled(true)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setCacheMode(WebSettings.LOAD_DEFAULT)
        settings.setSavePassword(false)
        settings.setSupportZoom(true)
        settings.setBuiltInZoomControls(true)               //设置内置的缩放控件
        settings.setDisplayZoomControls(false)               //是否显示缩放按钮
        settings.setUseWideViewPort(true)

        settings.setLoadWithOverviewMode(true)

        // Appends " Fantasy" to the existing user agent instead of replacing it, so server code
        // can recognise this app's WebView.
        settings.setUserAgentString(settings.userAgentString + " " + "Fantasy")// 修改UA
        // 开启地理定位
        settings.setGeolocationEnabled(true)
        // getDir creates the directory if needed in the app's private storage. The geolocation
        // database is kept there.
        val cacheDirPath = applicationContext.getDir("database", Context.MODE_PRIVATE).path
        settings.setGeolocationDatabasePath(cacheDirPath)

        // Lets an https page load http subresources, such as the http URLs built in loadData.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 5.0以上开启混合模式加载
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        }

        //注册
        webview.setWebViewClient(object : WebViewClient() {
            // Every navigation is loaded in this same WebView, and returning true stops the
            // default handling, so links never leave the app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        })

        webview.setWebChromeClient(object : WebChromeClient() {
            override fun openFileChooser(uploadMsg: com.tencent.smtt.sdk.ValueCallback<Uri>?, acceptType: String, capture: String?) {
                if (TextUtils.isEmpty(acceptType)) {
                    mAcceptType = "*/*"
                } else {
                    mAcceptType = acceptType
                }
                if (uploadMsg != null) {
                    toOpenFileChooser(uploadMsg)
                }
            }

            @TargetApi(21)
            override fun onShowFileChooser(webView: WebView, filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
                val acceptTypes = fileChooserParams.getAcceptTypes()
                mAcceptType = if (acceptTypes.size > 0) {
                    if (TextUtils.isEmpty(acceptTypes[0])) "*/*" else acceptTypes[0]
                } else "*/*"

                toOpenFileChooserAnother(filePathCallback)
                return true
            }
        })
    }

    /**
     * Shows a non-cancellable dialog. Confirm asks for the permissions, and cancel goes straight
     * to the chooser. The chooser opens on both buttons and after any permission outcome, with a
     * camera option only if CAMERA ended up granted.
     */
    internal fun toRequestCameraPermission() {
        showAlertDialog(mAppName + this.getString(R.string.main_permission_photo_upload),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        // On a partial denial, onDenied fires first and opens the chooser. The
                        // onGranted(list) call that follows is left empty so the chooser is not
                        // opened twice.
                        requestPermissions(PERMISSIONS_STORAGE, object : PermissionListener {
                            override fun onGranted() {
                                toOpenFileChooserAnother()
                            }

                            override fun onGranted(grantedPermission: List<String>) {
                            }

                            override fun onDenied(deniedPermission: List<String>) {
                                toOpenFileChooserAnother()
                            }
                        })
                    }
                },
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    // Cancel skips the permission request but keeps the stored timestamp, so the
                    // dialog stays suppressed for the next seven days.
                    toOpenFileChooserAnother()
                })
    }

    /**
     * 打开图库
     * 暂不从相机方式触发拍照功能
     */
    private fun toOpenFileChooser(uploadMsg: com.tencent.smtt.sdk.ValueCallback<Uri>?) {
        // Only stores the callback and launches. The picked Uri is delivered in onActivityResult
        // under REQUEST_CODE_FILE_CHOOSER.
        mUploadMessage = uploadMsg as ValueCallback<Uri>?
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Intent.createChooser below wraps this intent, so the user always picks the app even if
        // one is the default.
        intent.setType(mAcceptType)

        startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_app)), REQUEST_CODE_FILE_CHOOSER)
    }

    private fun toOpenFileChooserAnother(uploadMsg: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>) {
        mUploadMessageAnother = uploadMsg as ValueCallback<Array<Uri>>
        // Non-image types such as "application/pdf" skip all camera and permission logic and open
        // the plain chooser.
        if (this.mAcceptType != "*/*" && !this.mAcceptType!!.contains("image")) {
            toOpenFileChooserAnother()
            return
        }

        // The permission dialog is shown only while CAMERA is denied. If it is already granted,
        // the chooser opens with the camera option at once.
        if (ContextCompat.checkSelfPermission(this.mContext!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            val beforeLongTime = PreferencesUtils.getLong(this.mContext, "prefRequestCameraTime")
            val currentTime = System.currentTimeMillis()
            // A stored value of -1 is taken as "never asked". The current time is saved before the
            // dialog appears, so the seven-day window starts even if the user cancels.
            if (beforeLongTime == -1L) {
                PreferencesUtils.putLong(this.mContext, "prefRequestCameraTime", currentTime)
                toRequestCameraPermission()
                return
            } else {
                // 距上次申请不足 7 天则不再申请
                if (currentTime - beforeLongTime < 604800000L) {
                    // 604800000 ms is 7 × 24 × 3600 × 1000. For example, a request 3 days
                    // (259200000 ms) after the last one opens the chooser without the camera and
                    // without asking.
                    toOpenFileChooserAnother()
                    return
                }
                // After seven days or more the timestamp is refreshed and the dialog is shown
                // again.
                PreferencesUtils.putLong(this.mContext, "prefRequestCameraTime", currentTime)
                toRequestCameraPermission()
                return
            }
        }
        toOpenFileChooserAnother()
    }

    /**
     * 打开系统应用（ACTION_CHOOSER），整合文件选择器和相机
     */
    internal fun toOpenFileChooserAnother() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val cameraIntent = (if (this.mAcceptType == "*/*" || this.mAcceptType!!.contains("image")) {
            if (captureIntent.resolveActivity(this.mContext!!.packageManager) != null) {
                // Create the File where the photo should go
                var photoFile: File? = null
                try {
                    // No temp file is made without CAMERA. A failure to create one is logged, and
                    // the camera option is left out instead of crashing.
                    if (ContextCompat.checkSelfPermission(this.mContext!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
                        val imageFileName = "PIC_" + timeStamp + "_"

                        val dir = File(DirUtils.getPictures())
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        // createTempFile adds a unique number between the prefix and ".jpg",
                        // giving names like PIC_<yyyyMMdd_HHmmss>_<digits>.jpg. The Pictures
                        // directory is created first if it is missing.
                        photoFile = File.createTempFile(imageFileName, ".jpg", dir)
                    }
                } catch (ex: Exception) {
                    Log.d("log", this.mClassName + " Unable to create Image File", ex)
                }

                if (photoFile != null) {
                    // The path is recorded before launch, because a camera app that writes to
                    // EXTRA_OUTPUT usually returns no data Uri, and onActivityResult then falls
                    // back to this path.
                    mCameraPhotoPath = photoFile.absolutePath
                    Log.d("log", "图片路径 : " + mCameraPhotoPath!!)
                    captureIntent.putExtra("PhotoPath", "file:" + mCameraPhotoPath!!)

                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                    captureIntent
                } else {
                    null
                }
            } else {
                null
            }
        } else null)


        // EXTRA_INITIAL_INTENTS gets either an empty array or the single camera intent, and the
        // chooser shows those entries next to the apps that match the content intent.
        var results: Array<Intent?> = arrayOfNulls(0)
        if (cameraIntent != null) {
            results = arrayOfNulls(1)
            results[0] = cameraIntent
        }

        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.setType(this.mAcceptType)

        // ACTION_CHOOSER wraps the content picker so the user can choose among apps that match the
        // content intent and the optional camera entry.
        val choseIntent = Intent(Intent.ACTION_CHOOSER)
        // 滤器
        choseIntent.putExtra(Intent.EXTRA_INTENT, i)
        // 标题
        choseIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.choose_app))
        // 摄像头
        choseIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, results)

        startActivityForResult(choseIntent, REQUEST_CODE_FILE_CHOOSER_ANOTHER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are matched only by request code. An answer whose pending callback is already
        // null is dropped, so a page is never answered twice.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (mUploadMessage == null) {
                return
            }
            var result: Uri? = null
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.data
            }
            // The page gets null when the user cancelled or no data came back. The callback is
            // then cleared so the next file input can register a new one.
            mUploadMessage!!.onReceiveValue(result)
            mUploadMessage = null
        } else if (requestCode == REQUEST_CODE_FILE_CHOOSER_ANOTHER) {
            if (mUploadMessageAnother == null) {
                return
            }
            var results: Array<Uri>? = null

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                // A picked file's data Uri takes priority. Multi-select clip data is not read, so
                // at most one Uri is returned.
                if (data != null && data.data != null) {
                    results = arrayOf(data.data!!)
                } else {
                    // If there is not data, then we may have taken a photo
                    if (mCameraPhotoPath != null) {
                        // The camera case: RESULT_OK with no data Uri becomes the saved path as
                        // "file:<path>". If no path was recorded, results stays null.
                        val uri = Uri.parse("file:$mCameraPhotoPath")
                        results = arrayOf(uri)
                    }
                }
            } else {
                // On cancel or failure the unused temp JPEG is deleted and the page receives null.
                if (!TextUtils.isEmpty(mCameraPhotoPath)) {
                    val file = File(mCameraPhotoPath)
                    file.delete()
                }
            }

            // The callback is answered after the checks above, with either a one-element array or
            // null, and is then cleared.
            mUploadMessageAnother!!.onReceiveValue(results)

            mUploadMessageAnother = null
        } else if (requestCode == REQUEST_CODE_PHOTO_UPLOAD) {
            // Reopens the combined chooser using the current mAcceptType, which must be non-null
            // by then.
            toOpenFileChooserAnother()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Both overloads build the same non-cancellable dialog, so back or an outside tap cannot close
     * it; the user has to press a button, and its listener runs. A null listener only closes the
     * dialog.
     */
    protected fun showAlertDialog(message: String?, positiveListener: DialogInterface.OnClickListener?,
                                  negativeListener: DialogInterface.OnClickListener?) {
        val dialog = AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.btn_confirm, positiveListener)
                .setNegativeButton(R.string.btn_cancel, negativeListener)
                .create()
        dialog.setCancelable(false)
        dialog.show()
    }

    protected fun showAlertDialog(message: Int, positiveListener: DialogInterface.OnClickListener?,
                                  negativeListener: DialogInterface.OnClickListener?) {
        val dialog = AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.btn_confirm, positiveListener)
                .setNegativeButton(R.string.btn_cancel, negativeListener)
                .create()
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * 运行时权限申请
     */
    protected fun requestPermissions(permissions: Array<String>, listener: PermissionListener) {
        // The listener is stored before anything else because onRequestPermissionsResult reads it
        // with !!. That callback therefore needs this method to have run first.
        mPermissionListener = listener
        val permissionList = ArrayList<String>()
        for (permission in permissions) {
            // Only permissions still denied are collected. For example, if CAMERA is granted and
            // RECORD_AUDIO is not, only RECORD_AUDIO is requested.
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                permissionList.add(permission)
            }
        }

        // When nothing is missing, onGranted() runs at once inside this call, and no system dialog
        // or result callback follows.
        if (permissionList.isEmpty()) {
            listener.onGranted()
        } else {
            ActivityCompat.requestPermissions(this, permissionList.toTypedArray<String>(), REQUEST_CODE_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Other request codes and an empty result array are ignored, so in that case the stored
        // listener gets no call.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.size > 0) {
            val deniedPermissionList = ArrayList<String>()
            // 假定此处返回的 permission[] 、 grantResults[] 列表完全匹配
            val mGrantedPermissionList = ArrayList<String>()
            val length = grantResults.size
            for (i in 0 until length) {
                val grantResult = grantResults[i]
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    Log.d("log", "$mClassName denied : ${permissions[i]}")
                    deniedPermissionList.add(permissions[i])
                } else {
                    Log.d("log", "$mClassName granted : ${permissions[i]}")
                    mGrantedPermissionList.add(permissions[i])
                }
            }

            // With every permission granted only onGranted() fires. Any denial fires onDenied
            // first and then onGranted with the granted subset.
            val permissionListener = this.mPermissionListener!!
            if (deniedPermissionList.isEmpty()) {
                Log.d("log", "$mClassName requestPermissions onGranted all")
                permissionListener.onGranted()
            } else {
                Log.d("log", "$mClassName requestPermissions onDenied")
                permissionListener.onDenied(deniedPermissionList)
                permissionListener.onGranted(mGrantedPermissionList)
            }
        }
    }

    /**
     * EventBus delivers the event on the main thread, so finish() is called safely from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            // Only the scode is checked. A matching event closes this activity, and all other
            // codes and null events are ignored.
            when (event.getScode()) {
                "finish_activity_url" -> finish()
                else -> {
                }
            }
        }
    }

    /**
     * Returns true so that this activity is registered with EventBus, which onEventReceived needs.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener? {
        return null
    }
}
