package viewbinding

/**
 * The screen's view binding delegate under the name some screens use.
 */
typealias ViewBindingDelegate<T> = ActivityViewBindingDelegate<T>
