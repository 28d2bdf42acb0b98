/*
 * Activity that hosts the help-contact screen. In onCreate it gets its Dagger component from the
 * application, wires the MVI view model to its intents, and adds HelpContactFragment on first
 * creation only. The view model is built lazily by ViewModelInitializer, which reads the injected
 * factory only when viewModel is first used.
 */
package com.cydaza.rider.presentation.helpcontact

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.bravono.R
import injection.ComponentHolder
import com.cydaza.rider.injector.abstraction.application.ActivityParentContainer
import com.cydaza.rider.presentation.base.BaseView
import com.cydaza.rider.presentation.base.mvi.BaseMviActivity
import com.cydaza.rider.presentation.base.mvi.SavedStateHandler
import com.cydaza.rider.presentation.base.mvi.ViewModelFactory
import com.cydaza.rider.presentation.base.mvi.ViewModelLazy
import com.cydaza.rider.presentation.helpcontact.injector.HelpContactActivityComponent
import com.cydaza.rider.presentation.navigation.RouteSource
import com.cydaza.rider.presentation.support.HelpContactIntent
import com.cydaza.rider.presentation.support.HelpContactViewModel
import com.cydaza.rider.presentation.support.HelpContactViewState
import com.cydaza.rider.presentation.support.contact.HelpContactFragment
import com.cydaza.rider.presentation.utils.NoScrollAppBarLayoutBehaviour
import com.cydaza.rider.utils.rx.addToDisposables
import com.cydaza.rider.presentation.customviews.CollapsingLayoutWithAvatar
import javax.inject.Inject

class HelpContactBaseActivity : BaseMviActivity<HelpContactIntent>(), BaseView,
    ComponentHolder<HelpContactActivityComponent> {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<HelpContactViewState>

    @Inject
    lateinit var tracker: RouteSource

    override val layoutId: Int = R.layout.activity_help_contact_base

    /**
     * The lambda defers reading viewModelFactory, so viewModel must not be touched before
     * injection fills that lateinit.
     */
    private val viewModelLazy =
        ViewModelLazy(ViewModelInitializer(this) { viewModelFactory })

    val viewModel: HelpContactViewModel by viewModelLazy

    fun setupToolbar() {
        val toolbarView = findViewById<CollapsingLayoutWithAvatar>(R.id.toolbarView)
        toolbarView.setChildBehavior(NoScrollAppBarLayoutBehaviour())
        // The toolbar's left icon acts as back navigation.
        toolbarView.setOnLeftIconListener { onBackPressed() }
    }

    override lateinit var component: HelpContactActivityComponent

    override fun setUpViews() {
        super.setUpViews()
        setupToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that component is initialized if the base class reads
        // it during creation; reading a lateinit early throws.
        component = (application as ActivityParentContainer).getActivityComponent(this) as HelpContactActivityComponent
        super.onCreate(savedInstanceState)
        viewModel.processIntents(intents())
        // Subscribes with no consumer; the subscription is tied to the activity's disposables.
        viewModel.viewState.subscribe().addToDisposables(disposables)
        // After recreation the fragment manager restores the existing fragment, so it is added
        // only on a fresh start to avoid a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, HelpContactFragment())
                .commit()
        }
    }

    /**
     * A function object given to ViewModelLazy that builds the view model from the factory
     * supplied on demand.
     */
    private class ViewModelInitializer(
        private val activity: AppCompatActivity,
        private val factoryProvider: () -> ViewModelFactory<HelpContactViewState>
    ) :
        () -> HelpContactViewModel {

        override fun invoke(): HelpContactViewModel {
            val modelFactory = factoryProvider()
            // The saved-state handler must be set on the factory before create, binding view state
            // to this activity's savedStateRegistry.
            modelFactory.setSavedStateHandler(
                SavedStateHandler(activity.savedStateRegistry, HelpContactViewState::class.java)
            )
            return modelFactory.create(HelpContactViewModel::class.java)
        }
    }
}
