/*
 * Renders a fixed update-required state once the lifecycle reaches created. It forwards the button
 * click to the view with the package name to open.
 */
package deprecation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import br.com.bravono.R
import ui.TextResource

/**
 * This app version must be updated: shows so, and the button opens this app's store listing.
 */
class DeprecationPresenter(
    private val view: DeprecationView,
    lifecycle: Lifecycle,
    private val appPackage: String
) : DefaultLifecycleObserver {

    /**
     * Registering in init means building the presenter is enough for onCreate to be called. That
     * holds even if the lifecycle has already reached created.
     */
    init {
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        view.render(
            DeprecationState(
                title = TextResource(R.string.deprecation_title),
                message = TextResource(R.string.deprecation_message),
                image = R.drawable.deprecation_image,
                buttonText = TextResource(R.string.deprecation_button)
            )
        )
    }

    fun onActionClicked() {
        view.openAppStore(appPackage)
    }
}
