package com.cydaza.rider.utils.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Keeps this subscription in [disposables], to be cleared with them. */
fun Disposable.addToDisposables(disposables: CompositeDisposable) {
    disposables.add(this)
}
