package qs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import br.com.bravono.R
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.domain.mobiledata.PhoneCode

/** The guest rider screen's ways out: closing it, opening a page, and the phone country picker. */
class GuestRiderNavigator(private val activity: AppCompatActivity) {

    /** The details were kept: the screen that opened this one gets RESULT_OK. */
    fun close() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    fun navigate(destination: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(destination)))
    }

    /** Lists the preferred countries first, then every other; the picked one is handed to [onPicked]. */
    fun showMobileDataPicker(mobileData: MobileData, phone: String, onPicked: (CountryPlace) -> Unit) {
        val countries = (mobileData.preferredCountries + mobileData.allCountries).distinctBy { it.code }
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.guest_rider_country_picker_title, phone))
            .setItems(countries.map { "${it.name} (+${it.prefix})" }.toTypedArray()) { _, which ->
                onPicked(CountryPlace(countries[which]))
            }
            .show()
    }

    /** A country of the picker, by its code and name. */
    class CountryPlace(private val phoneCode: PhoneCode) {
        fun id() = phoneCode.code

        fun description() = phoneCode.name
    }
}
