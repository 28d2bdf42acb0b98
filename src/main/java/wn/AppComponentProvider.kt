package wn

import androidx.appcompat.app.AppCompatActivity
import mn.ActivityInjector

/**
 * Gives a screen its component, built on the current user's graph.
 */
interface AppComponentProvider {
    fun <T : AppCompatActivity> activityInjector(activity: T): ActivityInjector<T>
}
