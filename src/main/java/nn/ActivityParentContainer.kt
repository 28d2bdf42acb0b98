package nn

import androidx.appcompat.app.AppCompatActivity
import mn.ActivityInjector

/**
 * The application, as the parent of the screens' components, under the name some screens use: it
 * builds a screen's component on the signed-in user's graph and injects the screen.
 */
interface ActivityParentContainer {
    fun <T : AppCompatActivity> createInjector(activity: T): ActivityInjector<T>
}
