/*
 * Published UI events go through one subject and reach subscribers only through a valve fed by the
 * lifecycle stream, with fragment results picked out by type.
 */
package com.telrofen.welcome_sdk.commons.ui.events

import androidx.lifecycle.Lifecycle
import com.telrofen.welcome_sdk.commons.FragmentResult
import com.telrofen.welcome_sdk.commons.RxLifecycleObserver
import com.telrofen.welcome_sdk.commons.operators.ObservableTransformers
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class UiEventsBus(private val lifecycleObserver: RxLifecycleObserver) {

    /**
     * A PublishSubject keeps no history, so events published before a subscription are never
     * replayed to it.
     */
    private val events: PublishSubject<UiEvent> = PublishSubject.create<UiEvent>()

    // The lifecycle stream is mapped to true only while the lifecycle is resumed
    private fun safeUiEvents() = events
            .hide()
            .compose(
                    ObservableTransformers.valve(
                            lifecycleObserver
                                    .observe()
                                    .map { it == Lifecycle.Event.ON_RESUME }
                    )
            )

    fun publish(event: UiEvent) {
        events.onNext(event)
    }

    fun fragmentResults(): Observable<FragmentResult> {
        // Each call builds a new gated chain, and any event that is not a FragmentResult is
        // dropped here.
        return safeUiEvents().ofType(FragmentResult::class.java)
    }
}
