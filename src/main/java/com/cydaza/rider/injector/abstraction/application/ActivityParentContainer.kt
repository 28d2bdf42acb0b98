package com.cydaza.rider.injector.abstraction.application

import androidx.appcompat.app.AppCompatActivity
import injection.ActivityInjector

/**
 * The application, as the parent of the screens' components: it builds a screen's component on the
 * signed-in user's graph and injects the screen.
 */
interface ActivityParentContainer {
    fun <T : AppCompatActivity> createActivityInjector(activity: T): ActivityInjector<T>
}
