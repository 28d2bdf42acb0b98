package base

/** A view that a screen hands a presenter, under the name some screens use. */
typealias BaseView = PresenterView
