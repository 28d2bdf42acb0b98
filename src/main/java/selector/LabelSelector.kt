package selector

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlinx.coroutines.withContext

/** The consumption screen's row of labels: its scroll position and the labels it shows, in order. */
class LabelSelector(val listState: LazyListState = LazyListState()) {

    var labelIds: List<String> = emptyList()

    /**
     * Scrolls the row so the label shows, frame by frame on the UI dispatcher's frame clock (a caller's
     * scope, such as a lifecycle scope, need not have one).
     */
    suspend fun animateToLabel(labelId: String) {
        val index = labelIds.indexOf(labelId)
        if (index >= 0) withContext(AndroidUiDispatcher.Main) { listState.animateScrollToItem(index) }
    }
}
