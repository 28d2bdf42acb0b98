/*
 * Drives the consumption screen from two rider API calls. loadLabels fetches the label list, then
 * loadExpense fetches the spending of the first label, or of whichever label onLabelSelected
 * picks. Both calls subscribe on the io scheduler and deliver on the injected main-thread
 * scheduler, writing into one StateFlow that the screen renders. One-off events go out on a
 * separate SharedFlow. The selected label id held in the state also guards against late answers:
 * an answer for a label the user has since left is ignored.
 */
package consumption

import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.consumption.LabelsExpensesApiDefinition
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import labels.ConsumptionEvent
import labels.Label
import labels.LabelExpense

/** The consumption screen: the rider's labels, the selected one, and its spending in the current period. */
data class JourneyLabelsState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val labels: List<Label.Entry> = emptyList(),
    val selectedLabelId: String? = null,
    val expense: LabelExpense? = null
)

/**
 * Loads the rider's labels and shows the first one's spending; selecting a label loads its own; a
 * failed load shows the error with a retry.
 */
class JourneyLabelsViewModel(
    private val api: LabelsExpensesApiDefinition,
    private val mainThread: Scheduler
) : ViewModel() {

    /**
     * Every update replaces the whole value, and updates only happen on the main-thread scheduler,
     * so the read-then-copy steps below do not race.
     */
    private val mutableState = MutableStateFlow(JourneyLabelsState())
    val stateFlow: StateFlow<JourneyLabelsState> = mutableState

    /**
     * Has no replay and a buffer of three, so tryEmit succeeds while up to three events wait for a
     * slow collector. With no collector at all, an emitted event is lost.
     */
    private val mutableEvents = MutableSharedFlow<ConsumptionEvent>(extraBufferCapacity = 3)
    val uiStateFlow: SharedFlow<ConsumptionEvent> = mutableEvents

    /**
     * Holds every request subscription so that onCleared can cancel them together.
     */
    private val disposables = CompositeDisposable()

    fun loadLabels() {
        // Resets to the defaults (loading, no error, no labels), so a retry after a failure shows
        // loading again.
        mutableState.value = JourneyLabelsState()
        disposables.add(
            api.getLabelsWithLimit()
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ response ->
                    val labels = response.data.labels
                    // Replaces the state wholesale, dropping any earlier selection and expense.
                    // With an empty list this is the final state: no selection and nothing
                    // loading.
                    mutableState.value = JourneyLabelsState(isLoading = false, labels = labels)
                    // loadExpense switches isLoading back on for the first label straight away.
                    labels.firstOrNull()?.let { loadExpense(it.id) }
                }, { mutableState.value = JourneyLabelsState(isLoading = false, isError = true) })
        )
    }

    fun onLabelSelected(labelId: String) {
        // tryEmit never suspends; when the buffer is full it returns false and the event is
        // dropped, but the expense still loads.
        mutableEvents.tryEmit(ConsumptionEvent.LabelSelected(labelId))
        loadExpense(labelId)
    }

    fun onBackPressed() {
        mutableEvents.tryEmit(ConsumptionEvent.Close)
    }

    private fun loadExpense(labelId: String) {
        // Records the selection first and clears the old expense and error, so the guards below
        // compare against this id. Example: if A is selected and then B, A's answer arrives with
        // selectedLabelId B and is discarded.
        mutableState.value = mutableState.value.copy(selectedLabelId = labelId, expense = null, isLoading = true, isError = false)
        disposables.add(
            api.getLabelsExpenses(labelId)
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ response ->
                    if (mutableState.value.selectedLabelId == labelId) {
                        // Applies the answer only if this label is still selected.
                        mutableState.value = mutableState.value.copy(isLoading = false, expense = response.data)
                    }
                }, {
                    if (mutableState.value.selectedLabelId == labelId) {
                        // A failure for a label the user has already left is ignored, so it cannot
                        // mark the newer selection as failed.
                        mutableState.value = mutableState.value.copy(isLoading = false, isError = true)
                    }
                })
        )
    }

    override fun onCleared() {
        // Disposes every pending request so that no answer writes state after the ViewModel is
        // gone.
        disposables.clear()
    }
}
