package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.web.WebToolbar;

/** View binding of layout activity_web (written by hand: the build has no view binding generator). */
public final class ActivityWebBinding implements ViewBinding {
  private final View rootView;

  public final WebToolbar toolbar;

  /** The same toolbar, under the name the in-app web screen reads it by. */
  public final WebToolbar webViewToolbar;

  public final WebView webView;

  public final ComposeView errorView;

  private ActivityWebBinding(View rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.webViewToolbar = this.toolbar;
    this.webView = rootView.findViewById(R.id.web_view);
    this.errorView = rootView.findViewById(R.id.error_view);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater) {
    return new ActivityWebBinding(inflater.inflate(R.layout.activity_web, null, false));
  }
}
