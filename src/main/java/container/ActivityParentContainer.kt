package container

import androidx.appcompat.app.AppCompatActivity
import injection.ActivityInjector

/** The application as the parent of the screens' components: builds a screen's component and injects it. */
interface ActivityParentContainer {
    fun <T : AppCompatActivity> createActivityInjector(activity: T): ActivityInjector<T>
}
