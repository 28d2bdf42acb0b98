package com.cydaza.rider.presentation.base.mvi

/** The saved state handler, under the name the subscription screen gives it. */
typealias SavedStateKey<S> = SavedStateHandler<S>
