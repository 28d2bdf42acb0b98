package lb0

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * RxJava 2's CompositeDisposable under the shortened name the onboarding SDK calls: [a] adds,
 * [d] disposes what it holds and keeps taking more (a screen subscribes anew after it).
 */
class b_2 {
    private val disposables = CompositeDisposable()

    fun a(disposable: Disposable): Boolean = disposables.add(disposable)

    fun d() = disposables.clear()
}
