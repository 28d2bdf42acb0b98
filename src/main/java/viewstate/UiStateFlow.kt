package viewstate

import kotlin.reflect.KClass

/** Loads a screen's starting state by its key, from the loaders its component binds. */
class UiStateFlow(private val loaders: Map<KClass<*>, () -> Any?>) {
    fun load(key: KClass<*>): Any? = loaders[key]?.invoke()
}
