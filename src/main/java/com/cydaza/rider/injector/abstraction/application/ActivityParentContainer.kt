package com.cydaza.rider.injector.abstraction.application

import androidx.appcompat.app.AppCompatActivity
import injection.ActivityInjector

/**
 * The application, as the parent of the screens' components: it builds a screen's component on the
 * graph it is registered for and injects the screen (under both names the screens call).
 */
interface ActivityParentContainer {
    fun <T : AppCompatActivity> createActivityInjector(activity: T): ActivityInjector<T>

    fun <T : AppCompatActivity> getActivityComponent(activity: T): ActivityInjector<T>
}
