/*
 * Binds the view_rating_process layout to typed fields. inflate builds the layout, adds it to the
 * parent only when asked, and hands the root to bind. bind looks up thirteen views by id and
 * passes them to the constructor in that order. bind can also be used on a root that is already
 * inflated. The binding holds no logic; callers read and change the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.rating.RatingFacesView;
import com.cydaza.rider.presentation.rating.RatingTagListView;

/** View binding of layout view_rating_process.xml (written by hand: the build has no view binding generator). */
public final class ViewRatingProcessBinding {
  private final View rootView;
  public final TextView title;
  public final TextView subtitle;
  public final TextView expandedTitle;
  public final TextView expandedSubtitle;
  public final RatingFacesView ratingOptions;
  public final View containerPrice;
  public final TextView priceText;
  public final RatingTagListView tagListView;
  public final View bottomActionsContainer;
  public final TextView leaveAComment;
  public final BrandButton submitButton;
  /**
   * Setting a ConstraintLayout Group's visibility applies it to every view the group references,
   * so one call shows or hides a whole set of views.
   */
  public final Group onlyFacesGroup;
  public final Group fullRatingGroup;

  private ViewRatingProcessBinding(View rootView, TextView title, TextView subtitle, TextView expandedTitle, TextView expandedSubtitle, RatingFacesView ratingOptions, View containerPrice, TextView priceText, RatingTagListView tagListView, View bottomActionsContainer, TextView leaveAComment, BrandButton submitButton, Group onlyFacesGroup, Group fullRatingGroup) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.expandedTitle = expandedTitle;
    this.expandedSubtitle = expandedSubtitle;
    this.ratingOptions = ratingOptions;
    this.containerPrice = containerPrice;
    this.priceText = priceText;
    this.tagListView = tagListView;
    this.bottomActionsContainer = bottomActionsContainer;
    this.leaveAComment = leaveAComment;
    this.submitButton = submitButton;
    this.onlyFacesGroup = onlyFacesGroup;
    this.fullRatingGroup = fullRatingGroup;
  }

  public View getRoot() {
    return rootView;
  }

  public static ViewRatingProcessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still lets the root take layout params for the parent's
    // type. The root is added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_rating_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * An id that rootView does not contain gives null for that field; nothing here checks for it.
   */
  public static ViewRatingProcessBinding bind(View rootView) {
    return new ViewRatingProcessBinding(rootView, rootView.findViewById(R.id.title), rootView.findViewById(R.id.subtitle), rootView.findViewById(R.id.expandedTitle), rootView.findViewById(R.id.expandedSubtitle), rootView.findViewById(R.id.ratingOptions), rootView.findViewById(R.id.containerPrice), rootView.findViewById(R.id.priceText), rootView.findViewById(R.id.tagListView), rootView.findViewById(R.id.bottomActionsContainer), rootView.findViewById(R.id.leaveAComment), rootView.findViewById(R.id.submitButton), rootView.findViewById(R.id.onlyFacesGroup), rootView.findViewById(R.id.fullRatingGroup));
  }
}
