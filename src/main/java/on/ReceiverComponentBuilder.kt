package on

import android.content.BroadcastReceiver
import mn.ActivityInjector

/**
 * Builds the component of receiver T on its parent graph P.
 */
interface ReceiverComponentBuilder<T : BroadcastReceiver, P, C : ActivityInjector<T>> {
    fun receiver(receiver: BroadcastReceiver): ReceiverComponentBuilder<T, P, C>

    fun applicationComponent(applicationComponent: P): ReceiverComponentBuilder<T, P, C>

    fun build(): C
}
