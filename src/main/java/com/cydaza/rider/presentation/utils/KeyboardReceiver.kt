package com.cydaza.rider.presentation.utils

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

/**
 * Handler() uses the creating thread's Looper, so construct this on a thread that has one. The
 * result code is ignored.
 */
private class KeyboardReceiver(private val completed: () -> Unit = { }) : ResultReceiver(Handler()) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        completed()
        super.onReceiveResult(resultCode, resultData)
    }
}
