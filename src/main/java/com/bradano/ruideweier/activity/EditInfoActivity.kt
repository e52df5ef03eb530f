/*
 * Lets the user edit one profile value, chosen by the "ed_tag" extra, and submits it to the
 * server. init reads the extras and sets up the shared layout for one of four modes: name,
 * mailbox, password with a repeat field, or the value sent as "idcard". Tapping the right-title
 * save button goes through onClick to loadData, which checks the input, builds a token-keyed
 * parameter map and enqueues the matching Retrofit update call. A response with code 1 shows the
 * server message, posts an "update_info" event and closes the screen; any other code only shows
 * the message. ed_tag is shared state: the same value that picks the layout in init picks the
 * request in loadData.
 */
package com.bradano.ruideweier.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.updateBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.EventBusUtil
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.uitls.LimitTextWatcher
import kotlinx.android.synthetic.main.activity_edit_info.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class EditInfoActivity : BaseActivity(), View.OnClickListener {

    /**
     * Mode key read from the "ed_tag" extra. If it matches none of the four modes, init never
     * shows or wires the save button, so nothing can be submitted.
     */
    var ed_tag = ""
    /**
     * Value passed in by the caller. It is prefilled into et_nickname, but only when non-empty and
     * in every mode except "et_pwd".
     */
    var ed_content = ""
    /**
     * Upper bound used by mTextWatcher's remaining-count hint. With maxLength = 12 and 5 characters
     * typed, the hint shows 7.
     */
    var maxLength = 12
    /**
     * Default title. Each recognised mode replaces it in init through setTop_Title.
     */
    override fun setTopTitle(): String {
        return resources.getString(R.string.change_nickename)
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        loadAagin()
        // Null extras skip the whole block below, so the screen keeps its layout defaults and has
        // no working save button.
        bundle = intent.extras
        bundle?.also {
            ed_tag = it.getString("ed_tag")
            ed_content = it.getString("ed_content")
            when (ed_tag) {
                "et_nickname" -> {
                    // The right title becomes the save button, and onClick forwards its taps to
                    // loadData. All four modes repeat these three steps.
                    getRight_title().text = getString(R.string.save)
                    getRight_title().visibility = View.VISIBLE
                    getRight_title().setOnClickListener(this)
                    setTop_Title(getString(R.string.txt_modify_) + getString(R.string.txt_fullName))
                    cl_nickname.visibility = View.VISIBLE
                    et_nickname.hint =
                        getString(R.string.txt_please_enter_) + getString(R.string.txt_fullName)
                    cl_personalized_signature.visibility = View.GONE
                    tv_count_hit.visibility = View.GONE
                    // Name mode passes 18 to LimitTextWatcher, together with the count hint view
                    // and the first clear icon.
                    et_nickname.addTextChangedListener(
                        LimitTextWatcher(
                            et_nickname,
                            18,
                            this,
                            tv_count_hit,
                            iv_delete1
                        )
                    )
                    it.getString("ed_content")
                    if (!TextUtils.isEmpty(ed_content)) {
                        et_nickname.setText(ed_content)
                    }
                }
                "et_mailbox" -> {
                    // Mailbox mode uses the same single field and layout as name mode. Only the
                    // title, the hint and the 9999 limit differ.
                    getRight_title().text = getString(R.string.save)
                    getRight_title().visibility = View.VISIBLE
                    getRight_title().setOnClickListener(this)
                    setTop_Title(getString(R.string.txt_modify_) + getString(R.string.txt_mailbox))
                    cl_nickname.visibility = View.VISIBLE
                    cl_personalized_signature.visibility = View.GONE
                    tv_count_hit.visibility = View.GONE
                    et_nickname.hint =
                        getString(R.string.txt_please_enter_) + getString(R.string.txt_mailbox)
                    et_nickname.addTextChangedListener(
                        LimitTextWatcher(
                            et_nickname,
                            9999,
                            this,
                            tv_count_hit,
                            iv_delete1
                        )
                    )
                    it.getString("ed_content")
                    if (!TextUtils.isEmpty(ed_content)) {
                        et_nickname.setText(ed_content)
                    }
                }
                "et_pwd" -> {
                    // Password mode shows both fields: et_nickname holds the new password and
                    // et_personalized_signature holds the repeat, which loadData compares before
                    // sending. Neither field is prefilled from ed_content.
                    getRight_title().text = getString(R.string.save)
                    getRight_title().visibility = View.VISIBLE
                    getRight_title().setOnClickListener(this)
                    setTop_Title(getString(R.string.txt_modify_) + getString(R.string.txt_pwd))
                    cl_nickname.visibility = View.VISIBLE
                    iv_line.visibility = View.VISIBLE
                    cl_personalized_signature.visibility = View.VISIBLE
                    tv_count_hit.visibility = View.GONE
                    et_nickname.hint = getString(R.string.txt_please_enter_) + getString(R.string.txt_pwd)
                    et_personalized_signature.hint =getString(R.string.txt_please_enter_ad) + getString(R.string.txt_pwd)
                    et_nickname.addTextChangedListener(
                        LimitTextWatcher(
                            et_nickname,
                            9999,
                            this,
                            tv_count_hit,
                            iv_delete1
                        )
                    )
                    // The repeat field gets its own watcher, tied to the second clear icon instead
                    // of the first.
                    et_personalized_signature.addTextChangedListener(
                        LimitTextWatcher(
                            et_personalized_signature,
                            9999,
                            this,
                            tv_count_hit,
                            iv_delete2
                        )
                    )
                    it.getString("ed_content")
                }
                "et_autograph" -> {
                    // This mode uses the id-card title and hint strings and passes a limit of 50.
                    // loadData sends its value under "idcard".
                    getRight_title().text = getString(R.string.save)
                    getRight_title().visibility = View.VISIBLE
                    getRight_title().setOnClickListener(this)
                    setTop_Title(getString(R.string.txt_modify_) + getString(R.string.txt_id_card))
                    cl_nickname.visibility = View.VISIBLE
                    cl_personalized_signature.visibility = View.GONE
                    tv_count_hit.visibility = View.GONE
                    et_nickname.hint =
                        getString(R.string.txt_please_enter_) + getString(R.string.txt_id_card)
                    et_nickname.addTextChangedListener(
                        LimitTextWatcher(
                            et_nickname,
                            50,
                            this,
                            tv_count_hit,
                            iv_delete1
                        )
                    )
                    it.getString("ed_content")
                    if (!TextUtils.isEmpty(ed_content)) {
                        et_nickname.setText(ed_content)
                    }
                }
            }
        }

    }

    /**提交修改的内容**/
    override fun loadData() {
        // Token stored under "xxToken". Without one the method returns silently, before any input
        // check or message.
        val xxToken = ShareUtil(
            activity
        ).GetContent("xxToken")
        if (TextUtils.isEmpty(xxToken)) {
            return
        }
        // Only et_nickname is checked for emptiness, because every mode uses it as the main field.
        // Leading and trailing spaces are dropped before the value is sent.
        var value = et_nickname.text.toString().trim()
        if (TextUtils.isEmpty(value)) {
            // Password mode gets its own message for empty input.
            if (ed_tag == "et_pwd"){
                ToastUtil.showToast(activity,getString(R.string.txt_modified_content_cannot_be_empty_2))
            }else{
                ToastUtil.showToast(activity,getString(R.string.txt_modified_content_cannot_be_empty))
            }
            return
        }
        // TreeMap keeps its keys in sorted order. In name mode, for example, it iterates as "name"
        // and then "xxToken".
        val map = TreeMap<String, String>()
        map["xxToken"] = xxToken
        val service =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // Each branch adds one field under its own key and enqueues the call asynchronously. All
        // four callbacks handle the response the same way.
        when (ed_tag) {
            "et_nickname" -> {
                map["name"] = value
                // The map passes through Constant.putAddConstantParams, and its result is what the
                // service receives.
                val params = Constant.putAddConstantParams(map)
                val updateCall = service.getUpdateName(params)
                updateCall.enqueue(object : Callback<updateBean> {
                    override fun onFailure(call: Call<updateBean>, t: Throwable) {
                    }

                    override fun onResponse(
                        call: Call<updateBean>,
                        response: Response<updateBean>
                    ) {
                        try {
                            // Code 1 counts as success: the message is shown, Event("update_info",
                            // "0") is posted for listeners elsewhere, and the screen closes. A
                            // null body makes !! throw into the empty catch, so no message appears
                            // and the screen stays open.
                            if (response.body()!!.code == 1) {
                                ToastUtil.showToast(activity, response.body()!!.msg)
                                EventBusUtil.sendEvent(Event("update_info", "0"))
                                finish()
                            } else {
                                ToastUtil.showToast(activity, response.body()!!.msg)
                            }
                        } catch (e: Exception) {
                        }
                    }

                })
            }
            "et_mailbox" -> {
                map["email"] = value
                // The mailbox map goes to getUpdateEmail as built, without passing through
                // putAddConstantParams.
                val updateCall = service.getUpdateEmail(map)
                updateCall.enqueue(object : Callback<updateBean> {
                    override fun onFailure(call: Call<updateBean>, t: Throwable) {
                    }

                    override fun onResponse(
                        call: Call<updateBean>,
                        response: Response<updateBean>
                    ) {
                        try {
                            if (response.body()!!.code == 1) {
                                ToastUtil.showToast(activity, response.body()!!.msg)
                                EventBusUtil.sendEvent(Event("update_info", "0"))
                                finish()
                            } else {
                                ToastUtil.showToast(activity, response.body()!!.msg)
                            }
                        } catch (e: Exception) {
                        }
                    }

                })
            }
            "et_pwd" -> {
                // The repeat entry is trimmed the same way, so "abc " and "abc" count as equal. A
                // mismatch shows a message and returns before any request is made.
                var repeatedValue = et_personalized_signature.text.toString().trim()
                if (value != repeatedValue){
                    ToastUtil.showToast(activity,getString(R.string.txt_different_passwords_entered_twice))
                    return
                }
                map["password"] = value
                val params = Constant.putAddConstantParams(map)
                val updateCall = service.getUpdatePassword(params)
                updateCall.enqueue(object : Callback<updateBean> {
                    override fun onFailure(call: Call<updateBean>, t: Throwable) {
                    }

                    override fun onResponse(
                        call: Call<updateBean>,
                        response: Response<updateBean>
                    ) {
                        try {
                            if (response.body()!!.code == 1) {
                                ToastUtil.showToast(activity, response.body()!!.msg)
                                EventBusUtil.sendEvent(Event("update_info", "0"))
                                finish()
                            } else {
                                ToastUtil.showToast(activity, response.body()!!.msg)
                            }
                        } catch (e: Exception) {
                        }
                    }

                })
            }
            "et_autograph" -> {
                // The value entered in "et_autograph" mode is sent under the "idcard" key.
                map["idcard"] = value
                val params = Constant.putAddConstantParams(map)
                val updateCall = service.getUpdateIdCard(params)
                updateCall.enqueue(object : Callback<updateBean> {
                    override fun onFailure(call: Call<updateBean>, t: Throwable) {
                    }

                    override fun onResponse(
                        call: Call<updateBean>,
                        response: Response<updateBean>
                    ) {
                        try {
                            if (response.body()!!.code == 1) {
                                ToastUtil.showToast(activity, response.body()!!.msg)
                                EventBusUtil.sendEvent(Event("update_info", "0"))
                                finish()
                            } else {
                                ToastUtil.showToast(activity, response.body()!!.msg)
                            }
                        } catch (e: Exception) {
                        }
                    }

                })
            }
        }
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the right-title save button is handled. init registers this listener on it in
            // every recognised mode.
            R.id.right_title -> {
                loadData()
            }
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_edit_info
    }


    /**
     * 输入框输入过程事件
     */
    internal var mTextWatcher: TextWatcher = object : TextWatcher {
        // Caret start and end, captured in afterTextChanged to find the character to remove.
        private var editStart: Int = 0
        private var editEnd: Int = 0
        // Text as seen in beforeTextChanged. afterTextChanged reads it with !!, which depends on
        // TextWatcher calling beforeTextChanged first for each edit.
        private var temp: CharSequence? = null

        override fun beforeTextChanged(s: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            temp = s
        }

        // Nothing clamps the remaining count. With maxLength 12 and 14 characters, the hint shows
        // -2.
        override fun onTextChanged(s: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            // Shows how many characters are left, counted against maxLength.
            tv_count_hit.text =
                getString(R.string.text_ed_info_hit1) +
                        ("${maxLength - s.length}") +
                        getString(R.string.text_ed_info_hit2)
        }

        override fun afterTextChanged(s: Editable) {

            // The caret is always read from et_nickname, whichever field the change came from.
            editStart = et_nickname.selectionStart
            editEnd = et_nickname.selectionEnd
            // With maxLength 12 this fires when the length is 13. A toast appears, the one
            // character before the caret is deleted, and the text is set back into et_nickname
            // with the caret moved to the start position captured before the delete.
            if (temp!!.length - 1 == maxLength) {
                Toast.makeText(activity, "你输入的字数已经达到了限制！", Toast.LENGTH_SHORT).show()
                //删掉多出来的字符
                s.delete(editStart - 1, editEnd)
                val tempSelection = editStart
                et_nickname.setText(s)
                et_nickname.setSelection(tempSelection)
            }
        }

    }
}
