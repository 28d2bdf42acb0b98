package mn

import androidx.appcompat.app.AppCompatActivity
import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Key of a screen's entry in the application's map of component builders.
 */
@MapKey
annotation class ActivityKey(val value: KClass<out AppCompatActivity>)
