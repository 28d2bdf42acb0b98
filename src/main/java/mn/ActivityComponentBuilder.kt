package mn

import androidx.appcompat.app.AppCompatActivity

/**
 * Builds the component of screen T on its parent graph P (the app graph or a user graph).
 */
interface ActivityComponentBuilder<T : AppCompatActivity, P, C : ActivityInjector<T>> {
    fun activity(activity: AppCompatActivity): ActivityComponentBuilder<T, P, C>

    fun applicationComponent(applicationComponent: P): ActivityComponentBuilder<T, P, C>

    fun build(): C
}
