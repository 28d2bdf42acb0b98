/*
 * Binds the trusted contacts screen, whose root is a CollapsingLayout exposed as collapsingLayout,
 * with the contact list view found inside it.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.CollapsingLayout;
import com.cydaza.rider.presentation.trustedcontact.activity.TrustedContactListView;

/** View binding of layout activity_trusted_contact. */
public final class ActivityTrustedContactBinding implements ViewBinding {
  private final View rootView;

  public final CollapsingLayout collapsingLayout;

  public final TrustedContactListView trustedContactListView;

  private ActivityTrustedContactBinding(View rootView) {
    this.rootView = rootView;
    // The constructor casts the root, so a layout whose root is another class fails with
    // ClassCastException. Otherwise collapsingLayout and getRoot return the same object.
    this.collapsingLayout = (CollapsingLayout) rootView;
    this.trustedContactListView = rootView.findViewById(R.id.trustedContactListView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityTrustedContactBinding inflate(LayoutInflater inflater) {
    return new ActivityTrustedContactBinding(inflater.inflate(R.layout.activity_trusted_contact, null, false));
  }
}
