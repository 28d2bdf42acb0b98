/*
 * Inflates activity_my_company detached from any parent and keeps one reference, the FrameLayout
 * with id myCompanyContainer, looked up once in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout activity_my_company (the container of the company screen's fragments). */
public final class ActivityMyCompanyBinding implements ViewBinding {
  private final View rootView;

  public final FrameLayout myCompanyContainer;

  private ActivityMyCompanyBinding(View rootView) {
    this.rootView = rootView;
    // This is null if the layout has no view with this id, and a view that is not a FrameLayout
    // throws ClassCastException on this assignment.
    this.myCompanyContainer = rootView.findViewById(R.id.myCompanyContainer);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityMyCompanyBinding inflate(LayoutInflater inflater) {
    return new ActivityMyCompanyBinding(inflater.inflate(R.layout.activity_my_company, null, false));
  }
}
