/*
 * Shows the home screen: a banner carousel, a two-column grid of entry icons, a news list, a
 * vertical switcher of notices, footer contact lines, and a login header. init wires the click
 * listeners, adapters and banner through initView, then loadData fetches one home response with
 * Retrofit. Its callback clears and refills the shared lists (urls, BannerBeanList,
 * NewsMsgBeanList, NoticeMsgBeanList) and the views built on them. Taps go through onClick to
 * activities, to the browser confirm dialog in ToastView, or to the dialer via call, whose
 * permission request comes back through onRequestPermissionsResult. onResume and EventBus events
 * keep the header in step with the token stored in ShareUtil.
 */
package com.bradano.ruideweier.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.homeBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseFragment
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.activity.LoginActivity
import com.bradano.ruideweier.activity.MyNotificationsActivity
import com.bradano.ruideweier.activity.NewsActivity
import com.bradano.ruideweier.activity.NotificationsDetailsActivity
import com.bradano.ruideweier.activity.ReadingListeningQuestionsActivity
import com.bradano.ruideweier.activity.UrlWebActivity
import com.bradano.ruideweier.adapter.HomeIconRVAdapter
import com.bradano.ruideweier.adapter.HomeNewsRVAdapter
import com.bradano.ruideweier.uitls.photo.GlideImageLoader2
import com.bradano.ruideweier.uitls.recycleviewTools.decoration.NormalVerGLRVDecoration
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.xw.banner.listener.OnBannerListener

import java.util.TreeMap

import kotlinx.android.synthetic.main.fm_home.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uitls.MainListItemDialog

/**
 * The fragment is its own View.OnClickListener, so initView passes this to every clickable view
 * and onClick tells them apart by comparing against the synthetic view references.
 */
