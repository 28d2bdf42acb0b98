/*
 * Wires the hosts admin screen's title and its reset and add buttons to the presenter, and shows a
 * dialog whose typed address goes to the presenter on save.
 */
package hostsadmin

import admintools.AdminScreen
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import admintools.HostsActionsHost
import br.com.bravono.R

/**
 * The hosts panel's title and buttons: add asks for the rider API's address to use in place of the
 * setting, the other resets every override.
 */
class HostsHelper(
    private val activity: AppCompatActivity,
    private val presenter: HostsPresenter
) : DefaultLifecycleObserver {

    /**
     * Adding the observer in init still delivers onCreate when the activity is already created,
     * because late observers catch up.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * The activity must implement AdminScreen and HostsActionsHost, or these casts throw
     * ClassCastException.
     */
    override fun onCreate(owner: LifecycleOwner) {
        (activity as AdminScreen).collapsingLayout().setTitle(R.string.hosts_title)
        val actions = activity as HostsActionsHost
        actions.nukeButton().setOnClickListener { presenter.onResetClicked() }
        actions.addButton().setOnClickListener { askForAddress() }
    }

    private fun askForAddress() {
        val address = EditText(activity).apply {
            id = R.id.hosts_override_url
            setHint(R.string.hosts_override_hint)
        }
        // Cancel only dismisses; the text is read when Save is tapped, so an empty field passes an
        // empty string.
        AlertDialog.Builder(activity)
            .setTitle(R.string.hosts_override_title)
            .setView(address)
            .setPositiveButton(R.string.hosts_override_save) { _, _ -> presenter.onOverrideTyped(address.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
