package bindingdelegates

/** The screen's view binding delegate under the name some screens use. */
typealias ActivityViewBindingDelegate<T> = viewbinding.ActivityViewBindingDelegate<T>
