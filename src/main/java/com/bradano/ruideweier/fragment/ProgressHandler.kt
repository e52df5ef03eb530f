/*
 * Shows download progress as a percentage label: only MSG_REFRESH_PROGRESS messages are handled,
 * and an arg1 of 45 is shown as "45%".
 */
package com.bradano.ruideweier.fragment

import android.os.Handler
import android.os.Message
import android.widget.TextView

import kotlin.jvm.internal.Ref

class ProgressHandler(private val fragment: ListOfTopicsAnswerFragment, private val tv_percentage: Ref.ObjectRef<TextView?>) : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == fragment.MSG_REFRESH_PROGRESS) {
            tv_percentage.element!!.text = msg.arg1.toString() + "%"
        }
    }
}
