/*
 * Turns an Android Lifecycle into an RxJava event stream: each lifecycle callback pushes its
 * matching event into a PublishSubject that observe() exposes. The observer registers itself with
 * the lifecycle only when a stream is first subscribed, and counts subscribers so that the last
 * dispose calls unsubscribe().
 */
package com.telrofen.welcome_sdk.commons

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicInteger

class RxLifecycleObserver(private val lifecycle: Lifecycle): DefaultLifecycleObserver {

    private var subscribed = false
    private val subscriberCount = AtomicInteger(0)
    /**
     * A var because unsubscribe() replaces it, so a stream obtained before that call stays on the
     * old, completed subject.
     */
    private var subject = PublishSubject.create<Lifecycle.Event>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        subject.onNext(Lifecycle.Event.ON_CREATE)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        subject.onNext(Lifecycle.Event.ON_DESTROY)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        subject.onNext(Lifecycle.Event.ON_PAUSE)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        subject.onNext(Lifecycle.Event.ON_RESUME)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        subject.onNext(Lifecycle.Event.ON_START)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        subject.onNext(Lifecycle.Event.ON_STOP)
    }

    /**
     * Emits lifecycle events; stops observing the lifecycle once the last subscriber disposes.
     */
    fun observe(): Observable<Lifecycle.Event> {
        return subject
            .hide()
            .mergeWith(Observable.defer<Lifecycle.Event> {
                if (!subscribed) {
                    // Since mergeWith subscribes to the subject first, the catch-up events
                    // addObserver dispatches for states already reached reach this subscriber.
                    lifecycle.addObserver(this)
                    subscribed = true
                }
                // Emits nothing; this source only does the registration at subscribe time.
                Observable.empty<Lifecycle.Event>()
            })
            .doOnSubscribe { subscriberCount.incrementAndGet() }
            .doOnDispose { if (subscriberCount.decrementAndGet() == 0) unsubscribe() }
    }

    /**
     * Detaches from the lifecycle, completes the current subject and replaces it with a fresh one.
     */
    fun unsubscribe() {
        lifecycle.removeObserver(this)
        subscribed = false
        // Completing the subject ends the streams of any remaining subscribers.
        subject.onComplete()
        subject = PublishSubject.create()
        subscriberCount.set(0)
    }
}
