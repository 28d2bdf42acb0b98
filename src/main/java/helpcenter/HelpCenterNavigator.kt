package helpcenter

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.web.WebActivity

/** Where the journey screen's Help leads: the app's in-app help page. */
class HelpCenterNavigator(private val activity: AppCompatActivity) {

    fun openHelpCenter() {
        activity.startActivity(Intent(activity, WebActivity::class.java))
    }
}
