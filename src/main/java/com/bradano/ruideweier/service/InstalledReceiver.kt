/*
 * Receives broadcasts and writes each one's action and data string to the debug log, nothing more.
 */
package com.bradano.ruideweier.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * 应用安装/卸载广播（MainActivity 注册），只记录日志
 */
class InstalledReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("InstalledReceiver", "${intent.action}: ${intent.dataString}")
    }
}
