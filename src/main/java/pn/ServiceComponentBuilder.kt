package pn

import android.app.Service
import mn.ActivityInjector

/**
 * Builds the component of service T on its parent graph P.
 */
interface ServiceComponentBuilder<T : Service, P, C : ActivityInjector<T>> {
    fun service(service: Service): ServiceComponentBuilder<T, P, C>

    fun applicationComponent(applicationComponent: P): ServiceComponentBuilder<T, P, C>

    fun build(): C
}
