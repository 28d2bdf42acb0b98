package presentation

/** A screen that hands the views it hosts their presenters, under the name some screens use. */
typealias PresenterHost = base.PresenterHost

/** A view that a screen hands a presenter, under the name some screens use. */
typealias PresenterView = base.PresenterView
