package t4

/**
 * The screen's view binding delegate under the name some screens use.
 */
typealias ActivityViewBinding<T> = viewbinding.ActivityViewBindingDelegate<T>
