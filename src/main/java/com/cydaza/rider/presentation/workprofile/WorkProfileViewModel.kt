/*
 * Holds the work profile form in a StateFlow and calls the work profile API through RxJava,
 * subscribing on the IO scheduler and observing on the injected main-thread scheduler. load
 * fetches the profile, and show copies its default invoice address and reports frequency into the
 * form. The on...Changed methods edit the form. create and save share send, which checks the name,
 * sends the trimmed fields, shows the answer, writes it into the stored session's user and emits
 * Saved. Any failure sets error, and every subscription sits in one CompositeDisposable that
 * onCleared clears.
 */
package com.cydaza.rider.presentation.workprofile

import androidx.lifecycle.ViewModel
import br.com.bravono.R
import com.cydaza.rider.data.workprofile.WorkProfileApiDefinition
import com.cydaza.rider.data.workprofile.WorkProfileApiModel
import com.cydaza.rider.domain.user.ReportsFrequency
import com.cydaza.rider.domain.user.WorkProfile
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import session.SessionRepository
import xm.UserSession
import yb.ApiResponse

/**
 * The rider's work profile: loads the one the server holds; the form creates or changes it (a name is
 * required); what the server answers is kept with the signed-in user.
 */
class WorkProfileViewModel(
    private val api: WorkProfileApiDefinition,
    private val sessionRepository: SessionRepository,
    private val mainThread: Scheduler
) : ViewModel() {

    private val mutableState = MutableStateFlow(WorkProfileState())
    val state: StateFlow<WorkProfileState> = mutableState

    /**
     * With one slot of buffer, the tryEmit after a save can wait for a slow collector instead of
     * failing. With no collector and no replay, the Saved event is simply lost.
     */
    private val mutableEvents = MutableSharedFlow<WorkProfileEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<WorkProfileEvent> = mutableEvents

    /**
     * Holds the subscriptions from load and send so that onCleared can drop them together.
     */
    private val disposables = CompositeDisposable()

    fun load() {
        disposables.add(
            api.getWorkProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ response -> show(response.data) }, { fail() })
        )
    }

    fun onNameChanged(name: String) {
        // Typing in the name clears its error, so the required-name message goes away as soon as
        // the user edits.
        mutableState.value = mutableState.value.copy(name = name, nameError = null)
    }

    fun onTaxCodeChanged(taxCode: String) {
        mutableState.value = mutableState.value.copy(taxCode = taxCode)
    }

    fun onReportsFrequencyChanged(reportsFrequency: ReportsFrequency) {
        mutableState.value = mutableState.value.copy(reportsFrequency = reportsFrequency)
    }

    fun create() {
        send { api.createWorkProfile(it) }
    }

    fun save() {
        send { api.updateWorkProfile(it) }
    }

    /**
     * create and save differ only in the API call passed in; validation, request building and
     * result handling are shared here.
     */
    private fun send(call: (WorkProfileApiModel) -> Observable<ApiResponse<WorkProfile>>) {
        val state = mutableState.value
        // isBlank treats whitespace as empty, so a name of "   " sets nameError and sends nothing.
        if (state.name.isBlank()) {
            mutableState.value = state.copy(nameError = R.string.work_profile_name_required)
            return
        }
        // Name and tax code are trimmed before sending, so " Ana " goes out as "Ana". The
        // frequency goes as its value property rather than the enum.
        val request = WorkProfileApiModel(state.name.trim(), state.taxCode.trim(), state.reportsFrequency.value)
        disposables.add(
            call(request)
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ response ->
                    show(response.data)
                    // With no stored session the user update is skipped, but the form is still
                    // refreshed and Saved is still emitted.
                    sessionRepository.session()?.let { session ->
                        sessionRepository.save(UserSession(session.user().copy(workProfile = response.data), session.authorization()))
                    }
                    mutableEvents.tryEmit(WorkProfileEvent.Saved)
                }, { fail() })
        )
    }

    /**
     * If the profile has no default invoice address, name and taxCode become empty strings and
     * replace whatever was typed. Any earlier error is cleared.
     */
    private fun show(workProfile: WorkProfile) {
        val invoiceAddress = workProfile.defaultInvoiceAddress
        mutableState.value = mutableState.value.copy(
            name = invoiceAddress?.name.orEmpty(),
            taxCode = invoiceAddress?.taxCode.orEmpty(),
            reportsFrequency = workProfile.reportsFrequency,
            workProfile = workProfile,
            error = null
        )
    }

    /**
     * Only error changes; the form fields and the last workProfile stay as they were.
     */
    private fun fail() {
        mutableState.value = mutableState.value.copy(error = R.string.work_profile_error)
    }

    override fun onCleared() {
        // clear disposes every pending call, so answers that arrive after the screen goes touch
        // neither state nor session.
        disposables.clear()
    }
}
