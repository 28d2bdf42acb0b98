package oj

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.RiderApplication
import mn.ActivityInjector

/**
 * Injects a screen through the component builder the application holds for its class.
 */
object DependencyInjector {

    fun <T : AppCompatActivity> from(activity: T): ActivityInjector<T> = object : ActivityInjector<T> {
        override fun inject(activity: T) = RiderApplication.inject(activity)
    }
}

fun <T : AppCompatActivity> component(activity: T): ActivityInjector<T> = DependencyInjector.from(activity)
