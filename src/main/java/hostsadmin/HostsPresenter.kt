/*
 * Reads the host list through the interactor on the IO scheduler and shows the result on the given
 * main-thread scheduler, first whenever a view attaches and again after each override or reset.
 * Every subscription joins one CompositeDisposable that is cleared on detach, so results arriving
 * after that are not delivered.
 */
package hostsadmin

import base.Presenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Lists the hosts with the address each uses; overrides the rider API's address, or resets every
 * override, and lists them again.
 */
class HostsPresenter(
    private val interactor: HostsInteractor,
    private val mainThread: Scheduler
) : Presenter<HostsListView>() {

    private val disposables = CompositeDisposable()

    override fun onViewAttached(view: HostsListView) {
        super.onViewAttached(view)
        load()
    }

    override fun onViewDetached() {
        disposables.clear()
        super.onViewDetached()
    }

    /**
     * The trimmed text is always stored, but only non-blank text sets the flag; for example "  "
     * stores "" with isOverridden false.
     */
    fun onOverrideTyped(url: String) = update { hosts ->
        hosts.map { if (it.key == HostsInteractor.RIDER_API) it.copy(overrideUrl = url.trim(), isOverridden = url.isNotBlank()) else it }
    }

    fun onResetClicked() = update { hosts -> hosts.map { it.copy(isOverridden = false) } }

    /**
     * The current list is read again before change is applied, and the view shows what updateHosts
     * returns.
     */
    private fun update(change: (List<Host>) -> List<Host>) {
        disposables.add(
            interactor.fetchHosts().flatMap { interactor.updateHosts(change(it)) }
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ hosts -> view?.showHosts(hosts) }, { error -> view?.showError(error.message.orEmpty()) })
        )
    }

    private fun load() {
        disposables.add(
            interactor.fetchHosts()
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ hosts -> view?.showHosts(hosts) }, { error -> view?.showError(error.message.orEmpty()) })
        )
    }
}
