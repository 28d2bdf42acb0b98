package injection

/** A screen that keeps the component it was injected with. */
interface ComponentHolder<T> {
    var component: T
}