class HomeFragment : BaseFragment(), View.OnClickListener {
    /**
     * Both adapters are lateinit and are built in initView, and loadData's callback uses
     * homeNewsRVAdapter, so initView has to run before any load.
     */
    private lateinit var homeIconRVAdapter:HomeIconRVAdapter
    private lateinit var homeNewsRVAdapter: HomeNewsRVAdapter
    /**
     * Set only by getInstance. init compares it with "home" to decide whether to call
     * onDialogStart before the first load.
     */
    private var mTitle: String? = null

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle and keeps the title in a field. For
         * example, getInstance("home") makes the first init call onDialogStart.
         */
        fun getInstance(title: String): HomeFragment {
            val fragment = HomeFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Banner image addresses, kept in the same order as BannerBeanList so that one banner position
     * indexes both lists.
     */
    private var urls: ArrayList<String> = ArrayList()

    /**
     * The three bean lists are cleared and refilled in place on each successful load.
     * NewsMsgBeanList also goes to HomeNewsRVAdapter, and NoticeMsgBeanList is the list that the
     * notice click listeners read at click time.
     */
    private var BannerBeanList: ArrayList<homeBean.DataBean.BannerBean> = ArrayList()
    private var NewsMsgBeanList: ArrayList<homeBean.DataBean.NewsMsgBean> = ArrayList()
    private var NoticeMsgBeanList: ArrayList<homeBean.DataBean.NoticeMsgBean> = ArrayList()
    /**
     * Notice item views for vertical_switch_textview. setNoticeViews rebuilds this list from
     * scratch.
     */
    private val views = ArrayList<View>()

    /**
     * Phone number from the response footer. newhotline holds the same number without dashes, and
     * the permission callback redials that copy.
     */
    private var hotline: String = ""
    private var newhotline: String = ""
    /**
     * Four icon entries, a blank one followed by three web addresses. HomeIconRVAdapter shows them
     * in the grid.
     */
    private val TabList: MutableList<String> = mutableListOf()
    /**
     * The latest dialog from ToastView, kept so that onDestroy can dismiss it.
     */
    private var dialog: MainListItemDialog? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fm_home, container, false)
    }

    /**
     * init runs here because the synthetic view properties need the view that onCreateView
     * inflated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * The hotline label shows no number after the colon until a footer arrives, and both WeChat
     * lines start blank.
     */
    override fun init() {
        initView()
        tv_wechat_call.text = "${getText(R.string.text_hotline)!!}:${hotline}"
        tv_wechat_1.text = ""
        tv_wechat_2.text = ""

        // Only an instance titled "home" calls onDialogStart on the first load, while a pull to
        // refresh calls it for any title.
        if (mTitle.equals("home")) {
            onDialogStart()
        }
        loadData()

    }

    /**
     * Inflates one item_article_view per notice and hands the whole list to
     * vertical_switch_textview. Each listener captures the index i and the list, not the bean. For
     * example, tapping the second view opens NotificationsDetailsActivity with the id and title of
     * data[1] as the list stands at tap time.
     */
    private fun setNoticeViews(data: ArrayList<homeBean.DataBean.NoticeMsgBean>) {
        views.clear()
        for (i in data.indices) {
            val inflate = LayoutInflater.from(activity).inflate(R.layout.item_article_view, null)
            val textview = inflate.findViewById<TextView>(R.id.tv1)
            textview.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent()
                    val bundle = Bundle()
                    // ArticleId and Title carry the notice itself, and an empty Bundle goes under
                    // the "data" extra.
                    intent.setClass(context, NotificationsDetailsActivity::class.java)
                    intent.putExtra("ArticleId", data[i].id)
                    intent.putExtra("Title", data[i].title)
                    intent.putExtra("data", bundle)
                    startActivity(intent)
                }

            })
            textview.text = data[i].title
            views.add(inflate)
        }
        vertical_switch_textview.setViews(views)
    }

    /**
     * Wires every click target to onClick and builds the news list and icon grid. It also sets up
     * pull to refresh with load-more off, and starts the banner with an image list that loadData
     * fills later.
     */
    private fun initView() {
        cl_item_salary.setOnClickListener(this)
        rl_english_registration_test.setOnClickListener(this)
        rl_aircraft_maintenance.setOnClickListener(this)
        tv_login.setOnClickListener(this)
        tv_news_more.setOnClickListener(this)
        tv_announcement_more.setOnClickListener(this)
        tv_wechat_call.setOnClickListener(this)
        rl_ffa_test.setOnClickListener(this)
        pullToRefreshLayout.setCanLoadMore(false)
        ll_title.setOnClickListener(this)
        // The same NewsMsgBeanList instance is passed here and again to updatalist after each
        // load.
        homeNewsRVAdapter = HomeNewsRVAdapter(activity!!, R.layout.item_home_news, NewsMsgBeanList)
        val mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_news.layoutManager = mLayoutManager
        rv_news.adapter = homeNewsRVAdapter

        TabList.clear()
        TabList.add("")
        TabList.add("http://faa.flightschool.example/m/Login.aspx")
        TabList.add("http://www.flightschool.example/more/home/index")
        TabList.add("http://faa.flightschool.example/m/Login.aspx")
        homeIconRVAdapter = HomeIconRVAdapter(activity!!, R.layout.item_home_icon, TabList)
        // Two columns, so the four TabList entries fill two rows. The decoration gets the
        // spacing_10 size and a transparent divider.
        val mImgLayoutManager = GridLayoutManager(activity, 2)
        rv_icon.layoutManager = mImgLayoutManager
        rv_icon.adapter = homeIconRVAdapter
        val horizontalSpace = context!!.resources.getDimensionPixelSize(R.dimen.spacing_10)
        val color = ContextCompat.getColor(context!!, R.color.transparent);
        val divider = ColorDrawable(color)
        rv_icon.addItemDecoration(
            NormalVerGLRVDecoration(
                horizontalSpace,
                divider
            )
        )
        // A pull repeats the initial load. loadMore only closes its indicator, because load-more
        // is disabled above.
        pullToRefreshLayout.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                onDialogStart();
                loadData()
            }

            override fun loadMore() {

                pullToRefreshLayout.finishLoadMore()
            }


        })
        // Starts the banner with the current urls, which are empty on the first run, so the banner
        // already exists when data arrives. The style and gravity values are passed to the banner
        // library as they stand.
        if (bannerView != null) {
            if (null == urls) {
                urls = ArrayList()
            }
            bannerView.setBannerStyle(6)
            bannerView.setIndicatorGravity(6)
            bannerView.setImages(urls)
                .setImageLoader(GlideImageLoader2())
                .start()
            // position indexes BannerBeanList because urls was filled from that list in the same
            // order. A banner with an empty url does nothing on tap, and the others open in
            // UrlWebActivity.
            bannerView.setOnBannerListener(OnBannerListener { position ->
                val banner = BannerBeanList[position]
                if (!TextUtils.isEmpty(banner.url)) {
                    val intent = Intent()
                    val bundle = Bundle()
                    intent.setClass(context, UrlWebActivity::class.java)
                    intent.putExtra("url", BannerBeanList[position].url)
                    startActivity(intent)
                }


            })
        }

    }

    /**
     * Sends one home request with the parameters added by Constant.putAddConstantParams and
     * handles the reply asynchronously. There is no paging, so each reply replaces every section.
     */
    override fun loadData() {

        val map = Constant.putAddConstantParams(TreeMap<String, String>())
        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java).getHome(map)
            .enqueue(object : Callback<homeBean> {
                // The refresh indicator and onDialogEnd are handled before the body is read, so
                // the loading state ends even if parsing fails. Everything runs inside a try with
                // an empty catch: a null body (the !! below) or any other exception stops handling
                // with no further UI change.
                override fun onResponse(call: Call<homeBean>, response: Response<homeBean>) {
                    try {
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.finishRefresh()
                            onDialogEnd()
                            //恢复原状
                        }
                        onDialogEnd()
                        val mHttpResult = response.body()!!


                        // Code 1 is the success case. Any other code shows the server's msg as a
                        // toast and leaves the previous content on screen.
                        if (mHttpResult.code == 1) {

                            //有数据

                            if (null == urls) {
                                urls = ArrayList()
                            }
                            // All four lists are cleared before refilling, so a reply with fewer
                            // items than the last one leaves no stale entries behind.
                            urls!!.clear()
                            if (null == BannerBeanList) {
                                BannerBeanList = ArrayList()
                            }
                            BannerBeanList!!.clear()
                            if (null == NewsMsgBeanList) {
                                NewsMsgBeanList = ArrayList()
                            }
                            NewsMsgBeanList!!.clear()
                            if (null == NoticeMsgBeanList) {
                                NoticeMsgBeanList = ArrayList()
                            }
                            NoticeMsgBeanList!!.clear()
                            val data: homeBean.DataBean = mHttpResult.data
                            if (data.banner != null) {
                                // Only a non-empty banner list rebuilds urls and restarts the
                                // banner. For example, three banners give three image addresses at
                                // positions 0 to 2.
                                if (data.banner!!.size > 0) {
                                    BannerBeanList.addAll(data.banner!!)
                                    //banner

                                    for (i in 0 until BannerBeanList!!.size) {
                                        urls!!.add(BannerBeanList!![i].image)
                                    }

                                    bannerView.setImages(urls)
                                        .setImageLoader(GlideImageLoader2()).start()

                                }
                            }
                            // No banners now: the old images go too, so none points past the list.
                            if (BannerBeanList.isEmpty()) bannerView.setImages(urls).start()

                            if (data.news_msg != null) {
                                if (data.news_msg!!.size > 0) {
                                    // The news adapter gets the refilled list.
                                    // notifyDataSetChanged below runs whether or not news came
                                    // back, so a reply without news shows an empty list.
                                    NewsMsgBeanList.addAll(data.news_msg!!)
                                    //新闻
                                    homeNewsRVAdapter.updatalist(NewsMsgBeanList)


                                }
                            }
                            homeNewsRVAdapter.notifyDataSetChanged()

                            if (data.notice_msg != null) {
                                if (data.notice_msg!!.size > 0) {
                                    // The notice views are re-rendered only when the reply has at
                                    // least one notice.
                                    NoticeMsgBeanList.addAll(data.notice_msg!!)
                                    //公告
                                    setNoticeViews(NoticeMsgBeanList)

                                }
                            }

                            // The footer fills the hotline label and the two WeChat lines. Each
                            // field replaces its text only when non-empty, so a blank field leaves
                            // the earlier text in place.
                            if (data.foot_msg != null) {
                                val mfoot_MsgBean = data.foot_msg
                                //底部联系方式

                                if (!TextUtils.isEmpty(mfoot_MsgBean.phone)) {
                                    hotline = mfoot_MsgBean.phone!!
                                    tv_wechat_call.text =
                                        "${getText(R.string.text_hotline)!!}:${hotline}"
                                }

                                if (!TextUtils.isEmpty(mfoot_MsgBean.phone)) {
                                    hotline = mfoot_MsgBean.phone!!
                                    tv_wechat_call.text =
                                        "${getText(R.string.text_hotline)!!}:${hotline}"
                                }

                                if (!TextUtils.isEmpty(mfoot_MsgBean.wechat_one)) {
                                    tv_wechat_1.text = mfoot_MsgBean.wechat_one
                                }

                                if (!TextUtils.isEmpty(mfoot_MsgBean.wechat_two)) {
                                    tv_wechat_2.text = mfoot_MsgBean.wechat_two
                                }


                            }


                        } else {
                            ToastUtil.showToast(activity, mHttpResult.msg)

                        }
                    } catch (e: Exception) {
                    }

                }

                // On a network failure, finishRefresh and onDialogEnd run only if
                // pullToRefreshLayout exists, and the lists and views keep their last content.
                override fun onFailure(call: Call<homeBean>, t: Throwable) {
                    if (pullToRefreshLayout != null) {
                        pullToRefreshLayout.finishRefresh()
                        onDialogEnd()
                        //恢复原状
                    }
                }
            })


    }

    /**
     * Login state is checked again on every resume. A non-empty xxToken shows the info block,
     * loads the avatar with Glide and hides the login button; no token does the reverse.
     */
    override fun onResume() {
        super.onResume()

        //查询是否登录
        val xxToken: String? = ShareUtil(activity).GetContent("xxToken")
        //头像
        val avatar: String? = ShareUtil(activity).GetContent("avatar")
        if (!TextUtils.isEmpty(xxToken)) {

            ll_login_information.visibility = View.VISIBLE
            tv_login.visibility = View.GONE
            Glide.with(activity).load(avatar)
                .into(iv_avatar)

        } else {
            ll_login_information.visibility = View.GONE
            tv_login.visibility = View.VISIBLE
        }
    }

    /**
     * ll_title is wired in initView but has no action here.
     */
    override fun onClick(v: View?) {
        when (v) {
            // The salary entry needs a token. Without one it opens LoginActivity. With one it
            // opens UrlWebActivity with an empty url, url_tag "2", and a title joined from two
            // string resources.
            cl_item_salary -> {
                if (TextUtils.isEmpty(ShareUtil(activity).GetContent("xxToken"))) {
                    startActivity(
                        Intent(
                            activity,
                            LoginActivity::class.java
                        )
                    )
                } else {

                    val intent = Intent()
                    val bundle = Bundle()
                    intent.setClass(context, UrlWebActivity::class.java)
                    intent.putExtra("url", "")
                    intent.putExtra(
                        "Title",
                        "${getString(R.string.txt_remuneration_1)}${getString(R.string.txt_english_registration_test_3)}"
                    )
                    intent.putExtra("url_tag", "2")
                    startActivity(intent)
                }

            }

            ll_title -> {

            }
            // Both test entries ask for confirmation through ToastView before the address opens in
            // a browser.
            rl_ffa_test -> {
                ToastView(activity!!,"http://faa.flightschool.example/m/Login.aspx")
            }

            rl_english_registration_test -> {
                ToastView(activity!!,"http://www.flightschool.example/m/Login.aspx")
            }
            rl_aircraft_maintenance -> {
                val intent = Intent()
                intent.setClass(activity, ReadingListeningQuestionsActivity::class.java)
                startActivity(intent)
            }
            tv_login -> {
                val intent = Intent()
                intent.setClass(activity, LoginActivity::class.java)
                startActivity(intent)
            }
            tv_news_more -> {
                val intent = Intent()
                intent.setClass(activity, NewsActivity::class.java)
                startActivity(intent)
            }
            tv_announcement_more -> {
                val intent = Intent()
                intent.setClass(activity!!, MyNotificationsActivity::class.java)
                startActivity(intent)
            }

            // Dashes are stripped before dialing and the result is kept in newhotline for the
            // permission retry. For example, "12-34" becomes "1234", and a number with no dash is
            // used as is.
            tv_wechat_call -> {
                if (hotline.contains("-")) {
                    newhotline = hotline.replace("-", "")
                } else {
                    newhotline = hotline
                }
                call(newhotline)
            }

        }
    }

    /**
     * Request code that ties the CALL_PHONE request made in checkOrRequestPermission to its answer
     * in onRequestPermissionsResult.
     */
    val REQUEST_CALL_PERMISSION = 10111;

    //检测是否已获得权限，未获得时申请
    fun checkOrRequestPermission(string_permission: String, request_code: Int): Boolean {
        // Returns true only when the permission is already held. Otherwise it starts the
        // fragment's permission request and returns false, and the outcome arrives later in
        // onRequestPermissionsResult.
        var flag = false;

        //判断当前Activity是否已经获得了该权限
        if (ContextCompat.checkSelfPermission(
                activity!!,
                string_permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            //申请权限，申请结果在onRequestPermissionsResult中返回
            requestPermissions(
                arrayOf(string_permission), request_code
            )
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * A denial shows a toast asking for the dial permission. Any other outcome calls call with
     * newhotline again, which goes back through checkOrRequestPermission before dialing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        //申请权限的返回值

        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (permissions.size != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                BaseFragment.showToast(activity, "请允许拨号权限后再试")
            } else {
                call(newhotline)
            }
        }
    }

    /**
     * Opens the system dialer with the number prefilled through a tel: URI rather than placing the
     * call. It runs only after checkOrRequestPermission returns true, and any exception from
     * startActivity is dropped.
     */
    fun call(telPhone: String) {
        if (checkOrRequestPermission(android.Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            try {
                //调取系统拨号界面
                val intent = Intent()
                intent.action = Intent.ACTION_DIAL
                intent.data = Uri.parse("tel:$telPhone")
                startActivity(intent)
            } catch (e: Exception) {
            }

        }

    }

    /**
     * Runs on the main thread so it can update views directly. scode picks the case:
     * HomeIconRVAdapter carries a String address for ToastView, and user_logout repeats the
     * onResume login check. update_info refreshes the header only while a token exists and never
     * hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            when (event.scode) {
                "HomeIconRVAdapter" -> {
                    if (event.data != null) {
                        ToastView(activity!!,event.data as String)

                    }
                }

                "user_logout" -> {
                    //查询是否登录
                    val xxToken: String? = ShareUtil(activity).GetContent("xxToken")
                    //头像
                    val avatar: String? = ShareUtil(activity).GetContent("avatar")
                    if (!TextUtils.isEmpty(xxToken)) {

                        ll_login_information.visibility = View.VISIBLE
                        tv_login.visibility = View.GONE
                        Glide.with(activity).load(avatar)
                            .into(iv_avatar)

                    } else {
                        ll_login_information.visibility = View.GONE
                        tv_login.visibility = View.VISIBLE
                    }
                }

                "update_info" -> {
                    //查询是否登录
                    val xxToken: String? = ShareUtil(activity).GetContent("xxToken")
                    //头像
                    val avatar: String? = ShareUtil(activity).GetContent("avatar")
                    if (!TextUtils.isEmpty(xxToken)) {

                        ll_login_information.visibility = View.VISIBLE
                        tv_login.visibility = View.GONE
                        Glide.with(activity).load(avatar)
                            .into(iv_avatar)

                    }
                }
            }
        }

    }

    /**
     * ViewPager page transformer that shrinks and fades pages as they move away from the centre
     * position.
     */
    class ScaleTransformer : ViewPager.PageTransformer {

        override fun transformPage(page: View, position: Float) {
            // Pages more than one position away get the floor values, MIN_SCALE and MIN_ALPHA.
            if (position < -1 || position > 1) {
                page.alpha = MIN_ALPHA
                page.scaleX = MIN_SCALE
                page.scaleY = MIN_SCALE
            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                val scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position))
                // Both branches give a scale of 1 - 0.3*|position|. For example, 0.2 or -0.2 gives
                // 0.94, and |position| 1 gives exactly MIN_SCALE. For alpha, position 0 gives 1,
                // position 0.2 gives about 0.67, and any |position| of 0.3 or more gives 0.5.
                if (position < 0) {
                    page.scaleX = 1 + 0.3f * position
                    page.scaleY = 1 + 0.3f * position
                } else {
                    page.scaleX = 1 - 0.3f * position
                    page.scaleY = 1 - 0.3f * position
                }
                // Fade the page relative to its size.
                page.alpha = MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA)
            }

        }

        /**
         * Shared limits. At |position| 1 both in-range formulas reach these values, so a page
         * moves into the out-of-range case without a jump.
         */
        companion object {
            private var MIN_SCALE = 0.7f
            private var MIN_ALPHA = 0.5f
        }
    }

    //弹出确认框，确认后用浏览器打开网页
    private fun ToastView(context: Context,data: String) {
        // Cancel (tv_hint_1) only dismisses the dialog. Confirm (tv_hint_2) dismisses it and opens
        // data with ACTION_VIEW. The title and confirm text are replaced only when data is
        // non-empty.
        val viewdialog =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_lock, null, false)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The dialog goes into the field so onDestroy can reach it. Each call replaces the
        // reference held there.
        dialog = MainListItemDialog(
            context,
            viewdialog,
            true,
            Gravity.CENTER,
            R.style.DialogCenterEnter
        )
        viewdialog.bringToFront()
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        try {
            // show runs before the listeners are attached. Anything thrown in this block is only
            // printed.
            dialog!!.show()
            val confirm = viewdialog.findViewById<TextView>(R.id.tv_hint_2)
            val cancel = viewdialog.findViewById<TextView>(R.id.tv_hint_1)
            val tv_dialog_title = viewdialog.findViewById<TextView>(R.id.cb_service_rules)

            if (!TextUtils.isEmpty(data)) {
                tv_dialog_title.text="即将再浏览器打开网页，可以点击取消和确认。"
                confirm.text="确定"

            }
            cancel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dialog!!.dismiss()
                }
            })

            confirm.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                   dialog!!.dismiss()
                    // The empty entry has no page to open.
                    if (TextUtils.isEmpty(data)) return
                    val intent =   Intent();
                    intent.setData(  Uri.parse(data) );
                    intent.setAction( Intent.ACTION_VIEW );
                    startActivity(    intent );
                }
            })


        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    /**
     * Dismisses the last dialog from ToastView, if one was created, so it does not outlive the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }
}
