package injection

/** A screen's component under the name some screens use. */
typealias ActivityInjector<T> = mn.ActivityInjector<T>
