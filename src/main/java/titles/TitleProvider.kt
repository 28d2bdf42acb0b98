package titles

import android.app.Activity

/**
 * Gives a screen its window title.
 */
class TitleProvider(private val activity: Activity) {
    fun provideTitle(title: () -> String) {
        activity.title = title()
    }
}

fun titleProvider(activity: Activity) = TitleProvider(activity)
