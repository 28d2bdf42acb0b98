package navigator

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import br.com.bravono.R

/**
 * The work profile screen's ways out: the work profile's support page and an example receipt, each a page.
 */
class WorkProfileNavigator(private val activity: AppCompatActivity) {

    fun openSupportPage() {
        open(activity.getString(R.string.work_profile_support_url))
    }

    fun openReceipt() {
        open(activity.getString(R.string.work_profile_receipt_url))
    }

    private fun open(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
