/*
 * Shows the user's own page: profile name, ID and avatar, entries to account and study screens,
 * and a logout button. init reads the cached login token and profile from ShareUtil to fill the
 * header at once. It then wires the click and pull-to-refresh listeners in initView and, when the
 * network is up, calls loadData, which fetches the profile over Retrofit and writes each non-empty
 * field back to ShareUtil and the header. The stored xxToken is the shared state that decides
 * login: empty means logged out, so loadData does nothing and protected entries route to
 * LoginActivity. Logout clears that state, resets the header, broadcasts user_logout over EventBus
 * and requests a tourist token, while an incoming update_info event reruns loadData.
 */
package com.bradano.ruideweier.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.CardView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyInfoBean
import com.bradano.RetrofitHttpApi.bean.TouristLoginAboutUsBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.common.utils.MyTime
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseFragment
import com.bradano.common.utils.EventBusUtil
import com.bradano.common.utils.ImageUtil
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.SystemHelper
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.activity.LoginActivity
import com.bradano.ruideweier.activity.MyBuyActivity
import com.bradano.ruideweier.activity.MyInfoActivity
import com.bradano.ruideweier.activity.MyWalletActivity
import com.bradano.ruideweier.activity.ReadingListeningTestQuestionsActivity
import com.bradano.ruideweier.activity.RecommendedActivity
import com.bradano.ruideweier.activity.SettingActivity
import com.nostra13.universalimageloader.core.DisplayImageOptions

import de.hdodenhof.circleimageview.CircleImageView

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A fragment whose header follows the login state kept in ShareUtil, and which is itself the click
 * listener for every entry on the page.
 */
class MineFragment : BaseFragment(), View.OnClickListener {
    /**
     * Filled by getInstance with the title passed there.
     */
    private var mTitle: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The layout is inflated without attaching to the container, and init later finds every
        // widget through view, so init must not run before this has returned.
        return inflater.inflate(R.layout.fm_mine, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // init runs here rather than in onCreateView because it reads widgets through view!!,
        // which is non-null only after onCreateView has returned.
        init()
    }

    override fun onResume() {


        super.onResume()
    }

    /**
     * 页面初始化方法
     */
    override fun init() {

        // A null or empty xxToken means logged out; the same check gates loadData and the
        // protected entries in onClick.
        val loginTocken = ShareUtil(activity).GetContent("xxToken")
        if (!TextUtils.isEmpty(loginTocken)) {

            view!!.findViewById<CardView>(R.id.cd_logout).visibility = View.VISIBLE // 退出登录按钮


            // These defaults stay empty when a cached value is null or empty, so a logged-in user
            // with nothing cached sees a blank name and a bare "ID：" label.
            var uid: String = ""
            var uimg: String = ""
            var uname: String = ""

            val shareUtil: ShareUtil = ShareUtil(activity)
            if (!TextUtils.isEmpty(shareUtil.GetContent("unique_number")))
                uid = shareUtil.GetContent("unique_number")

            if (!TextUtils.isEmpty(shareUtil.GetContent("avatar")))
                uimg = shareUtil.GetContent("avatar")

            if (!TextUtils.isEmpty(shareUtil.GetContent("name")))
                uname = shareUtil.GetContent("name")

            // Cached values fill the header immediately; loadData may overwrite them once the
            // server replies.
            view!!.findViewById<TextView>(R.id.tv_user_name).text = uname
            view!!.findViewById<TextView>(R.id.tv_user_autograph).text = "ID："
            view!!.findViewById<TextView>(R.id.tv_user_autograph).text = "ID：" + uid
        } else {
            // When logged out the button is hidden and the header is not filled from the cache.
            view!!.findViewById<CardView>(R.id.cd_logout).visibility = View.GONE
        }

        // Listeners are attached in both login states; setOnClickListener replaces any earlier
        // listener, so a repeated init does not stack them.
        initView()

        // Without a network no request is made and the header keeps the cached values; later loads
        // come only from pull-to-refresh or an update_info event.
        if (SystemHelper.checkNewWork(activity)) {
            loadData()
        }
    }

