package annotations

/** Marks the presenter field a screen's component injects, built with the screen as its view. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class InjectedPresenter
