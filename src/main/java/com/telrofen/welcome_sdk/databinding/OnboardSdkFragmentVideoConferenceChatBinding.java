/*
 * Inflates the video-conference chat screen and binds its send button, message field, chat list,
 * interviewer name, avatar, online indicator, label and two dividers. A caller invokes the static
 * inflate method, which inflates the layout unattached and looks up nine children by id in a fixed
 * order. Every lookup must succeed before the binding is built. If any fails, the method throws
 * naming the first missing id rather than returning a binding with gaps. Callers then use the four
 * public fields to send and list messages, and reach the root through getRoot or getRootLayout.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeDividerView;
import com.telrofen.welcome_sdk.views.IncodeEditText;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkFragmentVideoConferenceChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnSend;

  /**
   * This and the other private views here (dividerTop, ivInterviewerAvatar, onlineIndicator,
   * txtOnlineIndicator) have no accessor, so the layout must contain them but callers cannot use
   * them through the binding.
   */
  @NonNull
  private IncodeDividerView dividerBottom;

  @NonNull
  private IncodeDividerView dividerTop;

  @NonNull
  public final IncodeEditText etChat;

  @NonNull
  private ImageView ivInterviewerAvatar;

  @NonNull
  private View onlineIndicator;

  /**
   * Public so a caller can attach an adapter and layout manager for the chat messages; neither is
   * set here.
   */
  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final IncodeTextView tvInterviewerName;

  @NonNull
  private IncodeTextView txtOnlineIndicator;

  private OnboardSdkFragmentVideoConferenceChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnSend, @NonNull IncodeDividerView dividerBottom,
      @NonNull IncodeDividerView dividerTop, @NonNull IncodeEditText etChat,
      @NonNull ImageView ivInterviewerAvatar, @NonNull View onlineIndicator,
      @NonNull RecyclerView rvChat, @NonNull IncodeTextView tvInterviewerName,
      @NonNull IncodeTextView txtOnlineIndicator) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.etChat = etChat;
    this.ivInterviewerAvatar = ivInterviewerAvatar;
    this.onlineIndicator = onlineIndicator;
    this.rvChat = rvChat;
    this.tvInterviewerName = tvInterviewerName;
    this.txtOnlineIndicator = txtOnlineIndicator;
  }

  /**
   * Returns the root typed as ConstraintLayout; it is the same object getRoot returns.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkFragmentVideoConferenceChatBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Inflated without attaching; the parent, if non-null, only provides layout parameters, so the
    // caller adds getRoot to the view hierarchy.
    View rootView = inflater.inflate(R.layout.onboard_sdk_fragment_video_conference_chat, parent, false);
    // A missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // id is overwritten before each of the nine lookups, so on failure it names the first absent
      // view in this order; a layout missing both etChat and rvChat reports etChat.
      id = R.id.btnSend;
      IncodeButton btnSend = (IncodeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      IncodeDividerView dividerBottom = (IncodeDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      IncodeDividerView dividerTop = (IncodeDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.etChat;
      IncodeEditText etChat = (IncodeEditText) ViewBindings.findChildViewById(rootView, id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.ivInterviewerAvatar;
      ImageView ivInterviewerAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInterviewerAvatar == null) {
        break missingId;
      }

      id = R.id.onlineIndicator;
      // Bound as a plain View with no cast, so any view type with this id is accepted.
      View onlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onlineIndicator == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tvInterviewerName;
      IncodeTextView tvInterviewerName = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInterviewerName == null) {
        break missingId;
      }

      id = R.id.txtOnlineIndicator;
      IncodeTextView txtOnlineIndicator = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOnlineIndicator == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout's top element is some
      // other view group.
      return new OnboardSdkFragmentVideoConferenceChatBinding((ConstraintLayout) rootView, btnSend,
          dividerBottom, dividerTop, etChat, ivInterviewerAvatar, onlineIndicator, rvChat,
          tvInterviewerName, txtOnlineIndicator);
    }
    // The failing id is expanded to a full resource name, ending in, for example, ":id/rvChat",
    // before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
