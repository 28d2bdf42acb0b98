package injection

/** A screen that keeps the component it was injected by. */
interface ActivityInjectable<C> {
    var component: C
}
