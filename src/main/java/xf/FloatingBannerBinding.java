package xf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout floating_banner.xml (written by hand: the build has no view binding generator). */
public final class FloatingBannerBinding implements ViewBinding {
  private final View rootView;
  public final android.widget.ImageView assetImage;
  public final android.widget.TextView assetText;

  private FloatingBannerBinding(View rootView) {
    this.rootView = rootView;
    this.assetImage = rootView.findViewById(R.id.asset_image);
    this.assetText = rootView.findViewById(R.id.asset_text);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go into the parent. */
  public static FloatingBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.floating_banner, parent);
    return new FloatingBannerBinding(parent);
  }
}
