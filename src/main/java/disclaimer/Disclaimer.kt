package disclaimer

import androidx.annotation.ColorRes

/** A disclaimer shown over the chat: its title and colours. */
data class Disclaimer(val title: String, val style: DisclaimerStyle)

data class DisclaimerStyle(@ColorRes val textColorResId: Int, @ColorRes val backgroundColorResId: Int)
