package base

/**
 * A view that a screen hands a presenter, looked up by the view's class.
 */
interface PresenterView
