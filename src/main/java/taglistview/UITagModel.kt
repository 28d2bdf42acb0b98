package taglistview

import androidx.annotation.DrawableRes

/** A tag of a tag list: an id and the text shown on it. */
open class UITagModel(val id: String, val text: String)

/** How the tags of a list look: the background of each tag (with a checked state). */
data class TagConfiguration(@DrawableRes val tagBackground: Int)
