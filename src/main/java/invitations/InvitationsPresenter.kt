package invitations

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import br.com.bravono.R
import com.cydaza.rider.data.invitations.InvitationsApiDefinition
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The invitations overview: once the screen is created, the rider's invitations are loaded and the
 * toolbar tells how many friends were invited and how many of them joined.
 */
class InvitationsPresenter(
    private val view: InvitationsView,
    lifecycle: Lifecycle,
    private val api: InvitationsApiDefinition,
    private val mainThread: Scheduler
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    init {
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        disposables.add(
            api.getInvitations()
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ response ->
                    val invitations = response.data.invitations
                    val toolbar = view.toolbarView
                    toolbar.setSubtitle(
                        toolbar.context.getString(R.string.invitations_overview, invitations.size, invitations.count { it.joined })
                    )
                }, { })
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }
}
