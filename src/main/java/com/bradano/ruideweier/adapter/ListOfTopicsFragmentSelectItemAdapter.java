/*
 * Renders the options of one QuestionDetailBean question as lettered rows and changes selection on
 * tap. Selection is held in each option bean's select flag. convert paints a row from that flag,
 * and the click listener rewrites the flags and then calls setDatas and notifyDataSetChanged to
 * repaint. Type 1 lets only one option be selected. Type 2 flips the tapped option, using a tag on
 * the row view to tell select from deselect.
 */
package com.bradano.ruideweier.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.ruideweier.R;
import com.bradano.ruideweier.uitls.Utils;

import java.util.ArrayList;
import java.util.List;

public class ListOfTopicsFragmentSelectItemAdapter extends PullRecylerBaseAdapter<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean.QuestionOptionsBean> {

    /**
     * The constructor's list cast to ArrayList; a List of any other class makes the constructor
     * throw ClassCastException. The click listener mutates the beans in this list.
     */
    ArrayList<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean.QuestionOptionsBean> datas;
    boolean isNoshow;
    //Question_type等于1为单选
    int Question_type;

    public ListOfTopicsFragmentSelectItemAdapter(Context context, int mLayoutId, List<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean.QuestionOptionsBean> datas, int Question_type) {
        super(context, mLayoutId, datas);
        this.datas = (ArrayList<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean.QuestionOptionsBean>) datas;
        this.Question_type = Question_type;

    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean.QuestionOptionsBean bean) {
        final TextView tv_cardview_option = holder.getView(R.id.tv_cardview_option);
        final TextView tv_title_content = holder.getView(R.id.tv_title_content);
        // The letter comes from the 1-based row position, so the first row gets numberToLetter(1).
        tv_cardview_option.setText(Utils.numberToLetter(holder.getLayoutPosition() + 1));
        // The unselected style is applied first on every bind because rows are recycled; the
        // selected style below overrides it.
        tv_cardview_option.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_bg_white));
        tv_cardview_option.setTextColor(ContextCompat.getColor(context, R.color.home_tab));
        tv_title_content.setTextColor(ContextCompat.getColor(context, R.color.home_tab));

        if (!TextUtils.isEmpty(bean.getOption())) {
            tv_title_content.setText(bean.getOption());

        } else {
            // Cleared so a recycled row shows no option text from an earlier bean.
            tv_title_content.setText("");
        }


        if (bean.getSelect()) {
            tv_cardview_option.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_bg_blue_2c));
            tv_cardview_option.setTextColor(ContextCompat.getColor(context, R.color.white));
            tv_title_content.setTextColor(ContextCompat.getColor(context, R.color.blue_2C));

        }

        holder.setOnclickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single choice clears every flag and then sets the tapped one; with four options,
                // tapping the third leaves only index 2 selected.
                if (Question_type == 1) {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setSelect(false);
                        if (holder.getAdapterPosition() == i) {
                            datas.get(i).setSelect(true);
                        }

                    }

                } else if (Question_type == 2) {
                    // The view's tag, not the bean's select flag, decides the direction: a null
                    // tag means the next tap selects and stores "Select", a set tag means it
                    // deselects and clears the tag.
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
                // Same list passed back, then a full redraw so every row repaints from its flag.
                setDatas(datas);
                notifyDataSetChanged();


            }
        });


    }


    public void setIsNoShowLikeUse(boolean isNoShow) {
        this.isNoshow = isNoShow;
    }


}
