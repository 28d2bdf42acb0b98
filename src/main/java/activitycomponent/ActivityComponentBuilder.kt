package activitycomponent

import appcomponent.ApplicationComponent

/** Builds the component of screen T on the signed-in user's graph, under the name some screens' components use. */
typealias ActivityComponentBuilder<T> = mn.ActivityComponentBuilder<T, ApplicationComponent, mn.ActivityInjector<T>>
