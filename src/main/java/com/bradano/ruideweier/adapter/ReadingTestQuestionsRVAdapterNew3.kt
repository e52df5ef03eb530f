/*
 * Binds one reading passage per row: it shows the row's 1-based position as a two-digit title and
 * colours a tips marker blue or gray depending on whether any option of any question is selected.
 * Tapping the row posts an "item_question" event that carries the row position. setUser_answer
 * stores a flag shared by every row and redraws the whole list. When that flag is "1", every row
 * that has questions shows blue, whatever is selected.
 */
package com.bradano.ruideweier.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean2
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.common.utils.EventBusUtil
import com.bradano.common.utils.MyUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R

class ReadingTestQuestionsRVAdapterNew3(context: Context, layoutId: Int, datas: ArrayList<QuestionDetailBean2.DataBean.DetailBean.ReadingBean>?) :
    PullRecylerBaseAdapter<QuestionDetailBean2.DataBean.DetailBean.ReadingBean>(context, layoutId, datas) {

    private val MSG_REFRESH_PROGRESS: Int = 1001
    /**
     * Empty by default, so only option selection decides the marker colour until setUser_answer is
     * called.
     */
    private var user_answer:String = ""


    public fun setUser_answer(user_answer:String){
        this.user_answer = user_answer
        // Rebinds every row, because the flag changes how all rows are drawn.
        notifyDataSetChanged()
    }


    override fun convert(holder: PullRecylerViewHolder, data: QuestionDetailBean2.DataBean.DetailBean.ReadingBean) {

        try {

            var img_tips = holder.getView<ImageView>(R.id.iv_tips)


            // Pads single digits with a zero: position 0 shows "01", position 8 shows "09" and
            // position 9 shows "10".
            if((holder.adapterPosition + 1) <= 9){
                holder.setText(R.id.tv_page_title,"0"+(holder.adapterPosition + 1).toString())
            }else{
                holder.setText(R.id.tv_page_title,(holder.adapterPosition + 1).toString())
            }

            // When a row has no questions, neither branch sets an image, so the marker stays as it
            // was.
            if(data.question!=null && data.question.size > 0){
                // the item counts as answered once any option of any question is selected
                var isSelect = false
                for(i in 0..data.question.size -1){
                    if(data.question[i].question_options!=null && data.question[i].question_options.size > 0){
                        for(j in 0..data.question[i].question_options.size-1){
                            if(data.question[i].question_options[j].select)
                                isSelect = true
                        }
                    }
                }


                if(isSelect){
                    img_tips.setImageResource(R.drawable.bg_blue_round_8)
                }else{
                    img_tips.setImageResource(R.drawable.bg_gray_round_8)
                }
            }

            // Runs after the selection check, so a "1" answer turns a gray marker blue.
            if(!TextUtils.isEmpty(user_answer)&& user_answer.equals("1")
                && data.question != null && data.question.size > 0){
                img_tips.setImageResource(R.drawable.bg_blue_round_8)
            }


        }catch (e : Exception){

        }

        // adapterPosition is read when the tap happens, so the event carries the row's current
        // position.
        holder.getView<View>(R.id.ll_item).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A tap that isClickAllowed rejects sends no event.
                if (MyUtil.isClickAllowed()) {
                    EventBusUtil.sendEvent(Event("item_question", holder.adapterPosition.toString()))
                }
            }
        })

    }


}
