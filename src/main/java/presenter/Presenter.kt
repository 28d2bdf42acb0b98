package presenter

/**
 * A view's presenter under the name some screens use.
 */
typealias Presenter<V> = base.Presenter<V>
