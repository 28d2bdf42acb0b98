/*
 * Reads the ID type and number from the stored session when the form appears, and checks a typed
 * number against that type's pattern. A valid number patches the user at the server. The returned
 * user replaces the session's user, keeping its authorization, before the screen finishes. A
 * pending request is dropped when the view detaches.
 */
package nationalid

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.client.core.data.user.UserMapper
import br.com.bravono.R
import com.cydaza.rider.data.user.PatchUserApiDefinition
import com.cydaza.rider.domain.user.NationalIdType
import hq.BasePresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import session.SessionRepository
import toolbar.ToolbarHolder
import users.UserUpdateRequest
import xm.UserSession

/**
 * The signed-in rider's national ID: an empty or malformed number for the rider's country is
 * refused; a valid one is saved on the rider's account and the screen ends with RESULT_OK.
 */
internal class NationalIdPresenter(
    private val activity: AppCompatActivity,
    private val sessionRepository: SessionRepository,
    private val patchUserApi: PatchUserApiDefinition,
    private val mainThread: Scheduler
) : BasePresenter<NationalIdFormView>() {

    private val disposables = CompositeDisposable()

    /**
     * Read from the session on each use. A missing session or user falls back to DEFAULT, whose
     * pattern takes 4 to 20 letters, digits or dashes.
     */
    private val idType: NationalIdType
        get() = sessionRepository.session()?.user()?.nationalIdType ?: NationalIdType.DEFAULT

    override fun onViewCreated() {
        (activity as? ToolbarHolder)?.toolbar?.setTitle(activity.getString(R.string.national_id_title, idType.nationalIdName))
        view?.showNationalId(idType.nationalIdName, sessionRepository.session()?.user()?.nationalIDNumber.orEmpty())
    }

    fun onSaveClicked(typed: String) {
        val number = typed.trim()
        // Checks run on the trimmed text. For BRAZIL, "123.456.789-09" and "12345678909" pass,
        // while "12345" gets the malformed message.
        val error = when {
            number.isEmpty() -> R.string.national_id_empty
            !NationalIdFormat.matches(idType, number) -> R.string.national_id_malformed
            else -> null
        }
        if (error != null) {
            view?.showError(activity.getString(error, idType.nationalIdName))
            return
        }
        // Without a session, nothing is sent and the form shows no error.
        val session = sessionRepository.session() ?: return
        view?.hideError()
        view?.showLoading(true)
        disposables.add(
            patchUserApi.update(UserUpdateRequest(nationalIdNumber = number))
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ saved ->
                    sessionRepository.save(UserSession(UserMapper.toDomain(saved), session.authorization()))
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }, {
                    view?.showLoading(false)
                    view?.showError(activity.getString(R.string.national_id_save_error))
                })
        )
    }

    fun onBackClicked() {
        activity.finish()
    }

    /**
     * Clearing here means a reply that arrives after detach neither finishes the screen nor
     * touches the form.
     */
    override fun onViewDetached() {
        disposables.clear()
        super.onViewDetached()
    }
}
