package privacypreferences

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The privacy preferences: the rider's advertising consents; a tap on a type turns its consent on or
 * off and saves it; "know more" opens the page about advertising.
 */
class PrivacyViewModel(
    private val activity: AppCompatActivity,
    private val repository: AdConsentRepository,
    private val knowMoreUrl: String
) : ViewModel() {

    private val mutableConsents = MutableStateFlow<Map<AdConsentType, Boolean>>(emptyMap())
    val consents: StateFlow<Map<AdConsentType, Boolean>> = mutableConsents

    fun onScreenStarted() {
        mutableConsents.value = repository.consents()
    }

    fun onAdConsentTypeClick(type: AdConsentType) {
        val given = mutableConsents.value[type] != true
        repository.save(type, given)
        mutableConsents.value = repository.consents()
    }

    fun onAdConsentKnowMoreClick() {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(knowMoreUrl)))
        } catch (ignored: ActivityNotFoundException) {
        }
    }

    fun onBackClicked() {
        activity.finish()
    }
}
