package disposables

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Keeps the subscriptions that outlive the component that started them (a receiver returns before
 * its work ends).
 */
object DisposableTracker {
    private val disposables = CompositeDisposable()

    fun track(disposable: Disposable) {
        disposables.add(disposable)
    }
}
