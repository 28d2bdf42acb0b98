/*
 * Shows the passenger's screen while a driver is on the way. It displays the driver's details, a
 * map with customer and taxi pins, an ETA label, and buttons to call the driver, cancel, or
 * confirm boarding. The ride request is read from the app's ride manager in onCreate and
 * onNewIntent. While resumed, the activity is the manager's RideListener, receives map-update
 * broadcasts and runs an ETA polling loop; onPause clears the listener, unregisters the receiver
 * and stops the loop. Ride updates and failures are routed to helpers that redraw the map, enable
 * the boarded button, or move to the cancel-reason, survey, search or call-taxi screens.
 */
package br.com.bravono.ui;

import br.com.bravono.ride.request.cancel.CancelReasonActivity;
import br.com.bravono.ride.call.CallTaxiActivity;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.App;
import br.com.bravono.EasyHandler;
import br.com.bravono.R;
import br.com.bravono.RideManager.RideListener;
import br.com.bravono.RideManager.RideState;
import br.com.bravono.data.Customer;
import br.com.bravono.data.RideRequest;
import br.com.bravono.data.TaxiPosition;
import br.com.bravono.db.DbSharedPreference;
import br.com.bravono.messaging.HandleMessagesActivity;
import br.com.bravono.request.RetryStrategyHandler;
import br.com.bravono.util.EasyTracking;
import br.com.bravono.util.Geohash;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import br.com.bravono.ui.widgets.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class WaitingTaxiActivity extends EasyMapActivity {

  /**
   * Value in milliseconds (5 * 60 * 1000 = 300000). handleWaitingTaxiState enables the boarded
   * button once an update's ts is older than this.
   */
  private static final long ENABLE_BUTTONS_INTERVAL = 5 * 60 * 1000; // 5
                                                                     // minutes
  public static String phone = "";
  private Button mBoardedButton;
  private Button mCancelButton;
  private GoogleMap mMap;
  /**
   * Replaced wholesale on every WAITING_TAXI update and on onNewIntent; the map, ETA and button
   * handlers all read the current value.
   */
  private RideRequest mRideRequest;
  /**
   * Holds exactly the markers added by the latest updateMap call, so the next redraw can remove
   * them.
   */
  private List<Marker> mMarkers = new ArrayList<Marker>();
  /**
   * Set once the camera has been framed on both pins. Later position updates then move the pins
   * without moving the camera.
   */
  private boolean mHasSetCenter = false;
  private ProgressDialog mCancelProgress;
  /**
   * Counts local one-minute countdown steps since the last successful ETA reply; a reply resets it
   * to zero.
   */
  private int mOfflineDecreases = 0;
  /**
   * ETA in whole minutes. A server reply in seconds is divided by 60, and the local countdown
   * never takes it below 1.
   */
  private int mEtaMin = 1;
  /**
   * Taxi position from the latest WAITING_TAXI update. ETA requests are held back while this is
   * null.
   */
  private TaxiPosition mLastTaxiPosition;
  private TextView mETATextView;
  private SupportMapFragment mapFragment;
  public boolean postInvalidate = true;
  private App app;
  private TextView txtMsgNewCall;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_waiting_taxi);
    
    txtMsgNewCall = (TextView) findViewById(R.id.txtMsgNewCall);
    app = (App) getApplication();

    // Without a ride request there is nothing to follow, so the activity finishes before any view
    // is touched.
    mRideRequest = app.rideManager.getRideRequest();
    if (mRideRequest == null) {
      finish();
    } else {
      if (mRideRequest != null && mRideRequest.driver != null && mRideRequest.driver.phone != null) {
        phone = mRideRequest.driver.phone;
      }
      // If the taxi has already arrived, handleTaxiArrivedState finishes the activity.
      // setupInitialUi still runs afterwards, because finish() only schedules the close and does
      // not return from onCreate.
      if (app.rideManager.getRideState() == RideState.TAXI_ARRIVED) {
        handleTaxiArrivedState(mRideRequest);
      }
      setupInitialUi();
    }

  }

  @Override
  protected void onResume() {
    super.onResume();
    App app = (App) getApplication();

    if (mRideRequest != null && mRideRequest.driver != null && mRideRequest.driver.phone != null) {
      phone = mRideRequest.driver.phone;
    }

    // Each ride state is handled differently here. WAITING_TAXI asks the manager for a fresh taxi
    // position; TAXI_ARRIVED closes this screen; IDLE picks one of three exits depending on the
    // manager's flags.
    if (app.rideManager.getRideState() == RideState.WAITING_TAXI) {
      app.rideManager.checkTaxiPosition();
    } else if (app.rideManager.getRideState() == RideState.TAXI_ARRIVED) {
      finish();

    } else if (app.rideManager.getRideState() == RideState.IDLE) {
      // we got a ride end notification while we were in background
      if (app.rideManager.isRideEndNotified) {
        startCallTaxiActivity();
        finish();
      } else if (app.rideManager.isLastRideCancelled) { // se a corrida dele
                                                        // foi cancelada
        showCancelByDriverDialog();
      } else {
        // a corrida dele terminou, a gente tem que avisar pra ele avaliar
        // a corrida
        showRideFinishedDialog();
      }
    }

    // Registered here and unregistered in onPause, so map broadcasts are handled only while the
    // screen is in the foreground.
    IntentFilter filter = new IntentFilter("br.com.bravono.UPDATE_MAP_BY_PUBNUB");
    this.registerReceiver(receiverUpdateMapPubnub, filter);

    // Cleared again in onPause, so ride callbacks only reach this screen while it is resumed.
    app.rideManager.setListener(mRideListener);
    // The loop is restarted after onPause stopped it, and the first ETA check is scheduled 10000
    // ms (10 s) later.
    mETAHandler.restart();
    mETAHandler.sendEmptyMessageDelayed(EasyHandler.CHECK_ETA, 10000);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Override
  protected void onPause() {
    super.onPause();
    unregisterReceiver(receiverUpdateMapPubnub);
    App app = (App) getApplication();
    app.rideManager.setListener(null);
    mETAHandler.stop();

  }

  /**
   * Fills the driver views, wires the buttons, creates the cancel progress dialog and starts
   * loading the map asynchronously. onNewIntent calls it again, which rewires the listeners and
   * replaces the progress dialog.
   */
  @SuppressLint("NewApi")
  private void setupInitialUi() {

    if (mRideRequest != null && mRideRequest.driver != null) {

      TextView driverName = (TextView) findViewById(R.id.userName);
      driverName.setText(mRideRequest.driver.name);

      TextView driverPhone = (TextView) findViewById(R.id.userPhone);
      driverPhone.setText(mRideRequest.driver.phone);

      TextView driverCar = (TextView) findViewById(R.id.txtCar);
      driverCar.setText(mRideRequest.driver.getDriverCar().getModel());

      TextView driverPlate = (TextView) findViewById(R.id.txtPlate);

      // For the country code "HK" both the plate text and its label are hidden; every other
      // country shows the car's license plate.
      if (mRideRequest.address != null && ("HK".equals(mRideRequest.address.country))) {
        driverPlate.setVisibility(View.GONE);
        TextView labelPlate = (TextView) findViewById(R.id.labelPlate);
        labelPlate.setVisibility(View.GONE);
      } else {
        driverPlate.setText(mRideRequest.driver.getDriverCar().getLicensePlate());
      }

      ImageView callDriverButton = (ImageView) findViewById(R.id.btCall);
      // The call listener is attached only in this branch, so it runs only when the ride has a
      // driver.
      callDriverButton.setOnClickListener(mCallDriverListener);
    }

    setupEtaView();

    mCancelButton = (Button) findViewById(R.id.btTaxiNotArrived);
    mCancelButton.setOnClickListener(mCancelListener);

    mBoardedButton = (Button) findViewById(R.id.btBoarded);
    mBoardedButton.setOnClickListener(mBoardedListener);

    // Shown when the user confirms a cancel. It is dismissed by handleCancellingState or
    // handleCancellingFailed, whichever the ride manager's answer leads to.
    mCancelProgress = new ProgressDialog(this);
    mCancelProgress.setTitle(getString(R.string.app_name));
    mCancelProgress.setMessage(getString(R.string.search_taxi_progress_cancel_request));

    mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fg_map);

    // The callback may fire after the rest of this method has run, so updateMap can be called
    // before mMap exists.
    mapFragment.getMapAsync(new OnMapReadyCallback() {
      @Override
      public void onMapReady(GoogleMap map) {
        mMap = map;
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setZoomGesturesEnabled(false);
        // the map comes after the screen: the positions known by now are drawn on it
        updateMap(mRideRequest.geohash, mRideRequest.taxiPosition != null ? mRideRequest.taxiPosition.getGeohash()
                : mRideRequest.driver == null ? null : mRideRequest.driver.geohash);
      }
    });


    ImageButton zoomInButton = (ImageButton) findViewById(R.id.btZoomIn);
    zoomInButton.setOnClickListener(mZoomInClickListener);

    ImageButton zoomOutButton = (ImageButton) findViewById(R.id.btZoomOut);
    zoomOutButton.setOnClickListener(mZoomOutClickListener);

    // While mMap is still null these calls return at once, and onMapReady draws the pins instead.
    // When the map is already set, for example on a rerun from onNewIntent, the pins are drawn
    // here.
    if (mRideRequest.driver == null) {
      updateMap(mRideRequest.geohash, null);
    } else {
      updateMap(mRideRequest.geohash, mRideRequest.driver.geohash);
      if (mRideRequest.driver.iconUrl != null) {
        App app = (App) getApplication();
        // The driver photo is loaded through the request handler. On failure nothing is done and
        // the image view keeps its layout default.
        app.requestHandler.getImage(mRideRequest.driver.iconUrl, new EasyHandler<Drawable>() {
          @Override
          public void onResponseSuccess(Drawable response) {
            ImageView userImage = (ImageView) findViewById(R.id.imgUser);
            userImage.setImageDrawable(response);
          }

          @Override
          public void onResponseFailed(int causeCode, Object response) {
          }
        });
       
      }
    }
  }

  /**
   * Binds the ETA label and hides the whole ETA container for the country codes KR, MY and ID. The
   * label stays bound, so setupCustomEtaView keeps updating the hidden text.
   */
  private void setupEtaView() {
    mETATextView = (TextView) findViewById(R.id.labelEstimatedTime);

    if (mRideRequest.address != null && mRideRequest.address.country != null) {
      View etaContainer = findViewById(R.id.etaContainer);

      if ("KR".equals(mRideRequest.address.country) || "MY".equals(mRideRequest.address.country)
              || "ID".equals(mRideRequest.address.country)) {
        etaContainer.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Picks the ETA wording by country: fixed brackets for QA, fixed ranges for the countries
   * accepted by hasDivisionOfTheETA, and a plural minutes string everywhere else. It does nothing
   * until setupEtaView has bound the label.
   */
  private void setupCustomEtaView() {
    if (mETATextView != null) {
      String country = mRideRequest.address == null ? null : mRideRequest.address.country;
      if ("QA".equalsIgnoreCase(country)) {

        // For example, mEtaMin 15 skips the first branch and shows the
        // waiting_taxi_eta_less_twenty string; 31 or more shows waiting_taxi_eta_more_thirty.
        if (mEtaMin <= 10) {
          mETATextView.setText(R.string.waiting_taxi_eta_less_teen);
        } else if (mEtaMin <= 20) {
          mETATextView.setText(R.string.waiting_taxi_eta_less_twenty);
        } else if (mEtaMin <= 30) {
          mETATextView.setText(R.string.waiting_taxi_eta_less_thirty);
        } else {
          mETATextView.setText(R.string.waiting_taxi_eta_more_thirty);
        }

      } else if (hasDivisionOfTheETA(country)) {
        // For example, mEtaMin 3 gives "(1 - 4 min)", 7 gives "(5 - 9 min)", and 12 gives "(10
        // min)" after the "between" text.
        if (mEtaMin <= 4) {
          mETATextView.setText(getResources().getString(R.string.between) + " (1 - 4 min)");
        } else if (mEtaMin <= 9) {
          mETATextView.setText(getResources().getString(R.string.between) + " (5 - 9 min)");
        } else {
          mETATextView.setText(getResources().getString(R.string.between) + " (10 min)");
        }
      } else {


        // A server reply under 60 seconds yields 0 (for example 59 / 60 = 0). It is shown as 1
        // minute, and the field itself is raised to 1.
        if (mEtaMin == 0) {
          mEtaMin = 1;
        }

        mETATextView.setText(getResources().getQuantityString(R.plurals.waiting_taxi_eta_formatted, mEtaMin, mEtaMin));
      }
    }
  }

  /**
   * True for nine country codes, compared ignoring case; a null country gives false.
   */
  public boolean hasDivisionOfTheETA(String country) {

    return (country != null && (country.equalsIgnoreCase("CO") || country.equalsIgnoreCase("AR")
            || country.equalsIgnoreCase("CL") || country.equalsIgnoreCase("UY") || country.equalsIgnoreCase("PY")
            || country.equalsIgnoreCase("BO") || country.equalsIgnoreCase("PE") || country.equalsIgnoreCase("EC") || country
              .equalsIgnoreCase("VE")));

  }

  // /////////////////////////////////////////////////////////////////////////
  // ///////////////////////// BUTTON LISTENERS //////////////////////////////
  // /////////////////////////////////////////////////////////////////////////
  private final OnClickListener mCallDriverListener = new OnClickListener() {
    // Sends an analytics event, then either shows a one-time hint or opens the messages screen.
    @Override
    public void onClick(View v) {
    	EasyTracker.getInstance(WaitingTaxiActivity.this).send(
				MapBuilder.createEvent("Ride",
						"Call", "Following",
						null).build());
    	
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
    	boolean showNewCall = sp.getBoolean("showNewCall", false);
    	
    	// The hint appears only while App.messages is non-empty and "showNewCall" is still false.
    	// Storing true afterwards means each later press goes straight to the messages screen.
    	if(App.messages.size() != 0 && !showNewCall){
    		txtMsgNewCall.setVisibility(View.VISIBLE);
    		txtMsgNewCall.setOnClickListener(new OnClickListener(){
    			@Override
    			public void onClick(View v) {
    				txtMsgNewCall.setVisibility(View.GONE);    				
    			}
			});    		
    		Editor ed = sp.edit();
    		ed.putBoolean("showNewCall", true);
    		ed.commit();
    	}else{
    		
    		if(txtMsgNewCall.getVisibility() == View.VISIBLE){
    			txtMsgNewCall.setVisibility(View.GONE);
    		}
    		
    		// Opens the messages screen in dialog mode, with the driver phone and the driver's
    		// messaging capability as extras.
    		Intent i = new Intent(WaitingTaxiActivity.this, HandleMessagesActivity.class);
    		i.putExtra("type", HandleMessagesActivity.SHOW_MESSAGES_DIALOG);
    		i.putExtra("phone", phone);
				i.putExtra("isMessagingCapable", mRideRequest.driver.isMessagingCapable);
    		startActivity(i);
    	}
    }
  };

  /**
   * Opens a confirmation dialog. On yes, the outcome of cancelRide comes back through
   * mRideListener: a CANCELLING update goes to handleCancellingState, and a failure in the
   * CANCELLING state goes to handleCancellingFailed.
   */
  private final OnClickListener mCancelListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
    	EasyTracker.getInstance(WaitingTaxiActivity.this).send(
				MapBuilder.createEvent("Request",
						"User Cancelation", "Button",
						null).build());
    	
      final Dialog dialog = new Dialog(WaitingTaxiActivity.this, R.style.dialogs);
      dialog.setContentView(R.layout.dialog_cancel_ride);
      
      Button yesButton = (Button) dialog.findViewById(R.id.btYES);
      yesButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.dismiss();
          mCancelProgress.show();
          App app = (App) getApplication();
          app.rideManager.cancelRide();
          
          EasyTracker.getInstance(WaitingTaxiActivity.this)
				.send(MapBuilder
						.createEvent("Ride",
								"User Cancelation",
								"Button", null).build());
          
          // Any exception while gathering the tracking data is caught and printed, so the cancel
          // request already sent is not affected.
          try{
        	 EasyTracking.trackingCancelTripByPassenger(
	    				Customer.getFromPreferences().getMd5Email(), 
	    				App.getInstance().rideManager.getRideRequest().payType+"", 
	    				App.getInstance().rideManager.getRideRequest().destination+"",
	    				"",
	    				App.getInstance().rideManager.getRideRequest().id+"","");
          }catch(Exception e){
        	  e.printStackTrace();
          }
        }
      });
      
      Button noButton = (Button) dialog.findViewById(R.id.btNO);
      noButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.dismiss();
          // Re-enables the cancel button, which stays disabled while the dialog is open.
          mCancelButton.setEnabled(true);
        }
      });
      
      dialog.show();
      // the cancel button stays disabled while the dialog is open
      mCancelButton.setEnabled(false);
    }
  };

  /**
   * Sends the boarded notification with a retry strategy built from the same ride id and token,
   * ends the ride in the manager, removes the stored ride id, and moves to the survey screen.
   */
  private final OnClickListener mBoardedListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      
      App app = (App) getApplication();
      Customer customer = app.rideManager.getCustomer();
      RetryStrategyHandler retryStratagy = RetryStrategyHandler.getBoardedStrategy(app.requestHandler,
              mRideRequest.id, customer.token);
      // we call the service that tells we had ridden, with a retry strategy
      // in case it fails
      app.requestHandler.sendBorderNotification(mRideRequest.id, customer.token, retryStratagy);

      // Removing the stored "rideId" below also means a later showRideFinishedDialog finds no ride
      // and opens nothing.
      app.rideManager.finish();

      // we remove the stored ride id
      DbSharedPreference.removeString("rideId", WaitingTaxiActivity.this);
      // we go to the survey activity
      Intent i = new Intent();
      i.setClass(getApplicationContext(), SurveyActivity.class);
      startActivity(i);
      finish();
      
      EasyTracker.getInstance(WaitingTaxiActivity.this).send(
				MapBuilder.createEvent("Ride",
						"Boarded", "Following Button",
						null).build());
      
      // Runs after finish(), which only schedules the close. The customer is read again from the
      // ride manager, while the ride values come from the local request.
      EasyTracking.trackingBoardedByPassenger(
				  App.getInstance().rideManager.getCustomer().getMd5Email(), 
				  mRideRequest.payType+"", 
				  mRideRequest.destination+"",
				  "",
				  mRideRequest.id,
				  "", 
				  true);
    }
  };

  private final OnClickListener mZoomInClickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
    	// Zoom presses are ignored until onMapReady has supplied the map.
    	if (mMap == null) {
    	  return;
    	}
    	mMap.animateCamera(CameraUpdateFactory.zoomIn());
    	postInvalidate = true;
    }
  };
  
  private final OnClickListener mZoomOutClickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
    	if (mMap == null) {
    	  return;
    	}
    	mMap.animateCamera(CameraUpdateFactory.zoomOut());
    	postInvalidate = true;
    }
  };

  /**
   * RIDE LISTENER
   */
  private final RideListener mRideListener = new RideListener() {
    // Driver details from the server fill the local request only when it has no driver yet; a
    // driver already held is kept.
    @Override
    public void onUpdate(RideRequest response, RideState currentState) {
      if (mRideRequest.driver == null && response.driver != null) { 
        mRideRequest.driver = response.driver;
      }
      // States other than these three are ignored.
      if (currentState == RideState.CANCELLING) {
        handleCancellingState();
      } else if (currentState == RideState.WAITING_TAXI) {
        handleWaitingTaxiState(response);
      } else if (currentState == RideState.TAXI_ARRIVED) {
        handleTaxiArrivedState(response);
      }
    }

    @Override
    public void onFailed(int statusCode, RideState currentState) {
      // A failure in the CANCELLING state takes priority over the status code. Otherwise 400 leads
      // to the ride-finished screen, 410 to the cancelled-by-driver dialog and 403 to
      // handleForbidden; any other code is ignored.
      if (currentState == RideState.CANCELLING) {
        handleCancellingFailed();
      } else if (statusCode == 400) {
        showRideFinishedDialog();
      } else if (statusCode == 410) {
        showCancelByDriverDialog();
      } else if (statusCode == 403) {
        handleForbidden();
      }
    }

  };

  // /////////////////////////////////////////////////////////////////////////
  // ////////////////////// HELPER METHODS ///////////////////////////////////
  // /////////////////////////////////////////////////////////////////////////
  private void handleCancellingState() {
    // Dismisses the progress dialog if it is still up, opens the cancel-reason screen and closes
    // this one.
    if (mCancelProgress.isShowing()) {
      mCancelProgress.dismiss();
    }

    Intent intent = new Intent();
    intent.setClass(this, CancelReasonActivity.class);
    startActivity(intent);

    finish();
  }

  private void handleCancellingFailed() {
    if (mCancelProgress.isShowing()) {
      mCancelProgress.dismiss();
    }
    // Reports the failed cancel and re-enables the button, so the user can try again.
    Toast.makeText(this, getString(R.string.search_taxi_error_cancel_request), Toast.LENGTH_LONG).show();
    mCancelButton.setEnabled(true);
  }

  private void handleWaitingTaxiState(RideRequest response) {
    // The whole request is replaced. An update without a taxi position leaves the pins where they
    // were.
    mRideRequest = response;
    mLastTaxiPosition = response.taxiPosition;
    if (response.taxiPosition != null) {
      updateMap(mRideRequest.geohash, response.taxiPosition.getGeohash());
    }

    long now = System.currentTimeMillis();
    // For example, ts 1000000 and now 1300001 gives 1300000 < 1300001, so the button is enabled.
    // Nothing in this method disables it again.
    if (response.ts + ENABLE_BUTTONS_INTERVAL < now) {
      mBoardedButton.setEnabled(true);
    }
  }

  /**
   * Redraws the customer pin and the driver pin from geohashes, skipping either one whose geohash
   * is null. The camera is framed only once, on the first call that has both pins.
   */
  private void updateMap(String customerGeoHash, String driverGeoHash) {
    if (mMap == null) {
      // the map is not ready yet; onMapReady draws the positions
      return;
    }
    LatLng customer = getLatLng(customerGeoHash);

    // clear() wipes everything drawn on the map. The list is emptied as well, so it holds only the
    // markers added below.
    mMap.clear();

    for (Marker marker : mMarkers) {
      marker.remove();
    }
    mMarkers.clear();
    if (customer != null) {
      MarkerOptions marker = new MarkerOptions();
      marker.position(customer);
      marker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.pin_user_without_transparent)));
      mMarkers.add(mMap.addMarker(marker));
    }
    LatLng driver = getLatLng(driverGeoHash);
    if (driver != null) {
      MarkerOptions marker = new MarkerOptions();
      marker.position(driver);

      marker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.pin_driver)));
      mMarkers.add(mMap.addMarker(marker));
    }

    // Centres on the midpoint of the two pins, then zooms one level out from 15 to 14. For
    // example, customer (10.0, 20.0) and driver (10.2, 20.4) centre the camera on (10.1, 20.2).
    if (!mHasSetCenter && customer != null && driver != null) {
      double minLat = Math.min(customer.latitude, driver.latitude);
      double maxLat = Math.max(customer.latitude, driver.latitude);
      double minLon = Math.min(customer.longitude, driver.longitude);
      double maxLon = Math.max(customer.longitude, driver.longitude);

      double lat = (maxLat + minLat) / 2.0;
      double lng = (maxLon + minLon) / 2.0;

      LatLng latlng = new LatLng(lat, lng);
      mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
      mMap.moveCamera(CameraUpdateFactory.zoomTo(mMap.getCameraPosition().zoom - 1));

      mMap.setOnCameraChangeListener(null);
      mHasSetCenter = true;
    }
  }

  /**
   * Decodes a geohash into a LatLng, using index 0 of the decoded array as latitude and index 1 as
   * longitude. A null geohash returns null, and updateMap then skips that pin.
   */
  private LatLng getLatLng(String geoHash) {
    if (geoHash == null) {
      return null;
    } else {
      double[] positions = Geohash.getInstance().decode(geoHash);
      return new LatLng(positions[0], positions[1]);
    }
  }

  /**
   * A no-op, so the screen can only be left through its buttons or through ride-state changes.
   */
  @Override
  public void onBackPressed() {
    // ignore back button presses
  }

  /**
   * Left empty; this screen draws through the private two-argument updateMap instead.
   */
  @Override
  public void updateMap() {
  }

  @Override
  public void onConnectionStateChanged() {
  }

  /**
   * Takes the "geohash" extra, creates a taxi position if none exists, and feeds the request
   * through the ride listener as a WAITING_TAXI update. That also sets mLastTaxiPosition and may
   * enable the boarded button. Broadcasts that arrive while there is no ride request are ignored.
   */
  private final BroadcastReceiver receiverUpdateMapPubnub = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (mRideRequest != null) {
        if (mRideRequest.taxiPosition == null) {
          mRideRequest.taxiPosition = new TaxiPosition();
        }
        
        mRideRequest.taxiPosition.setGeohash(intent.getStringExtra("geohash"));
        mRideListener.onUpdate(mRideRequest, RideState.WAITING_TAXI);
      }
    }
  };

  /**
   * Drives the ETA loop. With no taxi position yet, a check is retried every 3 s; otherwise the
   * ETA is requested with this handler as the callback, and a failed request is retried after 20
   * s.
   */
  private final EasyHandler<Integer> mETAHandler = new EasyHandler<Integer>() {

    // message 4 requests a new ETA, message 7 counts the last ETA down by a minute
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == EasyHandler.CHECK_ETA) {
        if (mLastTaxiPosition == null) {
          // it means that we did not get any position from taxi yet
          mETAHandler.sendEmptyMessageDelayed(EasyHandler.CHECK_ETA, 3000);
        } else {
          App app = (App) getApplication();
          app.requestHandler.getETAFor(mLastTaxiPosition, mRideRequest, this);
        }
      } else if (msg.what == EasyHandler.DECREASE_ETA) {
        // For example, a 600 s reply shows 10 minutes, then 9, 8, 7, 6 and 5 at one-minute steps.
        // After the fifth step the count exceeds 4, so a new server check is scheduled a minute
        // later. The value never drops below 1.
        if (mEtaMin > 1) {
          mEtaMin--;
        }
        mOfflineDecreases++;

        setupCustomEtaView();
        if (mOfflineDecreases > 4) {
          mETAHandler.sendEmptyMessageDelayed(EasyHandler.CHECK_ETA, 60000);
        } else {
          mETAHandler.sendEmptyMessageDelayed(EasyHandler.DECREASE_ETA, 60000);
        }

      }
    }

    @Override
    public void onResponseSuccess(Integer response) {
      // The reply is in seconds and integer division drops the remainder; for example 150 becomes
      // 2 minutes.
      mEtaMin = response / 60;
      setupCustomEtaView();
      mOfflineDecreases = 0;
      mETAHandler.sendEmptyMessageDelayed(EasyHandler.DECREASE_ETA, 60000);
    }

    @Override
    public void onResponseFailed(int causeCode, Object response) {
      mETAHandler.sendEmptyMessageDelayed(EasyHandler.CHECK_ETA, 20000);
    }
  };

  /**
   * Closes the screen; the response is not used.
   */
  private void handleTaxiArrivedState(RideRequest response) {
    finish();
  }

  /**
   * Acts only when a "rideId" is stored. It marks "showedBoardedQuestion" and opens
   * RideFinishedActivity single-top, so an instance already on top is reused. This activity is not
   * finished here.
   */
  public void showRideFinishedDialog() {
    
    String ride = DbSharedPreference.getString("rideId", null, this);
    if (ride != null) {
      DbSharedPreference.saveBoolean("showedBoardedQuestion", true, this);
      Intent i = new Intent(this, RideFinishedActivity.class);
      i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(i);
    }
  }

  /**
   * A dialog that cannot be dismissed by back or outside touches, with three outcomes. Yes calls a
   * taxi again with the same request and opens the search screen; no ends the ride and opens the
   * call-taxi screen; the third button treats the ride as boarded, the same way the boarded button
   * does.
   */
  public void showCancelByDriverDialog() {
    EasyTracker.getInstance(WaitingTaxiActivity.this).send(
			MapBuilder.createEvent("Ride",
					"Server Cancelation", "Driver",
					null).build());
    final Dialog dialog = new Dialog(this, R.style.dialogs);
    dialog.setContentView(R.layout.dialog_ride_cancel_backoffice_or_driver);
    dialog.setCancelable(false);
    
    Button yesButton = (Button) dialog.findViewById(R.id.btYes);
    yesButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        App app = (App) getApplication();
        app.rideManager.callTaxi(mRideRequest, app.rideManager.getCustomer());
        Intent intent = new Intent();
        intent.setClass(WaitingTaxiActivity.this, SearchTaxiActivity.class);
        // A new ride drops the earlier search's static driver backup.
        SearchTaxiActivity.mDriversCalledBackup = null;
        // Both static fields of the search screen are reset before it is started.
        SearchTaxiActivity.onStop = false;
        startActivity(intent);
        finish();
      }
    });
    
    Button noButton = (Button) dialog.findViewById(R.id.btNO);
    noButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        WaitingTaxiActivity.this.startCallTaxiActivity();
        App app = (App) getApplication();
        app.rideManager.finish();
        finish();
      }
    });

    Button mistakeButton = (Button) dialog.findViewById(R.id.btRidesOK);
    mistakeButton.setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View v) {
       dialog.dismiss();
       App app = (App) getApplication();
       Customer customer = app.rideManager.getCustomer();
       RetryStrategyHandler retryStratagy = RetryStrategyHandler.getBoardedStrategy(app.requestHandler,
               mRideRequest.id, customer.token);
       app.requestHandler.sendBorderNotification(mRideRequest.id, customer.token, retryStratagy);
       app.rideManager.finish();
       Intent i = new Intent();
       i.setClass(WaitingTaxiActivity.this.getApplicationContext(), SurveyActivity.class);
       startActivity(i);
       finish();
       EasyTracker.getInstance(WaitingTaxiActivity.this).send(
 			MapBuilder.createEvent("Ride",
 					"Boarded", "Following",
 					null).build());
     }
    });
    
    dialog.show();
    // None of the three choices re-enables this button, since each one ends by finishing the
    // activity.
    mCancelButton.setEnabled(false);
  }

  private void startCallTaxiActivity() {
    Intent intent = new Intent();
    // CLEAR_TOP brings an existing CallTaxiActivity to the top of its task and removes the
    // activities above it, instead of stacking another copy.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.setClass(this, CallTaxiActivity.class);
    startActivity(intent);
  }
  
  /**
   * Reloads the ride request from the manager and rebuilds the UI, or finishes if there is no
   * request. mHasSetCenter is not reset, so the camera keeps its earlier framing.
   */
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    App app = (App) getApplication();
    mRideRequest = app.rideManager.getRideRequest();
    if (mRideRequest == null) {
      finish();
    } else {
      setupInitialUi();
    }
  }

	/**
	 * A constant screen name that matches the "Following" labels on the ride events above.
	 */
	@Override
	public String getScreenName() {
		return "Ride/Following";
	}
  
}
