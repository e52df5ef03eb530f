/*
 * Binds one answer option of a question to a row. The row gets a label made from its position and
 * the option text. The styling is first reset to the white/home_tab default, then turned red when
 * the user chose the option, then green when it is the correct answer. Green is applied last, so
 * an option that is both chosen and correct shows green. The row cannot register a click, so the
 * flags on each bean come entirely from the caller's data.
 */
package com.bradano.ruideweier.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.ruideweier.R;
import com.bradano.ruideweier.uitls.Utils;

import java.util.ArrayList;
import java.util.List;

public class ListOfTopicsFragmentSelectItemAnswerAdapter extends PullRecylerBaseAdapter<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean.QuestionOptionsBean> {
    boolean isNoshow;

    ArrayList<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean.QuestionOptionsBean> datas;

    public ListOfTopicsFragmentSelectItemAnswerAdapter(Context context, int layoutId,
                                                       List<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean.QuestionOptionsBean> datas) {
        super( context, layoutId, datas );
        // The caller must pass an ArrayList; any other List implementation makes this cast throw
        // ClassCastException.
        this.datas = (ArrayList<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean.QuestionOptionsBean>) datas;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean.QuestionOptionsBean bean) {
        TextView tv_cardview_option = holder.getView( R.id.tv_cardview_option );
        TextView tv_title_content = holder.getView( R.id.tv_title_content );
        // The label is derived from the layout position plus one, so the first row passes 1 and
        // the third row passes 3 to numberToLetter.
        tv_cardview_option.setText( Utils.numberToLetter( holder.getLayoutPosition() + 1 ) );
        // Views are recycled, so every row first gets the default look; without this reset a row
        // that once showed red or green would keep those colours.
        tv_cardview_option.setBackground( ContextCompat.getDrawable( context, R.drawable.circular_bg_white ) );
        tv_cardview_option.setTextColor( ContextCompat.getColor( context, R.color.home_tab ) );
        tv_title_content.setTextColor( ContextCompat.getColor( context, R.color.home_tab ) );
        // An empty option clears the text a recycled view last showed.
        if (!TextUtils.isEmpty( bean.getOption() )) {
            tv_title_content.setText( bean.getOption() );
        } else {
            tv_title_content.setText( "" );
        }

        //选中答案时变色
        if (!TextUtils.isEmpty( bean.getUser_answer() )) {
            // Only the exact string "1" counts as chosen; an empty or null value leaves the
            // default styling.
            if ((bean.getUser_answer()).equals( "1" )) {
                tv_cardview_option.setBackground( ContextCompat.getDrawable( context, R.drawable.circular_bg_red_fc ) );
                tv_cardview_option.setTextColor( ContextCompat.getColor( context, R.color.white ) );

                tv_title_content.setTextColor( ContextCompat.getColor( context, R.color.holo_red_fc ) );

            }

        }


        // The isNumeric check runs before Integer.valueOf, so a non-numeric answer such as "x" is
        // skipped instead of throwing NumberFormatException.
        if (!TextUtils.isEmpty( bean.getAnswer() ) && Utils.isNumeric( bean.getAnswer() )) {
            if (Integer.valueOf( bean.getAnswer() ) == 1) {
                tv_cardview_option.setBackground( ContextCompat.getDrawable( context, R.drawable.circular_bg_green_18 ) );
                tv_cardview_option.setTextColor( ContextCompat.getColor( context, R.color.white ) );
                tv_title_content.setTextColor( ContextCompat.getColor( context, R.color.green_18 ) );

            }

        }


    }


    public void setIsNoShowLikeUse(boolean isNoshow) {
        this.isNoshow = isNoshow;
    }


}
