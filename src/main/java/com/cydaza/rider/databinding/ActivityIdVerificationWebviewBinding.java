/*
 * Binds the ID verification screen's WebView and loading view, both found by id once in the
 * constructor.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import idverification.IdVerificationLoadingView;

/** View binding of layout activity_id_verification_webview (written by hand: the build has no view binding generator). */
public final class ActivityIdVerificationWebviewBinding implements ViewBinding {
  private final View rootView;

  public final WebView webView;

  public final IdVerificationLoadingView activityIdVerificationWebviewLoading;

  private ActivityIdVerificationWebviewBinding(View rootView) {
    this.rootView = rootView;
    // The field is typed WebView, so if the id names a view of another class, the generic
    // findViewById cast throws ClassCastException here.
    this.webView = rootView.findViewById(R.id.web_view);
    // The field name repeats its id, activity_id_verification_webview_loading.
    this.activityIdVerificationWebviewLoading = rootView.findViewById(R.id.activity_id_verification_webview_loading);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityIdVerificationWebviewBinding inflate(LayoutInflater inflater) {
    return new ActivityIdVerificationWebviewBinding(inflater.inflate(R.layout.activity_id_verification_webview, null, false));
  }
}
