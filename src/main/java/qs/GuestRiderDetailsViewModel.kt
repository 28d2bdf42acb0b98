/*
 * Holds the guest rider form in a StateFlow and one-off navigation in a SharedFlow. loadData
 * prefills a saved guest and then fetches country data to fix the phone code. The handlers update
 * the state, and onActionClicked validates, saves and emits CloseEvent. onCleared clears the
 * fetch.
 */
package qs

import androidx.lifecycle.ViewModel
import br.com.bravono.R
import com.cydaza.rider.data.mobiledata.MobileDataApiDefinitiion
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import rs.GuestRiderDetailsEvent
import rs.GuestRiderDetailsState

/**
 * The guest rider form: loads the phone countries and the guest kept before; keeps the typed name and
 * phone; an empty name or phone is refused with its error; valid details are kept and the screen ends.
 */
class GuestRiderDetailsViewModel(
    private val mobileDataApi: MobileDataApiDefinitiion,
    private val repository: GuestRiderRepository,
    private val termsUrl: String,
    private val mainThread: Scheduler
) : ViewModel() {

    private val mutableState = MutableStateFlow(GuestRiderDetailsState())
    val state: StateFlow<GuestRiderDetailsState> = mutableState

    /**
     * tryEmit never suspends. With no collector an event is lost, and up to three events wait for
     * a slow collector before tryEmit returns false.
     */
    private val mutableEvents = MutableSharedFlow<GuestRiderDetailsEvent>(extraBufferCapacity = 3)
    val events: SharedFlow<GuestRiderDetailsEvent> = mutableEvents

    private val disposables = CompositeDisposable()

    fun loadData() {
        // The saved guest is applied first so that the lookup below prefers its country code.
        repository.guestRider()?.let { saved ->
            mutableState.value = mutableState.value.copy(
                name = saved.name, phone = saved.phone, countryCode = saved.countryCode, prefix = saved.prefix
            )
        }
        disposables.add(
            mobileDataApi.getMobileData()
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ response ->
                    val mobileData = response.data
                    val state = mutableState.value
                    // Falls back to the detected country when the current code is unknown; if both
                    // fail, code, name and prefix become empty strings.
                    val phoneCode = mobileData.getPhoneCodeFromCountryCode(state.countryCode)
                        ?: mobileData.getPhoneCodeFromDetectedCountryCode()
                    mutableState.value = state.copy(
                        mobileData = mobileData,
                        countryCode = phoneCode?.code.orEmpty(),
                        countryName = phoneCode?.name.orEmpty(),
                        prefix = phoneCode?.prefix.orEmpty()
                    )
                }, { })
        )
    }

    fun onTextChanged(name: String) {
        // Editing a field clears only that field's error.
        mutableState.value = mutableState.value.copy(name = name, nameError = null)
    }

    fun onPhoneChanged(phone: String) {
        mutableState.value = mutableState.value.copy(phone = phone, phoneError = null)
    }

    /** The country field was tapped: its picker lists the mobile data's countries. */
    fun onMobileDataChanged(mobileData: com.cydaza.rider.domain.mobiledata.MobileData?) {
        mobileData ?: return
        mutableEvents.tryEmit(GuestRiderDetailsEvent.SubmitEvent(mobileData, mutableState.value.phone))
    }

    /**
     * The prefix comes from the loaded country data, so it is empty before the fetch has finished
     * or for an unknown id.
     */
    fun onPlaceSelected(id: String, description: String) {
        val state = mutableState.value
        mutableState.value = state.copy(
            countryCode = id,
            countryName = description,
            prefix = state.mobileData?.getPhoneCodeFromCountryCode(id)?.prefix.orEmpty()
        )
    }

    fun onTermsClicked() {
        mutableEvents.tryEmit(GuestRiderDetailsEvent.NavigateEvent(termsUrl))
    }

    fun onActionClicked() {
        val state = mutableState.value
        // Both fields are checked before returning, so both errors show at once; for example, a
        // blank name with phone 99 sets only the name error.
        val nameError = R.string.guest_rider_name_required.takeIf { state.name.isBlank() }
        val phoneError = R.string.guest_rider_phone_required.takeIf { state.phone.isBlank() }
        if (nameError != null || phoneError != null) {
            mutableState.value = state.copy(nameError = nameError, phoneError = phoneError)
            return
        }
        // Name and phone are trimmed before saving, while country code and prefix are stored as
        // held.
        repository.save(GuestRiderRepository.GuestRider(state.name.trim(), state.countryCode, state.prefix, state.phone.trim()))
        mutableEvents.tryEmit(GuestRiderDetailsEvent.CloseEvent)
    }

    override fun onCleared() {
        // Clearing disposes a fetch still in flight, so its result never reaches a cleared view
        // model.
        disposables.clear()
    }
}
