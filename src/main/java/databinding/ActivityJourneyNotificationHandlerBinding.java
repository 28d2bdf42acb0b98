/*
 * Inflates activity_journey_notification_handler and holds only its root view, which inflate
 * creates detached, so the caller attaches it, for instance as the content view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout activity_journey_notification_handler. */
public final class ActivityJourneyNotificationHandlerBinding implements ViewBinding {
  private final View rootView;

  /**
   * No child views are looked up, so the binding exposes nothing but getRoot.
   */
  private ActivityJourneyNotificationHandlerBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityJourneyNotificationHandlerBinding inflate(LayoutInflater inflater) {
    return new ActivityJourneyNotificationHandlerBinding(
        inflater.inflate(R.layout.activity_journey_notification_handler, null, false));
  }
}
