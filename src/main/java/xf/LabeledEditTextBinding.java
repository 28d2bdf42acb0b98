/*
 * Inflates the labeled edit text layout straight into a parent container and binds the text box
 * and its error and help texts. inflate always attaches the views to parent and then binds against
 * parent, so getRoot returns the caller's container, not a root of this layout. bind can also be
 * given any view whose subtree holds these ids.
 */
package xf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.editText.LabeledEditTextBox;

/** View binding of layout labeled_edit_text.xml (written by hand: the build has no view binding generator). */
public final class LabeledEditTextBinding {
  private final View rootView;
  public final LabeledEditTextBox box;
  public final TextView errorMessage;
  public final TextView helpMessage;

  private LabeledEditTextBinding(View rootView, LabeledEditTextBox box, TextView errorMessage, TextView helpMessage) {
    this.rootView = rootView;
    this.box = box;
    this.errorMessage = errorMessage;
    this.helpMessage = helpMessage;
  }

  public View getRoot() {
    return rootView;
  }

  public static LabeledEditTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Always attaches, so parent must not be null, and the inflated views become children of
    // parent.
    inflater.inflate(R.layout.labeled_edit_text, parent);
    // Binding runs on parent rather than an inflated root, so the lookups search everything under
    // parent.
    return bind(parent);
  }

  public static LabeledEditTextBinding bind(View rootView) {
    return new LabeledEditTextBinding(rootView, rootView.findViewById(R.id.box), rootView.findViewById(R.id.errorMessage), rootView.findViewById(R.id.helpMessage));
  }
}
