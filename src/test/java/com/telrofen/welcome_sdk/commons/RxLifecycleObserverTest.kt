/*
 * Turns an Android lifecycle into an Rx stream of events shared by every subscriber. The registry
 * holds one lifecycle observer while anyone listens, and it is removed when the last subscriber
 * leaves.
 */
package com.telrofen.welcome_sdk.commons

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RxLifecycleObserverTest {

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun followsTheLifecycleUntilTheLastSubscriberLeaves() {
        // Both subscribers share one registration, so the registry counts one observer, not two.
        val observer = RxLifecycleObserver(owner.registry)
        val first = observer.observe().test()
        val second = observer.observe().test()
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        first.assertValue(Lifecycle.Event.ON_CREATE)
        second.assertValue(Lifecycle.Event.ON_CREATE)
        assertEquals(1, owner.registry.observerCount)

        first.dispose()
        // Disposing one subscriber keeps the registration while the other still listens.
        assertEquals(1, owner.registry.observerCount)
        second.dispose()
        assertEquals(0, owner.registry.observerCount)
    }

    @Test
    fun aLifecycleAlreadyResumedSendsItsEventsUpToThatState() {
        // A subscriber that joins a resumed lifecycle receives create, start and resume in order.
        // LifecycleRegistry replays these to bring a new observer up to the current state.
        owner.registry.currentState = Lifecycle.State.RESUMED
        RxLifecycleObserver(owner.registry).observe().test()
            .assertValues(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME)
    }
}
