/*
 * Holds the views of an inflated toolbar layout: the back icon, title, right-hand text and icon,
 * separator and loading view. Callers can then use them without repeated lookups. inflate creates
 * the layout and hands its root to bind. bind looks up each child once by id and passes all of
 * them to the private constructor.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import br.com.bravono.R;

/** View binding of layout plain_toolbar.xml (written by hand: the build has no view binding generator). */
public final class PlainToolbarBinding {
  private final View rootView;
  public final ImageView plainToolbarBack;
  public final TextView plainToolbarTitle;
  public final TextView plainToolbarRightText;
  public final ImageView plainToolbarRightIcon;
  public final View toolbarSeparator;
  public final View loadingView;

  private PlainToolbarBinding(View rootView, ImageView plainToolbarBack, TextView plainToolbarTitle, TextView plainToolbarRightText, ImageView plainToolbarRightIcon, View toolbarSeparator, View loadingView) {
    this.rootView = rootView;
    this.plainToolbarBack = plainToolbarBack;
    this.plainToolbarTitle = plainToolbarTitle;
    this.plainToolbarRightText = plainToolbarRightText;
    this.plainToolbarRightIcon = plainToolbarRightIcon;
    this.toolbarSeparator = toolbarSeparator;
    this.loadingView = loadingView;
  }

  public View getRoot() {
    return rootView;
  }

  public static PlainToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root afterwards. The returned root is
    // therefore the toolbar layout itself, never the parent. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.plain_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlainToolbarBinding bind(View rootView) {
    // findViewById returns null for an id the layout lacks, and nothing checks the results here. A
    // missing id shows up later as a null field rather than failing at bind time.
    return new PlainToolbarBinding(rootView, rootView.findViewById(R.id.plainToolbarBack), rootView.findViewById(R.id.plainToolbarTitle), rootView.findViewById(R.id.plainToolbarRightText), rootView.findViewById(R.id.plainToolbarRightIcon), rootView.findViewById(R.id.toolbarSeparator), rootView.findViewById(R.id.loadingView));
  }
}
