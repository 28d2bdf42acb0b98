/*
 * Keeps the list last shown in contacts. The load on attach, a successful add and a successful
 * remove all go through show. show replaces that list, renders it and rewrites the stored
 * session's user with the first contact. Calls run on io and deliver on the injected mainThread.
 * They share one CompositeDisposable that is cleared on detach, so replies that arrive after
 * detach are dropped.
 */
package com.cydaza.rider.presentation.trustedcontact.activity

import com.cydaza.rider.data.safety.trustedcontacts.TrustedContactApiModel
import com.cydaza.rider.data.safety.trustedcontacts.TrustedContactsApiDefinition
import com.cydaza.rider.domain.contact.Contact
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import session.SessionRepository
import xm.UserSession

/**
 * The trusted contacts screen's presenter: shows the rider's
 * trusted contacts; one with a name and a phone number is added at the server, either empty is
 * refused with its error; a removed one is deleted there. The stored rider's trusted contact follows the
 * list shown (its first contact, or none), as My account reads it there.
 */
class TrustedContactListPresenter(
    private val api: TrustedContactsApiDefinition,
    private val sessions: SessionRepository,
    private val countryCode: String,
    private val mainThread: Scheduler
) : base.Presenter<TrustedContactListView>() {

    /**
     * Cleared rather than disposed on detach, so it still accepts work if the presenter is
     * attached again.
     */
    private val disposables = CompositeDisposable()
    /**
     * A local copy: add appends the server's reply and remove filters by id, so neither reloads
     * the list.
     */
    private var contacts: List<TrustedContactApiModel> = emptyList()

    override fun onViewAttached(view: TrustedContactListView) {
        super.onViewAttached(view)
        // The error callback uses the presenter's view property rather than the parameter, so a
        // view detached before the reply is not touched.
        disposables.add(
            api.getTrustedContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ show(it) }, { this.view?.showError(TrustedContactListView.Error.FAILED) })
        )
    }

    override fun onViewDetached() {
        disposables.clear()
        super.onViewDetached()
    }

    fun onAddClicked(name: String, phone: String) {
        when {
            // Name is checked before phone: when both are blank, only NAME_REQUIRED shows.
            name.isBlank() -> view?.showError(TrustedContactListView.Error.NAME_REQUIRED)
            phone.isBlank() -> view?.showError(TrustedContactListView.Error.PHONE_REQUIRED)
            else -> disposables.add(
                api.addTrustedContact(TrustedContactApiModel(name = name.trim(), mobileCountryCode = countryCode, mobileNumber = phone.trim()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(mainThread)
                    .subscribe({ added ->
                        view?.clearForm()
                        // Appends the contact as the server returned it, so its id is there for a
                        // later remove.
                        show(contacts + added)
                    }, { view?.showError(TrustedContactListView.Error.FAILED) })
            )
        }
    }

    fun onRemoveClicked(contact: TrustedContactApiModel) {
        // A contact with no id cannot be deleted, so the tap does nothing.
        val id = contact.id ?: return
        disposables.add(
            api.deleteTrustedContact(id)
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ show(contacts.filter { it.id != id }) }, { view?.showError(TrustedContactListView.Error.FAILED) })
        )
    }

    private fun show(shown: List<TrustedContactApiModel>) {
        contacts = shown
        view?.showContacts(shown)
        // With no stored session the list still shows, but nothing is saved.
        val session = sessions.session() ?: return
        // For [A, B], A is stored; for an empty list null is stored, which clears the trusted
        // contact.
        val first = shown.firstOrNull()?.let { Contact(name = it.name, mobileNumber = it.mobileNumber, mobileCountryCode = it.mobileCountryCode) }
        // Only the user changes; the session's authorization is kept as it was.
        sessions.save(UserSession(session.user().copy(trustedContact = first), session.authorization()))
    }
}
