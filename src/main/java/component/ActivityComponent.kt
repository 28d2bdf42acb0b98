package component

import androidx.appcompat.app.AppCompatActivity
import di.ApplicationComponent
import mn.ActivityInjector

/** A screen's component: it injects the screen through its `inject` method for the screen's own class. */
interface ActivityComponent

/** Builds a screen's component on the signed-in user's graph. */
interface ActivityComponentBuilder {
    fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder

    fun applicationComponent(applicationComponent: ApplicationComponent): ActivityComponentBuilder

    fun build(): ActivityComponent
}

/** Such a builder as the application's map of screen builders takes it. */
class ScreenComponentBuilder(
    private val builder: ActivityComponentBuilder
) : mn.ActivityComponentBuilder<AppCompatActivity, ApplicationComponent, ActivityInjector<AppCompatActivity>> {

    override fun activity(activity: AppCompatActivity) = apply { builder.bindActivity(activity) }

    override fun applicationComponent(applicationComponent: ApplicationComponent) =
        apply { builder.applicationComponent(applicationComponent) }

    override fun build(): ActivityInjector<AppCompatActivity> {
        val component = builder.build()
        return object : ActivityInjector<AppCompatActivity> {
            override fun inject(activity: AppCompatActivity) {
                component.javaClass.interfaces.firstNotNullOf { type ->
                    type.methods.firstOrNull { it.name == "inject" && it.parameterTypes.contentEquals(arrayOf(activity.javaClass)) }
                }.invoke(component, activity)
            }
        }
    }
}
