/*
 * Renders the contact-driver screen in Compose from a ContactDriverUiState and the hosting
 * activity. The activity starts the dialer and closes the screen. Everything shown is read from
 * the state on each recomposition, and the composable keeps no state of its own.
 */
package com.cydaza.rider.presentation.contactdriver

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import br.com.bravono.R
import com.bumptech.glide.Glide
import driveruistate.ContactDriverUiState

/**
 * The driver's photo and name, a button that dials the driver's number and one that closes the
 * screen. Without a number the screen says so in place of the call button.
 */
@Composable
fun ContactDriverScreen(activity: Activity, state: ContactDriverUiState) {
    // One column with 24dp padding stacks the photo, the name, then the call button or the notice,
    // and finally the close button.
    Column(modifier = Modifier.padding(24.dp)) {
        // A classic ImageView is embedded so Glide can load into it. Glide shows the placeholder
        // drawable until driverPhoto has loaded.
        AndroidView(
            factory = { context -> ImageView(context) },
            update = { image -> Glide.with(image).load(state.driverPhoto).placeholder(R.drawable.contact_driver_photo_placeholder).into(image) },
            modifier = Modifier.size(72.dp)
        )
        Text(text = state.driverName, style = MaterialTheme.typography.h6, modifier = Modifier.padding(vertical = 8.dp))
        // canCall alone picks the branch. driverPhone is read only inside it.
        if (state.canCall) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            // For example, driverPhone 5511999 becomes the URI tel:5511999.
            Button(
                onClick = { activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + state.driverPhone))) },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = stringResource(R.string.contact_driver_call))
            }
        } else {
            Text(text = stringResource(R.string.contact_driver_no_phone), color = MaterialTheme.colors.error)
        }
        // Closing finishes the whole hosting activity, not just this composable.
        TextButton(onClick = { activity.finish() }, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.contact_driver_close))
        }
    }
}
