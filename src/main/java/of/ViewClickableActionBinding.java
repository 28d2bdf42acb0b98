/*
 * Holds the views of the clickable-action layout, each looked up once by id so callers reach them
 * as fields. bind works on any view whose subtree holds those ids. inflate adds the layout to the
 * parent and then binds the parent itself, so getRoot returns the parent.
 */
package of;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import br.com.bravono.R;

/** View binding of layout view_clickable_action.xml (written by hand: the build has no view binding generator). */
public final class ViewClickableActionBinding {
  private final View rootView;
  public final ImageView actionIcon;
  public final TextView actionText;
  public final View indicator;
  public final View loadingView;
  public final View contentContainer;
  public final TextView loadingText;

  private ViewClickableActionBinding(View rootView, ImageView actionIcon, TextView actionText, View indicator, View loadingView, View contentContainer, TextView loadingText) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.indicator = indicator;
    this.loadingView = loadingView;
    this.contentContainer = contentContainer;
    this.loadingText = loadingText;
  }

  public View getRoot() {
    return rootView;
  }

  public static ViewClickableActionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Inflating with a non-null root attaches the new views to it, which is why binding from the
    // parent finds them.
    inflater.inflate(R.layout.view_clickable_action, parent);
    return bind(parent);
  }

  public static ViewClickableActionBinding bind(View rootView) {
    // findViewById returns null for an id the subtree lacks, so a field is null when the layout
    // has no such view.
    return new ViewClickableActionBinding(rootView, rootView.findViewById(R.id.actionIcon), rootView.findViewById(R.id.actionText), rootView.findViewById(R.id.indicator), rootView.findViewById(R.id.loadingView), rootView.findViewById(R.id.contentContainer), rootView.findViewById(R.id.loadingText));
  }
}
