/*
 * Links a RadioGroup of tab buttons with a ViewPager in both directions and slides an underline
 * ImageView as pages scroll. The constructor registers the object as both listeners and sizes the
 * line from the screen width divided by the button count. A checked button sets the pager's page.
 * A selected page recolours and checks the matching button, records mCurrentPageIndex and notifies
 * the optional listener, and onPageScrolled uses mCurrentPageIndex to move the line's left margin.
 */
package com.bradano.common.utils;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bradano.common.R;

public class FragmentTabTextUtils implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private Activity activity;
    private ViewPager viewPager;
    private ImageView underLine;
    private RadioGroup rgs;
    private int mCurrentPageIndex;
    private int underLineWidth;

    //监听事件
    private OnRadioBtnCheckedChangedListener onRadioBtnCheckedChangedListener;

    public FragmentTabTextUtils(Activity activity, ViewPager viewPager, RadioGroup rgs, ImageView imageView) {
        super();
        this.activity = activity;
        this.rgs = rgs;
        this.viewPager = viewPager;
        this.underLine = imageView;
        // setOnPageChangeListener holds a single listener, so this replaces any page listener set
        // on the pager before.
        viewPager.setOnPageChangeListener(this);
        rgs.setOnCheckedChangeListener(this);
        initTabLine();
    }

    /**
     * 初始化标题下方横线
     */
    private void initTabLine() {
        //获取手机屏幕分辨率
        Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Each tab slot is screen width over child count: 1080 px over 4 buttons gives 270, and
        // the line is 20 px narrower with 10 px margins. A group with no children throws
        // ArithmeticException.
        underLineWidth = outMetrics.widthPixels / rgs.getChildCount();
        //下方的横线的宽度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) underLine.getLayoutParams();
        layoutParams.width = underLineWidth - 20;
        layoutParams.setMargins(10, 0, 10, 0);
        underLine.setLayoutParams(layoutParams);

    }

    /**
     * 导航栏上的tab 改变时，下方的viewPage也响应着改变
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < rgs.getChildCount(); i++) {
            //循环拿出子控件对象
            RadioButton radioButton = (RadioButton) rgs.getChildAt(i);
            // The checked child's index is the page index, so the children must be in page order
            // and all RadioButtons for the cast.
            if (radioButton.getId() == checkedId) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) underLine.getLayoutParams();
        //左侧的距离，根据viewPage 的偏移而改变
        if (mCurrentPageIndex == 0 && position == 0) {
            // Dragging right reports position equal to the current page, and the margin is slot
            // width times (position + offset) plus 10: width 270, page 1, offset 0.5 gives 270 +
            // 135 + 10 = 415.
            layoutParams.leftMargin = (int) (underLineWidth * positionOffset + mCurrentPageIndex * underLineWidth) + 10;
        } else if (mCurrentPageIndex == 1 && position == 1) {
            layoutParams.leftMargin = (int) (underLineWidth * mCurrentPageIndex + underLineWidth * positionOffset) + 10;
        } else if (mCurrentPageIndex == 2 && position == 2) {
            layoutParams.leftMargin = (int) (underLineWidth * mCurrentPageIndex + underLineWidth * positionOffset) + 10;
        } else if (mCurrentPageIndex == 3 && position == 3) {
            layoutParams.leftMargin = (int) (underLineWidth * mCurrentPageIndex + underLineWidth * positionOffset) + 10;
        } else if (mCurrentPageIndex == 4 && position == 4) {
            layoutParams.leftMargin = (int) (underLineWidth * mCurrentPageIndex + underLineWidth * positionOffset) + 10;
        } else if (mCurrentPageIndex == 5 && position == 0) {
            // Page 5 scrolling to position 0 offsets back by five slots: with positionOffset 0 the
            // margin is 10, the start of tab 0.
            layoutParams.leftMargin = (int) (underLineWidth * mCurrentPageIndex + underLineWidth * (positionOffset - 5)) + 10;
        } else if (position == mCurrentPageIndex - 1) {
            // Dragging left reports the page to the left, with offset falling from 1, so the same
            // formula applies; any other combination leaves the margin as it was.
            layoutParams.leftMargin = (int) (underLineWidth * position + underLineWidth * positionOffset) + 10;
        }

        underLine.setLayoutParams(layoutParams);
    }

    /**
     * 下方的viewPager页数改变时，导航栏也随即改变
     */
    @Override
    public void onPageSelected(int position) {

        for (int i = 0; i < rgs.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) rgs.getChildAt(i);
            //如果当前选项卡，与选中的选项卡一致，
            if (position == i) {
                radioButton.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                // setChecked on a button in the group also reaches onCheckedChanged, which calls
                // setCurrentItem with the page already shown.
                radioButton.setChecked(true);
                if (onRadioBtnCheckedChangedListener != null) {
                    onRadioBtnCheckedChangedListener.onCheckedChanged(position);
                }
            } else {
                radioButton.setTextColor(activity.getResources().getColor(R.color.black));
                radioButton.setChecked(false);
                radioButton.setGravity(Gravity.CENTER);
            }
        }

        // Stored only after the loop; onPageScrolled compares it with the scroll position to pick
        // a branch.
        mCurrentPageIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setRadioBtnCheckedChangedListener(OnRadioBtnCheckedChangedListener onRadioBtnCheckedChangedListener) {
        this.onRadioBtnCheckedChangedListener = onRadioBtnCheckedChangedListener;
    }

    /**
     * RadioButton monitor
     */
    public interface OnRadioBtnCheckedChangedListener {
        /**
         * onPageSelected calls this with the new page index.
         */
        void onCheckedChanged(int position);


        void onPagerSelect(int position);
    }
}
