package com.cydaza.rider.presentation.addcomment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import comments.AddCommentRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Edits the comment the screen was opened with; a confirmed comment is saved for the user, back
 * leaves the saved one as it was.
 */
class AddCommentViewModel(private val repository: AddCommentRepository) : ViewModel() {

    private val mutableState = MutableStateFlow(AddCommentState())
    val state: StateFlow<AddCommentState> = mutableState.asStateFlow()

    private val effectChannel = Channel<AddCommentEvent>(Channel.BUFFERED)
    val effects = effectChannel.receiveAsFlow()

    fun submitComment(comment: String) {
        mutableState.update { it.copy(comment = comment) }
    }

    fun onCommentChange(comment: String) {
        mutableState.update { it.copy(comment = comment) }
    }

    fun onConfirmComment() {
        repository.save(mutableState.value.comment)
        finish()
    }

    fun onBackPress() {
        finish()
    }

    private fun finish() {
        viewModelScope.launch { effectChannel.send(AddCommentEvent.Finished) }
    }
}
