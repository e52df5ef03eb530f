/*
 * Shows purchasable packages in three tabs, lets the user pick one package and a payment method,
 * and sends a payment request. init builds the tab headers, a ViewPager of three MyBuyFragment
 * pages, and one grid RecyclerView whose adapter switches between the test, reading and listening
 * lists whenever the page changes or a tab header is tapped. loadData fills the three lists from
 * the server, and loadMyInformationData stores the user's profile and shows the balance. EventBus
 * events carrying a list position set the picked package in buy_id and the payment method in
 * pay_type, and a tab switch clears the package pick. Tapping btn_login sends buy_id, use_balance
 * and pay_type through paymentRequest.
 */
package com.bradano.ruideweier.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyInfoBean
import com.bradano.RetrofitHttpApi.bean.PayItemBean
import com.bradano.RetrofitHttpApi.bean.PayResultBean
import com.bradano.RetrofitHttpApi.bean.getBuyPackageBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.adapter.ViewPagerAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.common.base.BaseFragment
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.adapter.MyBuyFragmentPaymentMethodItemAdapter
import com.bradano.ruideweier.adapter.MyBuyFragmentTopicItemListeningAdapter
import com.bradano.ruideweier.adapter.MyBuyFragmentTopicItemReadingAdapter
import com.bradano.ruideweier.adapter.MyBuyFragmentTopicItemTestAdapter
import com.bradano.ruideweier.fragment.MyBuyFragment
import com.bradano.ruideweier.uitls.TabLineUtils
import com.bradano.ruideweier.uitls.ThematicModeUtils
import com.bradano.ruideweier.uitls.recycleviewTools.decoration.FullLLRVDecoration

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 我的——我的购买
 */
class MyBuyActivity : BaseActivity(), View.OnClickListener {
    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    /**
     * The screen title comes from the txt_buy string resource.
     */
    override fun setTopTitle(): String {
        return getString(R.string.txt_buy)
    }

    /**
     * Assigned in init before any setLine call, and later used from the pager listener and
     * onClick, so neither may run before init.
     */
    internal lateinit var tabLineUtils: TabLineUtils

    /**
     * Pages 0, 1 and 2 line up with textViewList and viewList indexes 0, 1 and 2. Each page is a
     * MyBuyFragment that differs only by its is_used argument.
     */
    internal var fragmentList: MutableList<BaseFragment> = ArrayList()
    /**
     * These three adapters are nullable but are created in init. The pager listener and onClick
     * dereference them with !!, so they must exist before a page change or a tab tap.
     */
    internal var quansTestAdapter: MyBuyFragmentTopicItemTestAdapter? = null//全套
    internal var quansReadingAdapter: MyBuyFragmentTopicItemReadingAdapter? = null//阅读
    internal var quansListeningAdapter: MyBuyFragmentTopicItemListeningAdapter? = null//听力
    /**
     * Lists the payment choices held in payListBeen.
     */
    internal var myBuyFragmentPaymentMethodItemAdapter: MyBuyFragmentPaymentMethodItemAdapter? = null


    /**
     * The three package lists are created empty in init and given to their adapters. loadData
     * clears and refills them, and refreshItemData and the events change isSelect on their items.
     * The redraw after a tab switch shows those flags only if the adapters read these same item
     * objects.
     */
    private var dataTestBeen: ArrayList<getBuyPackageBean.DataBean.TestPaperBean>? = null
    private var dataListeningBeen: ArrayList<getBuyPackageBean.DataBean.ListeningBean>? = null
    private var dataReadingBeen: ArrayList<getBuyPackageBean.DataBean.ReadingBean>? = null
    /**
     * The two payment entries. Their order gives the positions that pay_s_info events index into.
     */
    private var payListBeen: ArrayList<PayItemBean>? = null
    /**
     * Taken from the "type" intent extra. "1" opens the listening tab (page 2), "2" opens the
     * reading tab (page 1), and any other value leaves the test tab (page 0).
     */
    private var type = ""
    /**
     * The id of the picked package. It is empty until a reading_info, test_info or listen_info
     * event sets it, and every refreshItemData empties it again. paymentRequest sends it even when
     * it is empty.
     */
    private var buy_id = ""
    /**
     * Only "1" or "0" is ever assigned. "1" goes with ll_is_use_ba's tag being "select", and
     * onClick flips both together.
     */
    private var use_balance = "1"//是否有使用余额
    /**
     * Holds the picked entry's code as a string, set by pay_s_info. Until then it is empty and is
     * sent that way.
     */
    private var pay_type = ""//选中的支付方式

