package injector

/** The screen injector under the name some screens use. */
typealias ActivityInjector = z90.ActivityInjector
