package ga0

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * Broadcasts between the capture entry point and its screens, kept inside the app: receivers are
 * not exported and each broadcast names the app's package.
 */
class CaptureBroadcastManager private constructor() {

    fun register(context: Context, receiver: BroadcastReceiver?, actions: List<String>) {
        val filter = IntentFilter()
        actions.forEach { filter.addAction(it) }
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun unregister(context: Context, receiver: BroadcastReceiver?) {
        context.unregisterReceiver(receiver)
    }

    fun send(context: Context, intent: Intent) {
        context.sendBroadcast(intent.setPackage(context.packageName))
    }

    companion object {
        @JvmStatic
        val instance = CaptureBroadcastManager()
    }
}
