package com.cydaza.rider.presentation.addcomment

/**
 * What the add comment screen shows: the comment being typed.
 */
data class AddCommentState(val comment: String = "")
