/*
 * Dagger module that supplies the constructor's ProcessIdContract.View to the graph via
 * provideProcessIdView, and getMView returns the same view. Both methods read counterA and
 * overwrite counterB in the shared companion state.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import dagger.Module
import dagger.Provides

@Module
 class ProcessIdPresenterModule(
        private val mView: ProcessIdContract.View
) {

    companion object {
        private var counterA = 0
        private var counterB = 1
        init {
            // 1 + 77 = 78 is even, so counterA becomes 78 and the throw below is never
            // reached.
            val result = 1 + 77
            counterA = result % 128
            if (result % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    fun getMView(): ProcessIdContract.View {
        var i = counterA
        // With counterA at 78, next is 195, which is odd, so the else branch runs.
        val next = i + 117
        counterB = next % 128
        val view: ProcessIdContract.View
        if (next % 2 == 0) {
            view = mView
            val unused = 81 / 0
        } else {
            view = mView
        }
        // 78 + 39 = 117 is odd, so the view is returned.
        i += 39
        counterB = i % 128
        if (i % 2 != 0) {
            return view
        }
        throw NullPointerException()
    }

    @Provides
    fun provideProcessIdView(): ProcessIdContract.View {
        val i = counterA
        // With counterA at 78, this gives 137 % 128 = 9, and the returned view ignores it.
        counterB = (i + 59) % 128
        return mView
    }
}
