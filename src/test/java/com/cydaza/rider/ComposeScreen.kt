package com.cydaza.rider

import android.app.Activity
import android.os.Handler
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowLooper
import kotlin.coroutines.ContinuationInterceptor

/**
 * Reads and works a screen's Compose content through its semantics, as the accessibility services do.
 */
class ComposeScreen(private val activity: Activity) {

    init {
        restartComposeDispatcher()
    }

    /**
     * Compose runs its coroutines (state collection, recomposition, snapshot notifications) on the process-wide
     * AndroidUiDispatcher.Main, which posts its dispatch callback to the main looper and the Choreographer only while
     * its "scheduled" flags are clear. If an earlier test in this JVM ended with that callback pending, Robolectric's
     * reset between tests emptied the main looper's queue and the Choreographer's callbacks but left the flags set,
     * so the dispatcher never posts again and no Compose coroutine resumes. Posting the callback anew (once: any
     * queued copy is removed first) lets it run the queued work; it is a no-op when nothing was lost.
     */
    private fun restartComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String): Any? = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
        val callback = field("dispatchCallback")
        synchronized(field("lock")!!) {
            if (field("scheduledTrampolineDispatch") == true) {
                val handler = field("handler") as Handler
                handler.removeCallbacks(callback as Runnable)
                handler.post(callback)
            }
            if (field("scheduledFrameDispatch") == true) {
                dispatcher.choreographer.removeFrameCallback(callback as Choreographer.FrameCallback)
                dispatcher.choreographer.postFrameCallback(callback)
            }
        }
    }

    private fun nodes(): List<SemanticsNode> {
        ShadowLooper.idleMainLooper()
        val root = requireNotNull(findRoot(activity.window.decorView)) { "No Compose content on screen" }
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    private fun findRoot(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findRoot(group.getChildAt(it)) } }

    /** The texts shown, the text fields' contents included. */
    fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /** Taps the clickable element that shows the text. */
    fun click(text: String) {
        val node = nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        requireNotNull(clickable) { "$text is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    /** Replaces the text of the screen's text field. */
    fun type(text: String) {
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        ShadowLooper.idleMainLooper()
    }
}
