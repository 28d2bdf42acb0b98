/*
 * Draws the comment editor as a stateless composable. It shows AddCommentState's comment and hands
 * every edit, confirm and back tap to its callbacks.
 */
package qo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.bravono.R
import com.cydaza.rider.presentation.addcomment.AddCommentState

/**
 * The add comment screen: a back action, the comment field and the confirm button.
 */
@Composable
fun AddCommentScreen(
    modifier: Modifier,
    focusRequester: FocusRequester,
    state: AddCommentState,
    onCommentChange: (String) -> Unit,
    onConfirmComment: () -> Unit,
    onBackPress: () -> Unit
) {
    // The caller's modifier is extended, so its own settings apply before the full-size fill and
    // padding.
    Column(modifier = modifier.fillMaxSize().padding(16.dp)) {
        Row {
            TextButton(onClick = onBackPress) { Text(stringResource(R.string.add_comment_back)) }
            Text(stringResource(R.string.add_comment_title), modifier = Modifier.padding(12.dp))
        }
        // The field is controlled: it only shows state.comment, so typed text appears only after
        // the caller updates the state from onCommentChange. The focus requester is attached to
        // this field, so a requestFocus on it works only while the field is composed.
        TextField(
            value = state.comment,
            onValueChange = onCommentChange,
            placeholder = { Text(stringResource(R.string.add_comment_hint)) },
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester)
        )
        // Confirm does no check of its own, so an empty comment still calls onConfirmComment.
        Button(onClick = onConfirmComment, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Text(stringResource(R.string.add_comment_confirm))
        }
    }
}
