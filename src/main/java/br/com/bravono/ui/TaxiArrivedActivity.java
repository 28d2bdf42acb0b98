/*
 * Shows the passenger's screen once the taxi has arrived, filled from the ride request and
 * customer held by the application's ride manager. The passenger can report boarding, report that
 * the taxi did not arrive, or contact the driver. Each outcome ends the ride in the ride manager
 * and opens the next screen: survey, cancel reason, call taxi or search. While resumed, the
 * activity is the ride manager's listener, which keeps driver data current and enables the
 * not-arrived button after five minutes. A Wearable message client, connected in onCreate, lets a
 * paired device close this screen once the boarding question was answered there. Every path that
 * finishes the activity goes through finishAndDisconnect.
 */
package br.com.bravono.ui;

import br.com.bravono.ride.request.cancel.CancelReasonActivity;
import br.com.bravono.ride.call.CallTaxiActivity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.EasyHandler;
import br.com.bravono.R;
import br.com.bravono.RideManager;
import br.com.bravono.data.Customer;
import br.com.bravono.data.RideRequest;
import br.com.bravono.db.DbSharedPreference;
import br.com.bravono.messaging.HandleMessagesActivity;
import br.com.bravono.messaging.HandleMessagesService;
import br.com.bravono.request.RetryStrategyHandler;
import br.com.bravono.util.EasyTracking;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

