/*
 * Inflates the labeled edit text box layout into a parent and binds the disabled and error flags,
 * the right icon and the text input layout. inflate always attaches to parent and then binds
 * against it, so getRoot returns the caller's container. bind works on any view whose subtree
 * holds these ids, so an already inflated box can be bound without inflating again.
 */
package xf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import br.com.bravono.R;
import com.google.android.material.textfield.CydazaTextInputLayout;

/** View binding of layout labeled_edit_text_box.xml (written by hand: the build has no view binding generator). */
public final class LabeledEditTextBoxBinding {
  private final View rootView;
  public final ImageView disabledFlag;
  public final ImageView errorFlag;
  public final ImageView rightIcon;
  public final CydazaTextInputLayout labeledEditTextLabel;

  private LabeledEditTextBoxBinding(View rootView, ImageView disabledFlag, ImageView errorFlag, ImageView rightIcon, CydazaTextInputLayout labeledEditTextLabel) {
    this.rootView = rootView;
    this.disabledFlag = disabledFlag;
    this.errorFlag = errorFlag;
    this.rightIcon = rightIcon;
    this.labeledEditTextLabel = labeledEditTextLabel;
  }

  public View getRoot() {
    return rootView;
  }

  public static LabeledEditTextBoxBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The two-argument inflate attaches to parent, so parent must be non-null and receives the
    // layout's views as children.
    inflater.inflate(R.layout.labeled_edit_text_box, parent);
    return bind(parent);
  }

  public static LabeledEditTextBoxBinding bind(View rootView) {
    // The order of the lookups must match the constructor's parameters; the three ImageView
    // arguments share a type, so a swap would still compile.
    return new LabeledEditTextBoxBinding(rootView, rootView.findViewById(R.id.disabledFlag), rootView.findViewById(R.id.errorFlag), rootView.findViewById(R.id.rightIcon), rootView.findViewById(R.id.labeledEditTextLabel));
  }
}
