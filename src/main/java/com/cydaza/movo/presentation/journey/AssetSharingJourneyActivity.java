/*
 * Hosts the asset-sharing journey screen: a Google map plus two slide-up sliders, managed by a
 * SlideUpCoordinator, above it, with banner, support, scan-QR and contextual buttons. Injected
 * presenters drive the screen through the view methods, and screen events go back to
 * getPresenter(). Map calls go to an AssetMapPresenter that exists only after onMapReady, so until
 * then those calls do nothing. When a slider moves, the activity records its height, recomputes
 * the dim overlay, and then moves and pads the map using the largest recorded slider height. Views
 * are looked up once through findCachedView and cached. Lifecycle callbacks are forwarded to the
 * map view and the coordinator.
 */
package com.cydaza.movo.presentation.journey;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;

import com.cydaza.movo.domain.configuration.AssetBanner;
import com.cydaza.movo.domain.configuration.AssetBannerDetail;
import com.cydaza.movo.domain.regions.MovoRegion;
import com.cydaza.movo.presentation.customView.BannerView;
import com.cydaza.rider.RiderApplication;
import com.cydaza.rider.presentation.customviews.button.ExpandableButton;
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView;
import com.cydaza.slideup.SliderContainer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import app.core.movo.domain.asset.AssetType;
import app.core.movo.domain.support.SupportAction;
import app.core.movo.presentation.journey.AssetSharingJourneyView;
import app.core.movo.presentation.journey.CoordinatorFactory;
import app.core.movo.presentation.journey.JourneyExtensions;
import app.core.movo.presentation.journey.MapEventsListener;
import app.core.movo.presentation.journey.MapEventsSource;
import app.core.movo.presentation.journey.map.AssetMapListener;
import app.core.movo.presentation.journey.map.AssetMapPresenter;
import app.core.movo.presentation.journey.marker.AssetMarkerUI;
import app.core.movo.presentation.journey.navigation.JourneyNavigationView;
import app.core.movo.presentation.slider.content.DimmableSliderContent;
import app.core.movo.presentation.slider.content.JourneySliderFragment;
import app.core.movo.presentation.slider.content.MapOffsetMode;
import app.core.rider.ViewIds;
import app.core.rider.di.ActivityPresenter;
import app.core.rider.extensions.ContextExtensions;
import app.core.rider.extensions.ViewTreeExtensions;
import app.core.rider.infrastructure.logging.Logging;
import app.core.rider.slideup.SlideUpCoordinator;
import app.core.rider.ui.base.BaseActivity;
import app.core.rider.ui.base.BasePresenter;
import app.core.rider.ui.base.BaseView;
import app.core.rider.ui.base.PresenterHost;
import app.core.rider.ui.components.dialog.ActionDialog;
import app.core.rider.ui.components.dialog.Whisper;
import app.core.rider.ui.components.dialog.WhisperMessage;
import app.core.rider.ui.components.dialog.WhisperState;
import app.core.rider.ui.components.map.MapCallbacks;
import app.core.rider.ui.content.container.ContentContainerProvider;
import app.core.rider.ui.util.TextWrapper;
import app.core.rider.ui.util.ViewExtensions;
import app.core.slideup.Slider;
import app.core.slideup.SliderContent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AssetSharingJourneyActivity
  extends BaseActivity
  implements AssetSharingJourneyView, PresenterHost, SlideUpCoordinator.Listener, JourneyNavigationView, ContentContainerProvider, MapEventsSource, MapCallbacks.CameraIdleListener, MapCallbacks.MapReadyListener, MapCallbacks.RawMarkerClickListener, MapCallbacks.MapClickListener, AssetMapListener
{
  /**
   * Receives the screen's UI events and lifecycle signals. It is injected in onCreate.
   */
  @ActivityPresenter
  @Inject
  public CoordinatorFactory presenter;
  /**
   * Presenter providers keyed by view type. findPresenter looks them up through the PresenterHost
   * default implementation.
   */
  @Inject
  public Map<Class<? extends BaseView>, Provider<BasePresenter<?>>> presenters;
  /**
   * Set once in onMapReady and null before that; every delegating map method checks it for null
   * first.
   */
  public AssetMapPresenter mapPresenter;
  /**
   * Last map offset computed by applyMapOffset. updateMapPadding subtracts it so the map's bottom
   * padding and the button translation account for the map being shifted up.
   */
  public float mapOffset;
  @LayoutRes
  public final int layoutId;
  public HashMap viewCache;
  /**
   * Latest visible height per slider, in pixels. The largest entry is what the map layout uses. It
   * is a LinkedHashMap, so a moving slider overwrites its own entry.
   */
  public Map<Slider, Integer> sliderHeights;
  /**
   * Created in initSliderCoordinator during setUpViews. onResume, onPause, onDestroy and the
   * slider getters dereference it without a null check.
   */
  public SlideUpCoordinator slideUpCoordinator;
  /**
   * Set of listeners for map and marker clicks, kept in insertion order. Adding the same listener
   * twice registers it only once.
   */
  public final Set<MapEventsListener> mapEventsListeners;
  
  static
  {
    new Companion(null);
  }
  
  public AssetSharingJourneyActivity()
  {
    layoutId = br.com.bravono.R.layout.activity_movo_journey;
    sliderHeights = new LinkedHashMap<>();
    mapEventsListeners = new LinkedHashSet<>();
  }
  
  /**
   * Returns false when the current slider shows no content, so back and contextual-button handling
   * then treat the slider as having no back step.
   */
  public final boolean hasSliderBackAction()
  {
    SliderContent sliderContent = getSliderContent();
    return sliderContent != null ? sliderContent.hasBackAction() : false;
  }
  
  public final SliderContent getSliderContent()
  {
    return slideUpCoordinator.getCurrentSlider().getContainer().getSliderContent();
  }
  
  /**
   * Wires the coordinator to both slider containers, the fragment manager, the content container
   * and the sticky footer, and listens to its slider moves. The root view's layout callback first
   * tells the coordinator that layout is ready and only then tells the presenter that the sliders
   * are laid out. In that order, the presenter acts on sliders that already have their sizes.
   */
  public final void initSliderCoordinator()
  {
    SliderContainer oneSliderContainer = (SliderContainer)findCachedView(ViewIds.oneSliderContainer);
    SliderContainer otherSliderContainer = (SliderContainer)findCachedView(ViewIds.otherSliderContainer);
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    RelativeLayout contentContainer = (RelativeLayout)findCachedView(ViewIds.contentContainer);
    LinearLayout stickyFooterContainer = (LinearLayout)findCachedView(ViewIds.sliderStickyFooterContainer);
    SlideUpCoordinator coordinator = new SlideUpCoordinator(oneSliderContainer, otherSliderContainer, supportFragmentManager, contentContainer, stickyFooterContainer);
    slideUpCoordinator = coordinator;
    coordinator.setListener(this);
    LinearLayout rootView = (LinearLayout)findCachedView(ViewIds.rootView);
    final class SliderSyncCallback
      extends Lambda
      implements Function0
    {
      public final void execute()
      {
        AssetSharingJourneyActivity.access$getSlideUpCoordinator$p(AssetSharingJourneyActivity.this).onLayoutReady();
        AssetSharingJourneyActivity.this.getPresenter().onSlidersLaidOut();
      }
      
      @Override
      public Object invoke()
      {
        execute();
        return Unit.INSTANCE;
      }
      
      public SliderSyncCallback()
      {
        super(0);
      }
    }
    ViewTreeExtensions.doOnLayout(rootView, new SliderSyncCallback());
  }
  
  public final CoordinatorFactory getPresenter()
  {
    return presenter;
  }
  
  /**
   * Bottom edge of the contextual button, in pixels. applyMapOffset adds it to the map's top
   * padding so the map content stays clear of the button.
   */
  public final int getContextualButtonBottom()
  {
    ImageView contextualButton = (ImageView)findCachedView(ViewIds.contextualButton);
    return contextualButton.getBottom();
  }
  
  public final int getContentContainerHeight()
  {
    RelativeLayout contentContainer = (RelativeLayout)findCachedView(ViewIds.contentContainer);
    return contentContainer.getHeight();
  }
  
  @Override
  public Map<Class<? extends BaseView>, Provider<BasePresenter<?>>> getPresenters()
  {
    return presenters;
  }
  
  @Override
  public int getLayoutId()
  {
    return layoutId;
  }
  
  /**
   * Rebinds the banner view, binding null when there is no banner. The click listener is cleared
   * before any new one is set, so a banner without a detail never keeps the click action of an
   * earlier banner. A new action is attached only when the banner has a detail.
   */
  @Override
  public void showBanner(AssetBanner banner)
  {
    ((BannerView)findCachedView(ViewIds.movoBanner)).bind(banner != null ? JourneyExtensions.toBannerUI(banner) : null);
    ((BannerView)findCachedView(ViewIds.movoBanner)).setOnClickListener((View.OnClickListener) null);
    if (banner != null) {
      AssetBannerDetail detail = banner.getDetail();
      if (detail != null) {
        ((BannerView)findCachedView(ViewIds.movoBanner)).setOnClickListener(new AssetSharingJourneyActivity$BannerClickAction(detail, this));
      }
    }
  }
  
  /**
   * Opens a non-cancelable ActionDialog built from the detail's image, title and subtitle, with a
   * fixed action label and the theme's accent color. The shared dismiss callback closes the dialog
   * when the action is used. bannerDetail must not be null, because its getters are called
   * directly.
   */
  @Override
  public void showBannerDetail(AssetBannerDetail bannerDetail)
  {
    String image = bannerDetail.getImage();
    String title = bannerDetail.getTitle();
    TextWrapper titleText = new TextWrapper(title);
    String subtitle = bannerDetail.getSubtitle();
    TextWrapper subtitleText = new TextWrapper(subtitle);
    TextWrapper actionText = new TextWrapper(br.com.bravono.R.string.movo_generic_error_booking_action);
    int accentColor = ContextExtensions.getColorFromAttr(this, br.com.bravono.R.attr.accentRegular);
    AssetSharingJourneyActivity$BannerDismissCallback dismissCallback = AssetSharingJourneyActivity$BannerDismissCallback.INSTANCE;
    new ActionDialog(this, false, null, image, titleText, null, subtitleText, actionText, null, dismissCallback, null, accentColor, 0, false, false).show();
  }
  
  @Override
  public void setBannerVisible(boolean visible)
  {
    BannerView bannerView = (BannerView)findCachedView(ViewIds.movoBanner);
    ViewExtensions.animateVisibility(bannerView, visible);
  }
  
  /**
   * Replaces the support button's click listener on each call. Only the action from the latest
   * call is sent to the presenter.
   */
  @Override
  public void setSupportAction(final SupportAction action)
  {
    findCachedView(ViewIds.supportButton).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        // The action captured when this listener was created, not one read at click time.
        AssetSharingJourneyActivity.this.getPresenter().onSupportClick(action);
      }
    });
  }
  
  @Override
  public void setSupportButtonVisible(boolean visible)
  {
    ExpandableButton supportButton = (ExpandableButton)findCachedView(ViewIds.supportButton);
    ViewExtensions.setVisible(supportButton, visible);
  }
  
  @Override
  public BasePresenter<?> findPresenter(Class<? extends BaseView> clazz)
  {
    return PresenterHost.DefaultImpls.findPresenter(this, clazz);
  }
  
  @Override
  public void showScanQrButton()
  {
    View scanQRButton = findCachedView(ViewIds.scanQRButton);
    ViewExtensions.show(scanQRButton);
  }
  
  @Override
  public void hideScanQrButton()
  {
    View scanQRButton = findCachedView(ViewIds.scanQRButton);
    ViewExtensions.hide(scanQRButton);
  }
  
  @Override
  public void clearAssetSelection()
  {
    // Copied to a local variable and null-checked, so the call does nothing before the map is
    // ready.
    AssetMapPresenter assetMapPresenter = mapPresenter;
    if (assetMapPresenter != null) {
      assetMapPresenter.clearSelection();
    }
  }
  
  @Override
  public void refreshMap()
  {
    AssetMapPresenter assetMapPresenter = mapPresenter;
    if (assetMapPresenter != null) {
      assetMapPresenter.refresh();
    }
  }
  
  /**
   * The clicked location is ignored. Each registered listener gets only the fact that the map was
   * clicked.
   */
  @Override
  public void onMapClick(LatLng location)
  {
    Iterator<MapEventsListener> iterator = mapEventsListeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onMapClick();
    }
  }
  
  @Override
  public void onAssetMarkerClick(AssetMarkerUI assetMarkerUI)
  {
    Iterator<MapEventsListener> iterator = mapEventsListeners.iterator();
    while (iterator.hasNext()) {
      iterator.next().onAssetMarkerClick(assetMarkerUI);
    }
  }
  
  /**
   * The base setup runs first, then the slider coordinator is created, then the map listeners and
   * button click handlers are attached. The coordinator must exist before onResume, which
   * dereferences it.
   */
  @Override
  public void setUpViews()
  {
    super.setUpViews();
    initSliderCoordinator();
    ((CydazaGoogleMapView)findCachedView(ViewIds.map)).setOnMapCameraIdle(this);
    ((CydazaGoogleMapView)findCachedView(ViewIds.map)).setOnMapReadyListener(this);
    ((CydazaGoogleMapView)findCachedView(ViewIds.map)).setOnRawMarkerClickListener(this);
    ((CydazaGoogleMapView)findCachedView(ViewIds.map)).setOnMapClickListener(this);
    findCachedView(ViewIds.contextualButton).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        // Tells the presenter whether the current slider content has its own back action at the
        // moment of the click.
        AssetSharingJourneyActivity.this.getPresenter().onContextualButtonClick(AssetSharingJourneyActivity.access$hasSliderBackAction(AssetSharingJourneyActivity.this));
      }
    });
    findCachedView(ViewIds.scanQRButton).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        AssetSharingJourneyActivity.this.getPresenter().onScanQrClick();
      }
    });
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    // Injection runs before the base class onCreate, so the presenter and the presenters map are
    // already set when the base setup and the options handling below run.
    RiderApplication.Companion.inject(this);
    super.onCreate(bundle);
    CydazaGoogleMapView mapView = (CydazaGoogleMapView)findCachedView(ViewIds.map);
    if (mapView != null) {
      mapView.onCreate(bundle);
    }
    // Intent options are optional. Without them the presenter gets no options call.
    MovoJourneyArguments.Options options = MovoJourneyArguments.INSTANCE.getOptionsFromIntent(getIntent());
    if (options != null) {
      presenter.onOptionsReceived(options);
    }
  }
  
  @Override
  public void onBackPressed()
  {
    presenter.onBackPressed(hasSliderBackAction());
  }
  
  @Override
  public void onLowMemory()
  {
    super.onLowMemory();
    CydazaGoogleMapView mapView = (CydazaGoogleMapView)findCachedView(ViewIds.map);
    if (mapView != null) {
      mapView.onLowMemory();
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // The coordinator resumes before the map view.
    slideUpCoordinator.onResume();
    LinearLayout rootView = (LinearLayout)findCachedView(ViewIds.rootView);
    final class ResumeCallback
      extends Lambda
      implements Function0
    {
      public final void execute()
      {
        AssetSharingJourneyActivity.this.getPresenter().onViewResumed();
      }
      
      @Override
      public Object invoke()
      {
        execute();
        return Unit.INSTANCE;
      }
      
      public ResumeCallback()
      {
        super(0);
      }
    }
    // The presenter hears about the resume only after the root view's next layout pass, when view
    // sizes reflect the resumed state.
    ViewTreeExtensions.doOnNextLayout(rootView, new ResumeCallback());
    CydazaGoogleMapView mapView = (CydazaGoogleMapView)findCachedView(ViewIds.map);
    if (mapView != null) {
      mapView.onResume();
    }
  }
  
  @Override
  public void hideWhisper()
  {
    Whisper.Companion.hide();
  }
  
  @Override
  public void showNoConnectivityWhisper()
  {
    LinearLayout rootView = (LinearLayout)findCachedView(ViewIds.rootView);
    // The connectivity warning is attached to the root view and stays until hideWhisper or onPause
    // hides it.
    Whisper.Companion.show(rootView, new WhisperMessage(new TextWrapper(br.com.bravono.R.string.whisper_no_network_connectivity), WhisperState.ACTIVE));
  }
  
  @Override
  public void onDestroy()
  {
    // The map and the coordinator are released before the base class destroys the activity.
    CydazaGoogleMapView mapView = (CydazaGoogleMapView)findCachedView(ViewIds.map);
    if (mapView != null) {
      mapView.onDestroy();
    }
    slideUpCoordinator.onDestroy();
    super.onDestroy();
  }
  
  @Override
  public void onPause()
  {
    CydazaGoogleMapView mapView = (CydazaGoogleMapView)findCachedView(ViewIds.map);
    if (mapView != null) {
      mapView.onPause();
    }
    slideUpCoordinator.onPause();
    // Any whisper still showing is hidden when the screen leaves the foreground.
    Whisper.Companion.hide();
    super.onPause();
  }
  
  @Override
  public void onMapReady(GoogleMap googleMap)
  {
    // A repeated ready callback is ignored, so the first map presenter and its size callback stay
    // in place.
    if (mapPresenter == null)
    {
      mapPresenter = new AssetMapPresenter(this, googleMap, this);
      CydazaGoogleMapView mapView = (CydazaGoogleMapView)findCachedView(ViewIds.map);
      final class MapSizeCallback
        extends Lambda
        implements Function0
      {
        public final void execute()
        {
          // Reads the field again when the size changes. Each size change sends the map view's
          // current width and height to the presenter, which keeps its size in step with the view.
          AssetMapPresenter assetMapPresenter = AssetSharingJourneyActivity.access$getMapPresenter$p(AssetSharingJourneyActivity.this);
          if (assetMapPresenter != null) {
            CydazaGoogleMapView widthSource = (CydazaGoogleMapView)AssetSharingJourneyActivity.this.findCachedView(ViewIds.map);
            int width = widthSource.getWidth();
            CydazaGoogleMapView heightSource = (CydazaGoogleMapView)AssetSharingJourneyActivity.this.findCachedView(ViewIds.map);
            assetMapPresenter.onMapSizeChanged(width, heightSource.getHeight());
          }
        }
        
        @Override
        public Object invoke()
        {
          execute();
          return Unit.INSTANCE;
        }
        
        public MapSizeCallback()
        {
          super(0);
        }
      }
      ViewTreeExtensions.doOnSizeChange(mapView, new MapSizeCallback());
    }
  }
  
  @Override
  public void showRegions(List<MovoRegion> regions)
  {
    CydazaGoogleMapView mapView = (CydazaGoogleMapView)findCachedView(ViewIds.map);
    if (mapView != null) {
      mapView.drawRegions(regions);
    }
  }
  
  @Override
  public void onMapCameraIdle()
  {
    AssetMapPresenter assetMapPresenter = mapPresenter;
    if (assetMapPresenter != null) {
      assetMapPresenter.refresh();
    }
  }
  
  @Override
  public void onMarkerClick(Marker marker)
  {
    AssetMapPresenter assetMapPresenter = mapPresenter;
    if (assetMapPresenter != null) {
      assetMapPresenter.onMarkerClick(marker);
    }
  }
  
  @Override
  public void selectAssetMarker(AssetMarkerUI assetMarkerUI)
  {
    AssetMapPresenter assetMapPresenter = mapPresenter;
    if (assetMapPresenter != null) {
      assetMapPresenter.selectMarker(assetMarkerUI);
    }
  }
  
  /**
   * Hands the markers grouped by asset type to the map presenter. This does nothing if the map is
   * not ready yet.
   */
  @Override
  public void showAssets(Map<AssetType, ? extends List<AssetMarkerUI>> assets)
  {
    AssetMapPresenter assetMapPresenter = mapPresenter;
    if (assetMapPresenter != null) {
      assetMapPresenter.showAssets(assets);
    }
  }
  
  /**
   * zoom may be null. It is passed as it is, together with the bounds.
   */
  @Override
  public void moveCameraToBounds(LatLngBounds bounds, Float zoom)
  {
    AssetMapPresenter assetMapPresenter = mapPresenter;
    if (assetMapPresenter != null) {
      assetMapPresenter.moveCamera(bounds, zoom);
    }
  }
  
  @Override
  public void addMapEventsListener(MapEventsListener mapEventsListener)
  {
    mapEventsListeners.add(mapEventsListener);
  }
  
  @Override
  public void removeMapEventsListener(MapEventsListener mapEventsListener)
  {
    mapEventsListeners.remove(mapEventsListener);
  }
  
  /**
   * A true request always expands the button. A false request keeps it expanded only when it is
   * already expanded and the given tag equals its current tag; the comparison is null-safe.
   * Otherwise the button collapses. The new tag is stored afterwards in every case, so the next
   * call compares against it.
   */
  @Override
  public void setSupportButtonExpanded(boolean expanded, String tag)
  {
    ExpandableButton supportButton = (ExpandableButton)findCachedView(ViewIds.supportButton);
    boolean shouldExpand = false;
    if ((expanded) || ((((ExpandableButton)findCachedView(ViewIds.supportButton)).getExpanded()) && (Intrinsics.areEqual(tag, ((ExpandableButton)findCachedView(ViewIds.supportButton)).getTag())))) {
      shouldExpand = true;
    }
    supportButton.setExpanded(shouldExpand);
    ((ExpandableButton)findCachedView(ViewIds.supportButton)).setTag(tag);
  }
  
  public final void updateMapPadding(int sliderHeight)
  {
    // With sliderHeight 300 and mapOffset 40, the map's bottom padding becomes 300 - 40 = 260 and
    // the map buttons move to translationY -300 + 40 = -260. The buttons then sit just above the
    // part of the map the slider covers. With a height of 0 the padding is -40 and the buttons
    // move down by 40.
    int negatedHeight = -sliderHeight;
    ((CydazaGoogleMapView)findCachedView(ViewIds.map)).setBottomPadding(-negatedHeight - (int)mapOffset);
    LinearLayout mapButtonsContainer = (LinearLayout)findCachedView(ViewIds.mapButtonsContainer);
    mapButtonsContainer.setTranslationY(negatedHeight + mapOffset);
  }
  
  /**
   * Chooses among three results and reports through onDimmingChanged whether the overlay ends up
   * shown. Content that is always dimmed shows the fixed-alpha overlay. Content that is not
   * dimmable, or has no threshold, hides it. Otherwise the overlay's alpha follows the slider
   * height.
   */
  public final void updateDimming(int sliderHeight, int rootHeight, Function1<? super Boolean, Unit> onDimmingChanged)
  {
    SliderContent sliderContent = getSliderContent();
    boolean dimmable = sliderContent instanceof DimmableSliderContent;
    Integer dimmingThreshold = null;
    DimmableSliderContent dimmableContent = (DimmableSliderContent)(!dimmable ? null : sliderContent);
    if (dimmableContent != null) {
      dimmingThreshold = dimmableContent.getDimmingThreshold();
    }
    if (dimmableContent != null ? dimmableContent.isAlwaysDimmed() : false) {
      showDimming();
      onDimmingChanged.invoke(Boolean.TRUE);
      return;
    }
    if (dimmingThreshold == null) {
      hideDimming();
      onDimmingChanged.invoke(Boolean.FALSE);
      return;
    }
    SliderContent currentContent = getSliderContent();
    View footerView;
    int footerHeight;
    // The footer's measured height is added to both the slider height and the threshold, so a
    // sticky footer does not change the result of the comparison. Without a footer it counts as 0.
    if (currentContent != null && (footerView = currentContent.getFooterView()) != null) {
      footerHeight = footerView.getMeasuredHeight();
    } else {
      footerHeight = 0;
    }
    int visibleHeight = sliderHeight + footerHeight;
    int thresholdHeight = dimmingThreshold.intValue() + footerHeight;
    boolean aboveThreshold = visibleHeight > thresholdHeight;
    double totalHeight = rootHeight;
    // the dimming starts at half the screen at the earliest and grows with the slider
    float minRatio = Math.max(0.5F, (float)(thresholdHeight / totalHeight));
    // Example with rootHeight 2000, slider 1500, footer 100 and threshold 800. Visible height is
    // 1600 and the threshold height is 900. minRatio is max(0.5, 0.45) = 0.5, ratio is 0.8, so the
    // overlay shows with alpha 0.3.
    double ratio = visibleHeight / totalHeight;
    // Both tests must pass. A slider above its threshold but still under half the root height
    // stays undimmed.
    if (ratio >= minRatio && aboveThreshold) {
      View dimmingView = findCachedView(ViewIds.dimmingView);
      dimmingView.setAlpha((float)ratio - minRatio);
      View shownDimmingView = findCachedView(ViewIds.dimmingView);
      ViewExtensions.show(shownDimmingView);
      onDimmingChanged.invoke(Boolean.TRUE);
    } else {
      hideDimming();
      onDimmingChanged.invoke(Boolean.FALSE);
    }
  }
  
  /**
   * The visible slider height is the root height minus the slider's top, rounded. For example,
   * 2000 - 1200.4 becomes 800. The height is stored before dimming is computed, so the maximum
   * used in the callback already includes this slider.
   */
  @Override
  public void onSliderPositionChanged(final Slider slider, float slideOffset, float sliderTop)
  {
    LinearLayout rootView = (LinearLayout)findCachedView(ViewIds.rootView);
    int measuredHeight = rootView.getMeasuredHeight();
    int sliderHeight = Math.round(measuredHeight - sliderTop);
    sliderHeights.put(slider, sliderHeight);
    final class DimmingCallback
      extends Lambda
      implements Function1
    {
      public final void onDimmingChanged(boolean dimmed)
      {
        AssetSharingJourneyActivity activity = AssetSharingJourneyActivity.this;
        // The map is laid out using the tallest recorded slider, not necessarily the one that
        // moved. The map is padded only when the overlay is hidden; while dimmed, the padding is
        // reset to 0.
        AssetSharingJourneyActivity.access$applySliderFromCallback(activity, slider, JourneyExtensions.maxSliderHeight(AssetSharingJourneyActivity.access$getSliderHeights$p(activity)), !dimmed);
      }
      
      @Override
      public Object invoke(Object dimmed)
      {
        onDimmingChanged((Boolean)dimmed);
        return Unit.INSTANCE;
      }
      
      public DimmingCallback()
      {
        super(1);
      }
    }
    updateDimming(sliderHeight, measuredHeight, new DimmingCallback());
  }
  
  /**
   * A Fixed mode applies its offset as it is. A Capped mode applies the smaller of the slider
   * height and its offset, for example min(800, 300) = 300. Any other mode leaves the previous
   * mapOffset. The offset is applied before the padding because updateMapPadding reads mapOffset.
   */
  public final void applyFragmentLayout(JourneySliderFragment fragment, int sliderHeight, boolean padMap)
  {
    MapOffsetMode offsetMode = fragment.getMapOffsetMode();
    if (offsetMode instanceof MapOffsetMode.Fixed) {
      applyMapOffset(((MapOffsetMode.Fixed)offsetMode).getOffset());
    } else if (offsetMode instanceof MapOffsetMode.Capped) {
      applyMapOffset(Math.min(sliderHeight, ((MapOffsetMode.Capped)offsetMode).getOffset()));
    }
    // Padding uses the slider height only when the caller allows it and the fragment asks for it.
    // Otherwise the padding is computed with height 0.
    if (padMap && fragment.shouldPadMap()) {
      updateMapPadding(sliderHeight);
    } else {
      updateMapPadding(0);
    }
  }
  
  public final void applySliderContentLayout(Slider slider, int sliderHeight, boolean padMap)
  {
    SliderContent sliderContent = slider.getContainer().getSliderContent();
    // Content that is not a JourneySliderFragment leaves the map layout unchanged.
    JourneySliderFragment fragment = (JourneySliderFragment)(!(sliderContent instanceof JourneySliderFragment) ? null : sliderContent);
    if (fragment != null) {
      applyFragmentLayout(fragment, sliderHeight, padMap);
    }
  }
  
  /**
   * The parameter is turned into an offset by JourneyExtensions.toMapOffset. The map is moved up
   * by that offset, the offset is stored for updateMapPadding, and the map's top padding is set to
   * the offset plus the contextual button's bottom edge.
   */
  public final void applyMapOffset(int sliderHeight)
  {
    float translation = -JourneyExtensions.toMapOffset(sliderHeight);
    CydazaGoogleMapView mapView = (CydazaGoogleMapView)findCachedView(ViewIds.map);
    mapView.setTranslationY(translation);
    mapOffset = JourneyExtensions.toMapOffset(sliderHeight);
    ((CydazaGoogleMapView)findCachedView(ViewIds.map)).setTopPadding((int)JourneyExtensions.toMapOffset(sliderHeight) + getContextualButtonBottom());
  }
  
  /**
   * Used for content that is always dimmed. The overlay gets a fixed alpha of 0.32 instead of the
   * height-based alpha.
   */
  public final void showDimming()
  {
    View dimmingView = findCachedView(ViewIds.dimmingView);
    ViewExtensions.show(dimmingView);
    dimmingView = findCachedView(ViewIds.dimmingView);
    dimmingView.setAlpha(0.32F);
  }
  
  /**
   * The alpha is also reset to 0, so a later show starts from a known value.
   */
  public final void hideDimming()
  {
    View dimmingView = findCachedView(ViewIds.dimmingView);
    ViewExtensions.hide(dimmingView);
    dimmingView = findCachedView(ViewIds.dimmingView);
    dimmingView.setAlpha(0.0F);
  }
  
  public final void showFragmentInSlider(final JourneySliderFragment fragment, boolean showImmediate)
  {
    // Passes the message builder rather than a finished string, so the text is assembled only if
    // the builder is invoked.
    Logging.forActivity(this).debug(new AssetSharingJourneyActivity$FragmentShowLogger(fragment, showImmediate));
    // The coordinator shows the fragment first. The map is adjusted afterwards, once the
    // fragment's view has been laid out.
    slideUpCoordinator.show(fragment, showImmediate);
    View view = fragment.getView();
    // Without a view at this point, no map layout is applied here. Later slider moves still apply
    // it through onSliderPositionChanged.
    if (view != null)
    {
      final class FragmentLayoutCallback
        extends Lambda
        implements Function0
      {
        public final void execute()
        {
          // Uses the fragment's own slider height, not the recorded maximum, and always allows map
          // padding.
          int sliderHeight = fragment.getSliderHeight();
          AssetSharingJourneyActivity.access$showFragmentFromCallback(AssetSharingJourneyActivity.this, fragment, sliderHeight, true);
        }
        
        @Override
        public Object invoke()
        {
          execute();
          return Unit.INSTANCE;
        }
        
        public FragmentLayoutCallback()
        {
          super(0);
        }
      }
      ViewTreeExtensions.doOnLayout(view, new FragmentLayoutCallback());
    }
  }
  
  @Override
  public int getContentContainerId()
  {
    // Id of the content area in whichever slider the coordinator currently treats as active.
    return slideUpCoordinator.getCurrentSlider().getContainer().getContentId();
  }
  
  /**
   * Static helpers that read fields or call methods of the given activity for the local callback
   * classes above.
   */
  public static final Map access$getSliderHeights$p(AssetSharingJourneyActivity activity)
  {
    return activity.sliderHeights;
  }
  
  public static final void access$showFragmentFromCallback(AssetSharingJourneyActivity activity, JourneySliderFragment fragment, int sliderHeight, boolean padMap)
  {
    activity.applyFragmentLayout(fragment, sliderHeight, padMap);
  }
  
  public static final void access$applySliderFromCallback(AssetSharingJourneyActivity activity, Slider slider, int sliderHeight, boolean padMap)
  {
    activity.applySliderContentLayout(slider, sliderHeight, padMap);
  }
  
  public static final AssetMapPresenter access$getMapPresenter$p(AssetSharingJourneyActivity activity)
  {
    return activity.mapPresenter;
  }
  
  public static final SlideUpCoordinator access$getSlideUpCoordinator$p(AssetSharingJourneyActivity activity)
  {
    return activity.slideUpCoordinator;
  }
  
  public static final boolean access$hasSliderBackAction(AssetSharingJourneyActivity activity)
  {
    return activity.hasSliderBackAction();
  }
  
  /**
   * The cache map is created on first use. A view is looked up once per id and then reused. When
   * findViewById returns null, null is stored, but the next call sees null from get and looks the
   * view up again.
   */
  public View findCachedView(int id)
  {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View)viewCache.get(Integer.valueOf(id));
    if (view == null)
    {
      view = findViewById(id);
      viewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }
  
  public static final class Companion
  {
    public Companion() {}
    
    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
