package injection

/**
 * A screen that keeps the component it was injected by.
 */
interface ComponentInjectable<C> {
    var component: C
}
