/*
 * Renders QuestionDetailBean2 options as lettered rows with tap selection, as in the first options
 * adapter. It adds a result mode that is active while user_answer is "1". In that mode, options
 * the user chose turn red, correct options turn green, and taps change nothing. Selection is held
 * in each bean's select flag: the click listener edits the flags, then setDatas and
 * notifyDataSetChanged repaint. Type 1 keeps one option selected; type 2 toggles the tapped one.
 */
package com.bradano.ruideweier.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean2;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.ruideweier.R;
import com.bradano.ruideweier.uitls.Utils;

import java.util.ArrayList;
import java.util.List;

public class ListOfTopicsFragmentSelectItemAdapter2 extends PullRecylerBaseAdapter<QuestionDetailBean2.DataBean.QuestionOptionsBean> {

    /**
     * The constructor's list cast to ArrayList; any other List class makes the constructor throw
     * ClassCastException. Taps mutate these beans.
     */
    ArrayList<QuestionDetailBean2.DataBean.QuestionOptionsBean> datas;
    boolean isNoshow;

    //Question_type等于1为单选
    int Question_type;
    //等于1时显示作答结果，不可再选
    String user_answer = "";

    public ListOfTopicsFragmentSelectItemAdapter2(Context context, int mLayoutId, List<QuestionDetailBean2.DataBean.QuestionOptionsBean> datas, int Question_type) {
        super(context, mLayoutId, datas);
        this.datas = (ArrayList<QuestionDetailBean2.DataBean.QuestionOptionsBean>) datas;
        this.Question_type = Question_type;

    }

    public String getUser_answer() {
        return user_answer;
    }

    /**
     * ListOfTopicsFragmentAdapter2 calls this before attaching the adapter; the redraw makes every
     * row pick up the mode.
     */
    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
        notifyDataSetChanged();
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final QuestionDetailBean2.DataBean.QuestionOptionsBean bean) {
        final TextView tv_cardview_option = holder.getView(R.id.tv_cardview_option);
        final TextView tv_title_content = holder.getView(R.id.tv_title_content);
        // The letter comes from the 1-based row position, so the second row gets
        // numberToLetter(2).
        tv_cardview_option.setText(Utils.numberToLetter(holder.getLayoutPosition() + 1));
        // The neutral style is reset on each bind because rows are recycled; the selection and
        // result styles below override it.
        tv_cardview_option.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_bg_white));
        tv_cardview_option.setTextColor(ContextCompat.getColor(context, R.color.textcolor26));
        tv_title_content.setTextColor(ContextCompat.getColor(context, R.color.home_tab));

        if (!TextUtils.isEmpty(bean.getOption())) {
            tv_title_content.setText(bean.getOption());

        }


        // The selection highlight; in result mode the colours below may replace it.
        if (bean.getSelect()) {
            tv_cardview_option.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_bg_blue_2c));
            tv_cardview_option.setTextColor(ContextCompat.getColor(context, R.color.white));
            tv_title_content.setTextColor(ContextCompat.getColor(context, R.color.blue_2C));

        }

        //该用户是否选择了这个答案
        if (!TextUtils.isEmpty(user_answer) && user_answer.equals("1")) {
            // Red marks an option the user picked, whether or not it was correct.
            if (!TextUtils.isEmpty(bean.getUser_answer()) && bean.getUser_answer().equals("1")) {
                tv_cardview_option.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_bg_red_fc));
                tv_cardview_option.setTextColor(ContextCompat.getColor(context, R.color.white));
                tv_title_content.setTextColor(ContextCompat.getColor(context, R.color.holo_red_fc));

            }
            //这个答案是否是正确的应答
            if (!TextUtils.isEmpty(bean.getAnswer()) && bean.getAnswer().equals("1")) {
                // Applied after the red branch, so an option that is both picked and correct ends
                // up green.
                tv_cardview_option.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_bg_green_18));
                tv_cardview_option.setTextColor(ContextCompat.getColor(context, R.color.white));
                tv_title_content.setTextColor(ContextCompat.getColor(context, R.color.green_18));
            }
        }

        holder.setOnclickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 避免重复选择
                if (!TextUtils.isEmpty(user_answer) && user_answer.equals("1")) {
                    // Leaving before any flag changes keeps the recorded answer fixed while
                    // results are shown.
                    return;
                }
                // Single choice clears all flags, then sets only the tapped position.
                if (Question_type == 1) {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setSelect(false);
                        if (holder.getAdapterPosition() == i) {
                            datas.get(i).setSelect(true);
                        }

                    }

                } else if (Question_type == 2) {
                    // A null tag on the row view means the next tap selects and stores "Select"; a
                    // set tag means the tap deselects and clears the tag.
                    if (holder.getView(R.id.ll_item).getTag() == null) {
                        holder.getView(R.id.ll_item).setTag("Select");
                        for (int i = 0; i < datas.size(); i++) {
                            if (holder.getAdapterPosition() == i) {
                                datas.get(i).setSelect(true);
                            }
                        }
                    } else {
                        holder.getView(R.id.ll_item).setTag(null);
                        for (int i = 0; i < datas.size(); i++) {
                            if (holder.getAdapterPosition() == i) {
                                datas.get(i).setSelect(false);
                            }
                        }

                    }

                }
                // The same list is passed back, followed by a full redraw, so each row repaints
                // from its select flag.
                setDatas(datas);
                notifyDataSetChanged();


            }
        });


    }


    public void setIsNoShowLikeUse(boolean isNoShow) {
        this.isNoshow = isNoShow;
    }


}
