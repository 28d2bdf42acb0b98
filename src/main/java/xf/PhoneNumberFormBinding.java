/*
 * Inflates the phone number form into a parent and binds its prefix and number fields. inflate
 * always attaches the views to parent and then binds against parent, so getRoot is the caller's
 * container. bind can be given any view whose subtree holds both ids.
 */
package xf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.form.FormEditTextField;

/** View binding of layout phone_number_form.xml (written by hand: the build has no view binding generator). */
public final class PhoneNumberFormBinding {
  private final View rootView;
  public final FormEditTextField prefixFormField;
  public final FormEditTextField numberFormField;

  private PhoneNumberFormBinding(View rootView, FormEditTextField prefixFormField, FormEditTextField numberFormField) {
    this.rootView = rootView;
    this.prefixFormField = prefixFormField;
    this.numberFormField = numberFormField;
  }

  public View getRoot() {
    return rootView;
  }

  public static PhoneNumberFormBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Always attaches, so parent must be non-null and becomes the holder of the form's views.
    inflater.inflate(R.layout.phone_number_form, parent);
    return bind(parent);
  }

  public static PhoneNumberFormBinding bind(View rootView) {
    // Both fields share one type, so their order here must match the constructor's
    // prefix-then-number order.
    return new PhoneNumberFormBinding(rootView, rootView.findViewById(R.id.prefixFormField), rootView.findViewById(R.id.numberFormField));
  }
}
