/*
 * Injects the navigator and view-model factory, then shows a Compose navigation host whose start
 * screen is Create or Edit. The choice comes from a boolean intent extra that callers set with
 * buildArguments. Back presses go through a handler that finishes the activity on any route other
 * than Home.
 */
package com.cydaza.rider.presentation.workprofile

import activity.BaseActivity2
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import javax.inject.Inject
import navigator.WorkProfileNavigator
import theme.AppTheme
import viewmodel.AppViewModelFactory

class WorkProfileActivity : BaseActivity2() {

  companion object {
    private const val EXTRA_CREATION = "extra_creation"

    /**
     * The key matches what startFromCreation reads, so buildArguments(true) starts on the Create
     * route and false or no extra starts on Edit.
     */
    fun buildArguments(createWorkProfile: Boolean) = bundleOf(EXTRA_CREATION to createWorkProfile)

    private fun WorkProfileActivity.routeFor(
      isCreation: Boolean) =
      if (isCreation) WorkProfileDestination.Create.route() else WorkProfileDestination.Edit.route()

    // Back presses only close the screen when the current destination is not the home route
    private fun WorkProfileActivity.finishIfNotStart(controller: NavHostController) {
      // On Home the press is consumed and nothing happens.
      if (controller.currentBackStackEntry?.destination?.route != WorkProfileDestination.Home.route()) {
        finish()
      }
    }
  }

  @Inject
  lateinit var viewModelFactory: AppViewModelFactory

  @Inject
  lateinit var navigator: WorkProfileNavigator

  /**
   * Read through the delegate each time it is accessed.
   */
  private val startFromCreation: Boolean by StartFromCreationDelegate(this, EXTRA_CREATION)

  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate so the lateinit fields are set before renderContent reads them.
    RiderApplication.inject(this)
    super.onCreate(savedInstanceState)
    setContent {
      AppTheme(
        useDarkTheme = booleanResource(id = R.bool.dark_theme_enabled)) {
        renderContent()
      }
    }
  }

  @Composable
  private fun renderContent() {
    val controller = rememberNavController()
    WorkProfileNavHost(
      navController = controller,
      startDestination = routeFor(isCreation = startFromCreation),
      viewModelFactory = viewModelFactory,
      openSupportPage = navigator::openSupportPage,
      openReceipt = navigator::openReceipt,
      finishActivity = ::finish
    )
    BackHandler { finishIfNotStart(controller) }
  }
}
