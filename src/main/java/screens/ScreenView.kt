package screens

import feedback.FeedbackMessage

/** A screen that sets its listeners up once its content is set, and shows feedback. */
interface ScreenView {
    fun setupListeners()

    fun onEmptyEvent()

    fun showContent(content: FeedbackMessage)
}
