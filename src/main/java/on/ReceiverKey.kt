package on

import android.content.BroadcastReceiver
import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Key of a receiver's entry in the application's map of component builders.
 */
@MapKey
annotation class ReceiverKey(val value: KClass<out BroadcastReceiver>)
