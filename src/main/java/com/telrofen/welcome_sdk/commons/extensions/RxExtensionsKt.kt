package com.telrofen.welcome_sdk.commons.extensions

import reactive.StreamScope
import reactive.SubscriptionHolder

public fun StreamScope.addTo(subscription: SubscriptionHolder) {
    add(subscription)
}
