/*
 * Inflates the accept-video-selfie layout and holds typed references to its root ScrollView, its
 * accept button and two text views. The static inflate method is the only way to build an
 * instance. It looks up each child by id in a fixed order, then either returns a binding with
 * every reference set or throws, naming the first id it could not find.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityAcceptVideoSelfieBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final IncodeButton btnAccept;

  @NonNull
  private IncodeTextView tvContent;

  @NonNull
  private IncodeTextView tvTitle;

  private OnboardSdkActivityAcceptVideoSelfieBinding(@NonNull ScrollView rootScrollView,
      @NonNull IncodeButton btnAccept, @NonNull IncodeTextView tvContent,
      @NonNull IncodeTextView tvTitle) {
    this.rootScrollView = rootScrollView;
    this.btnAccept = btnAccept;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static OnboardSdkActivityAcceptVideoSelfieBinding inflateAcceptVideoSelfie(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the caller gets a detached tree and must attach
    // getRoot() itself, for example as an activity's content view.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_accept_video_selfie, null, false);
    int id;
    // A break leaves id holding the lookup that just failed. If both btnAccept and tvTitle were
    // absent, the message would name btnAccept.
    missingId: {
      id = R.id.btnAccept;
      IncodeButton btnAccept = (IncodeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.tvContent;
      IncodeTextView tvContent = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ScrollView.
      return new OnboardSdkActivityAcceptVideoSelfieBinding((ScrollView) rootView, btnAccept,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public final ScrollView getRootScrollView() {
    return rootScrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootScrollView;
  }
}
