/*
 * Screen with two swipeable pages for one reading-test item: page 0 holds the article details and
 * page 1 the topic list. Both fragments get the id and type passed in the intent. The two tab
 * headers, the page listener and the click handler keep the label sizes and underlines in step
 * with the shown page. An event-bus subscriber can replace the stored id after the fragments are
 * built.
 */
package com.bradano.ruideweier.activity

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bradano.RetrofitHttpApi.bean.QuansBean
import com.bradano.common.adapter.ViewPagerAdapter
import com.bradano.common.base.BaseFragment
import com.bradano.common.base.NoTitleBaseActivity
import com.bradano.common.utils.Dtab
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.fragment.ListOfTopicsArticleDetailsFragment
import com.bradano.ruideweier.fragment.ListOfTopicsFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReadingTestQuestionsDetailActivity : NoTitleBaseActivity(), View.OnClickListener {

    internal lateinit var tab: Dtab
    internal lateinit var viewPagerAdapter: ViewPagerAdapter
    internal var fragmentList: MutableList<BaseFragment> = ArrayList()
    private var dataBeen: List<QuansBean>? =null
    private var itemId = ""
    private var type = ""

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun setLayout(): Int {
        return R.layout.activity_reading_test_questions_detail
    }


    override fun init() {
        // Marks the window secure, so the system blocks screenshots and hides its content in the
        // recent-apps preview.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        val intent = intent
        if (intent != null) {
            // Missing or empty extras keep the empty-string defaults.
            if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
                itemId = intent.getStringExtra("id")
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
                type = intent.getStringExtra("type")
            }
        }

        findViewById<LinearLayout>(R.id.layout_never_use).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_already_use).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_translation).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        // Both pages get the same id and type; the order of adding fixes page 0 as the article
        // details and page 1 as the topic list.
        val frag = ListOfTopicsArticleDetailsFragment()
        val bundle = Bundle()
        bundle.putString("id", itemId)
        bundle.putString("type", type)

        frag.arguments = bundle
        fragmentList.add(frag)
        val frag2 = ListOfTopicsFragment()

        val bundle2 = Bundle()
        bundle2.putString("id", itemId)
        bundle2.putString("type", type)

        frag2.arguments = bundle2
        fragmentList.add(frag2)
        viewPagerAdapter = ViewPagerAdapter(fragmentList, supportFragmentManager)
        findViewById<ViewPager>(R.id.quans_pager).adapter = viewPagerAdapter
        // Type "1" opens on page 1 and applies by hand the styling onPageSelected gives that page;
        // any other type starts on page 0 with the layout's default styling.
        if (!TextUtils.isEmpty(type) && type.equals("1") ) {
            findViewById<TextView>(R.id.tv_neverUser).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            findViewById<TextView>(R.id.tv_alreadyUser).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            findViewById<TextView>(R.id.tv_translation).visibility = View.GONE
            findViewById<ViewPager>(R.id.quans_pager).setCurrentItem(1)
            findViewById<View>(R.id.v_alreadyUser_line).setVisibility(View.GONE)
            findViewById<View>(R.id.v_neverUser_line).setVisibility(View.VISIBLE)
        }
        // Added after the initial setCurrentItem, so that jump never reaches this listener, which
        // is why the styling above is set by hand.
        findViewById<ViewPager>(R.id.quans_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The selected tab's label grows to 20sp, the other shrinks to 16sp, and only the
            // selected tab's underline shows; the translation view stays hidden on both pages.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    findViewById<TextView>(R.id.tv_neverUser).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    findViewById<TextView>(R.id.tv_alreadyUser).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    findViewById<TextView>(R.id.tv_translation).visibility = View.GONE
                    findViewById<View>(R.id.v_alreadyUser_line).setVisibility(View.GONE)
                    findViewById<View>(R.id.v_neverUser_line).setVisibility(View.VISIBLE)
                } else {
                    findViewById<TextView>(R.id.tv_neverUser).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    findViewById<TextView>(R.id.tv_alreadyUser).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    findViewById<TextView>(R.id.tv_translation).visibility = View.GONE
                    findViewById<View>(R.id.v_alreadyUser_line).setVisibility(View.VISIBLE)
                    findViewById<View>(R.id.v_neverUser_line).setVisibility(View.GONE)
                }
            }
        })
    }

    override fun loadData() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            // Tab clicks only move the pager and set the underlines; label sizes follow through
            // onPageSelected, which fires only if the page actually changes.
            R.id.layout_already_use -> {
                findViewById<TextView>(R.id.tv_translation).visibility = View.GONE
                findViewById<ViewPager>(R.id.quans_pager).setCurrentItem(0)
                findViewById<View>(R.id.v_alreadyUser_line).setVisibility(View.VISIBLE)
                findViewById<View>(R.id.v_neverUser_line).setVisibility(View.GONE)
            }
            R.id.layout_never_use -> {
                findViewById<TextView>(R.id.tv_translation).visibility = View.GONE
                findViewById<ViewPager>(R.id.quans_pager).setCurrentItem(1)
                findViewById<View>(R.id.v_alreadyUser_line).setVisibility(View.GONE)
                findViewById<View>(R.id.v_neverUser_line).setVisibility(View.VISIBLE)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs on the main thread because isRegisterEventBus returns true. A re_take event with data
     * replaces itemId, but data must be a String or the cast throws. The fragments keep the id
     * they were given in init, since nothing here updates them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event!=null) {
            if (event.scode == "re_take") {
                if (event.data!=null) {
                    itemId = event.data as String
                }
            }
        }
    }


}
