/*
 * Supplies the view given at construction to a Dagger graph, and each call of the provider also
 * advances two counters shared by all instances.
 */
package com.telrofen.welcome_sdk.ui.curp_validation

import dagger.Module
import dagger.Provides

@Module
class CurpValidationModule(private val view: CurpValidationContract.View) {

    companion object {
        private var counterA: Int = 0
        private var counterB: Int =
                39 % 128
    }

    @Provides
    fun provideCurpValidationView():
            CurpValidationContract.View {
        // Both counters stay within 0..127 since each update is taken modulo 128.
        counterB =
                (counterA + 43) % 128
        // The view returned is unchanged. On a first call, counterB becomes 43, then counterA
        // becomes (43 + 95) % 128 = 10.
        return view.also {
            counterA =
                    (counterB + 95) % 128
        }
    }
}
