/*
 * Click listener from create that forwards every click, with its sender view, to onBackClicked of
 * the WebViewActivity it was built with.
 */
package br.com.bravono.ui;

import android.view.View;

final class WebViewClickListener implements View.OnClickListener {
  public static View.OnClickListener create(WebViewActivity activity) {
    return new WebViewClickListener(activity);
  }

  @Override public void onClick(View sender) {
    activity.onBackClicked(sender);
  }

  private final WebViewActivity activity;

  private WebViewClickListener(WebViewActivity activity) {
    this.activity = activity;
  }
}
