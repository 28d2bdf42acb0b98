package rxdisposables

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The subscriptions of work that outlives the component that started it (a service's callbacks). */
private val disposables = CompositeDisposable()

/** The same subscriptions as [disposables], so that finished ones can be found and dropped. */
private val kept = mutableListOf<Disposable>()

/** Keeps this subscription with the app's others; a finished one is dropped when the next is kept. */
fun Disposable.addToDisposables(): Disposable {
    synchronized(kept) {
        kept.removeAll { if (it.isDisposed) { disposables.delete(it); true } else false }
        kept.add(this)
    }
    disposables.add(this)
    return this
}
