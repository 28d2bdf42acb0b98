package ln

import comments.AddCommentRepository
import io.reactivex.disposables.CompositeDisposable
import notificationactions.NotificationActionHandler
import okhttp3.Call
import resource.LoyaltyResource
import tn.Releasable
import tn.Stoppable

/**
 * One signed-in user's graph, built on the app-level graph.
 */
interface ApplicationComponent {
    fun cache(): MutableMap<String, Any>

    fun stateHolders(): CompositeDisposable

    fun releasables(): Set<Releasable>

    fun stoppables(): Set<Stoppable>

    fun refreshCall(): Call

    fun addCommentRepository(): AddCommentRepository

    /** The handlers of journey notifications' action buttons, by action. */
    fun notificationActionHandlers(): Map<String, @JvmSuppressWildcards NotificationActionHandler>

    /** The user's loyalty programme, kept in this graph's caches while fresh. */
    fun loyaltyResource(): LoyaltyResource
}
