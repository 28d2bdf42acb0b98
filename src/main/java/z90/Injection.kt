package z90

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.RiderApplication

/** Injects the screen on the graph its component is built on. */
fun AppCompatActivity.inject() = RiderApplication.inject(this)
