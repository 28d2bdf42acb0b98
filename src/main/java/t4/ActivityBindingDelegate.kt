package t4

/**
 * The screen's view binding delegate under the name some screens use.
 */
typealias ActivityBindingDelegate<T> = viewbinding.ActivityViewBindingDelegate<T>
