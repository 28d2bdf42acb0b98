/*
 * Hosts a Compose location picker screen whose starting route is chosen from two intent extras.
 * Callers create those extras with buildArgs. The delegated properties read them from the intent
 * on every access, giving false or an empty string when an extra is missing. onCreate injects the
 * dependencies and then passes the factory, the route and callbacks to LocationPickerScreen.
 * Picked suggestions and locations go to the navigator, and closing finishes the activity.
 */
package com.cydaza.rider.presentation.location

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import fq.BaseActivity2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import l5.AppTheme
import javax.inject.Inject
import vn.AppViewModelFactory
import vt.LocationNavigator

class LocationPickerActivity : BaseActivity2() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    @Inject
    lateinit var navigator: LocationNavigator

    private val initialText: String by extras<String>(EXTRA_TEXT)
    private val fromMap: Boolean by extras<Boolean>(EXTRA_MODE)

    /**
     * Map mode wins over the text: when fromMap is true the search string is ignored and the
     * FromMap route is used, and otherwise the text goes into the Search route together with true.
     */
    private fun resolveQuery(fromMap: Boolean, search: String): String {
        return if (fromMap) {
            NavigableDestinations.FromMap.createRoute()
        } else {
            NavigableDestinations.Search.createRoute(search, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before setContent, so viewModelFactory and navigator are assigned before
        // the composition reads them, since reading a lateinit field before that would throw.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(
                darkTheme = booleanResource(id = R.bool.dark_theme_enabled)
            ) {
              LocationPickerScreen(
                viewModelFactory = viewModelFactory,
                destinations = resolveQuery(fromMap, initialText),
                onClose = { finish() },
                onSuggestionSelected = { navigator.selectSuggestion(it) },
                onLocationSelected = { navigator.selectLocation(it) },
                  onInitialTextProvider = { initialText }
              )
            }
        }
    }

    companion object {
        private const val EXTRA_TEXT = "extra_text"
        private const val EXTRA_MODE = "extraMode"

        /**
         * Builds the extras bundle that the delegated properties read, so the caller must attach
         * it to the intent that starts this activity.
         */
        fun buildArgs(
            text: String,
            fromMap: Boolean
        ): Bundle = bundleOf(
            EXTRA_TEXT to text,
            EXTRA_MODE to fromMap
        )
    }
}

// Reads an intent extra of type T; only Boolean and String extras are supported.
private inline fun <reified T : Any> Activity.extras(key: String): ReadOnlyProperty<Any, T> =
    object : ReadOnlyProperty<Any, T> {
        // The type check on T happens at each read, so a property declared with any type other
        // than Boolean or String only fails when it is first accessed.
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            return when (T::class) {
                Boolean::class -> intent?.getBooleanExtra(key, false) as T
                String::class -> (intent?.getStringExtra(key) ?: "") as T
                else -> throw IllegalStateException("Argument type no defined yet")
            }
        }
    }
