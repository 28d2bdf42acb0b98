/*
 * Holds the root of the update-phone-number layout, which only contains the screen's fragment, so
 * no child views are bound here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout acitivty_update_phone_number (the container of the screen's fragment). */
public final class AcitivtyUpdatePhoneNumberBinding implements ViewBinding {
  private final View rootView;

  private AcitivtyUpdatePhoneNumberBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static AcitivtyUpdatePhoneNumberBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached. The caller must attach the root itself, for
    // example as the activity's content view.
    return new AcitivtyUpdatePhoneNumberBinding(inflater.inflate(R.layout.acitivty_update_phone_number, null, false));
  }
}
