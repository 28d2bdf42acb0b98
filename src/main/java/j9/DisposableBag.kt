/*
 * Wraps a CompositeDisposable. dispose only clears it, so the bag keeps accepting subscriptions
 * afterwards. Both extension functions add the receiver to a bag in the same way.
 */
package j9

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds subscriptions until dispose.
 */
class DisposableBag {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun dispose() {
        disposables.clear()
    }

    fun clear() = dispose()
}

fun Disposable.addInTo(bag: DisposableBag) = bag.add(this)

fun Disposable.add(bag: DisposableBag) = bag.add(this)
