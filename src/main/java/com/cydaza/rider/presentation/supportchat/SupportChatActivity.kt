/*
 * Runs the support chat screen. On creation it builds its injection component from the
 * application, lets the base class set up, and passes the view model the start state read from the
 * state loader. It then listens to the view model's events so it can close itself. The component
 * is assigned before super.onCreate, and the injected factory and loader are first read after it.
 */
package com.cydaza.rider.presentation.supportchat

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.cydaza.rider.databinding.ActivitySupportChatBinding
import com.cydaza.rider.injector.abstraction.application.ActivityParentContainer
import com.cydaza.rider.presentation.supportchat.injector.SupportChatActivityComponent
import injection.ComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import statekey.SupportChatStateKey
import viewbinding.ViewBindingDelegate
import viewmodel.AppViewModelFactory
import viewstate.UiStateFlow

class SupportChatActivity : BaseActivity(), ComponentHolder<SupportChatActivityComponent> {

    override val binding: ActivitySupportChatBinding by ViewBindingDelegate(ActivitySupportChatBinding::inflate)

    override lateinit var component: SupportChatActivityComponent

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    @Inject
    lateinit var viewStateLoader: UiStateFlow

    /**
     * Created lazily on first access, which happens in loadInitialState, so viewModelFactory must
     * already be injected by then.
     */
    private val supportChatViewModel: SupportChatViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both casts throw ClassCastException if the application is not an ActivityParentContainer
        // or the returned component has another type.
        component = (application as ActivityParentContainer).getActivityComponent(this) as SupportChatActivityComponent
        super.onCreate(savedInstanceState)
        loadInitialState()
        subscribeToEvents()
    }

    private fun loadInitialState() {
        // Throws if the loader returns null (!!) or a value that is not a SupportChatStartState (cast).
        when (val state = viewStateLoader.load(SupportChatStateKey::class)!! as SupportChatStartState) {
            is SupportChatStartState.Loaded -> supportChatViewModel.start(state.data)
            // With no saved start data, the view model is told the state is missing instead of
            // being started.
            SupportChatStartState.Empty -> supportChatViewModel.onStateMissing()
        }
    }

    private fun subscribeToEvents() {
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            supportChatViewModel.events().collect {
                when (it) {
                    // A Close event ends the activity.
                    SupportChatEvent.Close -> finish()
                }
            }
        }
    }

}
