package com.telrofen.welcome_sdk.ui.camera.id_validation

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * RxJava 2's Completable.andThen under the shortened name the ID process presenter calls: once this
 * completes, [next]'s items follow.
 */
internal fun <T> Completable.d(next: ObservableSource<T>): Observable<T> = andThen(next)
