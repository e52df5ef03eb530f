package com.bradano.ruideweier.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.ruideweier.R;
import com.bradano.ruideweier.uitls.Utils;

import java.util.ArrayList;

/**
 * Answer-review rows: shows each question with the letters of all correct options above its option
 * list.
 */
public class ListOfTopicsFragmentAnswerAdapter extends PullRecylerBaseAdapter<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean> {

    ArrayList<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean> datas;
    boolean isNoshow;
    String user_answer;
    String ans_disabled;

    public ListOfTopicsFragmentAnswerAdapter(Context context, int mLayoutId, ArrayList<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean> datas) {
        super(context, mLayoutId, datas);
        this.datas = datas;


    }


    @Override
    public void convert(final PullRecylerViewHolder holder, final QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean bean) {
        RecyclerView recyclerView = holder.getView(R.id.rv_quans_item);
        TextView tv_title_content_tr = holder.getView(R.id.tv_title_content_tr);
        TextView tv_title_answer = holder.getView(R.id.tv_title_answer);

        String position = holder.getAdapterPosition() + 1 + ".";

        if (!TextUtils.isEmpty(bean.getQuestion_translation())) {
            // The translation is set but both branches keep the view invisible, so it still takes
            // up space.
            tv_title_content_tr.setVisibility(View.INVISIBLE);
            tv_title_content_tr.setText(bean.getQuestion_translation());
        } else {
            tv_title_content_tr.setVisibility(View.INVISIBLE);

        }
        holder.setText(R.id.tv_title_content, position + bean.getQuestion_content());
        // Hidden unless an option below is correct, so a recycled row keeps no old answer line.
        tv_title_answer.setVisibility(View.GONE);

        if (bean.getQuestion_options() != null && bean.getQuestion_options().size() > 0) {

            String option = "";
            for (int i = 0; i < bean.getQuestion_options().size(); i++) {
                QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean.QuestionOptionsBean questionOptionsBean = bean.getQuestion_options().get(i);
                // Non-numeric or empty answer values are skipped instead of throwing in
                // Integer.valueOf.
                if (!TextUtils.isEmpty(questionOptionsBean.getAnswer()) && Utils.isNumeric(questionOptionsBean.getAnswer())) {
                    if (Integer.valueOf(questionOptionsBean.getAnswer()) == 1) {
                        tv_title_answer.setVisibility(View.VISIBLE);
                        // Correct letters are concatenated without separator, e.g. options 1 and 3
                        // give "AC".
                        option += Utils.numberToLetter(i + 1);
                    }
                }

            }
            // The answer view is only made visible when some option is correct; the text is set
            // either way.
            tv_title_answer.setText("答案：" + option);
        }
        // Unlike the other branches, this runs even when options are null or empty, passing that
        // list to the new adapter.
        // A row bound to another question (after setNewData) gets an adapter for this one's options.
        if (recyclerView.getAdapter() == null || ((PullRecylerBaseAdapter) recyclerView.getAdapter()).getDatas() != bean.getQuestion_options()) {
            ListOfTopicsFragmentSelectItemAnswerAdapter adapter = new ListOfTopicsFragmentSelectItemAnswerAdapter(context, R.layout.item_list_of_topics_select_item, bean.getQuestion_options());
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else {
            recyclerView.getAdapter().notifyDataSetChanged();
        }


    }

    public void setIsNoShowLikeUse(boolean isNoShow) {
        this.isNoshow = isNoShow;
    }

    public void setNewData(ArrayList<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean> datas) {
        this.datas = datas;
        setDatas(datas);
    }

    /**
     * The user's answer and the server's ans_disabled flag for the question shown.
     */
    public void setDisabled(String user_answer, String ans_disabled) {
        this.user_answer = user_answer;
        this.ans_disabled = ans_disabled;
    }


}
