package com.cydaza.rider.presentation.category_bar

import android.content.Context
import android.content.Intent
import activityresult.ActivityResultLauncher
import com.cydaza.movo.presentation.journey.AssetSharingJourneyActivity
import com.cydaza.rider.presentation.states.setup_journey.getsuggestion.GetSuggestionActivity
import home.MainSliderContent

/**
 * Where a category leads on the journey screen: the destination search, whose place the screen takes, or
 * for a shared vehicle the asset-sharing journey.
 */
class CategoryBarNavigator(private val context: Context, private val launcher: ActivityResultLauncher) {

    fun openDestinationSearch() {
        launcher.launch(Intent(context, GetSuggestionActivity::class.java), MainSliderContent.SET_DESTINATION_REQUEST_CODE)
    }

    fun openAssetSharingJourney() {
        context.startActivity(Intent(context, AssetSharingJourneyActivity::class.java))
    }
}
