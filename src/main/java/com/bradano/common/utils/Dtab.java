/*
 * Drives a tab bar of TextViews with one sliding underline view, optionally tied to a ViewPager.
 * The chain expected is init with the line view, setTab1_WidthAndNum for tab width and count,
 * setTab2_Indicator for pager, line colour and line length, setTab3_TextViews or setTab4_TextColor
 * for labels and colours, then changeTab. changeTab recolours the labels, animates the line's left
 * margin to the new tab, moves the pager and notifies the listener. lastPos is the shared state
 * that sets where the animation starts and whether a call changes anything.
 */
package com.bradano.common.utils;

import android.animation.ValueAnimator;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Dtab {

    /**
     * 初始值
     */
    private static final int INITVALUE = -1;

    /**
     * 选中页面
     */
    private int lastPos;

    /**
     * 下标对应view
     */
    private TextView[] tvs;

    /**
     * 滑动条
     */
    private View vline;

    /**
     * 下标对应ViewPager
     */
    private ViewPager vp;

    /**
     * 默认颜色
     */
    private int deCol;

    /**
     * 选中颜色
     */
    private int seCol;
    /**
     * tab 长度
     */
    private int tabLen;

    /**
     * line 长度
     */
    private int lineLen;

    /**
     * tab 切换监听
     */
    private TabListener listener;

    /**
     * tab 个数
     */
    private int tabNum;


    /**
     * 开启构造函数
     * @param v
     * @return
     */
    public static Dtab init(View v){
        // Starts a chain with lastPos at INITVALUE, so the first line animation starts from margin
        // 0; v is the sliding line, and updateLine casts its layout params to
        // LinearLayout.LayoutParams.
        return new Dtab().setView(v).initValue(INITVALUE);
    }

    /**
     * 私有构造函数
     */
    private Dtab(){}

    /**
     * 设置滑动(左右)条
     * @param v
     * @return
     */
    private Dtab setView(View v){
        this.vline = v;
        return this;
    }

    /**
     * 初始化参数
     * @param lastPos
     * @return
     */
    private Dtab initValue(int lastPos){
        this.lastPos = lastPos;
        return this;
    }

    /**
     * 滑动条长度
     * @param len
     * @return
     */
    public Dtab setLineLenght(int len){
        // Stores len for getValue's offset and sets the line's width directly; with no line view
        // only the stored length changes.
        this.lineLen = len;
        if(null != vline){
            vline.getLayoutParams().width = len;
        }
        return this;
    }
    /**
     * 滑动条长度
     * @param len
     * @return
     */
    public Dtab setLineLenght2(int len){
        this.lineLen = len;
        if(null != vline){
            vline.getLayoutParams().width = len;
        }
        return this;
    }

    /**
     * 切换tab（下标从0开始，否则异常）
     * @param pos
     */
    public Dtab changeTab(int pos){
        // pos must also be below tvs.length, or setColor throws ArrayIndexOutOfBoundsException.
        // Labels are recoloured on every call, but the line, pager and listener act only when pos
        // differs from lastPos, so choosing the current tab again fires no callback.
        if(pos < 0)
            throw new IllegalArgumentException("pos must lager than 0.");
        if(null == tvs || 0 >= tvs.length)
            return this;
        setColor(deCol, seCol, pos);
        if(pos == lastPos)
            return this;
        updateLine(vline, pos);
        if(null != vp)
            vp.setCurrentItem(pos);
        if(null != listener)
            listener.onTabChoose(pos);
        return this;
    }

    /**
     * 切换tab（更新线条长度 true  否则false）
     * @param pos
     * @param isText_Width
     * @return
     */
    public Dtab changeTab(int pos,Boolean isText_Width){
        if(pos < 0)
            throw new IllegalArgumentException("pos must lager than 0.");
        if(null == tvs || 0 >= tvs.length)
            return this;
        // isText_Width is unboxed here, so it must not be null. The layout listener runs after the
        // next layout pass, when the label's measured width is known, and removes itself first so
        // later passes do not resize the line.
        if(isText_Width){
            tvs[pos].getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tvs[pos].getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            tvs[pos].getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        System.out.println(tvs[pos].getText().toString()+"~~~~~~~~~~~~~"+tvs[pos].getWidth());
                        // By then lastPos already equals pos, unless another tab change came
                        // first, so the repeated updateLine starts and ends at the same recomputed
                        // margin.
                        setLineLenght2(tvs[pos].getWidth());
                        // The line moves again with its new width, so it ends centred on the tab.
                        updateLine(vline, pos);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
        setColor(deCol, seCol, pos);
        if(pos == lastPos)
            return this;
        updateLine(vline, pos);
        if(null != vp)
            vp.setCurrentItem(pos);
        if(null != listener)
            listener.onTabChoose(pos);
        return this;
    }

    private void updateLine(final View v, int pos){
        // Animates from the previous tab's margin to the new one over 300 ms; lastPos changes at
        // once rather than when the animation ends, so a quick second change starts from this
        // one's target.
        final float lenght = (lastPos == INITVALUE)? 0 : getValue(lastPos);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(lenght, getValue(pos)).setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
                float f = (float) animation.getAnimatedValue();
                layoutParams.leftMargin = (int) f;
                v.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
        lastPos = pos;
    }

    private float getValue(int pos){
        // Half the difference between tab and line width plus one tab width per position: tabLen
        // 360 and lineLen 180 give 90 + 720 = 810 for pos 2. With no line length set, lineLen is 0
        // and the offset is half a tab.
        int lenght = (tabLen > lineLen)? tabLen-lineLen>>1:(lineLen-tabLen)>>1;
        return lenght + tabLen*pos;
    }

    private void setColor(int common, int lightC, int curr){
        for (TextView tv : tvs) {
            tv.setTextColor(common);
        }
        tvs[curr].setTextColor(lightC);
    }

    public Dtab setTabListener(TabListener listener){
        this.listener = listener;
        return this;
    }
    /**
     * @param total 总宽度
     * @param num 项目总个数
     * @return
     */
    public Dtab setTab1_WidthAndNum(int total, int num) {
        // Integer division: total 1000 over 3 tabs gives tabLen 333, and num 0 throws
        // ArithmeticException. Call this before setTab2_Indicator, which reads tabNum and tabLen.
        this.tabLen = total / num;
        this.tabNum = num;
        return this;
    }

    public Dtab setTab2_Indicator(ViewPager vp, int color){
        return setTab2_Indicator(vp, color, 1);
    }

    /**
     * @param vp
     * @param color
     * @param ratio 指示条占项目比例
     * @return
     */
    public Dtab setTab2_Indicator(ViewPager vp, int color, double ratio) {
        this.vp = vp;
        // An offscreen page limit of at least the tab count keeps every page around while
        // switching.
        if(null != this.vp)
            if(vp.getOffscreenPageLimit() < tabNum)
                vp.setOffscreenPageLimit(tabNum);
        if(null != vline)
            vline.setBackgroundColor(color);
        // A ratio of 1 leaves the line width as the layout set it; ratio 0.5 with tabLen 360 gives
        // 180.
        if(ratio != 1) setLineLenght((int)(tabLen * ratio));
        return this;
    }

    public Dtab setTab3_TextViews(int defaultColor, int selectedColor, TextView ... tvs){
        this.deCol = defaultColor;
        this.seCol = selectedColor;
        this.tvs = tvs;
        return this;
    }

    /**
     * 没有背景设置
     * @param tvs
     * @return
     */
    public Dtab setTab3_TextViews(TextView ... tvs){
        // Keeps the colours set earlier; both stay 0 if no colour setter was called.
        this.tvs = tvs;
        return this;
    }

    public Dtab setTab4_TextColor(int defaultColor, int selectedColor){
        this.deCol = defaultColor;
        this.seCol = selectedColor;
        return this;
    }

    /**
     * Called from changeTab only when the chosen tab differs from lastPos.
     */
    public interface TabListener {
        public void onTabChoose(int pos);
    }
}
