/*
 * Shows a one-tap ride confirmation screen for a single service: name, icon, ETA, illustrative
 * cost or fare estimate, pickup and destination addresses and payment method, with a confirm
 * control that asks the presenter to request the ride. The activity implements the view half of
 * OneTapContract; onCreate hands the presenter the service filter, and the view methods fill the
 * card. Location is prepared in onCreate, subscribed in onStart and released in onStop. Each fix
 * either fills a missing pickup point or, when no area is known yet, opens an area dialog whose
 * success starts the presenter. Pin placement and a one-time entrance animation run when the
 * window gains focus.
 */
package br.com.bravono.calltaxi;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.calltaxi.presenter.OneTapPresenterImpl;
import br.com.bravono.data.config.AppConfigManager;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.tracking.Tracker;
import br.com.bravono.ui.dialogs.AreaSelectionDialog;
import br.com.bravono.utils.core.DimensionUtils;
import br.com.bravono.utils.core.ErrorReporter;
import br.com.bravono.utils.core.StringUtils;
import br.com.bravono.ui.searchtaxi.SearchTaxiActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.davidmoten.geo.GeoHash;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.squareup.picasso.Picasso;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;
import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class OneTapActivity extends AppCompatActivity implements OneTapContract.OneTapView {
  /**
   * Intent extra holding the ServiceFilter that onCreate reads on a fresh launch.
   */
  public static final String EXTRA_ONE_TAP_FILTER = "br.com.bravono.extra.ONE_TAP_FILTER";
  /**
   * Result extra under which onBackPressed returns the pickup address.
   */
  public static final String EXTRA_ADDRESS = "br.com.bravono.extra.ADDRESS";
  /**
   * Bundle key for the filter written in onSaveInstanceState and read back in onCreate after
   * recreation.
   */
  private static final String SERVICE_STATE_KEY = "service";
  /**
   * Start delay in ms shared by the card slide, the pickup-pin slide and the pickup-pin fade.
   */
  private static final int PIN_ANIMATION_DELAY = 300;
  /**
   * Also the duration of the map and label fades.
   */
  private static final int CARD_ANIMATION_DURATION = 300;
  /**
   * Duration of the pickup-pin fade and both address fades.
   */
  private static final int PIN_FADE_DURATION = 1000;
  /**
   * Request code passed to startResolutionForResult when the location settings need the user to
   * change them.
   */
  private static final int REQUEST_CHECK_SETTINGS = 123;
  @Bind(R.id.toolbar) Toolbar mToolbar;
  @Bind(R.id.one_tap_card) CardView mOneTapCard;
  @Bind(R.id.card_illustrative_cost) TextView mServiceIllustrativeCostView;
  @Bind(R.id.card_icon) ImageView mServiceIcon;
  @Bind(R.id.card_name) TextView mServiceNameView;
  @Bind(R.id.card_eta) TextView mServiceEtaView;
  @Bind(R.id.one_tap_eta_container) LinearLayout mEtaContainer;
  @Bind(R.id.card_fare_estimate) TextView mServiceFareEstimateView;
  @Bind(R.id.one_tap_destination_label) TextView mDestinationAddressView;
  @Bind(R.id.one_tap_pickup_label) TextView mPickupAddressView;
  @Bind(R.id.one_tap_payment_value) TextView mPaymentMethodView;
  @Bind(R.id.one_tap_way_2) RelativeLayout mOneTapMap;
  @Bind(R.id.one_tap_label) TextView mOneTapLabel;
  @Bind(R.id.one_tap_pin_pickup) ImageView mPickup;
  @Bind(R.id.one_tap_route) ImageView mOneTapRoute;
  @Bind(R.id.one_tap_pin_destination) ImageView mOneTapDestination;
  @Bind(R.id.confirm_request_button) View mConfirmationContainer;
  private OneTapContract.OneTapPresenter presenter;
  private Subscription locationSubscription;
  private Observable<Location> locationObservable;
  /**
   * Keeps animateEntrance to one run, since window focus can be regained many times.
   */
  private boolean entranceAnimationStarted;
  /**
   * True while the area dialog is open, so later location fixes do not open a second one.
   */
  private boolean areaDialogShowing;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_one_tap);
    ButterKnife.bind(this);
    setupToolbar();
    presenter = new OneTapPresenterImpl(this, new OneTapModel());
    ServiceFilter filter;

    // A null bundle means a fresh launch, so the filter comes from the intent; after recreation
    // the filter saved under SERVICE_STATE_KEY is used instead of the launch one.
    if (savedInstanceState == null) {
      filter = getIntent().getParcelableExtra(EXTRA_ONE_TAP_FILTER);
    } else {
      filter = savedInstanceState.getParcelable(SERVICE_STATE_KEY);
    }
    presenter.setServiceFilter(filter);
    // Only builds the location chain; nothing subscribes to it until onStart.
    subscribeLocation();
    // With no current area the presenter is not started here; onLocationFound shows the area
    // dialog and starts it once an area is chosen.
    if (AreaManager.getInstance().getCurrentArea() != null) {
      presenter.start();
    }
  }

  // Location settings are checked first, then location updates are requested.
  private void subscribeLocation() {
    final ReactiveLocationProvider reactiveLocation = new ReactiveLocationProvider(EasyApp.getInstance());
    final LocationRequest locationRequest = LocationRequest.create();
    locationRequest.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
    locationRequest.a(5000L);
    locationRequest.b(1);
    locationRequest.b(3000L);

    // The settings check is built from the same request that later drives the updates.
    final Observable<LocationSettingsResult> signleLoc = reactiveLocation.checkLocationSettings(
        new LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)
        .a(true)
        .build());

    locationObservable = signleLoc.a(this::resolveLocationSettings)
      .a(new Func1<LocationSettingsResult, Observable<Location>>() {
        @Override
        public Observable<Location> call(LocationSettingsResult result) {
          // Either fine or coarse permission is enough; only when both are denied is the error
          // reported and no update stream returned.
          if (ActivityCompat.checkSelfPermission(OneTapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
              != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(OneTapActivity.this,
              Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ErrorReporter.create("Missing permission: ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION").send();
            return null;
          }
          return reactiveLocation.getUpdatedLocation(locationRequest);
        }
      });
  }

  @SuppressWarnings("WeakerAccess")
  void resolveLocationSettings(LocationSettingsResult result) {
    final Status status = result.getStatus();
    switch (status.getStatusCode()) {
      case CommonStatusCodes.RESOLUTION_REQUIRED:
        try {
          status.startResolutionForResult(this, REQUEST_CHECK_SETTINGS);
        } catch (IntentSender.SendIntentException e) {
          // A failure to launch the dialog is only logged, and the method still returns normally.
          Log.e("OneTapActivity", "Error opening settings activity.", e);
        }
        break;
    }
  }

  @Override
  public void trackServiceSelected(ServiceFilter filter) {
    Tracker.getInstance().trackOneTapShown(filter, AreaManager.getInstance().getAreaName(),
        AppConfigManager.getInstance().getConfig().trackingId);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onBackPressed() {
    final ServiceFilter filter = presenter.getServiceFilter();
    if (filter.pickupAddress == null) {
      Toast.makeText(getApplicationContext(), R.string.user_info_loading, Toast.LENGTH_LONG).show();
    } else {
      Tracker.getInstance().trackOneTapClosed(filter, AreaManager.getInstance().getAreaName(),
          AppConfigManager.getInstance().getConfig().trackingId);
      final Intent data = new Intent();
      data.putExtra(OneTapActivity.EXTRA_ADDRESS, filter.pickupAddress);
      setResult(Activity.RESULT_OK, data);
      super.onBackPressed();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Saves the presenter's current filter, not the intent's, so onCreate restores the filter as
    // it stands now.
    outState.putParcelable(SERVICE_STATE_KEY, presenter.getServiceFilter());
    super.onSaveInstanceState(outState);
  }

  @Override
  public void trackRideRequested(RideRequest request) {
    // Uses the current area's code, where the shown and closed events use the area name.
    Tracker.getInstance().trackOneTapRequest(request.getService(), request,
        AreaManager.getInstance().getCurrentArea().code, AppConfigManager.getInstance().getConfig().trackingId);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Subscribes only when fine or coarse permission is granted; otherwise the error is reported
    // and no subscription is made on this start.
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      ErrorReporter.create("Missing permission: ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION").send();
    } else {
      // The returned Subscription is kept so onStop can end it; the second callback only logs any
      // Throwable it receives.
      locationSubscription = locationObservable.b(this::onLocationFound,
          th -> Log.e("OneTapActivity", "Error receiving location.", th));
    }
  }

  @SuppressWarnings("WeakerAccess")
  void onLocationFound(final Location location) {
    // With no area yet, the fix is encoded as a geohash for the area dialog; the flag keeps
    // repeated fixes from stacking dialogs.
    if (AreaManager.getInstance().getCurrentArea() == null) {
      if (areaDialogShowing) {
        return;
      }
      areaDialogShowing = true;
      AreaSelectionDialog.show(getSupportFragmentManager(),
          GeoHash.encodeHash(location.getLatitude(), location.getLongitude()),
          new AreaSelectionDialog.Listener() {
            @Override
            public void onSuccess() {
              areaDialogShowing = false;
              // The captured fix becomes the pickup only if none was set in the meantime; the
              // presenter is then started, which onCreate skipped for lack of an area.
              if (presenter.getServiceFilter().pickupAddress == null) {
                presenter.setPickupLocation(location.getLatitude(), location.getLongitude());
              }
              presenter.start();
            }

            @Override
            public void onError(boolean cancelled) {
              // Error or cancel only clears the flag, so the next fix opens the dialog again.
              areaDialogShowing = false;
            }
          }
      );
    } else {
      // With an area known, each fix fills the pickup only while it is still empty, so a pickup
      // already in the filter is never overwritten.
      if (presenter.getServiceFilter().pickupAddress == null) {
        presenter.setPickupLocation(location.getLatitude(), location.getLongitude());
      }
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Stays null when onStart never subscribed because permission was denied.
    if (locationSubscription != null) {
      locationSubscription.unsubscribe();
    }
  }

  @Override
  public void showService(final ServiceFilter filter) {
    final SpannableString illustrativeCost = new SpannableString(getString(R.string.illustrative_cost));
    mServiceNameView.setText(filter.name);
    // An empty cost level leaves the cost view's text untouched, though the view is still made
    // visible below.
    if (StringUtils.isNotEmpty(filter.costLevel)) {
      this.showIllustrativeCost(illustrativeCost, filter.costLevel);
    }
    if (StringUtils.isNotEmpty(filter.eta)) {
      // Large and extra-large screens lay the ETA out horizontally; other sizes keep the layout's
      // orientation.
      if (DimensionUtils.isLargeScreen(this) || DimensionUtils.isXLargeScreen(this)) {
        mEtaContainer.setOrientation(LinearLayout.HORIZONTAL);
      }
      mServiceEtaView.setText(filter.eta);
      mEtaContainer.setVisibility(View.VISIBLE);
    }
    // Each call resets to the illustrative cost; showFareEstimate swaps in the estimate when it
    // gets prices.
    mServiceIllustrativeCostView.setVisibility(View.VISIBLE);
    mServiceFareEstimateView.setVisibility(View.GONE);
    // An estimate needs both addresses and a non-empty destination placeId; otherwise none is
    // requested and the illustrative cost stays.
    if (filter.pickupAddress != null && filter.destinationAddress != null
        && StringUtils.isNotEmpty(filter.destinationAddress.placeId)) {
      presenter.loadFareEstimate();
    }
    // Without an icon URL the bundled drawable for the category is used; a remote icon is rotated
    // 90 degrees before display.
    if (StringUtils.isEmpty(filter.iconUrl)) {
      setServiceIcon(filter.category);
    } else {
      Picasso.with(this)
          .load(filter.iconUrl)
          .rotate(90.0F)
          .into(mServiceIcon);
    }
    // The confirm click is wired only once a pickup exists, so no ride can be requested without
    // one; a pickup label is preferred over the formatted address.
    if (filter.pickupAddress != null) {
      mConfirmationContainer.setOnClickListener(this::onConfirmClicked);
      if (StringUtils.isEmpty(filter.pickupAddress.label)) {
        mPickupAddressView.setText(filter.pickupAddress.getFormattedAddress());
      } else {
        mPickupAddressView.setText(filter.pickupAddress.label);
      }
    }
    if (filter.destinationAddress != null) {
      mDestinationAddressView.setText(filter.destinationAddress.getFormattedAddress());
    }
  }

  @SuppressWarnings("WeakerAccess")
  void onConfirmClicked(View view) {
    presenter.requestRide();
  }

  @Override
  public void showFareEstimate(final String[] prices) {
    if (prices == null) {
      mServiceIllustrativeCostView.setVisibility(View.VISIBLE);
      mServiceFareEstimateView.setVisibility(View.GONE);
    } else {
      final SpannableStringBuilder cost = new SpannableStringBuilder();
      cost.append(getString(R.string.search_from)).append(": ");
      SpannableStringBuilder c = new SpannableStringBuilder(prices[0]);
      ForegroundColorSpan bold = new ForegroundColorSpan(Color.parseColor("#10A9C1"));
      c.setSpan(bold, 0, prices[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      cost.append(c);
      if (prices.length > 1) {
        cost.append(" ");
        if (!DimensionUtils.isLargeScreen(this) && !DimensionUtils.isXLargeScreen(this)) {
          cost.append("\n");
        }
        cost.append(getString(R.string.until)).append(": ");
        final ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#10A9C1"));
        c = new SpannableStringBuilder(prices[1]);
        c.setSpan(color, 0, prices[1].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cost.append(c);
      }
      mServiceIllustrativeCostView.setVisibility(View.GONE);
      mServiceFareEstimateView.setVisibility(View.VISIBLE);
      mServiceFareEstimateView.setText(cost);
    }
  }

  @Override
  public void openSearchTaxi() {
    // Opens the taxi search screen on top of this one without finishing this activity.
    startActivity(new Intent(OneTapActivity.this, SearchTaxiActivity.class));
  }

  @Override
  public void showPaymentMethod(String paymentMethod) {
    mPaymentMethodView.setText(paymentMethod);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    if (hasFocus) {
      positionPins();
      animateEntrance();
    }
  }

  @Override
  public void showCallError() {
    Toast.makeText(OneTapActivity.this, R.string.call_taxi_generic_error, Toast.LENGTH_LONG).show();
  }

  private void setupToolbar() {
    // The close drawable becomes the home navigation icon, which onOptionsItemSelected handles as
    // a back press.
    setSupportActionBar(mToolbar);
    mToolbar.setNavigationIcon(R.drawable.ic_fechar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
  }

  // Colors a leading part of the cost symbols; the lower the level, the fewer symbols are colored.
  private void showIllustrativeCost(SpannableString illustrativeCost, final String level) {
    final ForegroundColorSpan c = new ForegroundColorSpan(
      ContextCompat.getColor(this, R.color.default_black));
    // The colored span shrinks by one character per level: for a four-character text, high colors
    // all 4, medium the first 3, low the first 2 and very_low only the first. Any other level adds
    // no span, but the text is still shown.
    switch (level) {
      case "high":
        illustrativeCost.setSpan(c, 0, illustrativeCost.length(), 0);
        break;
      case "medium":
        illustrativeCost.setSpan(c, 0, illustrativeCost.length() - 1, 0);
        break;
      case "low":
        illustrativeCost.setSpan(c, 0, illustrativeCost.length() - 2, 0);
        break;
      case "very_low":
        illustrativeCost.setSpan(c, 0, 1, 0);
        break;
    }
    mServiceIllustrativeCostView.setText(illustrativeCost);
    mServiceIllustrativeCostView.setVisibility(View.VISIBLE);
  }

  // Places the pickup pin at the start of the route image and the destination pin at its end.
  private void positionPins() {
    // With the route image at screen (100, 400) and a visible rect reaching right 300 and bottom
    // 200, a 40-wide pickup pin gets left margin 80, and a 40 by 60 destination pin gets left 380
    // and top 540. Screen coordinates are used directly as margins.
    final int[] ints = new int[2];
    final Rect r = new Rect();
    mOneTapRoute.getLocationOnScreen(ints);
    mOneTapRoute.getLocalVisibleRect(r);
    int left = ints[0] - (mPickup.getMeasuredWidth() / 2);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPickup.getLayoutParams();
    params.setMargins(left, params.topMargin, params.rightMargin, params.bottomMargin);

    left = ints[0] + r.right - (mOneTapDestination.getMeasuredWidth() / 2);
    final int top = ints[1] + r.bottom - mOneTapDestination.getMeasuredHeight();
    final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mOneTapDestination.getLayoutParams();
    layoutParams.setMargins(left, top, 0, 0);
  }

  private void setServiceIcon(String category) {
    // Categories not listed, including unknown ones, keep the regular card drawable.
    int drawableRes = R.drawable.card_regular;
    switch (category) {
      case "easyplus":
        drawableRes = R.drawable.card_easyplus;
        break;
      case "easygo":
        drawableRes = R.drawable.card_easygo;
        break;
      case "premium":
        drawableRes = R.drawable.card_premium;
        break;
      case "package":
        drawableRes = R.drawable.card_pack;
        break;
    }
    mServiceIcon.setImageDrawable(ContextCompat.getDrawable(this, drawableRes));
  }

  private void animateEntrance() {
    if (!entranceAnimationStarted) {
      entranceAnimationStarted = true;
      AnimatorSet animatorSet = new AnimatorSet();
      final int[] ints = new int[2];
      mOneTapRoute.getLocationOnScreen(ints);
      // The card slides up by its full height; the pickup pin below slides down to the route
      // image's on-screen top.
      final ObjectAnimator cardAnimator = ObjectAnimator.ofFloat(mOneTapCard, View.TRANSLATION_Y, -mOneTapCard.getHeight());
      cardAnimator.setDuration(CARD_ANIMATION_DURATION);
      cardAnimator.setStartDelay(PIN_ANIMATION_DELAY);
      cardAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      final ObjectAnimator pickAnimator = ObjectAnimator.ofFloat(mPickup, View.TRANSLATION_Y, ints[1]);
      pickAnimator.setDuration(CARD_ANIMATION_DURATION);
      pickAnimator.setStartDelay(PIN_ANIMATION_DELAY);
      pickAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

      final ObjectAnimator mapFade = ObjectAnimator.ofFloat(mOneTapMap, View.ALPHA, 0f, 1f);
      mapFade.setDuration(CARD_ANIMATION_DURATION);
      final ObjectAnimator labelFade = ObjectAnimator.ofFloat(mOneTapLabel, View.ALPHA, 0f, 1f);
      labelFade.setDuration(CARD_ANIMATION_DURATION);
      final ObjectAnimator pinFader = ObjectAnimator.ofFloat(mPickup, View.ALPHA, 0f, 1f);
      pinFader.setDuration(PIN_FADE_DURATION);
      pinFader.setStartDelay(PIN_ANIMATION_DELAY);
      final ObjectAnimator fromFader = ObjectAnimator.ofFloat(mPickupAddressView, View.ALPHA, 0f, 1f);
      fromFader.setDuration(PIN_FADE_DURATION);
      final ObjectAnimator toFader = ObjectAnimator.ofFloat(mDestinationAddressView, View.ALPHA, 0f, 1f);
      toFader.setDuration(PIN_FADE_DURATION);
      // The three calls add to one dependency graph: the card slide runs first, then the map fade
      // starts together with the label fade, the pin slide and the pin fade, and after the map
      // fade the two address fades start together.
      animatorSet.playTogether(fromFader, toFader);
      animatorSet.playTogether(mapFade, labelFade, pickAnimator, pinFader);
      animatorSet.playSequentially(cardAnimator, mapFade, fromFader);
      animatorSet.start();
    }
  }
}
