package presenters

/** The presenter of a hosted view, under the name some screens use. */
typealias Presenter<V> = base.Presenter<V>
