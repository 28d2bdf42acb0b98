package com.cydaza.rider.injector.abstraction.application

import androidx.appcompat.app.AppCompatActivity
import mn.ActivityInjector

/**
 * The application that holds the screens' parent graphs: builds a screen's component on the graph
 * it is registered for and injects the screen with it.
 */
interface ActivityParentContainer {
    fun <T : AppCompatActivity> getActivityComponent(activity: T): ActivityInjector<T>
}
