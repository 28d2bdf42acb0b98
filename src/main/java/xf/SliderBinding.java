package xf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout slider.xml (written by hand: the build has no view binding generator). */
public final class SliderBinding implements ViewBinding {
  private final View rootView;
  public final androidx.cardview.widget.CardView slider;
  public final View handlerHolder;
  public final com.cydaza.slideup.banner.BannerView sliderBanner;
  public final com.cydaza.slideup.handler.HandlerView handlerContainer;
  public final View bannerHolder;

  private SliderBinding(View rootView) {
    this.rootView = rootView;
    this.slider = rootView.findViewById(R.id.slider);
    this.handlerHolder = rootView.findViewById(R.id.handler_holder);
    this.sliderBanner = rootView.findViewById(R.id.slider_banner);
    this.handlerContainer = rootView.findViewById(R.id.handler_container);
    this.bannerHolder = rootView.findViewById(R.id.banner_holder);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go into the parent. */
  public static SliderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.slider, parent);
    return new SliderBinding(parent);
  }
}
