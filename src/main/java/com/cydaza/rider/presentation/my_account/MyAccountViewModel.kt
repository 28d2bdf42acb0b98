/*
 * Holds the account menu's state and compares the rider before and after the menu comes back into
 * view. load reads the rider from the session, keeps it in shownUser and publishes the name, email
 * and every row. onResume reloads and emits events when the profile or the trusted contact
 * changed. onInitialLoad must run first, because onResume returns early while shownUser is null,
 * and onRowClicked reads the work profile flag from shownUser.
 */
package com.cydaza.rider.presentation.my_account

import androidx.lifecycle.ViewModel
import com.cydaza.rider.domain.user.DomainUser
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import session.SessionRepository

/**
 * The account menu: the stored rider and the entries; when the menu shows again, tells what changed in
 * the rider's account meanwhile.
 */
class MyAccountViewModel(
    private val sessionRepository: SessionRepository,
    private val navigator: MyAccountNavigator
) : ViewModel() {

    private val mutableState = MutableStateFlow(MyAccountState())
    val state: StateFlow<MyAccountState> = mutableState

    /**
     * tryEmit never suspends. The extra buffer of 3 lets it succeed while a collector is slow, and
     * a single onResume emits at most two events.
     */
    private val mutableEvents = MutableSharedFlow<MyAccountEvent>(extraBufferCapacity = 3)
    val events: SharedFlow<MyAccountEvent> = mutableEvents

    private var shownUser: DomainUser? = null

    fun onInitialLoad() {
        load()
    }

    /**
     * The first resume comes before the first load; later ones read the rider again.
     */
    fun onResume() {
        val before = shownUser ?: return
        val after = load() ?: return
        if (before.name != after.name || before.surname != after.surname || before.email != after.email ||
            before.avatarURL != after.avatarURL
        ) {
            mutableEvents.tryEmit(MyAccountEvent.ProfileUpdated)
        }
        // A contact replaced by another one, non-null both before and after, emits neither event;
        // only appearing or disappearing counts.
        if (before.trustedContact == null && after.trustedContact != null) {
            mutableEvents.tryEmit(MyAccountEvent.TrustedContactAdded)
        } else if (before.trustedContact != null && after.trustedContact == null) {
            mutableEvents.tryEmit(MyAccountEvent.TrustedContactDeleted)
        }
    }

    fun onRowClicked(row: MyAccountRow) {
        navigator.open(row, shownUser?.hasWorkProfile == true)
    }

    private fun load(): DomainUser? {
        val user = sessionRepository.session()?.user()
        shownUser = user
        mutableState.value = MyAccountState(
            name = user?.fullName.orEmpty(),
            email = user?.email.orEmpty(),
            rows = MyAccountRow.entries
        )
        return user
    }
}
