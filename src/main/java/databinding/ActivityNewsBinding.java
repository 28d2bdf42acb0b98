/*
 * Inflates activity_news detached from any parent and exposes its toolbar, typed as
 * ChangePasswordToolbar, and the FrameLayout newsContainer, both looked up once in the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.profile.changepassword.ChangePasswordToolbar;

/** View binding of layout activity_news. */
public final class ActivityNewsBinding implements ViewBinding {
  private final View rootView;

  public final ChangePasswordToolbar toolbarView;

  public final FrameLayout newsContainer;

  private ActivityNewsBinding(View rootView) {
    this.rootView = rootView;
    this.toolbarView = rootView.findViewById(R.id.toolbarView);
    this.newsContainer = rootView.findViewById(R.id.newsContainer);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityNewsBinding inflate(LayoutInflater inflater) {
    // Passing null as parent skips LayoutParams for the root, so its size comes from the container
    // it is later added to.
    return new ActivityNewsBinding(inflater.inflate(R.layout.activity_news, null, false));
  }
}
