package cr

import android.view.View

/** Prepares the parents of the views a screen inflates. */
object ViewHelper {

    /**
     * The parent keeps its children's views when it saves its state; a Compose screen's content
     * restores its own.
     */
    fun prepare(parent: View) {
        parent.isSaveFromParentEnabled = true
    }
}
