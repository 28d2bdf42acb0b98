/*
 * Draws the pickup screen in Compose: a title and subtitle, then what the PickupDetails state
 * holds, then a full-width button that calls buttonOnClick. A Photo is shown in a classic
 * ImageView embedded through AndroidView and loaded by Glide. Unavailable shows its message in the
 * error colour.
 */
package pickupimage

import android.widget.ImageView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import br.com.bravono.R
import com.bumptech.glide.Glide

/**
 * What the pickup screen shows under its titles.
 */
sealed class PickupDetails {
    object Loading : PickupDetails()

    data class Photo(val imageUrl: String) : PickupDetails()

    data class Unavailable(val message: String) : PickupDetails()
}

/**
 * The stop's name and a line about it over the pickup photo, and the button that closes the screen.
 */
@Composable
fun PickupScreen(title: String, subtitle: String, details: PickupDetails, buttonOnClick: () -> Unit) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        Column(modifier = Modifier.padding(24.dp)) {
            Text(text = title, style = MaterialTheme.typography.h5)
            Text(text = subtitle, style = MaterialTheme.typography.body1, modifier = Modifier.padding(top = 8.dp))
            // height comes before padding, so 16dp above and 16dp below come out of the 240dp,
            // leaving 208dp for the image. factory builds the ImageView, and update has Glide load
            // the URL into it.
            when (details) {
                is PickupDetails.Photo -> AndroidView(
                    factory = { context -> ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
                    update = { image -> Glide.with(image).load(details.imageUrl).into(image) },
                    modifier = Modifier.fillMaxWidth().height(240.dp).padding(vertical = 16.dp)
                )
                is PickupDetails.Unavailable -> Text(
                    text = details.message,
                    color = MaterialTheme.colors.error,
                    modifier = Modifier.padding(vertical = 16.dp)
                )
                // Loading draws nothing, so until details arrive the button sits right under the
                // subtitle.
                PickupDetails.Loading -> Unit
            }
            Button(onClick = buttonOnClick, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.pickup_image_button))
            }
        }
    }
}
