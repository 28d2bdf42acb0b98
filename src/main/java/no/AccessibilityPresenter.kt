/*
 * Observes the given lifecycle. On create it shows placeholders, requests the supported ids, keeps
 * the answer as the cached option list and shows it. On destroy, pending requests are dropped. A
 * toggle posts the whole cached list with one option flipped, and the cache changes only after the
 * server accepts.
 */
package no

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import accessibility.AccessibilityOptionPost
import br.com.bravono.R
import com.cydaza.rider.data.accessibility.AccessibilityApiDefinition
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import oo.AccessibilityOption

/**
 * The rider's accessibility options: loads them for the options this app supports, and turns one on
 * or off at the server.
 */
class AccessibilityPresenter(
    private val view: AccessibilityView,
    lifecycle: Lifecycle,
    private val api: AccessibilityApiDefinition,
    private val mainThread: Scheduler
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()
    private var options: List<AccessibilityOption.Item> = emptyList()

    init {
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        view.showLoadingOptions()
        // Ids are sent in the map's insertion order. Ids the server returns that are not in the
        // map get the unknown title and are marked unavailable. A failed load shows an empty list.
        disposables.add(
            api.getAccessibilityOptions(SUPPORTED_OPTIONS.keys.toList())
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ response ->
                    options = response.data.map { option ->
                        AccessibilityOption.Item(
                            id = option.id,
                            title = SUPPORTED_OPTIONS[option.id] ?: R.string.accessibility_option_unknown,
                            isEnabled = option.enabled,
                            isAvailable = option.id in SUPPORTED_OPTIONS
                        )
                    }
                    view.showOptions(options)
                }, { view.showOptions(emptyList()) })
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    fun onOptionSelected(option: AccessibilityOption.Item) {
        // Unavailable options send nothing and only raise the alert.
        if (!option.isAvailable) {
            view.showWipAlert()
            return
        }
        // For example, with the cache [reduced_mobility off, visual_impairment on], a tap on
        // reduced_mobility posts [reduced_mobility on, visual_impairment on]. The match is by id,
        // so a stale tapped item still flips the cached state.
        val changed = options.map { if (it.id == option.id) it.copy(isEnabled = !it.isEnabled) else it }
        disposables.add(
            api.postAccessibilityOptions(changed.map { AccessibilityOptionPost(it.id, it.isEnabled) })
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({
                    // On failure the old list is shown again, so the switch returns to the state
                    // the server kept.
                    options = changed
                    view.showOptions(options)
                }, { view.showOptions(options) })
        )
    }

    companion object {
        /** The options this app honours, by their id at the server, with their titles. */
        val SUPPORTED_OPTIONS = linkedMapOf(
            "reduced_mobility" to R.string.accessibility_option_reduced_mobility,
            "hearing_impairment" to R.string.accessibility_option_hearing_impairment,
            "visual_impairment" to R.string.accessibility_option_visual_impairment
        )
    }
}
