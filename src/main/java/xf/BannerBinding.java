/*
 * Binds the banner layout into an existing container instead of creating a root of its own.
 * inflate adds the layout's views directly to the given parent. The constructor then looks up the
 * icons, texts and the two bottom views by id within that parent, and getRoot returns the parent
 * itself. The binding owns no root view; it only references children of the caller's container.
 */
package xf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout banner.xml (written by hand: the build has no view binding generator). */
public final class BannerBinding implements ViewBinding {
  private final View rootView;
  public final android.widget.ImageView bannerCloseButton;
  public final android.widget.ImageView bannerLeftIcon;
  public final android.widget.ImageView bannerRightIcon;
  public final android.widget.TextView bannerTitle;
  public final android.widget.TextView bannerSubtitle;
  public final View collapsedBottom;
  public final View expandedBottom;

  private BannerBinding(View rootView) {
    this.rootView = rootView;
    this.bannerCloseButton = rootView.findViewById(R.id.banner_close_button);
    this.bannerLeftIcon = rootView.findViewById(R.id.banner_left_icon);
    this.bannerRightIcon = rootView.findViewById(R.id.banner_right_icon);
    this.bannerTitle = rootView.findViewById(R.id.banner_title);
    this.bannerSubtitle = rootView.findViewById(R.id.banner_subtitle);
    this.collapsedBottom = rootView.findViewById(R.id.collapsed_bottom);
    this.expandedBottom = rootView.findViewById(R.id.expanded_bottom);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go into the parent. */
  public static BannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The two-argument inflate attaches to parent, which a merge layout requires; with a null
    // parent the inflater throws for a merge root.
    inflater.inflate(R.layout.banner, parent);
    // Lookups search the whole parent, so a view with the same id that is already in the parent
    // may be the one found.
    return new BannerBinding(parent);
  }
}
