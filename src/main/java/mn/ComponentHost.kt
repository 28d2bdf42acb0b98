package mn

/**
 * A screen that keeps the component it was injected by, under the name some screens use.
 */
interface ComponentHost<C> {
    var component: C
}
