package ratingview

import ratingoption.RatingOption
import renderers.ItemRendererBuilder
import taglistview.TagConfiguration
import taglistview.TagListView
import taglistview.UITagModel

/** What the rating process reports: taps on its buttons and the chosen face. */
interface RatingListener {
    fun onLeaveCommentClicked()
    fun onSubmitClicked()
    fun onOptionSelected(option: RatingOption)
    fun onPriceClicked()
}

/** A tag that stands for an action (such as writing a comment) rather than a selectable reason. */
class RatingActionTag(id: String, text: String) : UITagModel(id, text)

interface RatingTagListener {
    fun onActionTagSelected(tag: RatingActionTag)
}

/** Tag views for the rating tags; every tap, action tags included, goes to onTap. */
class RatingTagRendererBuilder(
    onTap: (UITagModel) -> Unit,
    configuration: TagConfiguration
) : ItemRendererBuilder<UITagModel> by TagListView.TagRendererBuilder(onTap, configuration)
