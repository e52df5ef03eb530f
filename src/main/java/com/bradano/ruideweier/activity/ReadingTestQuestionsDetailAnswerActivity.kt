/*
 * Shows a reading question's answer view as two pages in a ViewPager: page 0 holds the article
 * detail answer fragment and page 1 the topic list answer fragment. Both pages get the same id and
 * type taken from the launching intent. init does all the setup: it reads the extras, wires the
 * click handlers, builds the pager and keeps the two tab labels (text size and underline views) in
 * step with the selected page. Tab clicks switch pages, and some clicks also post Event objects
 * through EventBusUtil for other listeners.
 */
package com.bradano.ruideweier.activity

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

import com.bradano.RetrofitHttpApi.bean.QuansBean
import com.bradano.common.adapter.ViewPagerAdapter
import com.bradano.common.base.BaseFragment
import com.bradano.common.base.NoTitleBaseActivity
import com.bradano.common.utils.Dtab
import com.bradano.common.utils.EventBusUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.fragment.ListOfTopicsAnswerFragment
import com.bradano.ruideweier.fragment.ListOfTopicsArticleDetailsAnswerFragment
import kotlinx.android.synthetic.main.activity_reading_test_questions_detail_answer.*

class ReadingTestQuestionsDetailAnswerActivity : NoTitleBaseActivity(), View.OnClickListener {

    // These three stay "" when the intent lacks the matching extra or carries an empty one, since
    // TextUtils.isEmpty treats null and "" the same.
    private var itemId = ""
    private var type = ""
    private var ac_tag = ""
    private var dataBeen: List<QuansBean>? = null
    internal lateinit var tab: Dtab
    private var QuestionDetail = ""
    internal lateinit var viewPagerAdapter: ViewPagerAdapter
    // The order of adds in init fixes the page indices that onPageSelected and onClick rely on:
    // the article fragment is index 0 and the topic list is index 1.
    internal var fragmentList: MutableList<BaseFragment> = mutableListOf()

     override fun init() {
        // Prevent screenshots and screen recording of this screen
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        var mIntent = intent
        if (mIntent != null) {
            if (!TextUtils.isEmpty(mIntent.getStringExtra("id"))) {
                itemId = mIntent.getStringExtra("id")

            }
            if (!TextUtils.isEmpty(mIntent.getStringExtra("type"))) {
                type = mIntent.getStringExtra("type")

            }
            if (!TextUtils.isEmpty(mIntent.getStringExtra("ac_tag"))) {
                ac_tag = mIntent.getStringExtra("ac_tag")
            }
        }
        layout_never_use.setOnClickListener(this@ReadingTestQuestionsDetailAnswerActivity)
        layout_already_use.setOnClickListener(this@ReadingTestQuestionsDetailAnswerActivity)
        tv_translation.setOnClickListener(this@ReadingTestQuestionsDetailAnswerActivity)
        iv_back.setOnClickListener(this@ReadingTestQuestionsDetailAnswerActivity)


        // Each fragment gets its own Bundle, so both receive the same id and type without sharing
        // one arguments object.
        var listOfTopicsArticleDetailsFragment = ListOfTopicsArticleDetailsAnswerFragment()
        var bundle = Bundle()
        bundle.putString("id",itemId)
        bundle.putString("type",type)
        listOfTopicsArticleDetailsFragment.setArguments(bundle)
        fragmentList.add(listOfTopicsArticleDetailsFragment)

        var listOfTopicsFragment = ListOfTopicsAnswerFragment()
        var bundle1 = Bundle()
        bundle1.putString("id",itemId)
        bundle1.putString("type",type)
        listOfTopicsFragment.setArguments(bundle1)
        fragmentList.add(listOfTopicsFragment)
        viewPagerAdapter = ViewPagerAdapter(fragmentList, supportFragmentManager)
        quans_pager.adapter = viewPagerAdapter
        // An ac_tag of "1" opens on page 1. The listener is only added further down, so
        // onPageSelected does not run for this switch, and the page 1 styling has to be applied
        // here by hand.
        if (!TextUtils.isEmpty(ac_tag) && ac_tag == "1") {
            tv_neverUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            tv_alreadyUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tv_translation.visibility = View.VISIBLE
            quans_pager.currentItem = 1
            v_alreadyUser_line.visibility = View.GONE
            v_neverUser_line.visibility = View.VISIBLE
        }

        quans_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Page 1 enlarges tv_neverUser to 20sp and shows its underline. Any other page
                // enlarges tv_alreadyUser instead. The translation button is visible in both
                // branches.
                if (position == 1) {
                    tv_neverUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    tv_alreadyUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    tv_translation.visibility = View.VISIBLE
                    v_alreadyUser_line.visibility = View.GONE
                    v_neverUser_line.visibility = View.VISIBLE
                } else {
                    tv_neverUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    tv_alreadyUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    tv_translation.visibility = View.VISIBLE
                    v_alreadyUser_line.visibility = View.VISIBLE
                    v_neverUser_line.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }


        })

    }

    // Empty, because init already builds all of the screen's content.
    override  fun loadData() {


    }

    override  fun setLayout(): Int {
        return R.layout.activity_reading_test_questions_detail_answer
    }

    public override fun onClick(v: View) {
        when (v.id) {

            R.id.iv_back -> this@ReadingTestQuestionsDetailAnswerActivity.finish()
            // Setting currentItem to a different page fires onPageSelected, which also updates the
            // text sizes that this branch leaves alone.
            R.id.layout_already_use ->{
                tv_translation.visibility = View.VISIBLE
                quans_pager.currentItem = 1
                v_alreadyUser_line.visibility = View.GONE
                v_neverUser_line.visibility = View.VISIBLE
            }
            R.id.layout_never_use -> {

               // The "original" event is posted before the pager moves to page 0.
               EventBusUtil.sendEvent(Event("original",""))
                tv_translation.visibility = View.VISIBLE
                quans_pager.currentItem = 0
                v_alreadyUser_line.visibility = View.VISIBLE
                v_neverUser_line.visibility = View.GONE

            }

            R.id.tv_translation -> {
               // Only posts the "original_translation" event; the page and the tab styling stay as
               // they are.
               EventBusUtil.sendEvent(Event("original_translation",""))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
