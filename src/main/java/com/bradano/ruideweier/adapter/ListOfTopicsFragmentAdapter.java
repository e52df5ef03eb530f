/*
 * Binds each question of a QuestionDetailBean list to one row. The row shows a numbered title with
 * a single-choice or multiple-choice suffix, an optional translation line, and a nested
 * RecyclerView of the question's options. The nested ListOfTopicsFragmentSelectItemAdapter
 * receives the list returned by getQuestion_options(). That list's identity decides whether a
 * rebound row keeps its nested adapter or gets a new one.
 */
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

import java.util.ArrayList;

/**
 * Row type is a question bean; all row binding happens in convert, which the base adapter calls
 * for each visible position.
 */
public class ListOfTopicsFragmentAdapter extends PullRecylerBaseAdapter<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean> {

    /**
     * The same list handed to the base adapter through super.
     */
    ArrayList<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean> datas;
    boolean isNoshow;

    public ListOfTopicsFragmentAdapter(Context context, int mLayoutId, ArrayList<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean> datas) {
        super(context, mLayoutId, datas);
        this.datas = datas;


    }


    @Override
    public void convert(final PullRecylerViewHolder holder, final QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean bean) {
        RecyclerView recyclerView = holder.getView(R.id.rv_quans_item);
        TextView tv_title_content_tr = holder.getView(R.id.tv_title_content_tr);

        // The int sum runs before the string concatenation, so the row at adapter position 2 gets
        // "3.".
        String position = holder.getAdapterPosition() + 1 + ".";

        if (!TextUtils.isEmpty(bean.getQuestion_translation())) {
            tv_title_content_tr.setVisibility(View.VISIBLE);
            tv_title_content_tr.setText(bean.getQuestion_translation());
        } else {
            // INVISIBLE keeps the line's space in the layout, so titles line up whether or not a
            // translation exists.
            tv_title_content_tr.setVisibility(View.INVISIBLE);
        }

        // Only types 1 and 2 write the title here, with suffix "(单选)" or "(多选)"; other type values
        // set no title text in this method.
        if (bean.getQuestion_type() == 1) {
            holder.setText(R.id.tv_title_content, position + bean.getQuestion_content() + " (单选)");
        } else if (bean.getQuestion_type() == 2) {
            holder.setText(R.id.tv_title_content, position + bean.getQuestion_content() + " (多选)");
        }


        // With null or empty options the nested list is left as it was.
        if (bean.getQuestion_options() != null && bean.getQuestion_options().size() > 0) {
            // A row bound to another question gets an adapter for this one's options.
            if (recyclerView.getAdapter() == null || ((PullRecylerBaseAdapter) recyclerView.getAdapter()).getDatas() != bean.getQuestion_options()) {
                // The question type is passed on so the nested adapter knows whether a tap is
                // exclusive (1) or toggles (2).
                ListOfTopicsFragmentSelectItemAdapter adapter = new ListOfTopicsFragmentSelectItemAdapter(context, R.layout.item_list_of_topics_select_item, bean.getQuestion_options(), bean.getQuestion_type());
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else {
                // Same options list as before: keep the adapter and only redraw its rows, for
                // example after selection flags changed.
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

    }


    public void setIsNoShowLikeUse(boolean isNoShow) {
        this.isNoshow = isNoShow;
    }


}
