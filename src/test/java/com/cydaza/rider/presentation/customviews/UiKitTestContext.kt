package com.cydaza.rider.presentation.customviews

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import br.com.bravono.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A themed context for the UI kit's views, and XML attribute sets for them. */
object UiKitTestContext {
    fun context(): Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)

    fun attrs(vararg pairs: Pair<Int, String>): AttributeSet =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    /** Puts the view in a started activity's window, so it is attached, measured and laid out. */
    fun <V : View> attach(view: (Context) -> V): V {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val created = view(ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light))
        activity.setContentView(FrameLayout(activity).apply { addView(created) })
        ShadowLooper.idleMainLooper()
        return created
    }
}