    /**
     * 页面控件初始化
     */
    private fun initView() {
        // Every view registered here routes to onClick, which picks the action by view id.
        view!!.findViewById<ConstraintLayout>(R.id.cl_set_up).setOnClickListener(this)   //设置
        view!!.findViewById<ConstraintLayout>(R.id.cl_recommended).setOnClickListener(this)//推荐好友

        view!!.findViewById<CircleImageView>(R.id.circleImageView).setOnClickListener(this) //头像

        view!!.findViewById<LinearLayout>(R.id.ll_item1).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_item3).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_item2).setOnClickListener(this)

        view!!.findViewById<CardView>(R.id.cd_logout).setOnClickListener(this) //退出登录

        view!!.findViewById<ConstraintLayout>(R.id.cl_purchase_history).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.cl_purchase_test_questions).setOnClickListener(this)

        view!!.findViewById<com.bradano.ruideweier.uitls.view.SwipeRefreshLayout>(R.id.sl_main_layout)
            .setOnRefreshListener(object :
                SwipeRefreshLayout.OnRefreshListener {
                // Pull-to-refresh shows the spinner for a fixed 2000 ms, then stops it and calls
                // loadData, so the spinner is gone before the request is even sent. Handler()
                // binds to the looper of the thread calling onRefresh, so the delayed run executes
                // on that same thread.
                override fun onRefresh() {

                    //延迟两秒
                    Handler().postDelayed(object : Runnable {
                        override fun run() {

                            // This runs two seconds later; a fragment torn down in that time has
                            // no view and nothing to refresh.
                            if (view == null) return
                            view!!.findViewById<com.bradano.ruideweier.uitls.view.SwipeRefreshLayout>(R.id.sl_main_layout).isRefreshing =
                                false

                            // Unlike init, this path does not check the network first; a failed
                            // request just leaves the header as it was.
                            loadData()//刷新数据
                        }
                    }, 2000)
                }
            })


    }

    /**
     * 加载网络数据
     */
    override fun loadData() {
        // Logged-out users get no request; the header keeps whatever init put there.
        val loginTocken = ShareUtil(activity).GetContent("xxToken")
        if (TextUtils.isEmpty(loginTocken)) {
            return
        }

        // Stores the current token in Constant.token, the same field logout later sets to an empty
        // string.
        Constant.token = loginTocken

        // TreeMap iterates its keys in sorted order, so the parameters reach
        // Constant.putAddConstantParams in a fixed order whatever order they were put in.
        val params: TreeMap<String, String> = TreeMap<String, String>()
        params.put("xxToken", loginTocken)

        RetrofitUtils.getRetrofit()
            .create(RetrofitHttpService::class.java)
            .getMyInformation(
                Constant.putAddConstantParams(params)
            )
            .enqueue(object : Callback<MyInfoBean> {
                // A network failure changes nothing: no message, no retry, and the header keeps
                // its current text and image.
                override fun onFailure(call: Call<MyInfoBean>, t: Throwable) {

                }

                // Only a reply with code 1 counts as success; any other code leaves both ShareUtil
                // and the views untouched.
                override fun onResponse(call: Call<MyInfoBean>, response: Response<MyInfoBean>) {

                    try {
                        // Both the body and data are asserted non-null, so an empty body or a null
                        // data throws here and the catch below swallows it; a null or empty user
                        // field is only skipped.
                        if (response.body()!!.code == 1) {//接口请求成功
                            // One ShareUtil instance is reused for every field written below.
                            var shareUtil: ShareUtil? = null
                            shareUtil = ShareUtil(activity)

                            // A null user skips all writes, so the previously cached profile stays
                            // in place; a non-null user makes the logout button visible.
                            if (response.body()!!.data!!.user != null) { //判断user是否为空


                                view!!.findViewById<CardView>(R.id.cd_logout).visibility =
                                    View.VISIBLE

                                // Each field below follows the same rule: a null or empty value is
                                // neither saved nor shown, so the older cached value under that
                                // key survives. For example, a reply with name set and avatar
                                // empty updates the name text and its cache, while the header
                                // keeps the avatar it already had.
                                if (!TextUtils.isEmpty(response.body()!!.data!!.user.name)) {
                                    shareUtil!!.SetContent(
                                        "name",
                                        response.body()!!.data!!.user.name!!
                                    )
                                    view!!.findViewById<TextView>(R.id.tv_user_name).text = response.body()!!.data!!.user.name!! //设置用户账号名称
                                }

                                if (!TextUtils.isEmpty(response.body()!!.data!!.user.avatar)) {
                                    shareUtil!!.SetContent(
                                        "avatar",
                                        response.body()!!.data!!.user.avatar!!
                                    )
                                    // Glide loads the avatar into the CircleImageView
                                    // asynchronously; logout later replaces that image with the
                                    // default avatar.
                                    Glide.with(activity).load(response.body()!!.data!!.user.avatar!!)
                                        .into(view!!.findViewById<CircleImageView>(R.id.circleImageView)) //设置用户头像
                                }

                                // From here on the fields are only cached in ShareUtil; none of
                                // them changes a view in this fragment except unique_number.
                                if (!TextUtils.isEmpty(response.body()!!.data!!.user.balance)) {
                                    shareUtil!!.SetContent(
                                        "balance",
                                        response.body()!!.data!!.user.balance!!
                                    )

                                }

                                if (!TextUtils.isEmpty(response.body()!!.data!!.user.email)) {
                                    shareUtil!!.SetContent("email", response.body()!!.data!!.user.email!!)

                                }

                                if (!TextUtils.isEmpty(response.body()!!.data!!.user.idcard)) {
                                    shareUtil!!.SetContent(
                                        "idcard",
                                        response.body()!!.data!!.user.idcard
                                    )

                                }


                                if (!TextUtils.isEmpty(response.body()!!.data!!.user.mobile)) {
                                    shareUtil!!.SetContent(
                                        "mobile",
                                        response.body()!!.data!!.user.mobile!!
                                    )

                                }

                                if (!TextUtils.isEmpty(response.body()!!.data!!.user.perfect_information)) {
                                    shareUtil!!.SetContent(
                                        "perfect_information",
                                        response.body()!!.data!!.user.perfect_information!!
                                    )

                                }

                                if (!TextUtils.isEmpty(response.body()!!.data!!.user.name_can_update)) {
                                    shareUtil!!.SetContent(
                                        "name_can_update",
                                        response.body()!!.data!!.user.name_can_update!!
                                    )

                                }

                                if (!TextUtils.isEmpty(response.body()!!.data!!.user.balance)) {
                                    shareUtil!!.SetContent(
                                        "balance",
                                        response.body()!!.data!!.user.balance!!
                                    )

                                }

                                // unique_number is shown the same way init builds the label from
                                // the cached value, so 10086 becomes "ID：10086".
                                if (!TextUtils.isEmpty(response.body()!!.data!!.user.unique_number)) {
                                    shareUtil!!.SetContent(
                                        "unique_number",
                                        response.body()!!.data!!.user.unique_number!!
                                    )

                                    view!!.findViewById<TextView>(R.id.tv_user_autograph).text = "ID："
                                    view!!.findViewById<TextView>(R.id.tv_user_autograph).text =
                                        "ID：${response.body()!!.data!!.user.unique_number!!}" //用户ID（数字）

                                }


                            }


                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }
            })


    }

    /**
     * Avatar, wallet, purchases and recommend are login-gated: a logged-out user is sent to
     * LoginActivity and the branch returns. Settings and the three study items open without a
     * token, and logout runs without a check.
     */
    override fun onClick(v: View?) {


        // Shared intent and bundle for the branches that don't build their own.
        val intent: Intent = Intent()
        val bundle = Bundle()

        when (v?.id) {

            R.id.circleImageView -> { // 头像
                if (TextUtils.isEmpty(ShareUtil(activity).GetContent("xxToken"))) { // 未登录
                    val i = Intent(activity, LoginActivity::class.java)
                    startActivity(i)
                    return
                }
                // This inner intent shadows the shared one; only it carries the mine_tag extra
                // with the value clearCache.
                val intent: Intent = Intent()
                val bd = Bundle()
                bd.putString("mine_tag", "clearCache")
                intent.setClass(activity, MyInfoActivity::class.java)
                intent.putExtras(bd)
                startActivity(intent)
            }

            R.id.cl_purchase_history -> { // 我的钱包
                if (TextUtils.isEmpty(ShareUtil(activity).GetContent("xxToken"))) { // 未登录
                    val i = Intent(activity, LoginActivity::class.java)
                    startActivity(i)
                    return
                }
                intent.setClass(activity, MyWalletActivity::class.java)
                startActivity(intent)
            }

            // Logout runs in a fixed order: hide the button, clear the stored login, reset the
            // header, notify other listeners, then request a tourist token.
            R.id.cd_logout -> { //退出登录

                view!!.findViewById<CardView>(R.id.cd_logout).visibility = View.GONE

                //清除本地数据
                Constant.token = ""
                // Writing xxToken as an empty string right after clearing is what makes the
                // isEmpty checks in init, loadData and onClick treat the user as logged out from
                // then on.
                ShareUtil(activity).ClearContent()
                ShareUtil(activity).SetContent("xxToken", "")

                //清空图片
                var options  =DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.ic_info_av_icon_s) //jiazai
                    .showImageForEmptyUri(R.mipmap.ic_info_av_icon_s) //空
                    .showImageOnFail(R.mipmap.ic_info_av_icon_s) //失败
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build()
                // Passing "" as the image URI with options whose empty-URI image is the default
                // avatar makes the CircleImageView show that placeholder in place of the photo
                // Glide loaded.
                ImageUtil.getInstance().loadImage("",view!!.findViewById<CircleImageView>(R.id.circleImageView), options)

                // After the header is cleared, a user_logout event goes out over EventBus and
                // TouristLogin asks for a guest token; this fragment's own onEventReceived ignores
                // user_logout.
                view!!.findViewById<TextView>(R.id.tv_user_name).text = "" //用户名
                view!!.findViewById<TextView>(R.id.tv_user_autograph).text = "" //ID

                //发消息给其他界面  让他们刷新页面
                EventBusUtil.sendEvent(Event("user_logout","0"))

                //从新获取游客token;
                TouristLogin();

            }

            R.id.cl_purchase_test_questions -> { //我的购买
                if (TextUtils.isEmpty(ShareUtil(activity).GetContent("xxToken"))) { // 未登录
                    val i = Intent(activity, LoginActivity::class.java)
                    startActivity(i)
                    return
                }
                intent.setClass(activity, MyBuyActivity::class.java)
                startActivity(intent)
            }

            R.id.cl_recommended -> { //推荐好友
                if (TextUtils.isEmpty(ShareUtil(activity).GetContent("xxToken"))) { // 未登录
                    val i = Intent(activity, LoginActivity::class.java)
                    startActivity(i)
                    return
                }
                intent.setClass(activity, RecommendedActivity::class.java)
                // ArticleId is sent empty, and data carries the shared bundle, which holds nothing
                // on this branch.
                intent.putExtra("ArticleId", "")
                intent.putExtra("Title", getString(R.string.txt_recommended))
                intent.putExtra("data", bundle)
                startActivity(intent)
            }

            R.id.ll_item1, R.id.ll_item2, R.id.ll_item3 -> { //听力 阅读 试卷
                intent.setClass(activity, ReadingListeningTestQuestionsActivity::class.java)
                // Each item maps to an activity_tag: ll_item1 to "1", ll_item2 to "2", and any
                // other id reaching this branch, which is ll_item3, to "3".
                bundle.putString("activity_tag", when (v.id) { R.id.ll_item1 -> "1"; R.id.ll_item2 -> "2"; else -> "3" })
                intent.putExtras(bundle)
                startActivity(intent)
            }

            R.id.cl_set_up -> { //设置
                intent.setClass(activity, SettingActivity::class.java)
                startActivity(intent)
            }
        }

    }

    companion object {

        /**
         * 获取当前页面的实例
         */
        fun getInstance(title: String): MineFragment {
            // The title is stored on the instance and the arguments bundle stays empty; the title
            // is not put into that bundle.
            val fragment = MineFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    /**
     * onEventReceived only gets events while this fragment is registered with EventBus; this
     * override answers true for that.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        // Only update_info is acted on, by rerunning loadData, which still does nothing without a
        // token; null events and every other code are ignored.
        if (event == null) return
        when (event.scode) {
            "update_info" -> {
                //刷新我的数据
                loadData()
            }
        }
    }

    /**
     * 游客登录
     */
    private fun TouristLogin() {

        var params: TreeMap<String, String> = TreeMap<String, String>()
        //判断是否为空
        var equipment_type: String = ""
        // equipment_type comes from MyTime.getTimeData, and Build.SERIAL is used only when that
        // returns null or empty.
        equipment_type = MyTime.getTimeData()
        if (TextUtils.isEmpty(equipment_type)) {
            equipment_type = Build.SERIAL
        }
        params.put("equipment_type", equipment_type)

        // The map passed in holds only equipment_type, since the user's token has just been
        // cleared by logout.
        RetrofitUtils.getRetrofit()
            .create(RetrofitHttpService::class.java)
            .getTouristLogin(
                Constant.putAddConstantParams(params)
            )
            .enqueue(object : Callback<TouristLoginAboutUsBean> {
                override fun onFailure(call: Call<TouristLoginAboutUsBean>, t: Throwable) {}
                override fun onResponse(
                    call: Call<TouristLoginAboutUsBean>,
                    response: Response<TouristLoginAboutUsBean>
                ) {
                    try {
                        // On code 1 the guest token is saved under Tourist_token, apart from
                        // xxToken and Constant.token, so the fragment still counts as logged out;
                        // failures and malformed replies are dropped without any message.
                        if (response.body()!!.code == 1) {//接口请求成功
                            //本地存储记录

                            ShareUtil(activity!!).SetContent(
                                "Tourist_token",
                                response.body()!!.data!!.token
                            )
                        }
                    } catch (e: Exception) {}
                }
            })
    }
}
