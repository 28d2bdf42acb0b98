/*
 * Binds the main journey screen's layout: the map with its overlays, marker and floating bubble,
 * the action and help buttons, the game view, two slider containers, a floating banner, the bottom
 * sheet, the toolbar and the category bar. The constructor looks up each view by id on the root
 * once. It wraps three groups of views in small nested holders, which only this class and its
 * package can build because their constructors are package-private. The tree is inflated detached
 * from any parent, so the caller attaches getRoot().
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.category_bar.CategoryBar;
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView;
import com.cydaza.rider.presentation.map.SimpleMarkerOverMap;
import com.cydaza.rider.presentation.states.journeybase.JourneyBottomSheetView;
import com.cydaza.rider.presentation.toolbar.Toolbar;
import com.cydaza.rider.rider_game.view.RiderGameView;
import com.cydaza.slideup.SliderContainer;
import com.cydaza.slideup.assetentry.FloatingBannerView;

/** View binding of layout activity_journey_base.xml (written by hand: the build has no view binding generator). */
public final class ActivityJourneyBaseBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, rootView is public, so callers may read it directly as well as
   * through getRoot.
   */
  public final View rootView;
  public final View contentContainer;
  public final CydazaGoogleMapView map;
  public final View mapOverlay;
  public final View mapBlockingSoftDimOverlay;
  public final SimpleMarkerOverMap simpleMarkerOverMap;
  public final TextView mapFloatingBubble;
  public final View mapControls;
  public final MapButtons mapButtons;
  /**
   * The icon-only action button. journeyTextActionButton below is a separate container whose icon
   * and text are bound as their own fields.
   */
  public final ImageView journeyActionButton;
  public final View journeyTextActionButton;
  public final ImageView journeyTextActionButtonIcon;
  public final TextView journeyTextActionButtonText;
  public final View helpEntryPointButton;
  public final View assetSharingHelpEntryPointButton;
  public final ComposeView myWrappedButton;
  public final View riderGameGroup;
  public final RiderGameView riderGameView;
  public final View dimmingView;
  public final SliderContainer oneSliderContainer;
  public final SliderContainer otherSliderContainer;
  public final FloatingBannerView floatingBanner;
  public final BottomButton bottomButton;
  public final JourneyBottomSheetView bottomSheetView;
  public final Toolbar toolbarView;
  public final CategoryBar categoryBar;
  public final ThreadingMonitoring threadingMonitoring;

  private ActivityJourneyBaseBinding(View root) {
    rootView = root;
    contentContainer = root.findViewById(R.id.content_container);
    map = root.findViewById(R.id.map);
    mapOverlay = root.findViewById(R.id.map_overlay);
    mapBlockingSoftDimOverlay = root.findViewById(R.id.map_blocking_soft_dim_overlay);
    simpleMarkerOverMap = root.findViewById(R.id.simple_marker_over_map);
    mapFloatingBubble = root.findViewById(R.id.map_floating_bubble);
    mapControls = root.findViewById(R.id.map_controls);
    // The fit-map button is wrapped, so callers reach it as mapButtons.fitMapButton. The view must
    // be an ImageView, or the implicit cast throws ClassCastException.
    mapButtons = new MapButtons(root.findViewById(R.id.fit_map_button));
    journeyActionButton = root.findViewById(R.id.journey_action_button);
    journeyTextActionButton = root.findViewById(R.id.journey_text_action_button);
    journeyTextActionButtonIcon = root.findViewById(R.id.journey_text_action_button_icon);
    journeyTextActionButtonText = root.findViewById(R.id.journey_text_action_button_text);
    helpEntryPointButton = root.findViewById(R.id.help_entry_point_button);
    assetSharingHelpEntryPointButton = root.findViewById(R.id.asset_sharing_help_entry_point_button);
    myWrappedButton = root.findViewById(R.id.my_wrapped_button);
    riderGameGroup = root.findViewById(R.id.rider_game_group);
    riderGameView = root.findViewById(R.id.rider_game_view);
    dimmingView = root.findViewById(R.id.dimming_view);
    oneSliderContainer = root.findViewById(R.id.one_slider_container);
    otherSliderContainer = root.findViewById(R.id.other_slider_container);
    floatingBanner = root.findViewById(R.id.floating_banner);
    // Likewise, the bottom button is wrapped and must be a Button.
    bottomButton = new BottomButton(root.findViewById(R.id.bottom_button));
    bottomSheetView = root.findViewById(R.id.bottom_sheet_view);
    toolbarView = root.findViewById(R.id.toolbar_view);
    categoryBar = root.findViewById(R.id.category_bar);
    // ThreadingMonitoring searches for its three count texts inside this layout, so the layout
    // must exist. If threading_monitoring_layout is missing, findViewById returns null and the
    // nested lookups throw NullPointerException while the binding is built.
    threadingMonitoring = new ThreadingMonitoring(root.findViewById(R.id.threading_monitoring_layout));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent and attachToRoot false mean the root gets no layout params from its XML and is
   * returned unattached.
   */
  public static ActivityJourneyBaseBinding inflate(LayoutInflater inflater) {
    return new ActivityJourneyBaseBinding(inflater.inflate(R.layout.activity_journey_base, null, false));
  }

  /** The included map buttons. */
  public static final class MapButtons {
    public final ImageView fitMapButton;

    MapButtons(ImageView fitMapButton) {
      this.fitMapButton = fitMapButton;
    }
  }

  /** The included bottom button. */
  public static final class BottomButton {
    public final Button button;

    BottomButton(Button button) {
      this.button = button;
    }
  }

  /** The included threading monitor. */
  public static final class ThreadingMonitoring {
    public final LinearLayout threadingMonitoringLayout;
    public final TextView activeCountText;
    public final TextView queuedCountText;
    public final TextView completedCountText;

    /**
     * Lookups are scoped to the threading layout, so active_count_text, queued_count_text and
     * completed_count_text must sit inside it, not elsewhere on the screen.
     */
    ThreadingMonitoring(LinearLayout layout) {
      threadingMonitoringLayout = layout;
      activeCountText = layout.findViewById(R.id.active_count_text);
      queuedCountText = layout.findViewById(R.id.queued_count_text);
      completedCountText = layout.findViewById(R.id.completed_count_text);
    }
  }
}
