/*
 * Inflates activity_profile_change_password without a parent and keeps its toolbar and the three
 * password fields, current, new and confirmation, each found once by id in the constructor. The
 * binding only holds references and reads or checks no field values.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.cydaza.rider.presentation.profile.changepassword.ChangePasswordToolbar;

/** View binding of layout activity_profile_change_password. */
public final class ActivityProfileChangePasswordBinding implements ViewBinding {
  private final View rootView;

  public final ChangePasswordToolbar toolbar;

  public final FormEditTextField currentPassword;

  public final FormEditTextField newPassword;

  public final FormEditTextField passwordConfirmation;

  /**
   * The three password fields share the FormEditTextField type, so swapping two ids would still
   * compile and would only change which field each name points to.
   */
  private ActivityProfileChangePasswordBinding(View rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.currentPassword = rootView.findViewById(R.id.currentPassword);
    this.newPassword = rootView.findViewById(R.id.newPassword);
    this.passwordConfirmation = rootView.findViewById(R.id.passwordConfirmation);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityProfileChangePasswordBinding inflate(LayoutInflater inflater) {
    return new ActivityProfileChangePasswordBinding(inflater.inflate(R.layout.activity_profile_change_password, null, false));
  }
}
