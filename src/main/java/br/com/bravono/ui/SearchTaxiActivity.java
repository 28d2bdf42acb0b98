/*
 * Runs the screen shown while a taxi request is being searched for. It draws a map header with the
 * user's pin and any nearby drivers, and rotates RSS feed entries as ads. It reacts to
 * ride-manager state updates and failures by moving to other screens or showing dialogs. The ride
 * listener is registered only between onResume and onPause, so onResume re-checks the ride state
 * to catch up on changes missed while paused. The fields mShowingDialog and mIsWaitingCancel, and
 * the static driver backup with its onStop flag, carry state between the callbacks, the dialogs
 * and the lifecycle methods.
 */
package br.com.bravono.ui;

import br.com.bravono.ride.corporate.ConfirmCorporateRideActivity;
import br.com.bravono.ride.request.cancel.CancelReasonActivity;
import br.com.bravono.ride.confirmation.ConfirmAddressActivity;
import br.com.bravono.ride.call.CallTaxiActivity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.App;
import br.com.bravono.EasyHandler;
import br.com.bravono.R;
import br.com.bravono.RideManager.RideListener;
import br.com.bravono.RideManager.RideState;
import br.com.bravono.data.Customer;
import br.com.bravono.data.Driver;
import br.com.bravono.data.FilterElement;
import br.com.bravono.data.FilterElement.Values;
import br.com.bravono.data.RideRequest;
import br.com.bravono.data.RideRequest.PayType;
import br.com.bravono.data.RssFeed;
import br.com.bravono.data.TaxiPosition;
import br.com.bravono.db.DbSharedPreference;
import br.com.bravono.request.RetryStrategyHandler;
import br.com.bravono.ui.adapter.SearchTaxiAdapter;
import br.com.bravono.util.EasyTracking;
import br.com.bravono.util.Geohash;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SearchTaxiActivity extends EasyActionBarActivity {

	/**
	 * Owns the list header that contains the map; changeMapAnimation and mPlotDriverRunnable draw
	 * on the map returned by mAdapter.getMap().
	 */
	private SearchTaxiAdapter mAdapter;

	/**
	 * Copied from request.rssAddress when the taxi is called; the RSS_UPDATE message does nothing
	 * while this is null.
	 */
	private String mRssAddressUrl;
	/**
	 * Guards showNetworkErrorDialog against opening a second copy, and makes onPause finish the
	 * activity while the dialog is up.
	 */
	private boolean mIsShowingNetworkError;
	/**
	 * Single slot for the dialog currently open; onPause dismisses it and every button handler
	 * nulls it after dismissing, and a new dialog simply replaces the reference.
	 */
	private Dialog mShowingDialog;
	/**
	 * When true, a CANCELLING update is read as a server-side rejection of the filters and opens a
	 * filter dialog instead of the cancel-reason screen; it also turns a failed cancel into the
	 * network error dialog.
	 */
	private boolean mIsWaitingCancel;
	/**
	 * The user pin is drawn once per activity instance, so later CALLED_TAXI updates skip clearing
	 * and redrawing the map.
	 */
	private boolean mMarkerAlreadyPloted;

	private Button mCancelButton;

	/**
	 * Queue drained by mPlotDriverRunnable, which removes up to two entries from the front on each
	 * run.
	 */
	private List<TaxiPosition> mDriversCalled;

	private ProgressDialog mCancelProgress;

	/**
	 * One MarkerOptions object is reused for every marker; its position and icon are set again
	 * before each addMarker call.
	 */
	private MarkerOptions options;

	/**
	 * Feeds in arrival order; the ad roulette reads them by the index carried in msg.arg1.
	 */
	private final List<RssFeed> mRssFeeds = new ArrayList<RssFeed>();

	/**
	 * Static, so it outlives this activity instance; after onStop its entries are appended back
	 * into request.driversCalled by changeMapAnimation.
	 */
	public static List<TaxiPosition> mDriversCalledBackup = null;
	/**
	 * Set by onStop and cleared once changeMapAnimation has restored the drivers from the backup.
	 */
	public static boolean onStop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_taxi);

		initActionBar(false);

		mCancelButton = (Button) findViewById(R.id.btCancel);
		mCancelButton.setOnClickListener(mCancelRideListener);
		// Stays disabled until handleTaxiCalledState enables it on the CALLED_TAXI state.
		mCancelButton.setEnabled(false);

		mCancelProgress = new ProgressDialog(this);
		mCancelProgress.setTitle(getString(R.string.app_name));
		mCancelProgress
				.setMessage(getString(R.string.search_taxi_progress_cancel_request));

		App app = (App) getApplication();

		mAdapter = new SearchTaxiAdapter(app, R.layout.row_loading, this);

		ListView list = (ListView) findViewById(R.id.content);
		list.setAdapter(mAdapter);

		RideRequest request = app.rideManager.getRideRequest();
		// With no ride request there is nothing to search for, so the screen closes at once.
		if (request == null) {
			finish();
		} else {
			boolean savedAsFavorite = getIntent().getBooleanExtra(
					"saveFavorite", false);

			// if marked to save as favorite
			if (savedAsFavorite) {
				// The favorite name comes from the launching intent; if it is absent,
				// mFavoriteTask falls back to the address neighborhood.
				mFavoriteName = getIntent().getStringExtra("favoriteName");

				EasyTracker.getInstance(this).send(
						MapBuilder.createEvent("Favorite", "Add", "", null)
								.build());

				// Saving the favorite runs on a background thread, so the network call does not
				// block onCreate.
				mFavoriteTask.execute(request);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		App app = (App) getApplication();
		// Paired with setListener(null) in onPause; updates that happen while paused are never
		// delivered, which is why the branches below re-read the state.
		app.rideManager.setListener(mRideListener);

		// A driver was assigned while this screen was away, so it hands over to the waiting screen
		// and closes.
		if (app.rideManager.getRideState() == RideState.WAITING_TAXI) {
			startWaitingActivity();
			finish();
		} else if (app.rideManager.getRideState() == RideState.TAXI_ARRIVED) {
			finish();
		} else if (app.rideManager.getRideState() == RideState.IDLE) {
			// The ride ended while this screen was away: a notified end returns to the call
			// screen, a cancelled ride offers the driver-cancel dialog, and any other end opens
			// the finished screen if a ride id was stored.
			if (app.rideManager.isRideEndNotified) {
				startCallTaxiActivity();
				finish();
			} else if (app.rideManager.isLastRideCancelled) {
				showCancelByDriverDialog();
			} else {
				showRideFinishedDialog();
			}
		} else {
			// Any other state means the search is still running, so the handler restarts and the
			// ads either get their first feed request or resume from feed 0.
			mHandler.restart();

			if (mRssFeeds.size() == 0) {
				// This fetch is skipped if the URL is still null or a feed was already requested
				// by this handler.
				mHandler.sendEmptyMessage(RSS_UPDATE);
			} else {
				Message message = new Message();
				message.what = HANDLER_ADS_ROULETTE;
				message.arg1 = 0;
				mHandler.sendMessage(message);
			}
		}

		// Keeps the screen on while the search is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onPause() {
		super.onPause();

		App app = (App) getApplication();
		app.rideManager.setListener(null);

		// Stopped here and restarted in onResume; handleMessage ignores messages while mIsStopped
		// is set.
		mHandler.stop();

		if (mCancelProgress.isShowing()) {
			mCancelProgress.dismiss();
		}

		if (mShowingDialog != null) {
			mShowingDialog.dismiss();
			mShowingDialog = null;
		}

		// The network dialog was dismissed just above but the flag is still true, so the activity
		// closes rather than coming back with the flag set and no dialog.
		if (mIsShowingNetworkError) {
			finish();
		}
	}
	
	@Override
	public void onStop() {
	     super.onStop();
	     // Marks that the next changeMapAnimation should restore the drivers from
	     // mDriversCalledBackup.
	     onStop = true;
	}

	@Override
	public void onBackPressed() {
		// don't do anything
	}

	/**
	 * Runs when a user-started cancel fails; it hides the progress, shows a toast and re-enables
	 * the button so the cancel can be tried again.
	 */
	private void handleCancellingFailed() {
		if (mCancelProgress.isShowing()) {
			mCancelProgress.dismiss();
		}
		Toast.makeText(this,
				getString(R.string.search_taxi_error_cancel_request),
				Toast.LENGTH_LONG).show();
		mCancelButton.setEnabled(true);
	}

	/**
	 * The cancel went through, so the user moves on to the cancel-reason screen.
	 */
	private void handleCancellingState() {
		Intent intent = new Intent();
		intent.setClass(this, CancelReasonActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Handles CALLED_TAXI: it enables cancelling, stores the feed URL, draws the map when an
	 * address exists and asks for the RSS feed.
	 */
	private void handleTaxiCalledState(RideRequest request) {
		mCancelButton.setEnabled(true);
		mRssAddressUrl = request.rssAddress;

		if (request.address != null) {
			changeMapAnimation(request);
		}

		if (request.rssAddress != null) {
			Message message = new Message();
			message.what = RSS_UPDATE;
			mHandler.sendMessage(message);
		}
	}

	/**
	 * Handles WAITING_TAXI: partner drivers open PartnerActivity and all others open
	 * WaitingTaxiActivity; request.driver must be set by then.
	 */
	private void handleTaxiInfoReceivedState(RideRequest request) {
		Intent intent = new Intent();
		if (request.driver.type == Driver.Type.PARTNER) {
			intent.setClass(this, PartnerActivity.class);
		} else {
			intent.setClass(this, WaitingTaxiActivity.class);
		}
		startActivity(intent);
		finish();
	}

	/**
	 * Puts the user pin on the header map once, then plots the called drivers if any is near.
	 * Restores or backs up the driver list through the static fields.
	 */
	public void changeMapAnimation(RideRequest request) {
		if (request != null) {

			View headerView = mAdapter.getHeaderView();

			LatLng local = null;

			// Coordinates of exactly (0, 0) are treated as missing, so the position is decoded
			// from the geohash instead; getLatLng returns null when the geohash is null too.
			if(request.address.latitude == 0 && request.address.longitude == 0){
				local = getLatLng(request.geohash);
			}else{
				local = new LatLng(request.address.latitude, request.address.longitude);
			}
			

			// Drawing needs the header view to exist; once the pin is plotted, later calls skip
			// straight to the drivers.
			if (headerView != null && !mMarkerAlreadyPloted) {
				try {
					if (mAdapter != null) {

						if (options == null) {
							options = new MarkerOptions();
						}

						Bitmap bitmap = BitmapFactory.decodeResource(
								this.getResources(), R.drawable.pin_user_micro);
						BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
								.fromBitmap(bitmap);

						// Clearing first removes any markers already on the map before the user
						// pin is added.
						mAdapter.getMap().clear();
						mAdapter.getMap()
								.addMarker(
										options.position(local).icon(
												bitmapDescriptor));

						mMarkerAlreadyPloted = true;

						// Zoom level 14 around the user, with all gestures and zoom controls
						// disabled, leaves a fixed map preview.
						mAdapter.getMap().moveCamera(
								CameraUpdateFactory.newLatLngZoom(local, 14));

						mAdapter.getMap().getUiSettings()
								.setZoomControlsEnabled(false);
						mAdapter.getMap().getUiSettings()
								.setZoomGesturesEnabled(false);
						mAdapter.getMap().getUiSettings()
								.setAllGesturesEnabled(false);
					}

				} catch (Exception e) {
					// Map errors are only printed, so the driver handling below still runs.
					e.printStackTrace();
				}

			}


            // After onStop the backup is appended to the request's list. Otherwise an empty list
            // ends the method, and a non-empty one is copied into a fresh backup.
            if(mDriversCalledBackup != null && onStop){            	
            	for (TaxiPosition drivers : mDriversCalledBackup) {
            		request.driversCalled.add(drivers);
				}	
            	onStop = false;
            }else{
            	if (request.driversCalled.size() == 0) {
    				return;
    			}
    			mDriversCalledBackup = new ArrayList<TaxiPosition>();
    			for (TaxiPosition drivers : request.driversCalled) {
    				mDriversCalledBackup.add(drivers);
				}
            }

			// One driver under 1.6 is enough to plot them all: distances 2.0 and 1.2 give true, so
			// both drivers are queued.
			boolean taxiIsNear = false;
			for (TaxiPosition driver : request.driversCalled) {
				if (driver.distance < 1.6) {
					taxiIsNear = true;
				}
			}

			if (taxiIsNear) {
				// This shares the request's list rather than copying it, so the runnable's
				// removals also empty request.driversCalled.
				mDriversCalled = request.driversCalled;
				
				if (headerView != null) {
					// Plotting is posted only when the header exists, since the runnable draws on
					// the adapter's map.
					mHandler.postDelayed(mPlotDriverRunnable, 50);
				}
			}
		}
	}

	/**
	 * Adds driver pins in small batches, reposting itself every 50 ms until mDriversCalled is
	 * empty. For example, 5 drivers take runs adding 2, 2 and 1, and the fourth run returns
	 * without reposting.
	 */
	private final Runnable mPlotDriverRunnable = new Runnable() {

		@Override
		public void run() {
			Log.d("bravono", "running plot driver");
			if (mDriversCalled == null || mDriversCalled.size() == 0) {
				return;
			}

			if (options == null) {
				options = new MarkerOptions();
			}

			Bitmap bitmap = BitmapFactory.decodeResource(
					SearchTaxiActivity.this.getResources(),
					R.drawable.pin_driver_micro);
			BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
					.fromBitmap(bitmap);

			// plots up to two drivers per run
			for (int i = 0; i < 2; i++) {
				if (mDriversCalled.size() > 0) {

					// Removing from the front consumes the queue, so each driver is plotted only
					// once.
					TaxiPosition pos = mDriversCalled.remove(0);
					mAdapter.getMap()
							.addMarker(
									options.position(
											new LatLng(pos.latitude,
													pos.longitude)).icon(
											bitmapDescriptor));
				}
			}

			mHandler.postDelayed(this, 50);
		}

	};

	/**
	 * Turns a geohash into a map position, taking latitude from index 0 and longitude from index 1
	 * of the decoded array; a null geohash gives null.
	 */
	private LatLng getLatLng(String geohash) {

		LatLng latLng = null;

		if (geohash == null) {
			return latLng;
		}

		double[] l = Geohash.getInstance().decode(geohash);
		latLng = new LatLng(l[0], l[1]);

		return latLng;
	}

	/* ****************************************************************************/
	/* UI methods */
	/* ****************************************************************************/

	private void showOutOfAreaDialog() {

		// Each server-side cancellation dialog first sends an analytics event whose label names
		// the reason.
		EasyTracker.getInstance(this).send(
				MapBuilder
						.createEvent("Request", "Server Cancelation",
								"Out of Area", null).build());

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage(getString(R.string.search_taxi_error_out_area));
		builder.setTitle(getString(R.string.app_name));
		builder.setIcon(R.drawable.logo);
		// OK ends the ride in the manager and closes this screen, without opening the call screen
		// as the wrong-address dialog does.
		builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				App app = (App) getApplication();
				app.rideManager.finish();
				finish();
			}
		});
		builder.show();

	}

	private void showWrongAddressDialog() {

		EasyTracker.getInstance(this).send(
				MapBuilder
						.createEvent("Request", "Server Cancelation",
								"Invalid Address", null).build());

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage(getString(R.string.search_taxi_error_address));
		builder.setTitle(getString(R.string.app_name));
		builder.setIcon(R.drawable.logo);
		// OK ends the ride and goes back to the call screen so a new address can be entered.
		builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				App app = (App) getApplication();
				app.rideManager.finish();
				startCallTaxiActivity();
				finish();
			}
		});
		builder.show();
	}

	private void showNetworkErrorDialog() {

		// Only one network dialog can be open at a time; the flag is set after show and cleared
		// when OK is pressed.
		if (!mIsShowingNetworkError) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setMessage(getString(R.string.search_taxi_error_connection));
			builder.setTitle(getString(R.string.app_name));
			builder.setIcon(R.drawable.logo);

			builder.setNeutralButton(R.string.ok,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							mShowingDialog = null;
							mIsShowingNetworkError = false;

							RideState state = mApp.rideManager.getRideState();
							// The ride is ended only if it is IDLE or still CALLING_TAXI; in other
							// states OK only closes the dialog and the search screen stays.
							if (state == RideState.IDLE
									|| state == RideState.CALLING_TAXI) {
								mApp.rideManager.finish();
								startCallTaxiActivity();
								finish();
							}
						}
					});

			mShowingDialog = builder.show();
			mIsShowingNetworkError = true;
		}
	}

	/**
	 * Shown when no taxi was found; OK calls again with the same request and customer, and cancel
	 * closes the screen and ends the ride.
	 */
	private void showBusyTaxiDialog() {

		EasyTracker.getInstance(this).send(
				MapBuilder
						.createEvent("Request", "Server Cancelation",
								"No Taxi", null).build());

		mShowingDialog = new Dialog(this, R.style.dialogs);
		mShowingDialog.setContentView(R.layout.dialog_all_drivers_busy);
		mShowingDialog.setCancelable(false);

		Button btOk = (Button) mShowingDialog.findViewById(R.id.btOk);
		btOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				if (mShowingDialog != null) {
					mShowingDialog.dismiss();
					mShowingDialog = null;
				}
				App app = (App) getApplication();

				RideRequest request = app.rideManager.getRideRequest();
				Customer customer = app.rideManager.getCustomer();

				// The retry goes back through the ride manager, so its outcome returns to
				// mRideListener like the first call.
				app.rideManager.callTaxi(request, customer);
			}

		});

		final Button cancelButton = (Button) mShowingDialog
				.findViewById(R.id.btCancel);
		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mShowingDialog != null) {
					mShowingDialog.dismiss();
					mShowingDialog = null;
				}
				finish();

				App app = (App) getApplication();
				app.rideManager.finish();
			}
		});

		mShowingDialog.show();
	}

	/**
	 * Shows the selected payment type and filters that could not be served. The user can edit them
	 * in ConfirmAddressActivity or cancel the ride.
	 */
	public void showFiltersErrorDialog() {

		EasyTracker.getInstance(this).send(
				MapBuilder
						.createEvent("Request", "Server Cancelation",
								"No Filters", null).build());

		final App app = (App) getApplication();

		final RideRequest request = app.rideManager.getRideRequest();
		// With no filters there is nothing to show, so no dialog opens and mIsWaitingCancel stays
		// unchanged.
		if (!request.hasFilters()) {
			return;
		}

		Map<String, FilterElement> selectedFilters = request.selectedFilters;

		mIsWaitingCancel = true;

		mShowingDialog = new Dialog(this, R.style.dialogs);
		mShowingDialog.setContentView(R.layout.dialog_ride_filters_error);

		TextView selected = (TextView) mShowingDialog
				.findViewById(R.id.selectedFilters);
		String value = "";

		// The summary starts with the payment label when the pay type is one of the five listed;
		// any other pay type adds nothing.
		if (request.payType == PayType.CREDIT) {
			value += getString(R.string.payment_credit) + ", ";
		} else if (request.payType == PayType.DEBIT) {
			value += getString(R.string.payment_debit) + ", ";
		} else if (request.payType == PayType.ANY_CARD) {
			value += getString(R.string.payment_any_card) + ", ";
		} else if (request.payType == PayType.ETPAY) {
			value += getString(R.string.payment_wallet) + ", ";
		} else if (request.payType == PayType.CORPORATE) {
			value += getString(R.string.payment_corporate) + ", ";
		}

		for (String key : selectedFilters.keySet()) {
			FilterElement filter = selectedFilters.get(key);
			// Only the first value of each selected filter is listed.
			Values fvalue = filter.values.get(0);
			value += (fvalue.prompt + ", ");
		}

		// strips the trailing separator
		if (value.length() > 0) {
			// Every entry ends with ", ", so the last two characters are cut: a payment label "A"
			// and a filter prompt "B" give "A, B, ", which becomes "A, B".
			value = value.substring(0, value.length() - 2);
		}

		selected.setText(value);

		mShowingDialog.setCancelable(false);

		Button btEditFilters = (Button) mShowingDialog
				.findViewById(R.id.btEditFilters);
		btEditFilters.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mShowingDialog != null) {
					mShowingDialog.dismiss();
					mShowingDialog = null;
				}

				mCancelButton.setEnabled(false);
				Intent i = new Intent();
				// The confirm screen gets the current request, an edit-filter flag, the area's
				// payment methods as a JSON string and the current area.
				i.putExtra("rideRequest", app.rideManager.getRideRequest());
				i.putExtra("isEditFilter", true);

				JSONArray payments = app.getCurrentArea().getPaymentMethods();
				i.putExtra("paymentMethods", payments.toString());

				i.putExtra("extra_area", App.getInstance().getCurrentArea());
				i.setClass(app, ConfirmAddressActivity.class);
				startActivity(i);
				finish();
			}
		});

		Button btCancel = (Button) mShowingDialog.findViewById(R.id.btCancel);
		btCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mShowingDialog != null) {
					mShowingDialog.dismiss();
					mShowingDialog = null;
				}

				app.rideManager.finish();
				startCallTaxiActivity();
				finish();
			}
		});

		mShowingDialog.show();

	}

	/**
	 * Variant of the filter dialog used for "MX" addresses. It offers the service types not yet
	 * chosen, and a tap replaces the service filter and calls the taxi again.
	 */
	public void showServiceTypeErrorDialog() {

		final App app = (App) getApplication();

		final RideRequest request = app.rideManager.getRideRequest();

		if (!request.hasFilters()) {
			return;
		}

		Map<String, FilterElement> selectedFilters = request.selectedFilters;

		mIsWaitingCancel = true;

		mShowingDialog = new Dialog(this, R.style.dialogs);
		mShowingDialog.setContentView(R.layout.dialog_service_type_error);

		TextView selected = (TextView) mShowingDialog
				.findViewById(R.id.selectedFilters);
		String value = "";

		Button btRegular = (Button) mShowingDialog
				.findViewById(R.id.btRegular);
		Button btExecutive = (Button) mShowingDialog
				.findViewById(R.id.btExecutive);
		Button btLimousine = (Button) mShowingDialog
				.findViewById(R.id.btLimousine);
		Button btAll = (Button) mShowingDialog.findViewById(R.id.btAll);

		// hides the buttons of the service types already selected
		for (String key : selectedFilters.keySet()) {
			FilterElement filter = selectedFilters.get(key);
			Values fvalue = filter.values.get(0);
			value += (fvalue.prompt + ", ");

			if (FilterElement.SERVICE_TYPE_REGULAR
					.equalsIgnoreCase(fvalue.parameter)) {
				btRegular.setVisibility(View.GONE);
			} else if (FilterElement.SERVICE_TYPE_EXECUTIVE
					.equalsIgnoreCase(fvalue.parameter)) {
				btExecutive.setVisibility(View.GONE);
			} else if (FilterElement.SERVICE_TYPE_LIMOUSINE
					.equalsIgnoreCase(fvalue.parameter)) {
				btLimousine.setVisibility(View.GONE);
			} else if (FilterElement.SERVICE_TYPE_BOTH
					.equalsIgnoreCase(fvalue.parameter)) {
				btAll.setVisibility(View.GONE);
			}
		}

		// Button labels come from the prompts of the service filter in allFilters, so a type
		// missing there keeps its layout text.
		for (FilterElement filter : request.allFilters) {
			if (FilterElement.SERVICE_FILTER_TAG.equals(filter.parameter)) {
				for (Values fvalue : filter.values) {
					if (FilterElement.SERVICE_TYPE_REGULAR
							.equalsIgnoreCase(fvalue.parameter)) {
						btRegular.setText(fvalue.prompt);
					} else if (FilterElement.SERVICE_TYPE_EXECUTIVE
							.equalsIgnoreCase(fvalue.parameter)) {
						btExecutive.setText(fvalue.prompt);
					} else if (FilterElement.SERVICE_TYPE_LIMOUSINE
							.equalsIgnoreCase(fvalue.parameter)) {
						btLimousine.setText(fvalue.prompt);
					} else if (FilterElement.SERVICE_TYPE_BOTH
							.equalsIgnoreCase(fvalue.parameter)) {
						btAll.setText(fvalue.prompt);
					}
				}
			}
		}

		if (value.length() > 0) {
			value = value.substring(0, value.length() - 2);
		}

		selected.setText(value);

		mShowingDialog.setCancelable(false);

		btRegular.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mShowingDialog != null) {
					mShowingDialog.dismiss();
					mShowingDialog = null;
				}

				mCancelButton.setEnabled(false);

				FilterElement element = new FilterElement();
				element.parameter = FilterElement.SERVICE_FILTER_TAG;

				FilterElement.Values serviceType = new FilterElement.Values();
				serviceType.parameter = FilterElement.SERVICE_TYPE_REGULAR;
				element.values.add(serviceType);

				// put replaces any earlier entry under SERVICE_FILTER_TAG, so the new request
				// holds exactly this one service type.
				request.selectedFilters.put(FilterElement.SERVICE_FILTER_TAG,
						element);

				// The call reuses the same request object, and its result comes back through
				// mRideListener.
				app.rideManager.callTaxi(request, app.rideManager.getCustomer());
			}
		});
		btExecutive.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mShowingDialog != null) {
					mShowingDialog.dismiss();
					mShowingDialog = null;
				}

				mCancelButton.setEnabled(false);

				FilterElement element = new FilterElement();
				element.parameter = FilterElement.SERVICE_FILTER_TAG;

				FilterElement.Values serviceType = new FilterElement.Values();
				serviceType.parameter = FilterElement.SERVICE_TYPE_EXECUTIVE;
				element.values.add(serviceType);

				request.selectedFilters.put(FilterElement.SERVICE_FILTER_TAG,
						element);

				app.rideManager.callTaxi(request, app.rideManager.getCustomer());
			}
		});

		btAll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mShowingDialog != null) {
					mShowingDialog.dismiss();
					mShowingDialog = null;
				}

				mCancelButton.setEnabled(false);

				FilterElement element = new FilterElement();
				element.parameter = FilterElement.SERVICE_FILTER_TAG;

				FilterElement.Values serviceType = new FilterElement.Values();
				serviceType.parameter = FilterElement.SERVICE_TYPE_BOTH;
				element.values.add(serviceType);

				request.selectedFilters.put(FilterElement.SERVICE_FILTER_TAG,
						element);

				app.rideManager.callTaxi(request, app.rideManager.getCustomer());
			}
		});

		btLimousine.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mShowingDialog != null) {
					mShowingDialog.dismiss();
					mShowingDialog = null;
				}

				mCancelButton.setEnabled(false);

				FilterElement element = new FilterElement();
				element.parameter = FilterElement.SERVICE_FILTER_TAG;

				FilterElement.Values serviceType = new FilterElement.Values();
				serviceType.parameter = FilterElement.SERVICE_TYPE_LIMOUSINE;
				element.values.add(serviceType);

				request.selectedFilters.put(FilterElement.SERVICE_FILTER_TAG,
						element);

				app.rideManager.callTaxi(request, app.rideManager.getCustomer());
			}
		});

		Button btCancel = (Button) mShowingDialog.findViewById(R.id.btCancel);
		btCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mShowingDialog != null) {
					mShowingDialog.dismiss();
					mShowingDialog = null;
				}

				// Cancelling here ends the ride and returns to the call screen, just as in
				// showFiltersErrorDialog.
				app.rideManager.finish();
				startCallTaxiActivity();
				finish();
			}
		});

		mShowingDialog.show();
	}

	/**
	 * Offers three choices after a cancellation: call again, give up and return to the call
	 * screen, or say the user is already in the car.
	 */
	public void showCancelByDriverDialog() {

		EasyTracker easyTracker = EasyTracker.getInstance(SearchTaxiActivity.this); 
		easyTracker.send(MapBuilder
				.createEvent("Request", "Server Cancelation", "Button", null).build());
		
		mShowingDialog = new Dialog(this, R.style.dialogs);
		mShowingDialog.setContentView(R.layout.dialog_ride_cancel_backoffice_or_driver);

		mShowingDialog.setCancelable(false);

		Button btYES = (Button) mShowingDialog.findViewById(R.id.btYes);
		btYES.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mShowingDialog != null) {
					mShowingDialog.dismiss();
					mShowingDialog = null;
				}

				mCancelButton.setEnabled(false);

				App app = (App) getApplication();

				RideRequest request = app.rideManager.getRideRequest();
				Customer customer = app.rideManager.getCustomer();

				// Calls again with the stored request and customer, then logs the manual request
				// event.
				app.rideManager.callTaxi(request, customer);

				EasyTracker easyTracker = EasyTracker.getInstance(SearchTaxiActivity.this); 
				easyTracker.send(MapBuilder
						.createEvent("Request", "Type", "Manual", null).build());					
			}
		});

		Button btnNO = (Button) mShowingDialog.findViewById(R.id.btNO);
		btnNO.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mShowingDialog != null) {
					mShowingDialog.dismiss();
					mShowingDialog = null;
				}

				startCallTaxiActivity();
				finish();

				App app = (App) getApplication();
				app.rideManager.finish();
			}

		});

		Button btOk = (Button) mShowingDialog.findViewById(R.id.btRidesOK);
		btOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mShowingDialog != null) {
					mShowingDialog.dismiss();
					mShowingDialog = null;
				}
				App app = (App) getApplication();

				RideRequest request = app.rideManager.getRideRequest();
				Customer customer = app.rideManager.getCustomer();
				// The boarded notice carries the request id and customer token, with a retry
				// strategy built from the same values, before the ride is ended and the survey
				// opens.
				RetryStrategyHandler retryStratagy = RetryStrategyHandler
						.getBoardedStrategy(app.requestHandler, request.id,
								customer.token);
				app.requestHandler.sendBorderNotification(request.id,
						customer.token, retryStratagy);
				app.rideManager.finish();
				Intent i = new Intent();
				i.setClass(getApplicationContext(), SurveyActivity.class);
				startActivity(i);
				finish();

				EasyTracker.getInstance(SearchTaxiActivity.this)
						.send(MapBuilder
								.createEvent("Ride", "Boarded", "Searching",
										null).build());

			}
		});

		mShowingDialog.show();

		// Cancelling stays disabled while this dialog decides the ride's fate.
		mCancelButton.setEnabled(false);
	}

	public void showRideFinishedDialog() {

		// The finished screen opens only when a ride id is stored in shared preferences.
		String rideId = DbSharedPreference.getString("rideId", null, this);
		if (rideId == null) {
			// that means the ride wasn't kept on database, so there is no
			// action to do
		} else {
			Intent i = new Intent(this, RideFinishedActivity.class);
			// SINGLE_TOP reuses a RideFinishedActivity already on top instead of stacking another.
			i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		}
	}

	/* ****************************************************************************/
	/* Other methods */
	/* ****************************************************************************/

	private void showMessage(int errorCode) {
		App app = (App) getApplication();

		// Message codes from 9200 up to but not including 9300 send the user to the corporate ride
		// confirmation, with no dialog.
		if (app.rideManager.messageCode >= 9200
				&& app.rideManager.messageCode < 9300) {
			rebuildConfirm();
		} else {

			mShowingDialog = new Dialog(this, R.style.dialogs);
			mShowingDialog.setContentView(R.layout.dialog_charging_warning);
			mShowingDialog.setCancelable(false);

			TextView txtMessage = (TextView) mShowingDialog
					.findViewById(R.id.txtMessage);

			// A message code of 0 shows the no-limit text whatever the error code is.
			if (app.rideManager.messageCode == 0) {
				txtMessage.setText(R.string.search_taxi_no_limit_error);
			} else {

				// Codes are mapped per HTTP error: 416 with 9403 shows the no-changes text, and
				// 429 with 9415 shows the hour text. Unlisted codes show the server's messageText,
				// and other error codes keep the layout's default text.
				if (errorCode == 416) {
					switch (app.rideManager.messageCode) {
					case 9400:
						txtMessage.setText(getString(R.string.corporate_registration_error));
						break;
					case 9403:
						txtMessage.setText(getString(R.string.corporate_no_changes_error));
						break;
					case 9413:
						txtMessage.setText(getString(R.string.corporate_company_not_activity));
						break;
					default:
						txtMessage.setText(app.rideManager.messageText);
						break;
					}
				} else if (errorCode == 429) {
					switch (app.rideManager.messageCode) {
					case 9412:
						txtMessage.setText(getString(R.string.corporate_country_error));
						break;
					case 9414:
						txtMessage.setText(getString(R.string.corporate_weekday_error));
						break;
					case 9415:
						txtMessage.setText(getString(R.string.corporate_hour_error));
						break;
					case 9416:
						txtMessage.setText(getString(R.string.corporate_limit_error));
						break;
					default:
						txtMessage.setText(app.rideManager.messageText);
						break;
					}
				}

			}

			Button btOk = (Button) mShowingDialog.findViewById(R.id.btOk);
			btOk.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {

					if (mShowingDialog != null) {
						mShowingDialog.dismiss();
						mShowingDialog = null;
					}

					// OK only closes this screen and leaves the ride manager's state as it is.
					finish();
				}

			});

			mShowingDialog.show();
		}
	}

	/**
	 * Replaces this screen with the corporate ride confirmation.
	 */
	private void rebuildConfirm() {
		Intent intent = new Intent();
		intent.setClass(this, ConfirmCorporateRideActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Does not finish this activity; onResume calls finish right after it.
	 */
	private void startWaitingActivity() {
		Intent intent = new Intent();
		intent.setClass(this, WaitingTaxiActivity.class);
		startActivity(intent);
	}

	private void startCallTaxiActivity() {
		Intent intent = new Intent();
		// CLEAR_TOP with NEW_TASK removes the activities stacked above an existing
		// CallTaxiActivity, so the user returns to a single call screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(this, CallTaxiActivity.class);
		startActivity(intent);
	}

	/* ****************************************************************************/
	/* Ride state listener */
	/* ****************************************************************************/

	private final RideListener mRideListener = new RideListener() {

		@Override
		public void onUpdate(RideRequest request, RideState state) {

			// A CANCELLING update while mIsWaitingCancel is set means the filters were rejected
			// (see case 303 below); without the flag it is the user's own cancel going through.
			if (state == RideState.CANCELLING) {
				if (mIsWaitingCancel) {
					// Addresses in country "MX" get the service-type dialog and all others the
					// generic filter dialog; a null address takes the generic one.
					if (request.address != null
							&& "MX".equalsIgnoreCase(request.address.country)) {
						showServiceTypeErrorDialog();
					} else {
						showFiltersErrorDialog();
					}
				} else {
					handleCancellingState();
				}
			} else if (state == RideState.CALLED_TAXI) {
				handleTaxiCalledState(request);
			} else if (state == RideState.WAITING_TAXI) {
				handleTaxiInfoReceivedState(request);
			}
		}

		@Override
		public void onFailed(int errorCode, RideState state) {
			App app = (App) getApplication();
			// A failed cancel shows the network dialog during a filter rejection, or re-enables
			// the cancel button when the user started it.
			if (state == RideState.CANCELLING) {
				if (mIsWaitingCancel) {
					showNetworkErrorDialog();
				} else {
					handleCancellingFailed();
				}
			} else {
				switch (errorCode) {
				case 1003:

					// network error
					showNetworkErrorDialog();
					break;
				// 303 only arms mIsWaitingCancel when the request has filters; the dialog opens
				// later, on the CANCELLING update.
				case 303: // cancelled
					RideRequest request = app.rideManager.getRideRequest();
					if (request.hasFilters()) {
						mIsWaitingCancel = true;
					}
					break;
				case 1002: // ride already ended
					showRideFinishedDialog();
					break;
				case 400:
					showCancelByDriverDialog();
					break;
				case 404:
					// 404 while still CALLING_TAXI is read as a bad address; in any other state it
					// shows the no-taxi dialog.
					if (state == RideState.CALLING_TAXI) {
						showWrongAddressDialog();
					} else {
						showBusyTaxiDialog();
					}
					break;
				case 406:
					// out of area
					showOutOfAreaDialog();
					break;
				case 410: // gone
					showCancelByDriverDialog();
					break;
				case 415:
					// app version incompatible
					updateApp();
					break;
				case 403:
					handleForbidden();
					break;
				// 416 and 429 both go to showMessage, which picks the text from the error code and
				// the manager's messageCode.
				case 416:
					showMessage(errorCode);
					break;
				case 429:
					showMessage(errorCode);
					break;
				// Any code not listed, such as a new server status, falls back to the no-taxi
				// dialog.
				default:
					showBusyTaxiDialog();
					break;
				}
			}
		}
	};

	/* ****************************************************************************/
	/* RSS Feed reading */
	/* ****************************************************************************/

	private static final int RSS_UPDATE = 5;
	/**
	 * Message ids: RSS_UPDATE asks for the feed, and HANDLER_ADS_ROULETTE shows the feed at arg1
	 * and schedules the next one.
	 */
	private static final int HANDLER_ADS_ROULETTE = 6;

	private final EasyHandler<RssFeed> mHandler = new EasyHandler<RssFeed>() {

		// Nothing in this handler resets it, so the feed is requested at most once per activity
		// instance.
		private boolean mIsRequested = false;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (!mIsStopped) {
				if (msg.what == RSS_UPDATE && !mIsRequested
						&& mRssAddressUrl != null) {
					App app = (App) getApplication();
					// The handler passes itself as the callback, so the result arrives in
					// onResponseSuccess or onResponseFailed below.
					app.requestHandler.getRssFeed(mRssAddressUrl, this);
					mIsRequested = true;
				} else if (msg.what == HANDLER_ADS_ROULETTE) {
					// arg1 must be a valid index, which holds because roulette messages are sent
					// only once mRssFeeds has an entry.
					RssFeed feed = mRssFeeds.get(msg.arg1);
					mAdapter.changeFeed(feed);

					// send message to update again
					Message message = new Message();
					message.what = HANDLER_ADS_ROULETTE;
					// The index wraps to 0 after the last feed: with 3 feeds the order is 0, 1, 2,
					// 0, and so on, every 15 seconds.
					message.arg1 = (msg.arg1 + 1 > mRssFeeds.size() - 1) ? 0
							: msg.arg1 + 1;
					sendMessageDelayed(message, 1000 * 15);// 15 seconds
				}
			}
		}

		@Override
		public void onResponseSuccess(RssFeed object) {

			// adds rss feed to the list
			mRssFeeds.add(object);

			// Only the first feed starts the roulette; later feeds join the running cycle through
			// the size check above.
			if (mRssFeeds.size() == 1) {
				Message message = new Message();
				message.what = HANDLER_ADS_ROULETTE;
				message.arg1 = 0;
				sendMessage(message);
			}
		}

		@Override
		public void onResponseFailed(int statusCode, Object errorMessage) {
			// A failed feed is only logged, so no ads are shown and the search goes on.
			Log.e("bravono", "" + errorMessage);
		}
	};

	/* ****************************************************************************/
	/* Cancel ride button */
	/* ****************************************************************************/

	private final View.OnClickListener mCancelRideListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Opens a confirmation dialog and disables the button while it is up; "No" re-enables
			// it.
			final Dialog dialog = new Dialog(SearchTaxiActivity.this,
					R.style.dialogs);
			dialog.setContentView(R.layout.dialog_cancel_ride);

			TextView msg = (TextView) dialog.findViewById(R.id.txtMessageDriver);
			msg.setVisibility(View.GONE);
			dialog.setCancelable(false);

			Button btYES = (Button) dialog.findViewById(R.id.btYES);
			btYES.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The progress dialog stays up until the result comes back through
					// mRideListener, as a CANCELLING update or a call to onFailed.
					mCancelProgress.show();
					App app = (App) getApplication();
					app.rideManager.cancelRide();

					try {
 						// Tracking errors, such as a missing customer or request, are caught so
 						// they cannot stop the analytics event below from being sent.
 						EasyTracking.trackingCancelRequestBeforeDriverAccept(Customer.getFromPreferences().getMd5Email(), App.getInstance().rideManager.getRideRequest().payType + "", App.getInstance().rideManager.getRideRequest().destination+"", "");
 					} catch (Exception e) {
 						e.printStackTrace();
 					}

					EasyTracker easyTracker = EasyTracker.getInstance(SearchTaxiActivity.this); 
					easyTracker.send(MapBuilder
							.createEvent("Request", "User Cancelation", "Button", null).build());
				}
			});

			Button btNo = (Button) dialog.findViewById(R.id.btNO);
			btNo.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					mCancelButton.setEnabled(true);
				}
			});

			dialog.show();
			mCancelButton.setEnabled(false);
		}
	};

	@Override
	public String getScreenName() {
		// Fixed screen label returned by getScreenName.
		return "Request/Searching";
	}


	/**
	 * Variables related to the favorites
	 */
	String mFavoriteName;

	/**
	 * Saves the current request as a favorite on a background thread, using mFavoriteName or else
	 * the address neighborhood.
	 */
	private final AsyncTask<RideRequest, Void, Void> mFavoriteTask = new AsyncTask<RideRequest, Void, Void>() {

		@Override
		protected Void doInBackground(RideRequest... requests) {
			RideRequest request = requests[0];
			if (mFavoriteName == null) {
				mFavoriteName = request.address.neighborhood;
			}

			request = mApp.requestHandler.saveFavorite(mFavoriteName, request);

			return null;
		}
	};
}
