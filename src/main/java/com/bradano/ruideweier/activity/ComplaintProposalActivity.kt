/*
 * A feedback screen where the user picks one of five message types and submits free text to the
 * server. init attaches the click listener and a 200-character limit watcher. The five type rows
 * act as a single-choice group: onClick stores the choice in msg_type and msg_title, and
 * ModifyButtonStyle shows it. The submit button runs loadData. loadData checks for a stored token
 * and non-blank text, shows a progress dialog, posts the text and token through Retrofit, then
 * closes the dialog in both callbacks and clears the field when the server returns code 1.
 */
package com.bradano.ruideweier.activity

import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ToastUtil
import com.bradano.ruideweier.R
import com.bradano.ruideweier.uitls.LimitTextWatcher

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_complaint_proposal.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ComplaintProposalActivity : BaseActivity(),View.OnClickListener{

    /**
     * Starts at "0" to match layout_main_1. onClick always updates it together with msg_title, so
     * the pairs stay 0 留言, 1 投诉, 2 询问, 3 售后, 4 求购.
     */
    internal var msg_type:String="0"
    internal var msg_title:String="留言"
    override fun setTopTitle(): String {
        return getString(R.string.txt_suggestion)
    }


    override fun init() {
        initView()
        loadAagin()
        // The same limit of 200 is used by tv_count and by mTextWatcher below.
        et_centent!!.addTextChangedListener(LimitTextWatcher(et_centent,200, this, tv_count))
    }

    override fun loadData() {
        // The token comes from shared storage under the key "xxToken". An empty value stops the
        // submit with a toast before any network call.
        val xxToken = ShareUtil(activity).GetContent("xxToken")
        if(TextUtils.isEmpty(xxToken)){
            ToastUtil.showToast(this,"请先登录")
            return
        }
        // Input made only of spaces or line breaks counts as empty, as it is sent after trim().
        if(TextUtils.isEmpty(et_centent.text.toString().trim())){
            ToastUtil.showToast(this,"请输入内容")
            return
        }
        // The progress dialog opens before the request. Both onResponse and onFailure call
        // onDialogEnd, so it closes whether the call succeeds or fails.
        onDialogStart()
        val create = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // A TreeMap orders keys by name, so the request map iterates as "msg" then "xxToken". It
        // carries only these two entries.
        val map = TreeMap<String, String>()
        map["msg"] = et_centent.text.toString().trim()
        map["xxToken"] = xxToken
        // enqueue runs the request asynchronously. Retrofit on Android delivers these callbacks on
        // the main thread, which is why they can touch views directly.
        create.getSubmsg(map).enqueue(object :Callback<BaseBean>{
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                // A null body, for example on a non-2xx response, makes the !! calls throw. The
                // empty catch swallows that, so nothing is shown. The dialog is still closed
                // because onDialogEnd runs first.
                try {
                    onDialogEnd()
                    // Code 1 clears the input, and any other code keeps the text for another try.
                    // In both cases the server's msg is shown as a toast.
                    if (response.body()!!.code == 1) {
                        et_centent.text.clear()
                        ToastUtil.showToast(activity, response.body()!!.msg)

                    } else {
                        ToastUtil.showToast(activity, response.body()!!.msg)

                    }
                }catch (e:Exception){

                }

            }

            // On a transport failure only the dialog is closed. The typed text stays and no
            // message is shown.
            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
               try {
                 onDialogEnd()
               } catch (e: Exception) {
               }
            }
        })
    }

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener

    }

    override fun setLayout(): Int {
        return R.layout.activity_complaint_proposal


    }

    /**
     * Must run before any row or the submit button is tapped, since it routes every click to
     * onClick.
     */
    fun initView(){
        bt_submit_message.setOnClickListener(this)
        // All five rows share this activity's onClick, which tells them apart by view id.
        for (v in listOf(layout_main_1, layout_main_2, layout_main_3, layout_main_4, layout_main_5)) v.setOnClickListener(this)
    }


    /**
     * Each type row sets msg_type and msg_title and restyles the rows. The submit button calls
     * loadData directly, so validation and the request happen on every tap.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.layout_main_1-> {
                msg_type = "0"
                msg_title = "留言"
                ModifyButtonStyle(msg_type)
            }
            R.id.layout_main_2-> {
                msg_type = "1"
                msg_title = "投诉"
                ModifyButtonStyle(msg_type)
            }
            R.id.layout_main_3-> {
                msg_type = "2"
                msg_title = "询问"
                ModifyButtonStyle(msg_type)
            }
            R.id.layout_main_4-> {
                msg_type = "3"
                msg_title = "售后"
                ModifyButtonStyle(msg_type)
            }
            R.id.layout_main_5-> {
                msg_type = "4"
                msg_title = "求购"
                ModifyButtonStyle(msg_type)
            }
            R.id.bt_submit_message->{
                loadData()
            }
        }
    }

    // Highlights the selected message type and resets the others
    private fun ModifyButtonStyle(active_type: String) {
        // Exactly one row gets colorAccent text and check_is_icon, while the other four get
        // radio_text and check_not_icon3. For example, "2" highlights row 3 only. A value outside
        // "0" to "4" matches no branch and leaves the styles unchanged.
        when (active_type) {
            "0" -> {
                layout_main_1_tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                layout_main_2_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                layout_main_3_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                layout_main_4_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                layout_main_5_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                iv_main_1.setBackgroundResource(R.mipmap.check_is_icon)
                iv_main_2.setBackgroundResource(R.mipmap.check_not_icon3)
                iv_main_3.setBackgroundResource(R.mipmap.check_not_icon3)
                iv_main_4.setBackgroundResource(R.mipmap.check_not_icon3)
                iv_main_5.setBackgroundResource(R.mipmap.check_not_icon3)
            }
            "1" -> {
                layout_main_1_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                layout_main_2_tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                layout_main_3_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                layout_main_4_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                layout_main_5_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                iv_main_1.setBackgroundResource(R.mipmap.check_not_icon3)
                iv_main_2.setBackgroundResource(R.mipmap.check_is_icon)
                iv_main_3.setBackgroundResource(R.mipmap.check_not_icon3)
                iv_main_4.setBackgroundResource(R.mipmap.check_not_icon3)
                iv_main_5.setBackgroundResource(R.mipmap.check_not_icon3)
            }
            "2" -> {
                layout_main_1_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                layout_main_2_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                layout_main_3_tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                layout_main_4_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                layout_main_5_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                iv_main_1.setBackgroundResource(R.mipmap.check_not_icon3)
                iv_main_2.setBackgroundResource(R.mipmap.check_not_icon3)
                iv_main_3.setBackgroundResource(R.mipmap.check_is_icon)
                iv_main_4.setBackgroundResource(R.mipmap.check_not_icon3)
                iv_main_5.setBackgroundResource(R.mipmap.check_not_icon3)
            }
            "3" -> {
                layout_main_1_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                layout_main_2_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                layout_main_3_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                layout_main_4_tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                layout_main_5_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                iv_main_1.setBackgroundResource(R.mipmap.check_not_icon3)
                iv_main_2.setBackgroundResource(R.mipmap.check_not_icon3)
                iv_main_3.setBackgroundResource(R.mipmap.check_not_icon3)
                iv_main_4.setBackgroundResource(R.mipmap.check_is_icon)
                iv_main_5.setBackgroundResource(R.mipmap.check_not_icon3)
            }
            "4" -> {
                layout_main_1_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                layout_main_2_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                layout_main_3_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                layout_main_4_tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text))
                layout_main_5_tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                iv_main_1.setBackgroundResource(R.mipmap.check_not_icon3)
                iv_main_2.setBackgroundResource(R.mipmap.check_not_icon3)
                iv_main_3.setBackgroundResource(R.mipmap.check_not_icon3)
                iv_main_4.setBackgroundResource(R.mipmap.check_not_icon3)
                iv_main_5.setBackgroundResource(R.mipmap.check_is_icon)
            }
        }

    }

    /**
     * A second limit-and-counter watcher for et_centent. It updates tv_count on each change and
     * trims input that passes 200 characters.
     */
    internal var mTextWatcher: TextWatcher = object : TextWatcher {
        // Set in beforeTextChanged and read in afterTextChanged, so it depends on that callback
        // order within one edit.
        private var temp: CharSequence? = null
        private var editStart: Int = 0
        private var editEnd:Int = 0

        override fun beforeTextChanged(s: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            // Stores a reference to s, not a copy of its characters.
            temp = s

        }

        override fun onTextChanged(s: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            // Shows the characters left. For example, 150 characters gives "50", and 201
            // characters gives "-1".
            tv_count!!.text = "" + (200 - s.length).toString()
        }

        override fun afterTextChanged(s: Editable) {
            // The current cursor or selection bounds are captured before the text is changed
            // below.
            editStart = et_centent!!.selectionStart
            editEnd = et_centent!!.selectionEnd
            // Fires only when the length is exactly 201, one past the limit.
            if (temp!!.length - 1 == 200) {
                Toast.makeText(this@ComplaintProposalActivity, "你输入的字数已经达到了限制！", Toast.LENGTH_SHORT).show()
                // Removes from one character before the selection start through the selection end.
                // With the cursor at 201 and no selection, this deletes the character just typed.
                s.delete(editStart - 1, editEnd)
                val tempSelection = editStart
                // Writing s back replaces the field text. The cursor is then put back at the saved
                // start position.
                et_centent!!.setText(s)
                et_centent!!.setSelection(tempSelection)
            }
        }

    }
}
