package presentation

/** Marks what lives as long as one screen. */
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
