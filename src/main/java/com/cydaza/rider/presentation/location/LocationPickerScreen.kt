/*
 * A Compose screen for picking a location either by text search or on a map. The mode depends on
 * whether the route string starts with the from-map route. Both view models come from the
 * activity's ViewModelProvider through the injected factory, so they live as long as the
 * activity's ViewModel store, not this composition. Results leave only through the callbacks, and
 * the close button is shown in both modes.
 */
package com.cydaza.rider.presentation.location

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.bravono.R
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView
import com.cydaza.rider.presentation.customviews.map.MapConfiguration
import suggestion.Suggestion
import vn.AppViewModelFactory
import zd.UserLocation

/**
 * The location picker on the route [destinations] names: the text search (starting with the text
 * [onInitialTextProvider] gives) or the map.
 */
@Composable
fun LocationPickerScreen(
    viewModelFactory: AppViewModelFactory,
    destinations: String,
    onClose: () -> Unit,
    onSuggestionSelected: (Suggestion) -> Unit,
    onLocationSelected: (UserLocation) -> Unit,
    onInitialTextProvider: () -> String
) {
    // The cast throws unless the local context is itself a ComponentActivity.
    val activity = LocalContext.current as ComponentActivity
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        Column(modifier = Modifier.padding(16.dp)) {
            // startsWith lets a route with more text after the base route still pick the map mode.
            if (destinations.startsWith(NavigableDestinations.FromMap.route)) {
                // The provider returns the activity's existing instance when there is one.
                // remember only skips repeating the lookup on recomposition.
                val viewModel = remember { ViewModelProvider(activity, viewModelFactory)[LocationFromMapViewModel::class.java] }
                // weight(1f) gives the content the space left above the close button.
                FromMapContent(viewModel, onLocationSelected, Modifier.weight(1f))
            } else {
                val viewModel = remember { ViewModelProvider(activity, viewModelFactory)[LocationPickerViewModel::class.java] }
                SearchContent(viewModel, onInitialTextProvider, onSuggestionSelected, Modifier.weight(1f))
            }
            TextButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.location_picker_close))
            }
        }
    }
}

@Composable
private fun SearchContent(
    viewModel: LocationPickerViewModel,
    onInitialTextProvider: () -> String,
    onSuggestionSelected: (Suggestion) -> Unit,
    modifier: Modifier
) {
    // rememberSaveable keeps the typed text across recreation. onInitialTextProvider is read only
    // the first time.
    var text by rememberSaveable { mutableStateOf(onInitialTextProvider()) }
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
    val state by viewModel.screenState().collectAsStateWithLifecycle()
    // Keyed on Unit, so it runs once when this content enters composition. It searches the initial
    // text so results show without typing; a blank text just clears the list.
    LaunchedEffect(Unit) {
        viewModel.onQueryChanged(text)
    }
    Column(modifier = modifier) {
        // Each keystroke updates the local text and restarts the search. The view model drops the
        // earlier request.
        TextField(
            value = text,
            onValueChange = {
                text = it
                viewModel.onQueryChanged(it)
            },
            placeholder = { Text(text = stringResource(R.string.location_picker_search_hint)) },
            modifier = Modifier.fillMaxWidth().testTag(SEARCH_FIELD_TAG)
        )
        when (val current = state) {
            is LocationSearchState.Places -> Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // A plain scrolled Column, not a lazy list, so every suggestion is composed at
                // once.
                current.places.forEach { place ->
                    Column(modifier = Modifier.fillMaxWidth().clickable { onSuggestionSelected(place) }.padding(vertical = 12.dp)) {
                        Text(text = place.name)
                        Text(text = place.address, style = MaterialTheme.typography.caption)
                    }
                }
            }
            LocationSearchState.NoPlaces -> Text(text = stringResource(R.string.location_picker_no_places), modifier = Modifier.padding(top = 16.dp))
            // The error stays until the text changes, because only a new query starts a new
            // request.
            LocationSearchState.Error -> Text(
                text = stringResource(R.string.generic_error_retry_message),
                color = MaterialTheme.colors.error,
                modifier = Modifier.padding(top = 16.dp)
            )
        }
    }
}

@Composable
private fun FromMapContent(viewModel: LocationFromMapViewModel, onLocationSelected: (UserLocation) -> Unit, modifier: Modifier) {
    val state by viewModel.screenState().collectAsStateWithLifecycle()
    // Keyed on state, so each new state value reruns the effect. Only a Chosen state calls
    // onLocationSelected; Choosing and Error do nothing.
    LaunchedEffect(state) {
        (state as? LocationFromMapState.Chosen)?.let { onLocationSelected(it.location) }
    }
    Column(modifier = modifier) {
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // factory runs once. The map is centred on the rider's position at creation and is not
            // re-centred afterwards. onCreateMap gets no saved state, and onResumeMap is called at
            // once.
            AndroidView(
                factory = { context ->
                    CydazaGoogleMapView(context).apply {
                        setConfiguration(MapConfiguration.Centered(viewModel.mapPoint()))
                        onCreateMap(null)
                        onResumeMap()
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }
        // Shown only after a confirm whose lookup failed.
        if (state == LocationFromMapState.Error) {
            Text(text = stringResource(R.string.location_picker_no_place_here), color = MaterialTheme.colors.error)
        }
        // Confirming sends the rider's current position, as held by the view model, to the server.
        Button(onClick = viewModel::onConfirmClicked, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Text(text = stringResource(R.string.location_picker_confirm))
        }
    }
}

/**
 * Test tag for finding the search field in UI tests.
 */
const val SEARCH_FIELD_TAG = "location_search_field"
