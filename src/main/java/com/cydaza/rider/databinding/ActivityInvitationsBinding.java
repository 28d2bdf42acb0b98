/*
 * Binds the invitations screen, whose root is itself a CollapsingLayout exposed as toolbarView,
 * plus the invitation code view found inside it.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.CollapsingLayout;
import invitations.InvitationCodeView;

/** View binding of layout activity_invitations. */
public final class ActivityInvitationsBinding implements ViewBinding {
  private final View rootView;

  public final CollapsingLayout toolbarView;

  public final InvitationCodeView invitationCodeView;

  private ActivityInvitationsBinding(View rootView) {
    this.rootView = rootView;
    // The cast runs in the constructor, so a layout whose root is not a CollapsingLayout fails
    // with ClassCastException at inflate time. getRoot still returns the same object, typed as
    // View.
    this.toolbarView = (CollapsingLayout) rootView;
    this.invitationCodeView = rootView.findViewById(R.id.invitationCodeView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityInvitationsBinding inflate(LayoutInflater inflater) {
    return new ActivityInvitationsBinding(inflater.inflate(R.layout.activity_invitations, null, false));
  }
}
