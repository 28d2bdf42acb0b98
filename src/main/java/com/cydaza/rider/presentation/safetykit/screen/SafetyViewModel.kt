package com.cydaza.rider.presentation.safetykit.screen

import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.safety.trustedcontacts.TrustedContactsApiDefinition
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The safety kit's main page: how many trusted contacts the rider has, or that they couldn't be read. */
data class SafetyState(val trustedContacts: Int? = null, val failed: Boolean = false)

/** Reads the rider's trusted contacts each time the safety kit shows. */
class SafetyViewModel(
    private val api: TrustedContactsApiDefinition,
    private val mainThread: Scheduler
) : ViewModel() {

    private val mutableState = MutableStateFlow(SafetyState())
    val state: StateFlow<SafetyState> = mutableState

    private val disposables = CompositeDisposable()

    fun load() {
        disposables.add(
            api.getTrustedContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ contacts -> mutableState.value = SafetyState(trustedContacts = contacts.size) },
                    { mutableState.value = SafetyState(failed = true) })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
