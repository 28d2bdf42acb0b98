/*
 * Gathers the resource ids of the journey screen's views as constants of one holder class, so Java
 * and Kotlin code can refer to them by short names.
 */
package app.core.rider;

import br.com.bravono.R;

/** The ids of the asset-sharing journey screen's views (layout activity_movo_journey). */
public final class ViewIds {
  /**
   * The private constructor keeps the class a holder of constants only.
   */
  private ViewIds() {}

  public static final int oneSliderContainer = R.id.one_slider_container;
  public static final int otherSliderContainer = R.id.other_slider_container;
  public static final int contentContainer = R.id.content_container;
  public static final int sliderStickyFooterContainer = R.id.slider_sticky_footer_container;
  public static final int rootView = R.id.root_view;
  public static final int contextualButton = R.id.contextual_button;
  public static final int movoBanner = R.id.movo_banner;
  public static final int supportButton = R.id.support_button;
  public static final int scanQRButton = R.id.scan_qr_button;
  public static final int map = R.id.map;
  public static final int mapButtonsContainer = R.id.map_buttons_container;
  public static final int dimmingView = R.id.dimming_view;
}
