package app.core.rider.di

/** Marks the screen's own presenter among its injected fields. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityPresenter
