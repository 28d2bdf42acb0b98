/*
 * Shows a one-tap ride card for a single service filter, animates a route picture with pickup and
 * destination pins, and lets the user confirm the request. The activity is the view side of
 * CallContract: a RideRequestPresenter built in onCreate owns the selected ServiceFilter and calls
 * back into showServiceDetails, showFareEstimate, showRideRequested and the other show and hide
 * methods. onCreate builds a location chain that first checks the device location settings and
 * then asks for one fix. onStart subscribes to that chain and onStop disposes of it. A fix either
 * fills a missing origin or, when no Area is loaded yet, loads the area first and only then starts
 * the presenter. Back navigation returns the origin to the caller as EXTRA_ADDRESS.
 */
package br.com.bravono.ride.call;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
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
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.Customer;
import br.com.bravono.models.FareEstimate;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.ride.call.booking.RideRequestPresenter;
import br.com.bravono.ride.corporate.ConfirmCorporateRideActivity;
import br.com.bravono.ride.request.RideActivity;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.ui.dialogs.AreaLoadDialog;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.davidmoten.geo.GeoHash;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

public class OneTapActivity extends AppCompatActivity implements CallContract.CallView {

	/**
	 * Intent extra carrying the ServiceFilter to show; it is read only on a fresh start, because a
	 * recreated instance uses STATE_SERVICE instead.
	 */
	public static final String EXTRA_ONE_TAP_FILTER = "br.com.bravono.extra.ONE_TAP_FILTER";

	/**
	 * Result extra under which onBackPressed returns the selected filter's origin with RESULT_OK.
	 */
	public static final String EXTRA_ADDRESS = "br.com.bravono.extra.ADDRESS";

	/**
	 * Bundle key for the selected filter, so recreation restores the presenter's choice, including
	 * any origin already set.
	 */
	private static final String STATE_SERVICE = "service";

	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	@BindView(R.id.one_tap_card)
	CardView mOneTapCard;

	@BindView(R.id.card_illustrative_cost)
	TextView mServiceIllustrativeCostView;

	@BindView(R.id.card_icon)
	ImageView mServiceIcon;

	@BindView(R.id.card_name)
	TextView mServiceNameView;

	@BindView(R.id.card_eta)
	TextView mServiceEtaView;

	@BindView(R.id.one_tap_eta_container)
	LinearLayout mEtaContainer;

	@BindView(R.id.card_fare_estimate)
	TextView mServiceFareEstimateView;

	@BindView(R.id.card_fare_estimate_label)
	TextView mServiceFareEstimateLabelView;

	@BindView(R.id.one_tap_destination_label)
	TextView mDestinationAddressView;

	@BindView(R.id.one_tap_pickup_label)
	TextView mPickupAddressView;

	@BindView(R.id.one_tap_payment_value)
	TextView mPaymentMethodView;

	@BindView(R.id.one_tap_way_2)
	RelativeLayout mOneTapMap;

	@BindView(R.id.one_tap_label)
	TextView mOneTapLabel;

	@BindView(R.id.one_tap_pin_pickup)
	ImageView mPickup;

	@BindView(R.id.one_tap_route)
    ImageView mOneTapRoute;

	@BindView(R.id.one_tap_pin_destination)
	ImageView mOneTapDestination;

	@BindView(R.id.confirm_request_button)
	View mConfirmationContainer;

	/**
	 * Created in onCreate and used by every callback; it holds the selected ServiceFilter that
	 * back navigation and saved state read.
	 */
	private CallContract.CallPresenter presenter;

	/**
	 * Durations and delays in milliseconds for the entrance animation: slides and the map and
	 * label fades take 300 ms, pin and address fades take 1000 ms, and the delayed animators wait
	 * 300 ms after their turn comes.
	 */
	private static final int ANIMATION_DURATION = 300;
	private static final int ANIMATION_START_DELAY = 300;
	private static final int FADE_DURATION = 1000;

	/**
	 * Request code passed to startResolutionForResult when the location settings dialog is shown.
	 */
	private static final int REQUEST_CHECK_SETTINGS = 123;

	/**
	 * Set on the first focus gain, so the entrance animation plays once per activity instance even
	 * though focus may be gained many times.
	 */
	private boolean animationStarted;

    /**
     * Built in onCreate but not subscribed until onStart; the subscription is kept so that onStop
     * can dispose of it.
     */
    private Observable<Location> locationObservable;
    private Disposable locationSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one_tap);
		ButterKnife.bind(this);
		setupToolbar();

		// The presenter must exist before the filter is selected and before any lifecycle callback
		// below can reach it.
		presenter = new RideRequestPresenter(this, new RemoteCallDataSource());

		// Saved state wins over the launch intent, so an origin resolved earlier is not lost when
		// the activity is recreated.
		ServiceFilter serviceFilter = savedInstanceState == null ? getIntent().getParcelableExtra(EXTRA_ONE_TAP_FILTER) : savedInstanceState.getParcelable(STATE_SERVICE);
		presenter.selectServiceFilter(serviceFilter);

		// This only builds the location chain and nothing runs until onStart subscribes, which is
		// why it must come before onStart.
		checkLocationSettings();

		// Without a loaded Area the presenter is started later, from the area load dialog's
		// onLoaded callback in onLocationReceived.
		if(AreaManager.getInstance().getArea() != null) {
			presenter.start();
		}
	}

    private void checkLocationSettings() {
        final ReactiveLocationProvider locationProvider = new ReactiveLocationProvider(EasyApp.getInstance());
        // High accuracy with a single update: the chain emits one fix, and the 5 s and 3 s
        // intervals only bound how soon that fix may arrive.
        final LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000L);
        locationRequest.setNumUpdates(1);
        locationRequest.setFastestInterval(3000L);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true);


        // doOnNext opens the resolution dialog when the settings need changing, and flatMap then
        // requests the location whatever the settings outcome was.
        locationObservable = locationProvider.checkLocationSettings(builder.build())
                .doOnNext(this::onLocationSettingsResult)
                .flatMap(locationSettingsResult -> requestLocationUpdates(locationProvider, locationRequest, locationSettingsResult));
    }

    /*package*/void onLocationSettingsResult(LocationSettingsResult locationSettingsResult) throws Exception {
        // Only RESOLUTION_REQUIRED is acted on; if the system dialog cannot be launched, the
        // failure is logged and the chain continues.
        final Status status = locationSettingsResult.getStatus();
        if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            try {
                status.startResolutionForResult(OneTapActivity.this, REQUEST_CHECK_SETTINGS);
            } catch (IntentSender.SendIntentException e) {
                Log.e("OneTapActivity", "Error opening settings activity.", e);
            }
        }
    }

    /*package*/ObservableSource<Location> requestLocationUpdates(final ReactiveLocationProvider locationProvider, final LocationRequest locationRequest,
                            LocationSettingsResult locationSettingsResult) throws Exception {
        // Location is requested if either fine or coarse permission is granted; with neither, the
        // missing permission is reported and null is handed back to flatMap.
        if (ActivityCompat.checkSelfPermission(OneTapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(OneTapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            CrashReporter.report("Missing permission: ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION").send();
            return null;
        } else {
            return locationProvider.getUpdatedLocation(locationRequest);
        }
    }

	@Override
	public void showServiceFilter(ServiceFilter serviceFilter) {
		// Only records an analytics event, because the visible card is filled by
		// showServiceDetails; a customer must already be in the repository.
		EasyTracker.getInstance().trackOneTapScreenDisplayed(serviceFilter, AreaManager.getInstance().getAreaCode(),
				CustomerRepository.getInstance().getCustomer().trackingId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue;
		switch (item.getItemId()) {
			// The toolbar's close icon goes through onBackPressed, so it gets the same origin
			// check and the same result.
			case android.R.id.home:
				onBackPressed();
				retValue = true;
				break;

			default:
				retValue = super.onOptionsItemSelected(item);
				break;
		}
		return retValue;
	}

	@Override
	public void onBackPressed() {
		ServiceFilter serviceFilter = presenter.getSelectedServiceFilter();
		// Leaving is blocked until an origin is known, because the caller expects one in the
		// result; the toast tells the user it is still loading.
		if (serviceFilter.origin == null) {
			Toast.makeText(getApplicationContext(), R.string.user_info_loading, Toast.LENGTH_LONG).show();
		} else {
			EasyTracker.getInstance().trackOneTapScreenDismissed(serviceFilter, AreaManager.getInstance().getAreaCode(),
					CustomerRepository.getInstance().getCustomer().trackingId);

			final Intent intent = new Intent();
			intent.putExtra(EXTRA_ADDRESS, serviceFilter.origin);
			// The result must be set before super.onBackPressed finishes the activity, or the
			// caller would not receive it.
			setResult(RESULT_OK, intent);

			super.onBackPressed();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putParcelable(STATE_SERVICE, presenter.getSelectedServiceFilter());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();

        // Same permission rule as requestLocationUpdates: with neither fine nor coarse permission
        // granted, nothing subscribes and locationSubscription is not assigned.
        if (ActivityCompat.checkSelfPermission(OneTapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(OneTapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            CrashReporter.report("Missing permission: ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION").send();
        } else {
            // Each onStart subscribes anew, so coming back to the screen runs the chain again and
            // asks for another fix; errors are only logged.
            locationSubscription = locationObservable.subscribe(this::onLocationReceived,
                    throwable -> Log.e("OneTapActivity", "Error receiving location.", throwable));
        }
	}

	void onLocationReceived(final Location location) throws Exception {
		// With no Area yet, the fix is turned into a geohash so the dialog can load the area
		// covering it, and the presenter starts only after that load.
		if(AreaManager.getInstance().getArea() == null) {
			AreaLoadDialog.showIfNeeded(getSupportFragmentManager(), GeoHash.encodeHash(location.getLatitude(), location.getLongitude()),
					new AreaLoadDialog.LoadListener() {

						@Override
						public void onLoaded() {
							// The origin is filled from the fix only while it is still empty, so a
							// restored or already chosen origin is never overwritten.
							if(presenter.getSelectedServiceFilter().origin == null) {
								presenter.onLocationChanged(location.getLatitude(), location.getLongitude());
							}
							presenter.start();
						}

						@Override
						public void onUnavailable(boolean serviceUnavaible) {  }

					});
		} else if (presenter.getSelectedServiceFilter().origin == null) {
			// The Area is already loaded, so a fix only fills an origin that is still missing.
			presenter.onLocationChanged(location.getLatitude(), location.getLongitude());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
        // No subscription exists when location permission was missing in onStart
        if (locationSubscription != null) {
            locationSubscription.dispose();
        }
	}

	@Override
	public void showServiceDetails(ServiceFilter serviceFilter) {
		// The illustrative cost text is coloured only when extraInfo is present, and only
		// applyCostColor puts this span string into the view.
		SpannableString spanString = new SpannableString(getString(R.string.illustrative_cost));

		mServiceNameView.setText(serviceFilter.description);
		if (StringUtils.isNotEmpty(serviceFilter.extraInfo)) {
			applyCostColor(spanString, serviceFilter.extraInfo);
		}

		if (StringUtils.isNotEmpty(serviceFilter.displayName)) {
			// Large and extra-large screens lay the ETA out horizontally; smaller screens keep the
			// orientation set in the layout.
			if (DialogUtils.isLargeScreen(this) || DialogUtils.isExtraLargeScreen(this)) {
				mEtaContainer.setOrientation(LinearLayout.HORIZONTAL);
			}
			mServiceEtaView.setText(serviceFilter.displayName);
			mEtaContainer.setVisibility(View.VISIBLE);
		}

		// Resets the cost area to the illustrative state; showFareEstimate switches it to the
		// price once an estimate arrives.
		mServiceIllustrativeCostView.setVisibility(View.VISIBLE);
		mServiceFareEstimateView.setVisibility(View.GONE);
		mServiceFareEstimateLabelView.setVisibility(View.GONE);

		if (serviceFilter.origin != null && serviceFilter.destination != null && StringUtils.isNotEmpty(serviceFilter.destination.geohash)) {
			presenter.destroy();
		}

		// An empty category picks a bundled icon by service code; otherwise Picasso loads category
		// as an image location and rotates it by 90 degrees.
		if (StringUtils.isEmpty(serviceFilter.category)) {
			setServiceIcon(serviceFilter.code);
		} else {
			Picasso.with(this)
					.load(serviceFilter.category)
					.rotate(90.0F)
					.into(mServiceIcon);
		}

		// The confirm button only gets a listener once an origin exists, so a request cannot start
		// without a pickup point.
		if (serviceFilter.origin != null) {
			mConfirmationContainer.setOnClickListener(this::onConfirmClicked);

			// The pickup label prefers the place name and falls back to the full address when the
			// name is empty.
			if (StringUtils.isEmpty(serviceFilter.origin.name)) {
				mPickupAddressView.setText(serviceFilter.origin.getFullAddress());
			} else {
				mPickupAddressView.setText(serviceFilter.origin.name);
			}
		}

		if (serviceFilter.destination != null) {
			mDestinationAddressView.setText(serviceFilter.destination.getFullAddress());
		}
	}

	/*package*/void onConfirmClicked(View view) {
		presenter.resume();
	}

	@Override
	public void showSearching() {
		mServiceIllustrativeCostView.setVisibility(View.VISIBLE);
		mServiceFareEstimateView.setVisibility(View.GONE);
		mServiceFareEstimateLabelView.setVisibility(View.GONE);
	}

	@Override
	public void showFareEstimate(FareEstimate fareEstimate, Area area) {
		// A missing estimate falls back to the illustrative cost, which is the same state
		// showSearching sets.
		if (fareEstimate == null) {
			mServiceIllustrativeCostView.setVisibility(View.VISIBLE);
			mServiceFareEstimateView.setVisibility(View.GONE);
			mServiceFareEstimateLabelView.setVisibility(View.GONE);

			return;
		}

		mServiceIllustrativeCostView.setVisibility(View.GONE);
		mServiceFareEstimateLabelView.setVisibility(View.VISIBLE);
		mServiceFareEstimateView.setVisibility(View.VISIBLE);
		// The price text is formatted by the estimate using the Area given with it.
		mServiceFareEstimateView.setText(fareEstimate.getPriceText(area));
	}

	@Override
	public void showRideRequested(RideRequest rideRequest) {
		// The request is stored in the shared ride manager before RideActivity starts and is also
		// passed as an extra tagged with the ONE TAP origin; this activity stays on the back
		// stack.
		EasyApp.getInstance().rideManager.setRideRequest(rideRequest);

		Intent intent = new Intent(this, RideActivity.class);
		intent.putExtra("br.com.bravono.extra.RIDE_REQUEST", rideRequest);
		intent.putExtra("br.com.bravono.extra.RIDE_REQUEST_ORIGIN", "ONE TAP");

		startActivity(intent);
	}

	@Override
	public void showError(String message) {
		// Errors replace the payment method text rather than opening a dialog.
		mPaymentMethodView.setText(message);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			positionPins();
			startEntranceAnimation();
		}
	}

	@Override
	public void hideSearching() {
		// Shows the generic call error as a toast and leaves the card unchanged.
		Toast.makeText(this, R.string.call_taxi_generic_error, Toast.LENGTH_LONG).show();
	}

	@Override
	public void showRideRequest(Customer correctCustomer, RideRequest rideRequest) {
		// The corporate path opens a confirmation screen with its fields already filled, then
		// finishes so that back does not return here.
		Intent confirmRideActivity = new Intent(OneTapActivity.this, ConfirmCorporateRideActivity.class);
		confirmRideActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		confirmRideActivity.putExtra("br.com.bravono.extra.ALREADY_HAVE_FIELDS", true);
		confirmRideActivity.putExtra("br.com.bravono.extra.CUSTOMER", correctCustomer);
		confirmRideActivity.putExtra("br.com.bravono.extra.RIDE_REQUEST", rideRequest);
		startActivity(confirmRideActivity);
		finish();
	}

	private void setupToolbar() {
		setSupportActionBar(mToolbar);
		mToolbar.setNavigationIcon(R.drawable.ic_fechar);

		final ActionBar actionBar = getSupportActionBar();
		// The title is hidden so only the close icon shows; this assumes setSupportActionBar
		// produced an action bar.
		actionBar.setDisplayShowTitleEnabled(false);
	}

	/**
	 * color holds a cost level, not a colour: it decides how many leading characters get the
	 * default black span. For a four-character text, high colours 4, medium 3, low 2 and very_low
	 * 1; any other value adds no span but still shows the text.
	 */
	private void applyCostColor(SpannableString spanString, String color) {
		ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.default_black));

		switch (color) {
			case "high":
				spanString.setSpan(span, 0, spanString.length(), 0);
			break;

			case "medium":
				spanString.setSpan(span, 0, spanString.length() - 1, 0);
			break;

			case "low":
				spanString.setSpan(span, 0, spanString.length() - 2, 0);
				break;

			case "very_low":
				spanString.setSpan(span, 0, 1, 0);
			break;
		}

		mServiceIllustrativeCostView.setText(spanString);
		mServiceIllustrativeCostView.setVisibility(View.VISIBLE);
	}

	/**
	 * Places the pins against the route image in screen coordinates, so it needs measured views
	 * and is called on focus gain. The pickup pin is centred on the route's left edge: a route at
	 * x 100 with a 40 px pin gives a left margin of 80.
	 */
	private void positionPins() {
		int[] routePos = new int[2];
		Rect routePosRect = new Rect();

		mOneTapRoute.getLocationOnScreen(routePos);
		mOneTapRoute.getLocalVisibleRect(routePosRect);
		int pickupX = routePos[0] - (mPickup.getMeasuredWidth() / 2);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPickup.getLayoutParams();
		params.setMargins(pickupX, params.topMargin, params.rightMargin, params.bottomMargin);

		// The destination pin is centred on the route's visible right edge with its bottom on the
		// visible bottom edge: a route at (100, 500) with visible right 300 and bottom 200 and a
		// 40 by 60 pin gives margins (380, 640).
		int destinationX = routePos[0] + routePosRect.right - (mOneTapDestination.getMeasuredWidth() / 2);
		int destinationY = routePos[1] + routePosRect.bottom - (mOneTapDestination.getMeasuredHeight());
		//noinspection SuspiciousNameCombination
		((RelativeLayout.LayoutParams) mOneTapDestination.getLayoutParams()).setMargins(destinationX, destinationY, 0, 0);
	}

	private void setServiceIcon(String code) {
		int iconId;
		
		// Codes with no card of their own, and regular, fall back to the regular card.
		switch (code) {
			case "easyplus":
				iconId = R.drawable.card_easyplus;
				break;

			case "easygo":
				iconId = R.drawable.card_easygo;
				break;

			case "package":
				iconId = R.drawable.card_pack;
				break;

			case "premium":
				iconId = R.drawable.card_premium;
				break;

			case "regular":
			default:
				iconId = R.drawable.card_regular;
				break;
		}

		mServiceIcon.setImageDrawable(ContextCompat.getDrawable(this, iconId));
	}

	private void startEntranceAnimation() {
		// positionPins runs on every focus gain, but this guard limits the animation to a single
		// run.
		if(!animationStarted) {
			animationStarted = true;
			int[] routePos = new int[2];

			mOneTapRoute.getLocationOnScreen(routePos);
			AnimatorSet entranceAnimationSet = new AnimatorSet();

			// Calculate card slide animation
			ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(mOneTapCard, View.TRANSLATION_Y, -mOneTapCard.getHeight());
			// The card slides up by its full height, so its height must already be measured, as it
			// is once the window has focus.
			slideAnimator.setDuration(ANIMATION_DURATION);
			slideAnimator.setStartDelay(ANIMATION_START_DELAY);
			slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

			// Calculate mPickup slide animation
			ObjectAnimator pickupAnimator = ObjectAnimator.ofFloat(mPickup, View.TRANSLATION_Y, routePos[1]);
			// The pickup pin moves down by the route's on-screen y position.
			pickupAnimator.setDuration(ANIMATION_DURATION);
			pickupAnimator.setStartDelay(ANIMATION_START_DELAY);
			pickupAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

			// Calculate map fade animation
			ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(mOneTapMap, View.ALPHA, 0f, 1f);
			fadeAnimator.setDuration(ANIMATION_DURATION);

			// Calculate info fade animation
			ObjectAnimator fadeLabelAnimator = ObjectAnimator.ofFloat(mOneTapLabel, View.ALPHA, 0f, 1f);
			fadeLabelAnimator.setDuration(ANIMATION_DURATION);

			// Calculate pin fade animation
			ObjectAnimator pinFadeAnimator = ObjectAnimator.ofFloat(mPickup, View.ALPHA, 0f, 1f);
			pinFadeAnimator.setDuration(FADE_DURATION);
			pinFadeAnimator.setStartDelay(ANIMATION_START_DELAY);

			// Calculate address fade animation
			ObjectAnimator pickupLabelFadeAnimator = ObjectAnimator.ofFloat(mPickupAddressView, View.ALPHA, 0f, 1f);
			pickupLabelFadeAnimator.setDuration(FADE_DURATION);

			ObjectAnimator destinationLabelFadeAnimator = ObjectAnimator.ofFloat(mDestinationAddressView, View.ALPHA, 0f, 1f);
			destinationLabelFadeAnimator.setDuration(FADE_DURATION);

			// Group ending animations
			entranceAnimationSet.playTogether(pickupLabelFadeAnimator, destinationLabelFadeAnimator);
			entranceAnimationSet.playTogether(fadeAnimator, fadeLabelAnimator, pickupAnimator, pinFadeAnimator);

			// Group all animations
			entranceAnimationSet.playSequentially(slideAnimator, fadeAnimator, pickupLabelFadeAnimator);
			// The three grouping calls build one dependency graph: the card slide runs first; when
			// it ends, the map fade starts together with the label fade, the pickup slide and the
			// pin fade (the last two after their 300 ms delay); when the map fade ends, both
			// address fades start together.
			entranceAnimationSet.start();
		}
	}

}
