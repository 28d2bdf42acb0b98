package com.cydaza.rider.core.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Keeps this subscription in [disposables], to be cleared with them. */
fun Disposable.addTo(disposables: CompositeDisposable) {
    disposables.add(this)
}