    /**
     * The order matters here. The tab helper and pager are set up first, then the lists and the
     * adapters that wrap them. The intent type picks the start tab, and only then does loadData
     * run, whose callback dereferences the lists and adapters with !!.
     */
    override fun init() {

        loadAagin()

        // An empty or missing extra keeps type at "", which means the default test tab.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("type"))) {
            this.type = intent.getStringExtra("type")
        }

        // Views are added in tab order: index 0 is the never_use2 header, 1 is never_use, and 2 is
        // already_use. onClick and onPageSelected rely on this order.
        val vlineNeverUser2 = findViewById<View>(R.id.vline_neverUser2)
        viewList.add(vlineNeverUser2)

        val vlineNeverUser = findViewById<View>(R.id.vline_neverUser)
        viewList.add(vlineNeverUser)

        val vlineAlreadyUser = findViewById<View>(R.id.vline_alreadyUser)
        viewList.add(vlineAlreadyUser)


        val tvNeverUser2 = findViewById<TextView>(R.id.tv_neverUser2)
        textViewList.add(tvNeverUser2)

        val tvNeverUser = findViewById<TextView>(R.id.tv_neverUser)
        textViewList.add(tvNeverUser)

        val tvAlreadyUser = findViewById<TextView>(R.id.tv_alreadyUser)
        textViewList.add(tvAlreadyUser)

        // Both lists are handed to the tab helper before the first setLine call below.
        tabLineUtils = TabLineUtils.init()
        tabLineUtils.setLineViews(viewList)
        tabLineUtils.setTextViews(textViewList)
        tabLineUtils.setViewWith()


        // The three headers and btn_login all go through onClick.
        findViewById<View>(R.id.layout_never_use2).setOnClickListener(this)
        findViewById<View>(R.id.layout_never_use).setOnClickListener(this)
        findViewById<View>(R.id.layout_already_use).setOnClickListener(this)
        findViewById<View>(R.id.btn_login).setOnClickListener(this)

        // Page 0 gets is_used "2", page 1 gets "1" and page 2 gets "3".
        var myBuyFragment = MyBuyFragment()
        var bundle = Bundle()
        bundle.putString("is_used", "2")
        myBuyFragment.arguments = bundle
        fragmentList.add(myBuyFragment)

        var myBuyFragment1 = MyBuyFragment()
        var bundle1 = Bundle()
        bundle1.putString("is_used", "1")
        myBuyFragment1.arguments = bundle1
        fragmentList.add(myBuyFragment1)

        var myBuyFragment2 = MyBuyFragment()
        var bundle2 = Bundle()
        bundle2.putString("is_used", "3")
        myBuyFragment2.arguments = bundle2
        fragmentList.add(myBuyFragment2)

