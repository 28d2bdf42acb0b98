/*
 * Tests the valve operator, which passes source items while the gate's latest value is true and
 * queues them while it is false. It starts open here, as the third constructor argument sets.
 */
package com.telrofen.welcome_sdk.commons.operators

import io.reactivex.subjects.PublishSubject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The valve UiEventsBus puts on a screen's events: open while resumed, holding them otherwise. */
@RunWith(RobolectricTestRunner::class)
class ObservableValveTest {

    /**
     * Subjects let each test push items and gate values by hand, in a known order.
     */
    private val source = PublishSubject.create<Int>()
    private val gate = PublishSubject.create<Boolean>()

    @Test
    fun holdsItemsWhileClosedAndReleasesThemInOrderWhenOpened() {
        val out = ObservableValve<Int>(source, gate, true, 16).test()
        source.onNext(1)
        out.assertValues(1)

        gate.onNext(false)
        source.onNext(2)
        source.onNext(3)
        out.assertValues(1)

        // Reopening drains the queued items in arrival order.
        gate.onNext(true)
        out.assertValues(1, 2, 3)
        // Completion passes through once nothing is held.
        source.onComplete()
        out.assertComplete()
    }

    @Test
    fun anErrorPassesTheClosedValveAndDropsWhatItHeld() {
        val out = ObservableValve<Int>(source, gate, true, 16).test()
        gate.onNext(false)
        source.onNext(1)
        val failure = IllegalStateException("upload failed")
        // The error reaches the subscriber at once, even with the valve closed, and the item held
        // before it is never delivered.
        source.onError(failure)
        out.assertNoValues()
        out.assertError(failure)
    }
}
