package admintools

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import br.com.bravono.R
import session.SessionRepository

/**
 * The admin tools with a session: the signed-in rider, then the tools as without a session.
 */
class AdminAuthHelper(
    activity: AppCompatActivity,
    private val sessionRepository: SessionRepository
) : AdminNoAuthHelper(activity) {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        sessionRepository.session()?.user()?.let { user ->
            binding.adminSession.text = activity.getString(R.string.admin_session, user.email, user.id)
        }
    }
}
