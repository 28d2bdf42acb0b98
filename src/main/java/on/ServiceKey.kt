package on

import android.app.Service
import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Key of a service's entry in the application's map of component builders.
 */
@MapKey
annotation class ServiceKey(val value: KClass<out Service>)
