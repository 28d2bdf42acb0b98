package com.cydaza.rider.presentation.base.mvi

/** A screen's view model, created by [initializer] on first use (once the screen is injected). */
class ViewModelLazy<VM : Any>(private val initializer: () -> VM) : Lazy<VM> {
    private var cached: VM? = null

    override val value: VM
        get() = cached ?: initializer().also { cached = it }

    override fun isInitialized(): Boolean = cached != null
}
