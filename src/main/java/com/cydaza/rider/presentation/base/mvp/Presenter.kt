package com.cydaza.rider.presentation.base.mvp

/** A view's presenter under the name some screens use. */
typealias Presenter<V> = base.Presenter<V>