        viewPagerAdapter = ViewPagerAdapter(fragmentList, supportFragmentManager)
        findViewById<ViewPager>(R.id.quans_pager)!!.adapter = viewPagerAdapter
        findViewById<ViewPager>(R.id.quans_pager)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // 当页面在滑动的时候会调用此方法，在滑动被停止之前，此方法会一直得到调用。
            // position: 当前页面  positionOffset: 当前页面偏移的百分比  positionOffsetPixels: 当前页面偏移的像素位置
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // 此方法是页面跳转完后得到调用，position是当前选中的页面的位置
            override fun onPageSelected(position: Int) {
                // Every page change shows that page's list, clears all selections and redraws the
                // three lists, so an item picked on one tab does not stay selected when the user
                // leaves it.
                when (position) {
                    // The page index picks the adapter and the tab index. 0 is test, 1 is reading
                    // and 2 is listening, which matches the header mapping in onClick.
                    0 -> {
                        findViewById<RecyclerView>(R.id.rv)!!.adapter = quansTestAdapter
                        refreshItemData()
                        quansTestAdapter!!.notifyDataSetChanged()
                        quansReadingAdapter!!.notifyDataSetChanged()
                        quansListeningAdapter!!.notifyDataSetChanged()
                        tabLineUtils.setLine(this@MyBuyActivity, textViewList[0], viewList[0])
                    }
                    1 -> {
                        findViewById<RecyclerView>(R.id.rv)!!.adapter = quansReadingAdapter
                        refreshItemData()
                        quansTestAdapter!!.notifyDataSetChanged()
                        quansReadingAdapter!!.notifyDataSetChanged()
                        quansListeningAdapter!!.notifyDataSetChanged()
                        tabLineUtils.setLine(this@MyBuyActivity, textViewList[1], viewList[1])
                    }
                    2 -> {
                        findViewById<RecyclerView>(R.id.rv)!!.adapter = quansListeningAdapter
                        refreshItemData()
                        quansTestAdapter!!.notifyDataSetChanged()
                        quansReadingAdapter!!.notifyDataSetChanged()
                        quansListeningAdapter!!.notifyDataSetChanged()
                        tabLineUtils.setLine(this@MyBuyActivity, textViewList[2], viewList[2])
                    }
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Underlines the first tab so that the default view (page 0, test adapter) has a highlight
        // before any page change.
        tabLineUtils.setLine(this, textViewList[0], viewList[0])

        // Each list must exist before its adapter is built below and before loadData's callback
        // clears it.
        dataTestBeen = java.util.ArrayList()
        dataListeningBeen = java.util.ArrayList()
        dataReadingBeen = java.util.ArrayList()
        payListBeen = java.util.ArrayList()

        // The first entry is at position 0 and the second at position 1, and pay_s_info events
        // index into them by these positions.
        payListBeen!!.add(PayItemBean(2, "微信支付", R.mipmap.ic_wx_pay, false))
        payListBeen!!.add(PayItemBean(1, "支付宝", R.mipmap.ic_alipay, false))

        quansTestAdapter =
                MyBuyFragmentTopicItemTestAdapter(activity, R.layout.item_my_buy_topic, dataTestBeen)
        quansReadingAdapter = MyBuyFragmentTopicItemReadingAdapter(
            activity,
            R.layout.item_my_buy_topic,
            dataReadingBeen
        )
        quansListeningAdapter = MyBuyFragmentTopicItemListeningAdapter(
            activity,
            R.layout.item_my_buy_topic,
            dataListeningBeen
        )

        // A three-column grid shared by all three package lists. Only its adapter changes between
        // tabs.
        var manager = GridLayoutManager(activity, 3)
        findViewById<RecyclerView>(R.id.rv)!!.layoutManager = manager
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(
            FullLLRVDecoration(
                resources.getDimensionPixelSize(R.dimen.spacing_15),
                ColorDrawable(ContextCompat.getColor(this, R.color.transparent))
            )
        )
        // Starts on the test list, which matches page 0.
        findViewById<RecyclerView>(R.id.rv)!!.adapter = quansTestAdapter


        // Setting currentItem to a different page also fires onPageSelected, which sets the same
        // adapter again and clears selections. That is harmless because nothing is picked yet.
        if (!TextUtils.isEmpty(type)) {
            if (type == "1") {
                findViewById<RecyclerView>(R.id.rv)!!.adapter = quansListeningAdapter
                tabLineUtils.setLine(this, textViewList[2], viewList[2])
                findViewById<ViewPager>(R.id.quans_pager)!!.currentItem = 2
            } else if (type == "2") {
                findViewById<RecyclerView>(R.id.rv)!!.adapter = quansReadingAdapter
                tabLineUtils.setLine(this, textViewList[1], viewList[1])
                findViewById<ViewPager>(R.id.quans_pager)!!.currentItem = 1
            }
        }

        // Shown as a vertical list under the packages.
        myBuyFragmentPaymentMethodItemAdapter = MyBuyFragmentPaymentMethodItemAdapter(
            activity,
            R.layout.item_my_nuy_payment_method,
            payListBeen
        )

        var manager1 = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.rv_payment_method)!!.layoutManager = manager1
        findViewById<RecyclerView>(R.id.rv_payment_method)!!.adapter = myBuyFragmentPaymentMethodItemAdapter
        ThematicModeUtils.ToggleModeVieItemNormalLLRVDecoration(
            activity,
            findViewById<RecyclerView>(R.id.rv_payment_method),
            R.color.grey_f1,
            R.color.colorlineNight
        )

        // Runs after the lists and adapters exist, because the response handler uses them with !!.
        loadData()

        // Shows the last stored balance at once. loadMyInformationData replaces it when fresh
        // profile data arrives.
        var balance = ShareUtil(activity).GetContent("balance")
        if (!TextUtils.isEmpty(balance)) {
            findViewById<TextView>(R.id.tv_over).text = balance
        }

        // The "select" tag means the balance is in use. It starts set, which matches use_balance's
        // default of "1".
        findViewById<LinearLayout>(R.id.ll_is_use_ba).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_is_use_ba).tag = "select"


