/*
 * Inflates user_prompt_view as its own root and binds the image, title, subtitle and
 * actionsContainer inside it. inflate can add that root to a parent, and bind wraps an existing
 * root, so both end in the same lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import br.com.bravono.R;

/** View binding of layout user_prompt_view.xml (written by hand: the build has no view binding generator). */
public final class UserPromptViewBinding {
  private final View rootView;
  public final AppCompatImageView image;
  public final TextView title;
  public final TextView subtitle;
  public final LinearLayout actionsContainer;

  private UserPromptViewBinding(View rootView, AppCompatImageView image, TextView title, TextView subtitle, LinearLayout actionsContainer) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.actionsContainer = actionsContainer;
  }

  public View getRoot() {
    return rootView;
  }

  public static UserPromptViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching, so the root keeps its XML sizes whether
    // or not it is added below.
    View root = inflater.inflate(R.layout.user_prompt_view, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when attachToParent is true; with false, parent may be null
      // and the caller attaches getRoot itself.
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserPromptViewBinding bind(View rootView) {
    return new UserPromptViewBinding(rootView, rootView.findViewById(R.id.image), rootView.findViewById(R.id.title), rootView.findViewById(R.id.subtitle), rootView.findViewById(R.id.actionsContainer));
  }
}
