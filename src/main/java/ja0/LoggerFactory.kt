package ja0

import android.content.Context
import android.util.Log
import ia0.SdkLogEvent

/**
 * Writes the SDK's session events. The default writes them to the Android log; a host may name a
 * subclass in the "loggerfactoryclass" setting.
 */
open class LoggerFactory {
    open fun init(context: Context) {
    }

    open fun log(event: SdkLogEvent) {
        Log.i("SdkLogger", event.toString())
    }
}
