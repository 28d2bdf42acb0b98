package z90

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.RiderApplication

/** Injects a screen on the graph its component is built on, as [RiderApplication.inject] does. */
object ActivityInjector {
    fun inject(activity: AppCompatActivity) {
        RiderApplication.inject(activity)
    }
}
