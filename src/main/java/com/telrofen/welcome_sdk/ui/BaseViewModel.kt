/*
 * Delivers a module's result to its subject and then raises a flag that observers read through
 * getModuleResultProcessedState. publishResult chooses the route: USER_CANCELLED and
 * EMULATOR_DETECTED results go out at once, while other results in a WORKFLOW flow wait for
 * processWorkflowNode and are followed by the next node on the workflow bus. A test instance, when
 * set, replaces the singleton in every call.
 */
package com.telrofen.welcome_sdk.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.FlowType
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.ResultCode
import io.reactivex.subjects.Subject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal abstract class BaseViewModel : ViewModel() {

    /**
     * Starts false and is only ever set to true here, so once a result is published it stays true
     * for the life of this view model.
     */
    private val moduleResultProcessed = MutableStateFlow(false)

    private var iwTestInstance: IncodeWelcome? = null

    private val incodeWelcome: IncodeWelcome
        get() {
            // The test instance wins when set; otherwise each access fetches the singleton anew.
            return if (iwTestInstance == null) {
                IncodeWelcome.getInstance()
            } else {
                iwTestInstance!!
            }
        }

    @VisibleForTesting
    fun setIwTestInstance(iwTestInstance: IncodeWelcome?) {
        this.iwTestInstance = iwTestInstance
    }

    fun getModuleResultProcessedState(): StateFlow<Boolean> {
        return moduleResultProcessed
    }

    fun <R: BaseResult> publishResult(resultSubject: Subject<R>, result: R) {
        val resultCode = result.resultCode
        if (resultCode != ResultCode.USER_CANCELLED) {
            if (resultCode != ResultCode.EMULATOR_DETECTED) {
                if (incodeWelcome.flowType == FlowType.WORKFLOW) {
                    // The result is published only inside this callback, so nothing is emitted
                    // until processWorkflowNode calls back, and the result goes out before the
                    // next node is pushed.
                    onWorkflowNode { nextWorkflowNode ->
                        publishResultAndCloseScreen(resultSubject, result)
                        incodeWelcome.nextWorkflowModuleBus.onNext(nextWorkflowNode)
                    }
                } else {
                    publishResultAndCloseScreen(resultSubject, result)
                }
                return
            }
        }
        publishResultAndCloseScreen(resultSubject, result)
    }

    private fun onWorkflowNode(publish: (nextWorkflowNode: ResponseWorkflowNode) -> Unit) {
        incodeWelcome.run {
            processWorkflowNode { responseWorkflow ->
                publish(responseWorkflow)
            }
        }
    }

    private fun <R: BaseResult> publishResultAndCloseScreen(subject: Subject<R>, result: R) {
        subject.onNext(result)
        val stateFlow = moduleResultProcessed
        // Marks the module result as processed.
        do {
            val stateFlowValue = stateFlow.value
        } while (!stateFlow.compareAndSet(stateFlowValue, true))
    }

    fun getIwTestInstance(): IncodeWelcome? {
        return iwTestInstance
    }
}
