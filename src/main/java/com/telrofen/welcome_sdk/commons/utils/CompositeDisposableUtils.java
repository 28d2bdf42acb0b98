/*
 * Disposes any number of RxJava subscriptions in one call, skipping a null array and any null
 * entries.
 */
package com.telrofen.welcome_sdk.commons.utils;

import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;

/**
 * Disposable related utils class
 */
public class CompositeDisposableUtils {

    public static void disposeAll(@Nullable Disposable... subscriptions) {
        if (subscriptions != null) {
            for (Disposable subscription : subscriptions) {
                // Null entries are skipped so callers can pass fields that were never assigned a
                // subscription.
                if (subscription != null) {
                    subscription.dispose();
                }
            }
        }
    }
}
