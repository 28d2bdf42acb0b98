package hc0

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Subscribes with the error handler first, then the success handler.
 */
fun <T : Any> Single<T>.k(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable = subscribe(onSuccess, onError)
