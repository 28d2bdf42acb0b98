package com.telrofen.welcome_sdk.commons.utils;

import androidx.annotation.Nullable;

import disposables.SubscriptionHolder;

/**
 * Disposable related utils class
 */
public class CompositeDisposableUtils {

    public static void disposeAll(@Nullable SubscriptionHolder... subscriptions) {
        if (subscriptions != null) {
            for (SubscriptionHolder subscription : subscriptions) {
                if (subscription != null) {
                    subscription.dispose();
                }
            }
        }
    }
}