public class TaxiArrivedActivity extends EasyActionBarActivity implements
		MessageApi.MessageListener,
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Delay after taxiArrivedTs before the not-arrived button is enabled: 5 * 60 * 1000 = 300000
	 * ms, five minutes.
	 */
	private final static long ENABLE_BUTTONS_INTERVAL = 5 * 60 * 1000;
	private RideRequest mRideRequest;
	private Customer mCustomer;
	/**
	 * Assigned in setupInitialUi only when a ride request exists, and enabled later by the ride
	 * listener once the delay has passed.
	 */
	private Button mNotArrivedButton;
	/**
	 * Built and connected in onCreate; the message listener is registered only later, in
	 * onConnected.
	 */
	private GoogleApiClient mGoogleApiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taxi_arrived);
		initActionBar(false);

		App app = (App) getApplication();
		mRideRequest = app.rideManager.getRideRequest();
		mCustomer = app.rideManager.getCustomer();
		setupInitialUi();

		// The extra named "sound" turns the arrival sound off when true; with no extras, or with
		// false, the sound plays.
		boolean disableSound = false;
		Bundle params = getIntent().getExtras();
		if (params != null) {
			disableSound = params.getBoolean("sound");
		}
		if (!disableSound) {
			playTaxiArrivedSound();
		}

		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addApi(Wearable.API)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).build();
		mGoogleApiClient.connect();
	}

	@Override
	protected void onResume() {
		super.onResume();

		App app = (App) getApplication();
		// The listener is set here and cleared in onPause, so ride updates reach this screen only
		// while it is in the foreground.
		app.rideManager.setListener(mRideListener);
		// An IDLE ride manager means the ride already ended. If the end was notified, the
		// passenger goes back to calling a taxi; if the ride was cancelled, the passenger is asked
		// what to do; otherwise the finished screen opens. Any other state triggers a fresh taxi
		// position check, whose answer arrives through mRideListener.
		if (app.rideManager.getRideState() == RideManager.RideState.IDLE) {
			if (app.rideManager.isRideEndNotified) {
				startCallTaxiActivity();
				finishAndDisconnect();
			} else if (app.rideManager.isLastRideCancelled) {
				showCancelByDriverDialog();
			} else {
				showRideFinishedDialog();
			}
		} else {
			app.rideManager.checkTaxiPosition();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		App app = (App) getApplication();
		app.rideManager.setListener(null);
	}

	@Override
	protected void onDestroy() {
		// removeListener needs the client, so listeners are removed only while it is still
		// connected, since finishAndDisconnect may already have disconnected it.
		if (mGoogleApiClient.isConnected()) {
			removeGoogleApiListeners();
		}
		mGoogleApiClient.disconnect();
		super.onDestroy();
	}

	/**
	 * Fills driver name, phone, car model and plate, wires the three buttons and fetches the
	 * driver photo asynchronously. Nothing is set when the ride request is null, and driver views
	 * keep their layout values while the driver is unknown. A driver copied in later by the
	 * listener is shown only when this runs again from onNewIntent.
	 */
	private void setupInitialUi() {
		if (mRideRequest != null) {
			if (mRideRequest.driver != null) {
				TextView driverName = (TextView) findViewById(R.id.userName);
				driverName.setText(mRideRequest.driver.name);
				TextView driverPhone = (TextView) findViewById(R.id.userPhone);
				driverPhone.setText(mRideRequest.driver.phone);

				TextView driverCar = (TextView) findViewById(R.id.txtCar);
				driverCar.setText(mRideRequest.driver.getDriverCar().getModel());

				TextView driverPlate = (TextView) findViewById(R.id.txtPlate);

				// For an address whose country is "HK", both the plate and its label are hidden
				// instead of filled.
				if (mRideRequest.address != null
						&& "HK".equals(mRideRequest.address.country)) {
					driverPlate.setVisibility(View.GONE);
					TextView labelPlate = (TextView) findViewById(R.id.labelPlate);
					labelPlate.setVisibility(View.GONE);
				} else {
					driverPlate.setText(mRideRequest.driver.getDriverCar().getLicensePlate());
				}

			}

			mNotArrivedButton = (Button) findViewById(R.id.btTaxiNotArrived);
			mNotArrivedButton.setOnClickListener(mNotArrivedListener);

			Button boardedButton = (Button) findViewById(R.id.btBoarded);
			boardedButton.setOnClickListener(mBoardedListener);

			ImageView callDriverButton = (ImageView) findViewById(R.id.btCall);
			callDriverButton.setOnClickListener(mCallDriverListener);

			// The image arrives later through the handler callback; a failed download leaves the
			// image view as laid out.
			if (mRideRequest.driver != null && mRideRequest.driver.iconUrl != null) {
				App app = (App) getApplication();
				app.requestHandler.getImage(mRideRequest.driver.iconUrl,
						new EasyHandler<Drawable>() {

							@Override
							public void onResponseSuccess(Drawable response) {
								ImageView userImage = (ImageView) findViewById(R.id.imgUser);
								userImage.setImageDrawable(response);
							}

							@Override
							public void onResponseFailed(int causeCode,
									Object response) {
							}

						});
			}
		}
	}

	private final RideManager.RideListener mRideListener = new RideManager.RideListener() {

		@Override
		public void onUpdate(RideRequest response, RideManager.RideState currentState) {
			if (response != null) {
				// Copies the driver only into a request that has none, so a driver already known
				// is never replaced.
				if (mRideRequest != null && mRideRequest.driver == null
						&& response.driver != null) {
					mRideRequest.driver = response.driver;
				}
				long now = System.currentTimeMillis();
				// Example: with taxiArrivedTs = 1,000,000 ms, the button is enabled on the first
				// update after now passes 1,300,000 ms. Nothing here disables it again.
				if (response.taxiArrivedTs + ENABLE_BUTTONS_INTERVAL < now) {
					mNotArrivedButton.setEnabled(true);
				}
			}
		}

		@Override
		public void onFailed(int statusCode, RideManager.RideState currentState) {
			// Status codes other than 400, 410 and 403 are ignored.
			if (statusCode == 400) {
				// 400: ride is already finished
				showRideFinishedDialog();
			} else if (statusCode == 410) {
				// 410: driver cancelled
				showCancelByDriverDialog();
			}
			else if (statusCode == 403) {
				// 403: forbidden
				handleForbidden();
			}
		}
	};

	/**
	 * Reports to the server that the passenger did not board and ends the ride locally. It then
	 * opens the cancel reason screen and starts the messaging service before closing.
	 */
	private final View.OnClickListener mNotArrivedListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			EasyTracker.getInstance(TaxiArrivedActivity.this).send(
					MapBuilder.createEvent("Ride", "Not Boarded",
							"Arrived Button", null).build());

			App app = (App) getApplication();
			app.requestHandler.sendNotBorderNotification(mRideRequest,
					mCustomer);
			app.rideManager.finish();

			Intent intent = new Intent();
			intent.setClass(TaxiArrivedActivity.this, CancelReasonActivity.class);
			startActivity(intent);
			
			Intent i = new Intent(TaxiArrivedActivity.this, HandleMessagesService.class);
			i.setFlags(2);
			startService(i);

			finishAndDisconnect();
		}
	};

	private final View.OnClickListener mBoardedListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			App app = (App) getApplication();

			// The strategy is built from the same ride id and token and is passed along with the
			// boarded notification.
			RetryStrategyHandler retryStratagy = RetryStrategyHandler
					.getBoardedStrategy(app.requestHandler, mRideRequest.id,
							mCustomer.token);

			app.requestHandler.sendBorderNotification(mRideRequest.id,
					mCustomer.token, retryStratagy);

			app.rideManager.finish();

			// Removing the saved ride id makes showRideFinishedDialog do nothing for this ride
			// afterwards.
			DbSharedPreference.removeString("rideId",
					TaxiArrivedActivity.this);

			// Let's ask for a survey here
			Intent i = new Intent();
			i.setClass(TaxiArrivedActivity.this.getApplicationContext(),
					SurveyActivity.class);
			startActivity(i);
			
			Intent ii = new Intent(TaxiArrivedActivity.this, HandleMessagesService.class);
			ii.setFlags(2);
			startService(ii);

			// finish only schedules closing, so the tracking calls below still run.
			finishAndDisconnect();

			EasyTracker.getInstance(TaxiArrivedActivity.this).send(
					MapBuilder.createEvent("Ride", "Boarded", "Arrived Button",
							null).build());
			// Tracking failures are caught and printed, so they cannot break the boarded flow. The
			// customer here is read from preferences rather than from mCustomer.
			try {
				EasyTracking.trackingBoardedByPassenger(Customer.getFromPreferences().getMd5Email(),
						mRideRequest.payType+"",mRideRequest.destination, "", mRideRequest.id, "", true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private final View.OnClickListener mCallDriverListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			EasyTracker.getInstance(TaxiArrivedActivity.this).send(
					MapBuilder.createEvent("Ride", "Call", "Arrived", null)
							.build());

			// The click is tracked even when no driver is known yet; in that case nothing opens.
			if (mRideRequest.driver == null) {
				return;
			}
			Intent i = new Intent(TaxiArrivedActivity.this,
					HandleMessagesActivity.class);
			i.putExtra("type", HandleMessagesActivity.SHOW_MESSAGES_DIALOG);
			i.putExtra("phone",
					mRideRequest.driver.phone);
			i.putExtra("isMessagingCapable",
					mRideRequest.driver.isMessagingCapable);
			startActivity(i);
		}

	};

	/**
	 * Back is ignored, so the passenger leaves only through one of the ride outcome buttons or
	 * dialogs.
	 */
	@Override
	public void onBackPressed() {
		// Do nothing
	}

	/**
	 * Plays the sound announcing that the taxi has arrived
	 */

	public void playTaxiArrivedSound() {
		// The player releases itself on completion, so the activity keeps no reference to it.
		MediaPlayer mp = MediaPlayer.create(this, R.raw.taxi_arrived);
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}

	/**
	 * Acts only while a ride id is saved. It records that the boarded question was shown, and
	 * SINGLE_TOP reuses a RideFinishedActivity already on top instead of stacking another.
	 */
	public void showRideFinishedDialog() {
		String rideId = DbSharedPreference.getString("rideId",
				null, this);
		if (rideId != null) {

			DbSharedPreference.saveBoolean("showedBoardedQuestion", true,
					this);

			Intent i = new Intent(this, RideFinishedActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		}
	}

	public void showCancelByDriverDialog() {
		EasyTracker.getInstance(this).send(
				MapBuilder.createEvent("Ride", "Server Cancelation", "Driver",
						null).build());

		// Not cancelable, so the passenger must choose one of the three buttons.
		final Dialog dialog = new Dialog(this, R.style.dialogs);
		dialog.setContentView(R.layout.dialog_ride_cancel_backoffice_or_driver);
		dialog.setCancelable(false);

		Button yesButton = (Button) dialog.findViewById(R.id.btYes);
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				App app = (App) getApplication();
				// Yes requests a new taxi with the same ride request and customer before moving to
				// the search screen.
				app.rideManager.callTaxi(mRideRequest, mCustomer);
				
				Intent intent = new Intent();
				intent.setClass(TaxiArrivedActivity.this,
						SearchTaxiActivity.class);
				// A new ride drops the earlier search's static driver backup.
				SearchTaxiActivity.mDriversCalledBackup = null;
				SearchTaxiActivity.onStop = false;
				startActivity(intent);

				finishAndDisconnect();
			}
		});

		Button noButton = (Button) dialog.findViewById(R.id.btNO);
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				startCallTaxiActivity();

				App app = (App) getApplication();
				app.rideManager.finish();

				finishAndDisconnect();
			}
		});

		// This button reports boarding with the same steps as the boarded button, except that it
		// neither removes the saved ride id nor starts the messaging service.
		Button mistakeButton = (Button) dialog.findViewById(R.id.btRidesOK);
		mistakeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				App app = (App) getApplication();

				RetryStrategyHandler retryStratagy = RetryStrategyHandler
						.getBoardedStrategy(app.requestHandler,
								mRideRequest.id, mCustomer.token);

				app.requestHandler.sendBorderNotification(mRideRequest.id,
						mCustomer.token, retryStratagy);

				app.rideManager.finish();

				// Let's ask for a survey here
				Intent i = new Intent();
				i.setClass(TaxiArrivedActivity.this.getApplicationContext(),
						SurveyActivity.class);
				startActivity(i);

				finishAndDisconnect();

				EasyTracking.trackingBoardedByPassenger(mCustomer.getMd5Email(),
						mRideRequest.payType+"",mRideRequest.destination+"", "", mRideRequest.id, "", true);

				EasyTracker.getInstance(TaxiArrivedActivity.this).send(
						MapBuilder.createEvent("Ride", "Boarded", "Arrived",
								null).build());
			}
		});
		dialog.show();
	}

	private void startCallTaxiActivity() {
		Intent intent = new Intent();
		// CLEAR_TOP removes activities above an existing CallTaxiActivity, so the flow restarts
		// from it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(TaxiArrivedActivity.this, CallTaxiActivity.class);
		startActivity(intent);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		App app = (App) getApplication();

		// This will setup the mRideRequest
		mRideRequest = app.rideManager.getRideRequest();
		mCustomer = app.rideManager.getCustomer();
		setupInitialUi();
	}

	@Override
	public String getScreenName() {
		return "Ride/Arrived";
	}

	@Override
	public void onMessageReceived(MessageEvent messageEvent) {
		String path = messageEvent.getPath();

		// If the user has already answered the boarded question, just finish
		// the questionary
		if (TextUtils.equals(path, "/bravono/boarded_by_customer")
				|| TextUtils.equals(path, "/bravono/not_boarded_by_customer")) {
			DbSharedPreference.removeString("rideId",
					TaxiArrivedActivity.this);

			// cancelAll clears every notification this app has shown, not only ride notifications.
			cancelAllNotifications();

			finishAndDisconnect();
		}
	}

	private void cancelAllNotifications() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// Wearable messages reach onMessageReceived only after this registration.
		Wearable.MessageApi.addListener(mGoogleApiClient, this);
	}

	@Override
	public void onConnectionSuspended(int cause) {

	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		removeGoogleApiListeners();
	}

	/**
	 * The listener is removed while the client is still usable, then the client is disconnected
	 * and the activity finished. This is the only place where finish is called.
	 */
	private void finishAndDisconnect() {
		removeGoogleApiListeners();
		mGoogleApiClient.disconnect();
		finish();
	}

	private void removeGoogleApiListeners() {
		if (Wearable.MessageApi != null) {
			Wearable.MessageApi.removeListener(mGoogleApiClient, this);
		}
	}
}
