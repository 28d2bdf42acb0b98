package t4

/**
 * The screen's view binding delegate under the name some screens use.
 */
typealias ViewBindingDelegate<T> = viewbinding.ActivityViewBindingDelegate<T>
