/*
 * Binds QuestionDetailBean2 reading questions to rows, each with a title, a nested list of options
 * and an answer line. The nested options list uses ListOfTopicsFragmentSelectItemAdapter2. The
 * answer line appears only when user_answer is "1" and lists the correct option letters.
 * user_answer is copied into each new nested adapter at bind time, so calling setUser_answer here
 * rebinds every row through notifyDataSetChanged and rebuilds its options list in the new mode.
 * listSzie is set from outside and decides whether titles carry a number.
 */
package com.bradano.ruideweier.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean2;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.ruideweier.R;
import com.bradano.ruideweier.uitls.Utils;

import java.util.ArrayList;

/**
 * Rows are reading-question beans; convert does all binding.
 */
public class ListOfTopicsFragmentAdapter2 extends PullRecylerBaseAdapter<QuestionDetailBean2.DataBean.DetailBean.ReadingBean.QuestionBean> {

    /**
     * The same list given to the base adapter through super.
     */
    ArrayList<QuestionDetailBean2.DataBean.DetailBean.ReadingBean.QuestionBean> datas;
    ArrayList<QuestionDetailBean2.DataBean.DetailBean.ReadingBean.QuestionBean> listDatas;
    boolean isNoshow;
    //等于1时显示作答结果
    private String user_answer = "";
    //是否显示数字标号
    private int listSzie = 0 ;


    public ListOfTopicsFragmentAdapter2(Context context, int mLayoutId, ArrayList<QuestionDetailBean2.DataBean.DetailBean.ReadingBean.QuestionBean> datas) {
        super(context, mLayoutId, datas);
        this.datas = datas;

    }


    public String getUser_answer() {
        return user_answer;
    }

    /**
     * Rebinding all rows is what pushes the new value into every nested options adapter.
     */
    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
        notifyDataSetChanged();
    }

    public int getListSzie() {
        return listSzie;
    }

    /**
     * For example, 1 gives unnumbered titles, and 3 gives "1.", "2.", "3.".
     */
    public void setListSzie(int listSzie) {
        this.listSzie = listSzie;
        notifyDataSetChanged();
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final QuestionDetailBean2.DataBean.DetailBean.ReadingBean.QuestionBean bean) {
        TextView tv_case = holder.getView(R.id.tv_case);
        RecyclerView recyclerView = holder.getView(R.id.rv_quans_item);
        TextView tv_title_content_tr = holder.getView(R.id.tv_title_content_tr);

        // Cleared first so that a recycled row whose question has no content shows no earlier
        // title.
        holder.setText(R.id.tv_title_content,"");

        String position =  "";
        // Numbers appear only when two or more questions are shown; a single question gets a bare
        // title.
        if(listSzie >= 2){
            position = holder.getAdapterPosition() + 1 + ".";
        }

        if (!TextUtils.isEmpty(bean.getQuestion_content())) {
            holder.setText(R.id.tv_title_content, position + bean.getQuestion_content());
        }

        // Defaults to single choice when the type is empty or is neither "1" nor "2"; such titles
        // get no suffix.
        int Question_type = 1;

        if (!TextUtils.isEmpty(bean.getQuestion_type()) && bean.getQuestion_type().equals("1")) {
            // The equals check guarantees the string is "1" or "2", so the parse cannot fail.
            Question_type = Integer.valueOf(bean.getQuestion_type());
            holder.setText(R.id.tv_title_content, position + bean.getQuestion_content() + "（单选）");
        } else if (!TextUtils.isEmpty(bean.getQuestion_type()) && bean.getQuestion_type().equals("2")) {
            Question_type = Integer.valueOf(bean.getQuestion_type());
            holder.setText(R.id.tv_title_content, position + bean.getQuestion_content() + "（多选）");
        }

        if (bean.getQuestion_options() != null && bean.getQuestion_options().size() > 0) {
            // Both branches build a fresh adapter on every bind, so the nested list always carries
            // the current user_answer and question type.
            if (recyclerView != null && recyclerView.getAdapter() == null) {
                ListOfTopicsFragmentSelectItemAdapter2 adapter = new ListOfTopicsFragmentSelectItemAdapter2(context, R.layout.item_list_of_topics_select_item2, bean.getQuestion_options(), Question_type);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                adapter.setUser_answer(user_answer);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else if (recyclerView != null) {
                ListOfTopicsFragmentSelectItemAdapter2 adapter = new ListOfTopicsFragmentSelectItemAdapter2(context, R.layout.item_list_of_topics_select_item2, bean.getQuestion_options(), Question_type);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                adapter.setUser_answer(user_answer);
                recyclerView.setAdapter(adapter);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        // Hidden by default; it is shown only in result mode for a question that has options.
        tv_case.setVisibility(View.GONE);
        //判断是否需要显示正确答案
        if (!TextUtils.isEmpty(user_answer) && user_answer.equals("1")) {
            String option = "";
            if (bean.getQuestion_options() != null && bean.getQuestion_options().size() > 0) {
                tv_case.setVisibility(View.VISIBLE);
                // Set when any option carries user_answer "1", meaning the user picked it.
                Boolean isAnswered = false;
                for (int i = 0; i < bean.getQuestion_options().size(); i++) {
                    QuestionDetailBean2.DataBean.QuestionOptionsBean questionOptionsBean = bean.getQuestion_options().get(i);
                    // Every option marked correct adds its letter, e.g. options 2 and 4 give "答案：BD".
                    if (questionOptionsBean.getAnswer().equals("1")) {
                        option += (option.isEmpty() ? "答案：" : "") + Utils.numberToLetter(i + 1);
                    }
                    if (questionOptionsBean.getUser_answer().equals("1")) {
                        isAnswered = true;
                    }
                }
                // Nothing picked adds "(弃答)", for example "答案：B(弃答)", or just "(弃答)" if no option
                // is marked correct either.
                if (!isAnswered) {
                    option += "(弃答)";
                }
                tv_case.setText(option);
            }
        }
    }



    public void setIsNoShowLikeUse(boolean isNoShow) {
        this.isNoshow = isNoShow;
    }


}
