package viewmodel

import androidx.lifecycle.ViewModel

/** A screen's view model, created by the given block the first time it is read. */
class LazyViewModel<VM : ViewModel>(create: () -> VM) : Lazy<VM> by lazy(create)
