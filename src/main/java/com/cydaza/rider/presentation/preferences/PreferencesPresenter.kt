/*
 * Runs as a lifecycle observer of the activity: creation starts the first load, and destruction
 * clears every pending call. The server's options and the rider's values are kept separately, and
 * showItems rebuilds every row from both, so each change updates values first and redraws
 * afterwards. A selection takes two calls: onPreferenceItemClicked stores the item and opens the
 * picker, then the picker's listener must call onPreferenceSelected to save the choice.
 */
package com.cydaza.rider.presentation.preferences

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import br.com.bravono.R
import com.cydaza.rider.data.preferences.PreferencesApiDefinition
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import loadinglist.ItemListView
import loadinglist.ToolbarState
import re.PreferenceOption
import re.UserPreferences

/**
 * The rider's preferences: the ones the server offers with the rider's values; a toggle or a picked
 * choice is saved at the server and the list shows what it answered; a link opens its page; a load
 * that fails shows the error, whose retry loads again.
 */
class PreferencesPresenter(
    private val activity: AppCompatActivity,
    private val view: ItemListView,
    private val api: PreferencesApiDefinition,
    private val mainThread: Scheduler
) : DefaultLifecycleObserver {

    /**
     * clear(), unlike dispose(), leaves the container usable after onDestroy.
     */
    private val disposables = CompositeDisposable()
    private var options: List<PreferenceOption> = emptyList()
    /**
     * Maps a preference id to its saved string; a toggle holds "true" or "false".
     */
    private var values: Map<String, String> = emptyMap()
    /**
     * Set by a selection tap and consumed by the first pick that follows.
     */
    private var pendingSelection: PreferenceItem.Selection? = null
    /**
     * Numbers each save so that only the newest reply replaces values. For example, if save 1
     * answers after save 2 has started, 1 != 2 and the older answer is ignored.
     */
    private var saveSequence = 0

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * A lifecycle observer added late is still brought up to the current state, so the load runs
     * even if the activity was already created.
     */
    override fun onCreate(owner: LifecycleOwner) = load()

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    fun retry() = load()

    fun onPreferenceItemClicked(item: PreferenceItem, listener: PreferencePicker.Listener) {
        // A toggle saves its inverse (checked true saves "false"), and an action saves "true"
        // under its id.
        when (item) {
            is PreferenceItem.Toggle -> save(item.id, (!item.checked).toString())
            is PreferenceItem.Selection -> {
                pendingSelection = item
                PreferencePicker(activity, listener).show(item.title, item.choices)
            }
            is PreferenceItem.Link -> try {
                // A url that no installed app can open is ignored silently.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))
            } catch (ignored: ActivityNotFoundException) {
            }
            is PreferenceItem.Action -> save(item.id, true.toString())
        }
    }

    fun onPreferenceSelected(preference: PreferenceOption) {
        // A pick with no pending selection is dropped.
        val selection = pendingSelection ?: return
        pendingSelection = null
        save(selection.id, preference.id)
    }

    private fun load() {
        view.state = ToolbarState.Loading()
        // zip waits for both requests; if either fails, the view shows the error state and options
        // and values stay as they were.
        disposables.add(
            Observable.zip(
                api.getUserPreferencesOptions(),
                api.getUserPreferences(),
                BiFunction<List<PreferenceOption>, UserPreferences, Pair<List<PreferenceOption>, UserPreferences>> { options, saved -> options to saved }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ (loadedOptions, saved) ->
                    options = loadedOptions
                    values = saved.values
                    showItems()
                    view.state = ToolbarState.Content()
                }, { view.state = ToolbarState.Error() })
        )
    }

    /**
     * The value changes locally at once, but rows are redrawn only when the call answers.
     */
    private fun save(id: String, value: String) {
        // Kept so that a failed save can be rolled back.
        val previous = values[id]
        val sequence = ++saveSequence
        values = values + (id to value)
        disposables.add(
            api.saveUserPreferences(UserPreferences(values))
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ saved ->
                    if (sequence == saveSequence) values = saved.values
                    showItems()
                }, {
                    // The rollback happens only if values still holds this save's value, so a
                    // newer save to the same id is not undone. A null previous removes the key;
                    // for example, {a:"true"} toggled to "false" and failing returns to
                    // {a:"true"}.
                    if (values[id] == value) values = if (previous == null) values - id else values + (id to previous)
                    showItems()
                    Toast.makeText(activity, R.string.preferences_save_error, Toast.LENGTH_SHORT).show()
                })
        )
    }

    /**
     * Rows follow the order of options, and options whose type PreferenceItem.from does not know
     * are left out.
     */
    private fun showItems() = view.showItems(options.mapNotNull { PreferenceItem.from(it, values[it.id]) })
}
