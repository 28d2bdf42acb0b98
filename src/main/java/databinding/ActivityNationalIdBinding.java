/*
 * Inflates activity_national_id without a parent and keeps its toolbar and national ID form, each
 * found once by id in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;
import nationalid.NationalIdFormView;

/** View binding of layout activity_national_id. */
public final class ActivityNationalIdBinding implements ViewBinding {
  private final View rootView;

  public final PlainToolbar toolbarView;

  public final NationalIdFormView nationalIdForm;

  /**
   * Lookups run over the whole detached tree, and a missing id yields a null field rather than an
   * error.
   */
  private ActivityNationalIdBinding(View rootView) {
    this.rootView = rootView;
    this.toolbarView = rootView.findViewById(R.id.toolbar_view);
    this.nationalIdForm = rootView.findViewById(R.id.national_id_form);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityNationalIdBinding inflate(LayoutInflater inflater) {
    return new ActivityNationalIdBinding(inflater.inflate(R.layout.activity_national_id, null, false));
  }
}
