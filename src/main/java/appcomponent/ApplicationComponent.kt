package appcomponent

/** The signed-in user's graph, under the name some screens' components use. */
typealias ApplicationComponent = ln.ApplicationComponent
