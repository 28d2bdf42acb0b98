/* Stand-in (see gameengine/GameView.kt): the engine's unit conversion. */
package dimensions

import android.content.res.Resources

object Dimensions {
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
