package rxdisposables

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The subscriptions of work that outlives the component that started it (a service's callbacks). */
private val disposables = CompositeDisposable()

/** Keeps this subscription with the app's others; a finished one is dropped when the next is kept. */
fun Disposable.addToDisposables(): Disposable {
    disposables.add(this)
    return this
}
