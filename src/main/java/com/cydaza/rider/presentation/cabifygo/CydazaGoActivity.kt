/*
 * Builds the screen's dependency component and then wires it into a unidirectional flow. The
 * view's intents are merged with a single Initialize intent that carries the resolved referrer,
 * and the merged stream is handed to the view model, whose view state is subscribed here.
 * Separately, every navigation target published on the injected subject is forwarded to a
 * CydazaGoNavigator. Both subscriptions are added to disposables().
 */
package com.cydaza.rider.presentation.cabifygo

import android.os.Bundle
import androidx.core.os.bundleOf
import br.com.bravono.R
import com.cydaza.rider.core.rx.addTo
import com.cydaza.rider.core.tracking.referrer.Referrer
import com.cydaza.rider.injector.abstraction.application.ActivityParentContainer
import injection.ComponentHolder
import com.cydaza.rider.navigator.ActivityNavigator
import com.cydaza.rider.presentation.base.mvi.BaseMviActivity
import com.cydaza.rider.presentation.base.mvi.SavedStateKey
import com.cydaza.rider.presentation.base.mvi.ViewModelFactory
import com.cydaza.rider.presentation.base.mvi.ViewModelLazy
import com.cydaza.rider.presentation.cabifygo.injector.CydazaGoActivityComponent
import com.cydaza.rider.presentation.cabifygo.navigation.CydazaGoNavigationTarget
import com.cydaza.rider.presentation.cabifygo.navigation.CydazaGoNavigator
import com.cydaza.rider.presentation.viewstate.ViewStateLoader
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class CydazaGoActivity : BaseMviActivity<CydazaGoIntent>(), CydazaGoView, ComponentHolder<CydazaGoActivityComponent> {

  companion object {

    /**
     * Stores only the referrer's name under REFERRER_KEY; resolveReferrer reads that string back
     * and maps it with Referrer.from.
     */
    fun toBundle(
      referrer: Referrer
    ) = bundleOf(
      REFERRER_KEY to referrer.name
    )

    private const val REFERRER_KEY = "referrerKey"
  }

  @Inject lateinit var viewModelFactory: ViewModelFactory<CydazaGoViewModelKey>
  @Inject lateinit var viewStateLoader: ViewStateLoader
  @Inject lateinit var cydazaGoNavigationSubject: PublishSubject<CydazaGoNavigationTarget>

  @Inject lateinit var activityNavigator: ActivityNavigator

  override val layoutId = R.layout.activity_cydaza_go

  /**
   * Created on first access, which happens in onCreate after super.onCreate. The factory receives
   * a saved-state handler keyed by the registry and CydazaGoViewModelKey before create is called.
   */
  val viewModel: CydazaGoViewModel by ViewModelLazy {
    viewModelFactory.apply {
      setSavedStateHandler(SavedStateKey(savedStateRegistry, CydazaGoViewModelKey::class.java))
    }.create(CydazaGoViewModel::class.java)
  }

  lateinit var cydazaGoNavigator: CydazaGoNavigator

  override lateinit var component: CydazaGoActivityComponent

  /**
   * Referrer lookup order is the launch extras, then the saved CydazaGoState, then SIDE_MENU.
   * SIDE_MENU is also used when Referrer.from returns null for the stored string.
   */
  fun resolveReferrer(): Referrer {
    val referrerString = intent.extras?.getString(REFERRER_KEY)
      ?: (viewStateLoader.load(CydazaGoView::class) as CydazaGoState?)?.cydazaGoReferrer
    return (if (referrerString != null) {
      Referrer.from(referrerString)
    } else null)
      ?: Referrer.SIDE_MENU
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Assigned before super.onCreate, so the component is already set if the base class reads it
    // during its own onCreate.
    component = (application as ActivityParentContainer).getActivityComponent(this) as CydazaGoActivityComponent
    super.onCreate(savedInstanceState)

    // Must be assigned before the subject subscription below, because the method reference reads
    // this lateinit property and would throw if it were unset.
    cydazaGoNavigator = CydazaGoNavigator(activityNavigator, this)
    val mviIntents = intents()
    val referrer = resolveReferrer()
    // Initialize is emitted once alongside the live view intents. The view state is subscribed
    // without a consumer, and that subscription is tied to disposables().
    Observable.merge(mviIntents, Observable.just(CydazaGoIntent.Initialize(referrer)))
      .also { viewModel.processIntents(it) }
      .also { viewModel.viewState.subscribe().addTo(disposables()) }

    cydazaGoNavigationSubject
      .subscribe(cydazaGoNavigator::navigate)
      .addTo(disposables())
  }
}
