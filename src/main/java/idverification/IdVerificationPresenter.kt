/*
 * Registers itself on the activity's lifecycle when constructed. On create it requests a
 * verification session off the main thread; on the main scheduler it then keeps the finish address
 * and has the view load the page with copies of the headers and cookies. didStartLoad compares
 * each started page with that address and ends the activity on a match. A failed request finishes
 * the activity at once, and onDestroy clears the pending request.
 */
package idverification

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Opens a verification session when the screen is created and loads its page; when the page
 * reaches the session's finish address the screen ends with RESULT_OK and the status the address
 * carries. Leaving before that ends it with RESULT_CANCELED.
 */
class IdVerificationPresenter(
    private val activity: AppCompatActivity,
    private val view: IdVerificationView,
    private val api: IdVerificationApiDefinition,
    private val mainScheduler: Scheduler
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()
    private var finishUrl: String? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        disposables.add(
            api.startVerification()
                .subscribeOn(Schedulers.io())
                .observeOn(mainScheduler)
                .subscribe(
                    { response ->
                        val session = response.data
                        finishUrl = session.finishUrl
                        // Null headers or cookies are passed as empty maps.
                        view.loadWithCookies(session.url, HashMap(session.headers.orEmpty()), HashMap(session.cookies.orEmpty()))
                    },
                    { activity.finish() }
                )
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    fun didStartLoad(url: String) {
        // Until the session arrives there is no finish address, so every page start is ignored.
        val finish = finishUrl ?: return
        // This is a prefix match, so extra query text is allowed. For example, the finish address
        // followed by "?status=approved" ends with RESULT_OK and status "approved"; a missing
        // status parameter puts null.
        if (url.startsWith(finish)) {
            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra(EXTRA_STATUS, Uri.parse(url).getQueryParameter(STATUS_PARAMETER))
            )
            activity.finish()
        }
    }

    fun didFinish() {
        activity.setResult(Activity.RESULT_CANCELED)
    }

    companion object {
        const val EXTRA_STATUS = "extra_id_verification_status"
        private const val STATUS_PARAMETER = "status"
    }
}
