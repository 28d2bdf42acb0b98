/*
 * Full-screen Compose activity for a pickup image screen. It reads an image URL and a stop name
 * from its intent extras and passes them to a factory-built view model once composition starts. It
 * renders the view model's state and closes itself when the view model emits a dismiss event.
 * Callers build the extras with buildArguments so that the keys match.
 */
package com.cydaza.rider.presentation.pickup

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import base.BaseActivity2
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import eventflow.EventfulContent
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import pickupimage.PickupScreen
import l5.AppTheme
import viewmodel.AppViewModelFactory

class PickupImageActivity : BaseActivity2() {

	@Inject
	lateinit var viewModelFactory: AppViewModelFactory
	/**
	 * Created lazily on first access inside setContent, which runs after injection has assigned
	 * the factory.
	 */
	private val viewModel by viewModels<PickupImageViewModel> { viewModelFactory }

	/**
	 * Read from the intent on each access; a missing extra yields an empty string.
	 */
	private val imageUrl by ImageUrlExtraDelegate(extraKeyImageUrl)
	private val stopName by StopNameExtraDelegate(extraKeyStopName)

	override fun onCreate(savedInstanceState: Bundle?) {
		overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation)
		RiderApplication.inject(this)
		super.onCreate(savedInstanceState)

		// Lets the content draw behind the system bars.
		WindowCompat.setDecorFitsSystemWindows(window, false)
		setContent {
			AppTheme(
				darkTheme = resources.getBoolean(R.bool.dark_theme_enabled),
			) {
				val state by viewModel.uiState.collectAsStateWithLifecycle()
				viewModel.events.EventfulContent(
					onEvent = { event ->
						when (event) {
							PickupImageEvent.Dismiss -> finish()
						}
					},
				)
				PickupScreen(
					title = state.title(),
					subtitle = state.subtitle(),
					details = state.details(),
					buttonOnClick = viewModel::onButtonTap,
				)
				// Keyed on Unit, so load runs once per composition and not on recomposition; a
				// recreated activity composes again and calls load again.
				LaunchedEffect(Unit) {
					viewModel.load(imageUrl, stopName)
				}
			}
		}
	}

	private inner class ImageUrlExtraDelegate(
		private val key: String,
	) : ReadOnlyProperty<Any, String> {
		// Generic extra lookup by type; only the String branch is reached for this property
		override fun getValue(thisRef: Any, property: KProperty<*>): String {
			val type: KClass<*> = String::class
			return when (type) {
				Boolean::class -> intent?.getBooleanExtra(key, false) as String
				String::class -> intent?.getStringExtra(key) ?: ""
				else -> throw IllegalStateException("Argument type no defined yet")
			}
		}
	}

	private inner class StopNameExtraDelegate(
		private val key: String,
	) : ReadOnlyProperty<Any, String> {
		// Generic extra lookup by type; only the String branch is reached for this property
		override fun getValue(thisRef: Any, property: KProperty<*>): String {
			val type: KClass<*> = String::class
			return when (type) {
				Boolean::class -> intent?.getBooleanExtra(key, false) as String
				String::class -> intent?.getStringExtra(key) ?: ""
				else -> throw IllegalStateException("Argument type no defined yet")
			}
		}
	}

	companion object {
		private const val extraKeyImageUrl = "extra_image_url"
		private const val extraKeyStopName = "extra_stop_name"

		/**
		 * For example, buildArguments("u", "Main St") gives a Bundle with extra_image_url="u" and
		 * extra_stop_name="Main St", which the delegates above read back once it is put into the
		 * launching intent.
		 */
		fun buildArguments(imageUrl: String, stopName: String): Bundle = bundleOf(
			extraKeyImageUrl to imageUrl,
			extraKeyStopName to stopName,
		)
	}
}
