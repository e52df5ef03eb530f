/*
 * Validates form fields through chained calls: each check runs only while isPass is still true,
 * and on its first failure shows a toast, sets isPass to false and still returns this so the next
 * call in the chain can follow. This class never sets isPass back to true, so only the first
 * failing check is reported, and callers read isPass after the chain.
 */
package uitls

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.bradano.common.utils.ToastUtil
import java.util.regex.Pattern

class RegularlyUtils(context: Context) {
    internal var context:Context = context
    var isPass:Boolean = true
        internal set

    fun isMobile(etPhone: EditText): RegularlyUtils {

        if (isPass) {
            // trim with it <= ' ' strips spaces and control characters at both ends, as every
            // check here except PasswordRule does.
            val phone: String = etPhone.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(phone)) {
                isPass = false
                ToastUtil.showToast(context, "请填写手机号码")
            } else if (!Pattern.compile("^[1][0-9][0-9]{9}$").matcher(phone).matches()) {
                isPass = false
                ToastUtil.showToast(context, "请正确填写手机号码")
            }
        }
        return this
    }

    /**
     * Same rule as the one-argument overload, with caller-supplied toast texts.
     */
    fun isMobile(etPhone: EditText, emptyMessage: String, invalidMessage: String): RegularlyUtils {

        if (isPass) {
            val phone: String = etPhone.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(phone)) {
                isPass = false
                ToastUtil.showToast(context, emptyMessage)
            } else if (!Pattern.compile("^[1][0-9][0-9]{9}$").matcher(phone).matches()) {
                isPass = false
                ToastUtil.showToast(context, invalidMessage)
            }
        }
        return this
    }

    fun checkEmail(email: EditText): RegularlyUtils {
        if (isPass) {
            val str: String = email.text.toString().trim { it <= ' ' }
            // An empty email passes, so the field is optional.
            if (TextUtils.isEmpty(str)) {
                // 未填写邮箱时不校验
            } else if (!Pattern.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$").matcher(str).matches()) {
                ToastUtil.showToast(context, "请输入有效邮箱")
                isPass = false
            }
        }
        return this
    }

    fun checkPs(ps1: EditText, ps2: EditText): RegularlyUtils {
        if (isPass) {
            val password: String = ps1.text.toString().trim { it <= ' ' }
            val confirmation: String = ps2.text.toString().trim { it <= ' ' }
            // Checks run in the order empty password, empty confirmation, either shorter than 8,
            // mismatch, so only the first hit is toasted.
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showToast(context, "请输入密码")
                isPass = false
            } else if (TextUtils.isEmpty(confirmation)) {
                ToastUtil.showToast(context, "请再次输入密码")
                isPass = false
            } else if (password.length < 8 || confirmation.length < 8) {
                ToastUtil.showToast(context, "密码不能少于8位")
                isPass = false
            } else if (password != confirmation) {
                ToastUtil.showToast(context, "两次密码不一致")
                isPass = false
            }
        }
        return this
    }

    fun checkPs(ps1: EditText): RegularlyUtils {
        if (isPass) {
            val password: String = ps1.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showToast(context, "请输入密码")
                isPass = false
            } else if (password.length < 6) {
                ToastUtil.showToast(context, "密码不能少于6位")
                isPass = false
            }
        }
        return this
    }

    @SuppressLint("NewApi")
    fun PasswordRule(ps1: EditText): RegularlyUtils {
        if (isPass) {
            // The lookaheads reject text made only of digits, only of letters or only of other
            // characters, and the untrimmed text must be 8 to 18 long: "abc12345" passes,
            // "12345678" fails.
            if (!Pattern.matches("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{8,18}$", ps1.getText().toString())) {
                ToastUtil.showToast(context, "请输入字、数字、特殊符号三种类型的其中两种组合")
                isPass = false
            }
        }
        return this
    }

    fun checkMoney(editText: EditText): RegularlyUtils {
        if (isPass) {
            // Counts dots in the trimmed text; more than one is rejected below.
            var count = 0
            val length: Int = editText.text.toString().trim { it <= ' ' }.length
            for (i in 0..length - 1) {
                if (editText.text.toString().trim { it <= ' ' }.get(i) == '.') {
                    count++
                }
            }
            val amount: String = editText.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(amount)) {
                ToastUtil.showToast(context, "请输入金额")
                isPass = false
            } else if (count > 1) {
                ToastUtil.showToast(context, "请正确输入金额")
                isPass = false
            } else {
                // A leading dot is rejected, e.g. ".5", while "5." gets past and parses as 5.0.
                val substring: String = amount.substring(0, 1) //第一个字符
                if (substring == ".") {
                    ToastUtil.showToast(context, "请正确输入金额")
                    isPass = false
                } else {
                    if (amount.toDouble() <= 0) {
                        ToastUtil.showToast(context, "提现金额必须大于0");
                        isPass = false;
                    }
                }
            }
        }
        return this
    }

    fun isNull(editText: EditText, toast:String): RegularlyUtils {

        if (isPass) {
            val str: String = editText.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(str)) {
                ToastUtil.showToast(context, toast)
                isPass = false
            }
        }
        return this
    }

    /**
     * Same emptiness check for a TextView, so non-editable fields can join the chain.
     */
    fun isNull(textView: TextView, toast:String): RegularlyUtils {

        if (isPass) {
            val str: String = textView.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(str)) {
                ToastUtil.showToast(context, toast)
                isPass = false
            }
        }
        return this
    }
}
