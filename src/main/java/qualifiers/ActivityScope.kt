package qualifiers

import javax.inject.Scope

/**
 * One instance per screen component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
