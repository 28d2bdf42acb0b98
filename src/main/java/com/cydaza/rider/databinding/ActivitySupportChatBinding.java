package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout activity_support_chat.xml (written by hand: the build has no view binding generator). */
public final class ActivitySupportChatBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ActivitySupportChatBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivitySupportChatBinding inflate(LayoutInflater inflater) {
    return new ActivitySupportChatBinding((FrameLayout) inflater.inflate(R.layout.activity_support_chat, null, false));
  }
}
