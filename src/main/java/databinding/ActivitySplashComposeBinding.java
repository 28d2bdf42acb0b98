/*
 * Inflates activity_splash_compose, casts its root to FrameLayout, and keeps the ComposeView
 * container_compose inside it, so the splash content can be set through that one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout activity_splash_compose. */
public final class ActivitySplashComposeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ComposeView containerCompose;

  private ActivitySplashComposeBinding(FrameLayout rootView, ComposeView containerCompose) {
    this.rootView = rootView;
    this.containerCompose = containerCompose;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivitySplashComposeBinding inflate(LayoutInflater inflater) {
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_splash_compose, null, false);
    // Unlike most bindings here, the lookup runs in inflate and the result is passed to the
    // constructor, and a root that is not a FrameLayout fails the cast above.
    return new ActivitySplashComposeBinding(root, root.findViewById(R.id.container_compose));
  }
}
