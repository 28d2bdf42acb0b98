package news

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** The news screen: a clicked card's link is opened (an app link or a web page). */
class NewsPresenter(private val context: Context) {

    /** True when something opened the link. */
    fun onCardClicked(url: String): Boolean = try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        true
    } catch (error: ActivityNotFoundException) {
        false
    }
}
