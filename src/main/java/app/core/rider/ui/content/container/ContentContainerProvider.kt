package app.core.rider.ui.content.container

/** The id of the view a screen's content goes into. */
interface ContentContainerProvider {
    fun getContentContainerId(): Int
}
