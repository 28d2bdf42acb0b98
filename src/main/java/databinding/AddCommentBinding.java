/*
 * Inflates add_comment without a parent and keeps its text input and button, found by id, so a
 * caller can read the input and attach a click listener to the button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout add_comment. */
public final class AddCommentBinding implements ViewBinding {
  private final View rootView;

  public final EditText textInput;

  public final Button button;

  /**
   * A missing id leaves a null field, and a view that is not an EditText or Button throws
   * ClassCastException here.
   */
  private AddCommentBinding(View rootView) {
    this.rootView = rootView;
    this.textInput = rootView.findViewById(R.id.textInput);
    this.button = rootView.findViewById(R.id.button);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static AddCommentBinding inflate(LayoutInflater inflater) {
    return new AddCommentBinding(inflater.inflate(R.layout.add_comment, null, false));
  }
}
