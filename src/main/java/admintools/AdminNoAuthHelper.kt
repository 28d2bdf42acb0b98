/*
 * Sets up the admin screen once the activity's lifecycle reaches onCreate. The helper registers
 * itself as an observer when it is built, then shows the no-session text and makes two buttons
 * open the hosts panel and the dev preview.
 */
package admintools

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import br.com.bravono.R
import com.cydaza.rider.databinding.ActivityAdminBinding
import com.cydaza.rider.presentation.admin.AdminBaseActivity
import com.cydaza.rider.presentation.admin.hostspanel.activity.HostsActivity
import com.cydaza.rider.presentation.devpreview.DevPreviewActivity

/**
 * The admin tools without a session: the hosts panel and the feature preview.
 */
open class AdminNoAuthHelper(protected val activity: AppCompatActivity) : DefaultLifecycleObserver {

    /**
     * Registering here means building the helper is enough; onCreate runs later, when the activity
     * gets there.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * The binding is read on every use and assumes the activity is an AdminBaseActivity, or the
     * cast throws.
     */
    protected val binding: ActivityAdminBinding
        get() = (activity as AdminBaseActivity).viewBinding()

    override fun onCreate(owner: LifecycleOwner) {
        binding.adminSession.setText(R.string.admin_no_session)
        binding.adminHosts.setOnClickListener { activity.startActivity(Intent(activity, HostsActivity::class.java)) }
        binding.adminDevPreview.setOnClickListener { activity.startActivity(Intent(activity, DevPreviewActivity::class.java)) }
    }
}
