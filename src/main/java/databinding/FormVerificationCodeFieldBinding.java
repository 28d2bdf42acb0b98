/*
 * Inflates form_verification_code_field into a parent and binds the error text and the
 * LinearLayout fieldsContainer under it. bind wraps a view that already holds them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import br.com.bravono.R;

/** View binding of layout form_verification_code_field.xml (written by hand: the build has no view binding generator). */
public final class FormVerificationCodeFieldBinding {
  private final View rootView;
  public final TextView error;
  public final LinearLayout fieldsContainer;

  private FormVerificationCodeFieldBinding(View rootView, TextView error, LinearLayout fieldsContainer) {
    this.rootView = rootView;
    this.error = error;
    this.fieldsContainer = fieldsContainer;
  }

  public View getRoot() {
    return rootView;
  }

  public static FormVerificationCodeFieldBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The two-argument inflate attaches because parent is expected to be non-null; getRoot then
    // returns parent, and a null parent makes bind throw NullPointerException.
    inflater.inflate(R.layout.form_verification_code_field, parent);
    return bind(parent);
  }

  public static FormVerificationCodeFieldBinding bind(View rootView) {
    return new FormVerificationCodeFieldBinding(rootView, rootView.findViewById(R.id.error), rootView.findViewById(R.id.fieldsContainer));
  }
}
