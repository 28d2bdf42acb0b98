package activitycomponent

/** A screen's component, under the name some screens' components use: it injects screen T. */
typealias ActivityInjector<T> = mn.ActivityInjector<T>