        loadMyInformationData()
    }


    /**
     * Without a stored xxToken, no request is made and the lists stay empty.
     */
    override fun loadData() {
        var xxToken: String = ShareUtil(activity).GetContent("xxToken")
        if (TextUtils.isEmpty(xxToken)) {
            return
        }
        var params = TreeMap<String, String>()
        params.put("xxToken", xxToken)

        // The TreeMap keeps the parameters sorted by key. The cast needs putAddConstantParams to
        // return a TreeMap.
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>

        val call = RetrofitUtils.getRetrofit()
            .create(RetrofitHttpService::class.java)
            .getBuyPackage(params)

        // Retrofit on Android runs these callbacks on the main thread, so the views can be updated
        // directly.
        call.enqueue(object : Callback<getBuyPackageBean> {
            override fun onResponse(
                call: Call<getBuyPackageBean>,
                response: Response<getBuyPackageBean>
            ) {
                try {
                    onDialogEnd()
                    val data = response.body()
                    if (null != data) {
                        // Code 1 means success. Any other code only shows the server's msg as a
                        // toast and leaves the lists as they were.
                        if (data.getCode() == 1) {
                            // The lists are cleared before they are filled, so a reload replaces
                            // rather than appends. If the data is null, the lists stay cleared but
                            // the adapters are not updated.
                            dataTestBeen!!.clear()
                            dataListeningBeen!!.clear()
                            dataReadingBeen!!.clear()

                            var packageData = data.getData()
                            if (null != packageData) {

                                // A null or empty category leaves that list empty.
                                if (packageData.listening != null && packageData.listening.size > 0) {
                                    dataListeningBeen!!.addAll(packageData.listening)
                                }

                                if (packageData.test_paper != null && packageData.test_paper.size > 0) {
                                    dataTestBeen!!.addAll(packageData.test_paper)
                                }

                                if (packageData.reading != null && packageData.reading.size > 0) {
                                    dataReadingBeen!!.addAll(packageData.reading)
                                }

                                if (packageData.pay_des != null) {
                                    findViewById<TextView>(R.id.tv_des)!!.text = packageData.pay_des
                                }

                                // Each adapter gets its own list object back after the refill.
                                quansTestAdapter!!.updatalist(dataTestBeen)
                                quansReadingAdapter!!.updatalist(dataReadingBeen)
                                quansListeningAdapter!!.updatalist(dataListeningBeen)
                            }

                        } else {
                            ToastUtil.showToast(activity, data.getMsg())
                        }

                    }
                } catch (e: Exception) {

                }

            }

            override fun onFailure(call: Call<getBuyPackageBean>, t: Throwable) {
                try {
                    onDialogEnd()
                } catch (e: Exception) {

                }
            }
        })
    }

    /**
     * 付款请求
     */
    fun paymentRequest() {
        // With no token, the button does nothing and no dialog opens.
        var xxToken: String = ShareUtil(activity).GetContent("xxToken")
        if (TextUtils.isEmpty(xxToken)) {
            return
        }
        // Example parameters: xxToken, buy_id "12", use_balance "1" and pay_type "2", plus
        // whatever putAddConstantParams adds.
        var params = TreeMap<String, String>()
        params.put("xxToken", xxToken)
        params.put("buy_id", buy_id)
        // use_balance only ever holds "1" or "0", so this check always passes.
        if (!TextUtils.isEmpty(use_balance)) {
            params.put("use_balance", use_balance)
        }
        params.put("pay_type", pay_type)

        // The loading dialog closes in both callbacks, whatever the outcome; a refused payment
        // shows the server's msg.
        onDialogStart()

        params = Constant.putAddConstantParams(params) as TreeMap<String, String>

        val call = RetrofitUtils.getRetrofit()
            .create(RetrofitHttpService::class.java)
            .getPay(params)

        call.enqueue(object : Callback<PayResultBean> {
            override fun onResponse(call: Call<PayResultBean>, response: Response<PayResultBean>) {
                try {
                    onDialogEnd()
                    // Code 1 gets no further handling here. A null body throws inside the try and
                    // is caught, so no toast appears.
                    if (response.body()!!.getCode() != 1) ToastUtil.showToast(activity, response.body()!!.getMsg())
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<PayResultBean>, t: Throwable) {
                try {
                    onDialogEnd()
                } catch (e: Exception) {

                }
            }
        })
    }


    /**
     * Runs silently, with no loading dialog. Without a token it returns before any request.
     */
    fun loadMyInformationData() {
        var xxToken: String = ShareUtil(activity).GetContent("xxToken")
        if (TextUtils.isEmpty(xxToken)) {
            return
        }
        var params = TreeMap<String, String>()
        params.put("xxToken", xxToken)

        // Unlike the other two requests, the result is passed on without a TreeMap cast.
        var infoParams = Constant.putAddConstantParams(params)

        val call = RetrofitUtils.getRetrofit()
            .create(RetrofitHttpService::class.java)
            .getMyInformation(infoParams)

        call.enqueue(object : Callback<MyInfoBean> {
            override fun onResponse(call: Call<MyInfoBean>, response: Response<MyInfoBean>) {
                try {

                    val data = response.body()
                    if (null != data) {
                        if (data.getCode() == 1) {

                            val dataBean = data.getData()
                            if (dataBean != null) {
                                // The user object sits under data.user. A missing user leaves both
                                // the stored values and the balance text unchanged.
                                var info = dataBean.user

                                if (info != null) {
                                    var shareUtil = ShareUtil(activity)
                                    // A null field is stored as absent, and the rest and the
                                    // balance update still follow.
                                    shareUtil.SetContent("name", info.name)
                                    shareUtil.SetContent("avatar", info.avatar)
                                    // Stored under "balance", the key that init reads to show the
                                    // balance before this request returns.
                                    shareUtil.SetContent("balance", info.balance)
                                    shareUtil.SetContent("email", info.email)
                                    shareUtil.SetContent("idcard", info.idcard)
                                    shareUtil.SetContent("mobile", info.mobile)
                                    shareUtil.SetContent("unique_number", info.unique_number)

                                    //更新余额信息
                                    var balance = info.balance
                                    // An empty balance keeps the text that is already shown.
                                    if (!TextUtils.isEmpty(balance)) {
                                        findViewById<TextView>(R.id.tv_over).text = balance
                                    }

                                }
                            }
                        }

                    }
                } catch (e: Exception) {

                }

            }

            // When the request fails, the balance stored earlier stays on screen.
            override fun onFailure(call: Call<MyInfoBean>, t: Throwable) {

            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {


            // Each header tap repeats onPageSelected's steps for its page and then moves the
            // pager. The move fires onPageSelected, which runs the same steps again when the page
            // changes.
            R.id.layout_already_use -> {
                findViewById<RecyclerView>(R.id.rv)!!.adapter = quansListeningAdapter
                refreshItemData()
                quansTestAdapter!!.notifyDataSetChanged()
                quansReadingAdapter!!.notifyDataSetChanged()
                quansListeningAdapter!!.notifyDataSetChanged()
                tabLineUtils.setLine(this, textViewList[2], viewList[2])
                findViewById<ViewPager>(R.id.quans_pager)!!.currentItem = 2
            }
            R.id.layout_never_use -> {
                findViewById<RecyclerView>(R.id.rv)!!.adapter = quansReadingAdapter
                refreshItemData()
                quansTestAdapter!!.notifyDataSetChanged()
                quansReadingAdapter!!.notifyDataSetChanged()
                quansListeningAdapter!!.notifyDataSetChanged()
                tabLineUtils.setLine(this, textViewList[1], viewList[1])
                findViewById<ViewPager>(R.id.quans_pager)!!.currentItem = 1
            }
            R.id.layout_never_use2 -> {
                findViewById<RecyclerView>(R.id.rv)!!.adapter = quansTestAdapter
                refreshItemData()
                quansTestAdapter!!.notifyDataSetChanged()
                quansReadingAdapter!!.notifyDataSetChanged()
                quansListeningAdapter!!.notifyDataSetChanged()
                tabLineUtils.setLine(this, textViewList[0], viewList[0])
                findViewById<ViewPager>(R.id.quans_pager)!!.currentItem = 0
            }
            // Pays with whatever buy_id, use_balance and pay_type hold at the moment of the tap.
            R.id.btn_login -> paymentRequest()
            // The tag records the toggle state. For example, on the first tap the tag is "select",
            // so it becomes null, use_balance becomes "0" and the icon shows unticked. The next
            // tap reverses all three.
            R.id.ll_is_use_ba -> {
                if (findViewById<LinearLayout>(R.id.ll_is_use_ba).tag != null) {
                    findViewById<LinearLayout>(R.id.ll_is_use_ba).tag = null
                    use_balance = "0"
                    findViewById<ImageView>(R.id.tv_choose_to_use)
                        .setImageResource(R.mipmap.ic_blue_white_tick_unselect)
                } else {
                    findViewById<LinearLayout>(R.id.ll_is_use_ba).tag = "select"
                    use_balance = "1"
                    findViewById<ImageView>(R.id.tv_choose_to_use)
                        .setImageResource(R.mipmap.ic_blue_white_tick_selected)
                }
            }


        }
    }

    /**
     * Assigned in init and not used anywhere else in this class.
     */
    internal lateinit var viewPagerAdapter: ViewPagerAdapter

    /**
     * Index 0 is the test tab, 1 is reading and 2 is listening, which matches the pager pages.
     */
    var viewList: MutableList<View> = ArrayList()//tab线

    var textViewList: MutableList<TextView> = ArrayList()//tab文本


    override fun setLayout(): Int {
        return R.layout.activity_my_buy
    }


    /**
     * 刷新条目数据
     */
    fun refreshItemData() {
        // Clears the isSelect flag on every item in all three lists and the picked buy_id with it.
        buy_id = ""
        // A null or empty list is skipped, so this method can run before loadData has filled
        // anything.
        if (dataReadingBeen != null && dataReadingBeen!!.size > 0) {
            for (i in 0 until dataReadingBeen!!.size) {
                dataReadingBeen!!.get(i).isSelect = false
            }
        }
        if (dataTestBeen != null && dataTestBeen!!.size > 0) {
            for (i in 0 until dataTestBeen!!.size) {
                dataTestBeen!!.get(i).isSelect = false
            }
        }
        if (dataListeningBeen != null && dataListeningBeen!!.size > 0) {
            for (i in 0 until dataListeningBeen!!.size) {
                dataListeningBeen!!.get(i).isSelect = false
            }
        }
    }


    /**
     * Events are delivered on the main thread. isRegisterEventBus returns true for this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (null != event) {
            when (event.scode) {
                "reading_info" -> {
                    if (event.data != null) {
                        // event.data is the item's position within dataReadingBeen and must be in
                        // range, because get throws otherwise. For example, data 2 selects the
                        // third reading item and copies its id into buy_id.
                        var position: Int = event.data as Int
                        refreshItemData()
                        if (dataReadingBeen != null && dataReadingBeen!!.size > 0) {
                            dataReadingBeen!!.get(position).isSelect = true

                            // buy_id keeps the last picked item from any list; switching tabs
                            // clears the isSelect flags and buy_id together.
                            buy_id = dataReadingBeen!!.get(position).id
                        }
                    }
                }
                "test_info" -> {
                    // Here data is cast to a position whether it is null or not. Selecting a test
                    // item first clears the picks in all three lists.
                    if (event.data != null) {
                        refreshItemData()
                    }
                    var position: Int = event.data as Int
                    if (dataTestBeen != null && dataTestBeen!!.size > 0) {
                        dataTestBeen!!.get(position).isSelect = true

                        buy_id = dataTestBeen!!.get(position).id
                    }
                }
                "listen_info" -> {
                    if (event.data != null) {
                        refreshItemData()
                    }
                    // As with test_info, the position indexes dataListeningBeen and must be within
                    // its size.
                    var position: Int = event.data as Int
                    if (dataListeningBeen != null && dataListeningBeen!!.size > 0) {
                        dataListeningBeen!!.get(position)
                            .isSelect = true

                        buy_id = dataListeningBeen!!.get(position).id
                    }
                }
                "pay_s_info" -> {
                    // Only one payment entry stays selected. For example, position 1 selects the
                    // second entry, and if its code is 1, pay_type becomes "1". The package pick
                    // in buy_id is not touched.
                    if (event.data != null) {
                        var position: Int = event.data as Int
                        if (payListBeen != null && payListBeen!!.size > 0) {
                            for (i in 0 until payListBeen!!.size) {
                                payListBeen!!.get(i).select = false
                            }

                            payListBeen!!.get(position).select = true

                            pay_type = payListBeen!!.get(position).code.toString()
                        }
                    }
                }
            }
        }
    }

    /**
     * Opts this screen into EventBus delivery, which onEventReceived needs in order to receive the
     * selection events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

}
