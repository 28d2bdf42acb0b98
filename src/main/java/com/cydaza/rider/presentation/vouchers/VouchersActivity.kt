/*
 * Hosts the vouchers screen. It injects its dependencies first, then lets VouchersPresenter drive
 * the UI through the VouchersView methods, each of which shows, hides or reconfigures a bound
 * view. User actions go back to the presenter: the discount-not-applied button and the empty-state
 * tap. The toolbar's left icon triggers back navigation instead. The toolbar, error view and add
 * button are exposed through getters for the host interfaces to use.
 */
package com.cydaza.rider.presentation.vouchers

import alliances.AlliancesNavTarget
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import base.BaseActivity3
import base.PresenterView
import base.PresenterHost
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.customviews.BrandButton
import com.cydaza.rider.presentation.customviews.CollapsingLayout
import databinding.ActivityVouchersBinding
import emptystate.EmptyState
import extensions.hide
import extensions.show
import javax.inject.Inject
import javax.inject.Provider
import mvp.BasePresenter
import scopes.ActivityScope
import screens.Screen
import l5.AppTheme
import session.SessionScreen
import viewbinding.ViewBindingProperty
import vouchers.ToolbarHost
import vouchers.VouchersPresenter
import vouchers.VouchersView

class VouchersActivity :
  BaseActivity3(), VouchersView, PresenterHost, SessionScreen, ToolbarHost, Screen {

  /**
   * Dagger fills this with presenter providers keyed by view class, which PresenterHost requires.
   */
  @Inject
  override lateinit var presenters: Map<Class<out PresenterView>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

  @Inject
  @ActivityScope
  lateinit var presenter: VouchersPresenter

  /**
   * The binding is inflated lazily by the delegate, so views exist only once the base class
   * touches it.
   */
  override val binding: ActivityVouchersBinding by ViewBindingProperty(ActivityVouchersBinding::inflate)

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so presenters and presenter are already set when the
    // base class's creation logic runs.
    RiderApplication.inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onAfterViews() {
    // Base post-view setup runs first. Toolbar and click wiring are then layered on the already
    // bound views.
    super.onAfterViews()
    setUpToolbar()
    setUpListeners()
  }

  override fun getToolbarView(): CollapsingLayout = binding.toolbarView

  override fun getErrorView(): ComposeView = binding.errorView

  override fun getAddButton(): BrandButton = binding.addButton

  override fun showEmptyView(alliancesNavTarget: AlliancesNavTarget) {
    // Content is replaced on every call, so repeated calls with a different target rebuild the
    // empty state rather than stacking it. The theme follows the dark_theme_enabled resource flag.
    binding.emptyView.setContent {
      AppTheme(darkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
        EmptyState(
            Modifier
              .fillMaxHeight()
              .padding(bottom = 16.dp),
            alliancesNavTarget,
            { presenter.onAllianceSelected(alliancesNavTarget) }
        )
      }
    }
    // The view is made visible only after its content is set, so it never shows empty.
    binding.emptyView.show()
  }

  override fun hideEmptyView() = binding.emptyView.hide()

  override fun showDivider() = binding.divider.show()

  override fun hideDivider() = binding.divider.hide()

  override fun showAddButtonLoading() = binding.addButton.setLoading(true)

  override fun hideAddButtonLoading() = binding.addButton.setLoading(false)

  override fun showDiscountNotAppliedButton() = binding.discountNotAppliedButton.show()

  override fun hideDiscountNotAppliedButton() = binding.discountNotAppliedButton.hide()

  private fun setUpToolbar() {
    // The toolbar's left icon behaves like the system back action.
    getToolbarView().setOnLeftIconListener { onBackPressed() }
  }

  fun setUpListeners() {
    binding.discountNotAppliedButton.setOnClickListener {
      presenter.onDiscountNotAppliedClicked()
    }
  }

}
