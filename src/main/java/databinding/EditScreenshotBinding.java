/*
 * Inflates edit_screenshot without a parent and keeps the screenshot image view, the save, undo
 * and done buttons, and five color slot views, each found once by id. The slots are separate
 * fields, not an array, so code handling them as a group has to name each one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.bugbrothere.view.DrawableBBImageView;

/** View binding of layout edit_screenshot. */
public final class EditScreenshotBinding implements ViewBinding {
  private final View rootView;

  public final DrawableBBImageView screenshot;

  public final Button saveButton;

  public final Button undoButton;

  public final Button doneButton;

  public final View colorSlot1;

  public final View colorSlot2;

  public final View colorSlot3;

  public final View colorSlot4;

  public final View colorSlot5;

  private EditScreenshotBinding(View rootView) {
    this.rootView = rootView;
    this.screenshot = rootView.findViewById(R.id.screenshot);
    this.saveButton = rootView.findViewById(R.id.saveButton);
    this.undoButton = rootView.findViewById(R.id.undoButton);
    this.doneButton = rootView.findViewById(R.id.doneButton);
    // The slot fields are typed View, so any view under these ids matches without a class check,
    // and only a missing id yields null.
    this.colorSlot1 = rootView.findViewById(R.id.colorSlot1);
    this.colorSlot2 = rootView.findViewById(R.id.colorSlot2);
    this.colorSlot3 = rootView.findViewById(R.id.colorSlot3);
    this.colorSlot4 = rootView.findViewById(R.id.colorSlot4);
    this.colorSlot5 = rootView.findViewById(R.id.colorSlot5);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static EditScreenshotBinding inflate(LayoutInflater inflater) {
    return new EditScreenshotBinding(inflater.inflate(R.layout.edit_screenshot, null, false));
  }
}
