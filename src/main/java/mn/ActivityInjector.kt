package mn

/**
 * A screen's component: injects the screen it was built for.
 */
interface ActivityInjector<T> {
    fun inject(activity: T)
}
