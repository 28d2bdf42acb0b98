/*
 * A javax.inject scope annotation kept at runtime, for objects tied to one screen's component.
 */
package scopes

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
