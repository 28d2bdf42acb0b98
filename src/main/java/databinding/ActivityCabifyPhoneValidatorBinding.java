/*
 * Inflates the phone validation layout and finds its number field, send-code button, code field
 * and error text by id once. The root is cast to PhoneValidationFormView, so the layout's root
 * element must be that class.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.form.FormPhoneNumberField;
import com.cydaza.rider.presentation.customviews.form.FormVerificationCodeField;
import phonevalidator.PhoneValidationFormView;

/** View binding of layout activity_cabify_phone_validator (written by hand: the build has no view binding generator). */
public final class ActivityCabifyPhoneValidatorBinding implements ViewBinding {
  /**
   * Typed as the form view, so getRoot hands callers the form itself rather than a plain View.
   */
  private final PhoneValidationFormView rootView;

  public final FormPhoneNumberField phoneValidationNumber;

  public final Button phoneValidationSendCode;

  public final FormVerificationCodeField phoneValidationCode;

  public final TextView phoneValidationError;

  private ActivityCabifyPhoneValidatorBinding(PhoneValidationFormView rootView) {
    this.rootView = rootView;
    // findViewById returns null for an id missing from the layout, and that field then stays null.
    this.phoneValidationNumber = rootView.findViewById(R.id.phone_validation_number);
    this.phoneValidationSendCode = rootView.findViewById(R.id.phone_validation_send_code);
    this.phoneValidationCode = rootView.findViewById(R.id.phone_validation_code);
    this.phoneValidationError = rootView.findViewById(R.id.phone_validation_error);
  }

  @Override
  public PhoneValidationFormView getRoot() {
    return rootView;
  }

  public static ActivityCabifyPhoneValidatorBinding inflate(LayoutInflater inflater) {
    // A root of any other class throws ClassCastException here. The root is inflated with no
    // parent and not attached.
    return new ActivityCabifyPhoneValidatorBinding(
        (PhoneValidationFormView) inflater.inflate(R.layout.activity_cabify_phone_validator, null, false));
  }
}
