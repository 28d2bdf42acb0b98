/*
 * Plays a short haptic pattern on the given Vibrator: one 10 ms pulse right away, then more pulses
 * scheduled with RxJava timers. The API level decides whether each pulse goes through
 * VibrationEffect or the older duration-only vibrate call, and both branches use the same timing.
 * The method returns at once, and the delayed pulses run on RxJava's computation scheduler.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class HapticFeedbackUtils {
    companion object {
        // isLong: one extra pulse after 150 ms; otherwise two extra pulses 110 ms apart.
        @JvmStatic
        fun executeHapticFeedback(vibrator: Vibrator, isLong: Boolean) {
            // VibrationEffect exists only from API 26, so older devices fall back to
            // vibrate(long).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrate = {
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(
                            10L,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                }
                // The first pulse fires on the caller's thread, before any timer starts.
                vibrate()
                if (isLong) {
                    // The empty error consumer keeps a failing vibrate from reaching RxJava's
                    // global error handler, so such failures are dropped.
                    Observable.timer(
                        150L,
                        TimeUnit.MILLISECONDS
                    )
                        .subscribe(
                            {
                                vibrate()
                            },
                            {
                            }
                        )
                } else {
                    // Delay is added after the first map runs, so pulses land at about 110 ms and
                    // 220 ms. The subscription is not kept, so pending pulses cannot be cancelled.
                    Observable.timer(110L, TimeUnit.MILLISECONDS)
                        .map { vibrate(); it }
                        .delay(110L, TimeUnit.MILLISECONDS)
                        .map { vibrate(); it }
                        .subscribe(
                            { },
                            { }
                        )
                }
            } else {
                // Gives the same 10 ms pulse through the legacy call.
                val vibrate = {
                    vibrator.vibrate(10L)
                }
                vibrate()
                if (isLong) {
                    Observable.timer(
                        150L,
                        TimeUnit.MILLISECONDS
                    )
                        .subscribe(
                            {
                                vibrate()
                            },
                            {
                            }
                        )
                } else {
                    // Uses the same timing as the API 26 branch.
                    Observable.timer(110L, TimeUnit.MILLISECONDS)
                        .map { vibrate(); it }
                        .delay(110L, TimeUnit.MILLISECONDS)
                        .map { vibrate(); it }
                        .subscribe(
                            { },
                            { }
                        )
                }
            }
        }
    }
}
