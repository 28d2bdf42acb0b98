/*
 * Drives the work profile screen with Compose navigation over the three WorkProfileDestination
 * routes, starting at the route the caller passes. Each route gets its own WorkProfileViewModel
 * from the shared factory, scoped to its back stack entry, so the form and the home never share
 * state, and the edit and home routes call load when they appear. A successful create or save goes
 * to Home with the whole stack cleared. The form's back button, like Done, finishes the activity
 * through the caller's callback.
 */
package com.cydaza.rider.presentation.workprofile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import br.com.bravono.R
import com.cydaza.rider.domain.user.ReportsFrequency

/**
 * The work profile's places: its form to create it (then the profile is shown) or to edit it, and the
 * profile shown with its support page and example receipt.
 */
@Composable
fun WorkProfileNavHost(
    navController: NavHostController,
    startDestination: String,
    viewModelFactory: ViewModelProvider.Factory,
    openSupportPage: () -> Unit,
    openReceipt: () -> Unit,
    finishActivity: () -> Unit
) {
    // Pops every entry, the graph itself included, before Home is shown, so after a create or save
    // Home is the only entry and the form is no longer behind it.
    val showProfile = {
        navController.navigate(WorkProfileDestination.Home.route()) {
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }
    NavHost(navController = navController, startDestination = startDestination) {
        composable(WorkProfileDestination.Create.route()) {
            // Scoped to this back stack entry, so Create starts from the view model's initial
            // state and loads nothing.
            val viewModel: WorkProfileViewModel = viewModel(factory = viewModelFactory)
            WorkProfileForm(viewModel, R.string.work_profile_create_title, R.string.work_profile_create, viewModel::create, showProfile, finishActivity)
        }
        composable(WorkProfileDestination.Edit.route()) {
            val viewModel: WorkProfileViewModel = viewModel(factory = viewModelFactory)
            // Loads the existing profile into the form each time this entry enters composition.
            LaunchedEffect(Unit) { viewModel.load() }
            WorkProfileForm(viewModel, R.string.work_profile_edit_title, R.string.work_profile_save, viewModel::save, showProfile, finishActivity)
        }
        composable(WorkProfileDestination.Home.route()) {
            val viewModel: WorkProfileViewModel = viewModel(factory = viewModelFactory)
            // A new Home entry has a new view model, so it loads again and shows what was just
            // saved.
            LaunchedEffect(Unit) { viewModel.load() }
            // Edit is pushed on top of Home, so system back from Edit returns to Home.
            WorkProfileHome(
                viewModel = viewModel,
                onEdit = { navController.navigate(WorkProfileDestination.Edit.route()) },
                openSupportPage = openSupportPage,
                openReceipt = openReceipt,
                finishActivity = finishActivity
            )
        }
    }
}

@Composable
private fun WorkProfileForm(
    viewModel: WorkProfileViewModel,
    title: Int,
    action: Int,
    onAction: () -> Unit,
    onSaved: () -> Unit,
    onBack: () -> Unit
) {
    // Collected as state, so each change recomposes the form.
    val state by viewModel.state.collectAsState()
    LaunchedEffect(Unit) {
        // Only the Saved event is acted on, and any other event is ignored. The collection lasts
        // while the form is in composition.
        viewModel.events.collect { if (it == WorkProfileEvent.Saved) onSaved() }
    }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        // Finishes the activity instead of popping the back stack, even when Edit sits on Home.
        TextButton(onClick = onBack) { Text(stringResource(R.string.general_go_back)) }
        Text(stringResource(title), style = MaterialTheme.typography.h5)
        OutlinedTextField(
            value = state.name,
            onValueChange = viewModel::onNameChanged,
            label = { Text(stringResource(R.string.work_profile_name)) },
            isError = state.nameError != null,
            modifier = Modifier.fillMaxWidth()
        )
        // nameError and error hold string resource ids, or null when there is nothing to show.
        state.nameError?.let { Text(stringResource(it), color = MaterialTheme.colors.error) }
        OutlinedTextField(
            value = state.taxCode,
            onValueChange = viewModel::onTaxCodeChanged,
            label = { Text(stringResource(R.string.work_profile_tax_code)) },
            modifier = Modifier.fillMaxWidth()
        )
        Text(stringResource(R.string.work_profile_reports_frequency), modifier = Modifier.padding(top = 12.dp))
        // Only weekly and monthly can be picked, and UNKNOWN is never offered. The whole row is
        // selectable, and the radio button has no click handler, so clicks go to the row.
        listOf(ReportsFrequency.WEEKLY, ReportsFrequency.MONTHLY).forEach { frequency ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(state.reportsFrequency == frequency) { viewModel.onReportsFrequencyChanged(frequency) }
                    .padding(vertical = 4.dp)
            ) {
                RadioButton(selected = state.reportsFrequency == frequency, onClick = null)
                Text(stringResource(frequencyName(frequency)), modifier = Modifier.padding(start = 8.dp))
            }
        }
        state.error?.let { Text(stringResource(it), color = MaterialTheme.colors.error) }
        // Runs create or save. Navigation waits for the Saved event rather than following the
        // click.
        Button(onClick = onAction, modifier = Modifier.fillMaxWidth()) { Text(stringResource(action)) }
    }
}

@Composable
private fun WorkProfileHome(
    viewModel: WorkProfileViewModel,
    onEdit: () -> Unit,
    openSupportPage: () -> Unit,
    openReceipt: () -> Unit,
    finishActivity: () -> Unit
) {
    val state by viewModel.state.collectAsState()
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.work_profile_title), style = MaterialTheme.typography.h5)
        // Details show only once a profile is loaded. Name and tax code come from the state's form
        // fields and the frequency from the profile, each as a label, then ": ", then the value.
        state.workProfile?.let { workProfile ->
            Text(stringResource(R.string.work_profile_name) + ": " + state.name)
            Text(stringResource(R.string.work_profile_tax_code) + ": " + state.taxCode)
            Text(
                stringResource(R.string.work_profile_reports_frequency) + ": " +
                    stringResource(frequencyName(workProfile.reportsFrequency))
            )
        }
        state.error?.let { Text(stringResource(it), color = MaterialTheme.colors.error) }
        TextButton(onClick = onEdit) { Text(stringResource(R.string.work_profile_edit)) }
        TextButton(onClick = openReceipt) { Text(stringResource(R.string.work_profile_receipt)) }
        TextButton(onClick = openSupportPage) { Text(stringResource(R.string.work_profile_support)) }
        Button(onClick = finishActivity, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.work_profile_done)) }
    }
}

/**
 * Maps each ReportsFrequency to its label. The when has no else branch, so a new enum value will
 * not compile until it gets a label here.
 */
private fun frequencyName(frequency: ReportsFrequency): Int = when (frequency) {
    ReportsFrequency.WEEKLY -> R.string.work_profile_weekly
    ReportsFrequency.MONTHLY -> R.string.work_profile_monthly
    ReportsFrequency.UNKNOWN -> R.string.work_profile_unknown
}
