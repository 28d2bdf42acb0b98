/*
 * Inflates activity_profile, a CollapsingLayout root holding a scroll view with the avatar, the
 * personal data form fields, a newsletter switch and two buttons, and keeps a reference to each.
 * The constructor does every lookup once, so a screen can read and fill the form fields and wire
 * button clicks without searching the tree again. Callers obtain it only through inflate and
 * attach getRoot themselves.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.ClickableActionView;
import com.cydaza.rider.presentation.customviews.CollapsingLayout;
import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.cydaza.rider.presentation.customviews.form.FormPhoneNumberField;

/** View binding of layout activity_profile. */
public final class ActivityProfileBinding implements ViewBinding {
  private final View rootView;

  public final CollapsingLayout collapsingLayout;

  public final NestedScrollView scrollView;

  public final LinearLayout mainContent;

  public final ComposeView avatarComposeView;

  public final ClickableActionView avatarEditButton;

  public final FormEditTextField nameFormField;

  public final FormEditTextField surnameFormField;

  public final FormEditTextField emailFormField;

  public final FormPhoneNumberField phoneFormField;

  public final FormEditTextField homeAddressFormField;

  public final FormEditTextField idNumberFormField;

  public final SwitchCompat newsletterSwitch;

  public final BrandButton changePasswordButton;

  public final BrandButton deleteButton;

  private ActivityProfileBinding(View rootView) {
    this.rootView = rootView;
    // The root is cast, not looked up, so collapsingLayout and getRoot return the same view, and
    // any other root type throws ClassCastException here.
    this.collapsingLayout = (CollapsingLayout) rootView;
    // Each findViewById searches the whole tree below the root; a missing id leaves the field
    // null, and a view of a different class fails the cast implied by the field type.
    this.scrollView = rootView.findViewById(R.id.scrollView);
    this.mainContent = rootView.findViewById(R.id.mainContent);
    this.avatarComposeView = rootView.findViewById(R.id.avatarComposeView);
    this.avatarEditButton = rootView.findViewById(R.id.avatarEditButton);
    this.nameFormField = rootView.findViewById(R.id.nameFormField);
    this.surnameFormField = rootView.findViewById(R.id.surnameFormField);
    this.emailFormField = rootView.findViewById(R.id.emailFormField);
    this.phoneFormField = rootView.findViewById(R.id.phoneFormField);
    this.homeAddressFormField = rootView.findViewById(R.id.homeAddressFormField);
    this.idNumberFormField = rootView.findViewById(R.id.idNumberFormField);
    this.newsletterSwitch = rootView.findViewById(R.id.newsletterSwitch);
    this.changePasswordButton = rootView.findViewById(R.id.changePasswordButton);
    this.deleteButton = rootView.findViewById(R.id.deleteButton);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityProfileBinding inflate(LayoutInflater inflater) {
    // With no parent given, the root's layout attributes are not turned into LayoutParams until it
    // is attached.
    return new ActivityProfileBinding(inflater.inflate(R.layout.activity_profile, null, false));
  }
}
