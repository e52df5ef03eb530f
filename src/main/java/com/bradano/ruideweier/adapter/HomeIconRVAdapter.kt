/*
 * Draws a fixed set of home-screen tiles, where the adapter position picks each tile's background
 * image and two title lines, and each item's string is used as a target URL. On a tap, position 0
 * opens ReadingListeningQuestionsActivity and ignores the URL. Position 4 opens UrlWebActivity
 * with the URL, a Title built from two joined strings, and url_tag "2". Any other position opens
 * UrlWebActivity with just the URL, and only when that string is non-empty. Positions above 4 get
 * no image or text assigned in convert.
 */
package com.bradano.ruideweier.adapter

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.ruideweier.R
import com.bradano.ruideweier.activity.ReadingListeningQuestionsActivity
import com.bradano.ruideweier.activity.UrlWebActivity

/**
 * The cast checks only the list type at runtime; each element is treated as a String when convert
 * receives it.
 */
class HomeIconRVAdapter(context: Context, layoutId: Int, datas: List<*>) : PullRecylerBaseAdapter<String>(context, layoutId, datas as MutableList<String>) {

    private var index = 0

    override fun convert(holder: PullRecylerViewHolder, data: String) {
        val cl_item= holder.getView<ConstraintLayout>(R.id.cl_item)
        val layoutParams=cl_item.layoutParams
        var imageView= holder.getView<ImageView>(R.id.iv)
        var title=  holder.getView<TextView>(R.id.tv_name)
        var title2=  holder.getView<TextView>(R.id.tv_name2)
        // If the bitmap cannot be decoded, convert returns before setting images, titles or the
        // click listener for this row.
        val bmp = BitmapFactory.decodeResource( context.resources, R.mipmap.ic_home_blue_bg )
        if (bmp==null){
            return
        }
        cl_item.setLayoutParams(layoutParams)

        // The holder's adapter position, not the data, chooses the tile. For example, position 2
        // gets the pink background and the registration-test titles.
        when (holder.adapterPosition) {
            0 -> {
                imageView.setImageResource(R.mipmap.ic_home_blue_bg);
                title.setText(context.getString(R.string.text_learning_english_1));
                title2.setText(context.getString(R.string.text_learning_english_2));
            }
            1 -> {
                imageView.setImageResource(R.mipmap.ic_home_green_bg);
                title.setText(context.getString(R.string.text_ffa_test_1));
                title2.setText(context.getString(R.string.text_ffa_test_2));
            }
            2 -> {
                imageView.setImageResource(R.mipmap.ic_home_pink_bg);
                title.setText(context.getString(R.string.txt_english_registration_test_1));
                title2.setText(context.getString(R.string.txt_english_registration_test_2));
            }
            3 -> {
                imageView.setImageResource(R.mipmap.ic_home_purple_bg);
                title.setText(context.getString(R.string.txt_easa_license_1));
                title2.setText(context.getString(R.string.txt_eeasa_license_2));
            }
            4 ->{
                // Position 4 reuses the blue background that position 0 also uses.
                imageView.setImageResource(R.mipmap.ic_home_blue_bg);
                title.setText(context.getString(R.string.txt_remuneration_1));
                title2.setText(context.getString(R.string.txt_english_registration_test_3));
            }
        }
        // The click handler reads holder.adapterPosition at click time, so it follows the row's
        // current position, while data is the string captured at bind time.
        holder.getView<View>(R.id.rl_item).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if (holder.adapterPosition ==0){
                    val intent = Intent();
                    intent.setClass( context, ReadingListeningQuestionsActivity::class.java);
                    context.startActivity(intent)
                }else if (holder.adapterPosition ==4){
                    val intent = Intent()
                    intent.setClass(context, UrlWebActivity::class.java)
                    intent.putExtra("url", data)
                    // The title is the two remuneration strings joined with no separator.
                    intent.putExtra("Title", context.getString(R.string.txt_remuneration_1) + context.getString(R.string.txt_english_registration_test_3))
                    intent.putExtra("url_tag", "2")
                    context.startActivity(intent)
                } else if (!TextUtils.isEmpty(data )){
                    val intent = Intent()
                    intent.setClass(context, UrlWebActivity::class.java)
                    intent.putExtra("url", data)
                    context.startActivity(intent)
                }
            }
        })

    }
}
