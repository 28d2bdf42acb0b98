package com.cydaza.rider.presentation.base.mvi

/** A view model whose state of type S is kept across the screen's recreation. */
interface MviViewModel<S : Any> {
    fun attach(savedStateHandler: SavedStateHandler<S>)
}
