/*
 * Inflates activity_selfie_verification without a parent and keeps its single status view, found
 * by id selfie_verification_status_view, so the screen can reach it directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import selfie.SelfieVerificationStatusView;

/** View binding of layout activity_selfie_verification. */
public final class ActivitySelfieVerificationBinding implements ViewBinding {
  private final View rootView;

  public final SelfieVerificationStatusView selfieVerificationStatusView;

  private ActivitySelfieVerificationBinding(View rootView) {
    this.rootView = rootView;
    // This is null when the id is missing, and a view of another class throws ClassCastException
    // as this field is assigned.
    this.selfieVerificationStatusView = rootView.findViewById(R.id.selfie_verification_status_view);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivitySelfieVerificationBinding inflate(LayoutInflater inflater) {
    return new ActivitySelfieVerificationBinding(inflater.inflate(R.layout.activity_selfie_verification, null, false));
  }
}
