package viewutils

/** The view preparation some screens call under this name. */
object ViewHelper {
    fun setupParentView(parent: android.view.View) = cr.ViewHelper.prepare(parent)
}
