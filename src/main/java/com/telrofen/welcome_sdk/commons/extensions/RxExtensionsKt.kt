package com.telrofen.welcome_sdk.commons.extensions

import io.reactivex.disposables.CompositeDisposable as StreamScope
import io.reactivex.disposables.Disposable as SubscriptionHolder

public fun StreamScope.addTo(subscription: SubscriptionHolder) {
    add(subscription)
}
