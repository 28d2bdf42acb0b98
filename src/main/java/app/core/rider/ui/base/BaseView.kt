package app.core.rider.ui.base

/** A view a presenter drives. */
interface BaseView
