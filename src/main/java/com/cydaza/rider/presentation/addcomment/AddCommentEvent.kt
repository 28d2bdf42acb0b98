package com.cydaza.rider.presentation.addcomment

/**
 * One-off events of the add comment screen.
 */
sealed class AddCommentEvent {
    object Finished : AddCommentEvent()
}
