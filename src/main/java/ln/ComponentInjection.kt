/*
 * Each injector looks up the binding map by the object's runtime class and fails with a message
 * when no builder is bound. It then casts the provided builder to concrete type parameters,
 * attaches the object and the parent graph, builds, and injects. isBuiltOn does not inject. It
 * reads the builder class's generic interfaces to find the parent type it declares, then tests the
 * graph against that type.
 */
package ln

import android.app.Service
import android.content.BroadcastReceiver
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import javax.inject.Provider
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import on.ReceiverComponentBuilder
import pn.ServiceComponentBuilder

/**
 * Looks a screen, service or receiver up in the application's builder maps, builds its component on
 * the given parent graph and injects it.
 */
object ComponentInjection {

    interface ActivityBindings<K, V> {
        fun activityBuilders(): Map<K, V>
    }

    interface ServiceBindings<K, V> {
        fun serviceBuilders(): Map<K, V>
    }

    interface ReceiverBindings<K, V> {
        fun receiverBuilders(): Map<K, V>
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : AppCompatActivity> activityInjector(
        bindings: ActivityBindings<Class<out AppCompatActivity>, Provider<ActivityComponentBuilder<*, *, *>>>,
        parent: Any,
        activity: T
    ): ActivityInjector<T> {
        // The lookup is by exact class, so a subclass of a bound activity finds no entry and fails
        // here.
        val builder = requireNotNull(bindings.activityBuilders()[activity.javaClass]) {
            "No component builder bound for ${activity.javaClass.name}"
        }.get() as ActivityComponentBuilder<T, Any, ActivityInjector<T>>
        return builder.activity(activity).applicationComponent(parent).build().also { it.inject(activity) }
    }

    /**
     * Whether the screen's component takes this graph as its parent (its builder's parent type).
     */
    fun isBuiltOn(
        bindings: ActivityBindings<Class<out AppCompatActivity>, Provider<ActivityComponentBuilder<*, *, *>>>,
        graph: Any,
        activity: AppCompatActivity
    ): Boolean {
        // Returns false instead of throwing when the activity has no builder bound.
        val builder = bindings.activityBuilders()[activity.javaClass]?.get() ?: return false
        // A parent type argument that is itself generic is not a Class, so the cast yields null
        // and the answer is false.
        return (parentType(builder.javaClass) as? Class<*>)?.isInstance(graph) == true
    }

    /**
     * Walks up from a builder's class. On ActivityComponentBuilder itself, the second type
     * argument is the parent. Other parameterized types recurse on their raw class, and classes
     * try each generic interface in order, keeping the first match.
     */
    private fun parentType(type: Type): Type? = when {
        type is ParameterizedType && type.rawType == ActivityComponentBuilder::class.java -> type.actualTypeArguments[1]
        type is ParameterizedType -> parentType(type.rawType)
        type is Class<*> -> type.genericInterfaces.firstNotNullOfOrNull { parentType(it) }
        else -> null
    }

    @Suppress("UNCHECKED_CAST")
    fun serviceInjector(
        bindings: ServiceBindings<Class<out Service>, Provider<ServiceComponentBuilder<*, *, *>>>,
        parent: Any,
        service: Service
    ) {
        val builder = requireNotNull(bindings.serviceBuilders()[service.javaClass]) {
            "No component builder bound for ${service.javaClass.name}"
        }.get() as ServiceComponentBuilder<Service, Any, ActivityInjector<Service>>
        builder.service(service).applicationComponent(parent).build().inject(service)
    }

    @Suppress("UNCHECKED_CAST")
    fun receiverInjector(
        bindings: ReceiverBindings<Class<out BroadcastReceiver>, Provider<ReceiverComponentBuilder<*, *, *>>>,
        parent: Any,
        receiver: BroadcastReceiver
    ) {
        val builder = requireNotNull(bindings.receiverBuilders()[receiver.javaClass]) {
            "No component builder bound for ${receiver.javaClass.name}"
        }.get() as ReceiverComponentBuilder<BroadcastReceiver, Any, ActivityInjector<BroadcastReceiver>>
        builder.receiver(receiver).applicationComponent(parent).build().inject(receiver)
    }
}
