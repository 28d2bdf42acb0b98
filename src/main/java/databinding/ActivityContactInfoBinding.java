/*
 * Holds the root of the contact-info layout and the ContactInfoLayout inside it, which connects to
 * its presenter by itself once attached to a window.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import contact.ContactInfoLayout;

/** View binding of layout activity_contact_info.xml (written by hand: the build has no view binding generator). */
public final class ActivityContactInfoBinding implements ViewBinding {
  private final View rootView;
  public final ContactInfoLayout contactInfo;

  private ActivityContactInfoBinding(View rootView) {
    this.rootView = rootView;
    // Looked up once. It is null if the layout lacks this id.
    this.contactInfo = rootView.findViewById(R.id.contact_info);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityContactInfoBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller attaches the root.
    return new ActivityContactInfoBinding(inflater.inflate(R.layout.activity_contact_info, null, false));
  }
}
