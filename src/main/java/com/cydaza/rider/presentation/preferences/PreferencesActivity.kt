/*
 * Shows a screen of preference entries as a RecyclerView list, with a Compose retry view for
 * failures, and hands every user interaction to the injected PreferencesPresenter. The presenter
 * drives the screen through the ItemListView contract: assigning state switches between loading
 * placeholders and the error view, and showItems replaces the list contents. Setup order matters:
 * injection runs in onCreate, then setupViews builds the toolbar, the adapter and the error view.
 * The adapter must exist before any state change or showItems call. Clicks from the four
 * preference renderers and picker selections all go to the presenter.
 */
package com.cydaza.rider.presentation.preferences

import adapters.ItemAdapter
import adapters.ItemAdapterBuilder
import android.os.Bundle
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity as BaseActivity2
import base.PresenterHost
import base.PresenterView
import loadinglist.ToolbarState
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import components.RetryErrorView
import databinding.ActivityPreferencesBinding
import extensions.setGone
import extensions.setVisible
import java.util.ArrayList
import javax.inject.Inject
import javax.inject.Provider
import loadinglist.ItemListView
import loadinglist.PlaceholderItem
import loadinglist.PlaceholderRenderer
import re.PreferenceOption
import presenter.Presenter
import scope.ActivityScope
import theme.AppTheme
import viewbinding.ViewBindingDelegate

class PreferencesActivity :
    BaseActivity2(),
    ItemListView,
    PreferencePicker.Listener,
    PresenterHost {

    @Inject
    @ActivityScope
    lateinit var presenter: PreferencesPresenter

    @Inject
    override lateinit var presenterProviders: Map<Class<out PresenterView>, @JvmSuppressWildcards Provider<Presenter<*>>>

    lateinit var adapter: ItemAdapter<Any>

    override val binding: ActivityPreferencesBinding by ViewBindingDelegate(ActivityPreferencesBinding::inflate)

    /**
     * The initializer writes the backing field without running this setter, so construction never
     * touches the adapter before it exists. Later assignments of Loading or Error update
     * visibility, while any other state leaves the views as they are.
     */
    override var state: ToolbarState = ToolbarState.Loading()
        set(state) {
            field = state
            when (state) {
                is ToolbarState.Loading -> showLoading()
                is ToolbarState.Error -> showError()
                else -> {}
            }
        }

    /**
     * Inject first: presenter and presenterProviders are lateinit, so any read of them during
     * base-class setup before injection would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun setupViews() {
        super.setupViews()
        setupToolbar()
        setupRecyclerView()
        setupComposedViews()
    }

    private fun setupToolbar() {
        binding.toolbar.setOnLeftIconListener { finishScreen() }
    }

    private fun finishScreen() {
        finish()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // This must run before the first Loading state or showItems call, since both go through
        // the lateinit adapter.
        adapter = createAdapter()
        binding.recyclerView.adapter = adapter
    }

    fun setupComposedViews() {
        binding.errorView.setContent {
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                // remember keeps one retry reference across recompositions, so RetryErrorView gets
                // the same callback each time.
                val retry = remember { presenter::retry }
                RetryErrorView(
                    message = stringResource(R.string.generic_error_retry_message),
                    buttonText = stringResource(R.string.generic_error_retry_button),
                    onButtonClick = retry
                )
            }
        }
    }

    private fun showError() {
        binding.errorView.setVisible()
        binding.recyclerView.setGone()
    }

    private fun showLoading() {
        showLoadingPlaceholders()
        binding.errorView.setGone()
        binding.recyclerView.setVisible()
    }

    // Fills the list with four placeholder rows while the preferences load
    fun showLoadingPlaceholders() {
        showItems(List(4) { PlaceholderItem })
    }

    override fun showItems(items: List<Any>) {
        adapter.updateItems(items)
    }

    private fun createAdapter(): ItemAdapter<Any> {
        // Each PreferenceItem subtype gets its own renderer, whose callback hands the tapped item
        // to the matching forward method. PlaceholderItem is registered so the loading rows can
        // share the same list.
        val adapterDelegate = ItemAdapterBuilder<Any>()
            .register(PlaceholderItem::class.java, PlaceholderRenderer())
            .register(PreferenceItem.Link::class.java, LinkPreferenceRenderer { forwardClickEvent(it) })
            .register(PreferenceItem.Action::class.java, ActionPreferenceRenderer { forwardActionEvent(it) })
            .register(PreferenceItem.Toggle::class.java, TogglePreferenceRenderer { forwardToggleEvent(it) })
            .register(PreferenceItem.Selection::class.java, SelectionPreferenceRenderer { forwardSelectEvent(it) })
        return ItemAdapter(adapterDelegate, ArrayList())
    }

    /**
     * Each forward method passes the item plus this activity to the presenter's
     * onPreferenceItemClicked.
     */
    private fun forwardClickEvent(clickEvent: PreferenceItem.Link) {
        presenter.onPreferenceItemClicked(clickEvent, this)
    }

    private fun forwardActionEvent(clickEvent: PreferenceItem.Action) {
        presenter.onPreferenceItemClicked(clickEvent, this)
    }

    private fun forwardToggleEvent(clickEvent: PreferenceItem.Toggle) {
        presenter.onPreferenceItemClicked(clickEvent, this)
    }

    private fun forwardSelectEvent(clickEvent: PreferenceItem.Selection) {
        presenter.onPreferenceItemClicked(clickEvent, this)
    }

    override fun onPreferenceSelected(preference: PreferenceOption) {
        presenter.onPreferenceSelected(preference)
    }
}
