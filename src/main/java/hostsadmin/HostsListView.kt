/*
 * Renders the hosts panel as a vertical stack of text rows, one per host, rebuilt from scratch on
 * each showHosts or showError call. On attach it looks up its HostsPresenter from the hosting
 * screen and registers itself, which makes the presenter load and push rows back. On detach it
 * unregisters and drops the reference, so nothing further reaches this view.
 */
package hostsadmin

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.utils.hostScreen
import mvp.PresenterHost

/**
 * The hosts panel's list: each host's name, the address it uses and whether it is overridden. It
 * takes its presenter from the screen that hosts it.
 */
class HostsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var presenter: HostsPresenter? = null

    init {
        orientation = VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter = context.hostScreen<PresenterHost>().findPresenter(HostsPresenter::class.java).also { it.onViewAttached(this) }
    }

    override fun onDetachedFromWindow() {
        presenter?.onViewDetached()
        presenter = null
        super.onDetachedFromWindow()
    }

    fun showHosts(hosts: List<Host>) {
        removeAllViews()
        hosts.forEach { host ->
            addView(TextView(context).apply {
                tag = host.key
                setPadding(0, 16, 0, 16)
                // Both row formats take the host's name, url and property as their arguments, in
                // that order; only the overridden flag decides which format is used.
                text = context.getString(
                    if (host.isOverridden) R.string.hosts_row_overridden else R.string.hosts_row_default,
                    host.name, host.url, host.property
                )
            })
        }
    }

    fun showError(message: String) {
        removeAllViews()
        addView(TextView(context).apply { text = message })
    }
}
