/*
 * Adds a Disposable to a CompositeDisposable, so that disposing the container also disposes it.
 */
package com.telrofen.welcome_sdk.commons.extensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

public fun CompositeDisposable.addTo(subscription: Disposable) {
    add(subscription)
}
