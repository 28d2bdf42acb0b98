package viewbinding

/**
 * The screen's view binding delegate under the name some screens use.
 */
typealias ViewBindingProperty<T> = ActivityViewBindingDelegate<T>
