package mvp

import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Key of a presenter in a screen's presenter map.
 */
@MapKey
annotation class PresenterKey(val value: KClass<out Presenter>)
