/*
 * Runs the passenger home screen for asking for a taxi. The screen centres a Google map on the
 * device location, shows the address found for the map centre or for a typed search, and sends a
 * RideRequest carrying that address to ConfirmAddressActivity when the call button is pressed.
 * Addresses arrive by two routes. AddressRulesManager calls updateMap, onMapAddress and
 * onMapTouch, and requestHandler.getCoordinatesFor reports to mHandler or mHandlerCEP. The mode
 * flags and mRideRequest.address, which all these paths share, decide which result is used.
 * onResume sends the user to another activity when a ride is in progress, loads the promotion
 * banner and registers receivers, and onPause undoes each of these steps.
 */
package br.com.bravono.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.garnorex.location.LocationTrackingService;
import br.com.bravono.App;
import br.com.bravono.EasyHandler;
import br.com.bravono.EasyValidateHelper;
import br.com.bravono.R;
import br.com.bravono.RideManager;
import br.com.bravono.data.Address;
import br.com.bravono.data.Area;
import br.com.bravono.data.Customer;
import br.com.bravono.data.Promotion;
import br.com.bravono.data.RideRequest;
import br.com.bravono.db.DbSharedPreference;
import br.com.bravono.manager.AddressRulesManager;
import br.com.bravono.messaging.HandleMessagesService;
import br.com.bravono.request.PromotionRetryHandler;
import br.com.bravono.request.RetryStrategyHandler;
import br.com.bravono.util.EasyTracking;
import br.com.bravono.util.Geohash;
import br.com.bravono.util.MapDragOverlayClient;
import br.com.bravono.util.Util;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.json.JSONArray;

public class CallTaxiActivity extends EasyActionBarActivity implements AddressRulesManager.MapListener {

	/**
	 * Message code sent to mHandler 300 ms after onCreate. mHandler uses it to create and start
	 * the session helper the first time.
	 */
	public static final int VALIDATE_LOGIN = 10000;

	private ProgressDialog mWaitingDialog;
	private EasyValidateHelper mSessionHelper;
	
	/**
	 * True after the map is dragged or a search is run, and false again after the my-location
	 * button. While it is true, updateMap stops following the device location.
	 */
	private boolean mIsSearchMode = false;
	/**
	 * Set by onMapTouch. When true, updateMap no longer recentres on the device, and the ride
	 * request is tagged as DRAG.
	 */
	private boolean mIsDragUsed = false;
	/**
	 * Set by performSearch. It gives the SEARCH usage type only when no drag happened, because the
	 * call listener checks drag first.
	 */
	private boolean mIsSearchUsed = false;
	/**
	 * Set when a postal-code lookup returned no street. updateMap then takes the street that
	 * AddressRulesManager reverse-geocodes from the returned coordinates.
	 */
	private boolean mIsSearchByZipCode = false;

	/**
	 * Compared with Location.getAccuracy(). A fix whose radius is above this value counts as low
	 * accuracy.
	 */
	public static final int LOW_ACCURACY_THRESHOLD = 70;
	/**
	 * -1 means no fix has been seen yet. Trace: the first fix at 100 gives a change, because the
	 * last value is below 0 and 100 is above 70. A later fix at 50 after 100 gives a change. A fix
	 * at 50 after 50 does not.
	 */
	private float mLastAccuracy = -1f;
	
	/**
	 * Created once in onCreate. Its address is replaced by each usable lookup result, and the
	 * whole object is passed as the "rideRequest" extra.
	 */
	private RideRequest mRideRequest;
	private GoogleMap mMap;
	
	private ImageButton mLocationButton;
	private ImageButton mZoomInButton;
	private ImageButton mZoomOutButton;
	private ImageButton mFavoriteButton;
	private Button mCallButton;
	
	private EditText mSearchText;
	private TextView mAddressText;
	private ImageButton mSearchButton;
	
	private RelativeLayout mActionBarHideArea;
	private LinearLayout llSearchArea;
	
	private View mTutorialView;
	
	private MapDragOverlayClient mDragClient;
	private ImageView mPinView;
	
	/**
	 * Becomes true on the first setUpMap that has a map. After that, setUpMapIfNeeded no longer
	 * recentres, so the automatic first centring happens only once.
	 */
	private boolean mIsMapSettingUp = false;
	/**
	 * Holds the driver-cancel dialog. Each of its buttons dismisses it and clears this field.
	 */
	private Dialog mShowingDialog;
	
	/**
	 * Registered in onResume and unregistered in onPause, so banner updates reach the screen only
	 * while it is in the foreground. This path does not check promotion.isShowTime(), unlike
	 * onResume.
	 */
	@SuppressLint("SetJavaScriptEnabled") private final BroadcastReceiver mPromotionReceiver = new BroadcastReceiver() {
		 
		@Override
		public void onReceive(Context context, Intent intent) {
			
			if ("actionPromotionUpdated".equalsIgnoreCase(intent.getAction())) {
				
				final RelativeLayout promotionBanner = (RelativeLayout) findViewById(R.id.promotionBanner);
				final RelativeLayout search = (RelativeLayout) findViewById(R.id.search);
				
				if (promotionBanner != null) {
					App app = (App)getApplication();
					
					Promotion promotion = app.getMostPriorityPromotion();
					
						// The banner stays hidden until the page has loaded. A load error hides
						// it, and a loaded page taller than 160 pixels gets a fixed 160-pixel
						// height.
						if (promotion != null && !app.isPromotionMessageDismissed) {
							WebView bannerWebview = (WebView)findViewById(R.id.bannerWebview);
							bannerWebview.setWebViewClient(new WebViewClient() {

								@Override
								public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
									promotionBanner.setVisibility(View.GONE);
								}
								
								@Override
								public void onPageFinished(WebView webView, String url) {
									promotionBanner.setVisibility(View.VISIBLE);
									search.setBackgroundColor(Color.WHITE);
									super.onPageFinished(webView, url);
									if(promotionBanner.getHeight() > 160){
										promotionBanner.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 160));
									}
								}
								
							});
							
							bannerWebview.getSettings().setJavaScriptEnabled(true);
							bannerWebview.loadUrl(promotion.bannerUrl);
							bannerWebview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
						}
						else {
							// With no promotion to show, the banner is hidden and the address bar
							// gets its own background back. This happens only if the banner was
							// showing.
							if (promotionBanner.getVisibility() == View.VISIBLE){
								promotionBanner.setVisibility(View.GONE);
								search.setBackgroundResource(R.drawable.bg_address_bar);
							}
						}
				}
			}
		}
	};
	
	/**
	 * When no area is loaded yet, this starts loadArea and leaves the button as it was. The button
	 * is enabled only on a later call, once getCurrentArea() returns an area.
	 */
	private void enableCallTaxiButton(){
		App app = App.getInstance();
		if (app.getCurrentArea() == null){
			app.loadArea();
		}else{
			mCallButton.setEnabled(true);
		}
	}
	
	/**
	 * Receives the results of text searches that are not postal codes. It also carries the delayed
	 * location-error and notification runnables, and its restart and stop are called from onResume
	 * and onPause.
	 */
	private final EasyHandler<Address> mHandler = new EasyHandler<Address>() {
		
		@Override
		public void handleMessage (Message msg) {
			super.handleMessage(msg);
			
			// Only the first VALIDATE_LOGIN creates and validates the helper. While a helper
			// exists, later messages of this code do nothing.
			if (msg.what == VALIDATE_LOGIN) {
				if (mSessionHelper == null) {
					mSessionHelper = new EasyValidateHelper(CallTaxiActivity.this);
					mSessionHelper.validate();

				}
			}
		}
		
		@Override
		public void onResponseSuccess (Address response) {
			
			// Closes the progress dialog that performSearch opened.
			if (mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}
			
			// The address is stored and the call button enabled only when a street is known.
			if(response.street != null){
				enableCallTaxiButton();
				mRideRequest.address = response;
				setupAddressInfo(response);
				setupMapPosition(response.latitude, response.longitude);
			}
			else{
				// A cause code of 1004 is neither 1000 nor 1001, so onTranslateError shows the
				// generic error text.
				onTranslateError(1004);
			}
		}
		
		@Override
		public void onResponseFailed (int causeCode, Object response) {
			if (mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}
			
			onTranslateError(causeCode);
		}
	};

	/**
	 * Receives the results of Singapore postal-code searches. Unlike mHandler, it stores the
	 * address and calls enableCallTaxiButton even when the street is missing.
	 */
	private final EasyHandler<Address> mHandlerCEP = new EasyHandler<Address>() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}

		@Override
		public void onResponseSuccess(Address response) {
			if (mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}

			enableCallTaxiButton();

			mRideRequest.address = response;

			// No street for the postal code: resolve the address from its coordinates
			if (response.street == null
					|| response.street.trim().length() < 1) {

				mIsSearchByZipCode = true;
				// Moves the map to the postcode's coordinates and asks for a reverse lookup there.
				// updateMap later copies that result in through the mIsSearchByZipCode branch.
				setupMapPosition(response.latitude, response.longitude);
				AddressRulesManager.getInstance().updateAddress(response.latitude,
						response.longitude);
				// Cancels the 30-second location-error message so it cannot replace the
				// "searching" text while the lookup runs.
				mHandler.removeCallbacks(mLocationErrorRunnable);
				
				mAddressText.setText(R.string.call_taxi_searching);

			} else {
				setupAddressInfo(response);
			}
		}

		@Override
		public void onResponseFailed(int causeCode, Object response) {
			if (mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}

			onTranslateError(causeCode);
		}
	};
	
	/**
	 * Posted by updateMap 2 s after the fix accuracy crosses the threshold, so the notification
	 * banner shows the new provider state.
	 */
	private final Runnable mNotificationRunnable = new Runnable() {

		@Override
		public void run() {
			setupNotifications();
		}
	};

	private final View.OnClickListener mSearchClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick (View v) {
			switchSearchActionBar();
		}
	};
	
	private final View.OnClickListener mFavoritesClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick (View v) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), FavoritesListActivity.class);
			startActivity(intent);
		}
	};
	
	/**
	 * Leaves search and drag mode so that updateMap follows the device again. A fresh address is
	 * asked for only when the manager has none stored, and updateMap then recentres the map.
	 */
	private final View.OnClickListener mMyLocationClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick (View v) {
			mIsSearchMode = false;
			mIsDragUsed = false;
			App.getInstance();
			AddressRulesManager.getInstance();
			AddressRulesManager.isDragMap = false;
			
			if (getLocation() != null){
				if (AddressRulesManager.getInstance().address == null){
					AddressRulesManager.getInstance().updateAddress();
					mAddressText.setText(R.string.call_taxi_searching);
					enableCallTaxiButton();
				}
			}
			updateMap();
		}
	};
	
	private final View.OnClickListener mZoomInClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick (View v) {
			zoomIn();
		}
	};
	
	private final View.OnClickListener mZoomOutClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick (View v) {
			zoomOut();
		}
	};
	
	/**
	 * Hides the tutorial overlay and then runs setupNotifications, which skips its work while the
	 * tutorial is visible.
	 */
	private final View.OnClickListener mTutorialClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick (View v) {
			mTutorialView.setVisibility(View.GONE);
			setupNotifications();
		}
	};
	
	private final String TAG_GOOGLE = "com.google";
	private final int DIALOG_GET_GOOGLE_PLAY_SERVICES = 1;

	/**
	 * Returns true only when Play services report SUCCESS and the device holds at least one
	 * "com.google" account. Otherwise it shows the matching prompt and returns false.
	 */
	public boolean executeGooglePlayService() {

		int errorAvailable = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (errorAvailable != ConnectionResult.SUCCESS) {
			showDialog(DIALOG_GET_GOOGLE_PLAY_SERVICES);
		} else if (deviceHasGoogleAccount() == false) {
			popUpInsertGoogleCount();
		} else {
			return true;
		}
		return false;
	}

	private boolean deviceHasGoogleAccount() {

		AccountManager accMan = AccountManager.get(this);
		Account[] accArray = accMan.getAccountsByType(TAG_GOOGLE);
		// At least one account of the Google type counts as present.
		return accArray.length >= 1 ? true : false;
	}

	/**
	 * Asks the user to add a Google account. "Yes" starts the system add-account flow, with this
	 * activity as the one that shows its screens, and "No" only closes the dialog.
	 */
	private void popUpInsertGoogleCount() {
		AlertDialog.Builder popUpInsertGoogleCount = new AlertDialog.Builder(
				this);
		popUpInsertGoogleCount.setTitle(R.string.generic_alert);
		popUpInsertGoogleCount
				.setMessage(getResources().getString(R.string.google_account_details));
		popUpInsertGoogleCount.setPositiveButton(android.R.string.yes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						final AccountManager acm = AccountManager
								.get(getApplicationContext());
						acm.addAccount("com.google", null, null, null,
								CallTaxiActivity.this, null, null);
					}
				});

		popUpInsertGoogleCount.setNegativeButton(android.R.string.no,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});

		AlertDialog helpDialog = popUpInsertGoogleCount.create();
		helpDialog.show();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate (Bundle savedInstanceState) {

		// The layout must be set before any findViewById below. prepareActionBar must run before
		// the search methods use mSearchText and mActionBarHideArea.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_call_taxi);

		prepareActionBar(false);

		mIsDragUsed = false;
		mIsSearchUsed = false;
		App mApp = (App)getApplication();
		AddressRulesManager.getInstance();
		// isDragMap is reset to false when the screen is created, so the manager starts out
		// treating the map as not dragged.
		AddressRulesManager.isDragMap = false;
		
		mPinView = (ImageView) findViewById(R.id.imgPin);
		
		// Delaying validation by 300 ms lets creation finish before the session helper starts.
		mHandler.sendEmptyMessageDelayed(VALIDATE_LOGIN, 300L);

		mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.act_call_taxi_frag_map)).getMap();

		mAddressText = (TextView) findViewById(R.id.address);

		Drawable marker = getResources().getDrawable(R.drawable.pin_user);
		
		// The marker gets bounds equal to its own size before it is handed to
		// MapDragOverlayClient.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		
		mLocationButton = (ImageButton) findViewById(R.id.imgBtLocation);
		mLocationButton.setOnClickListener(mMyLocationClickListener);

		mZoomInButton = (ImageButton) findViewById(R.id.btZoomIn);
		mZoomInButton.setOnClickListener(mZoomInClickListener);
		
		mZoomOutButton = (ImageButton) findViewById(R.id.btZoomOut);
		mZoomOutButton.setOnClickListener(mZoomOutClickListener);
		
		mFavoriteButton = (ImageButton) findViewById(R.id.btFavorite);
		mFavoriteButton.setOnClickListener(mFavoritesClickListener);
		
		
		Button promotionClose = (Button) findViewById(R.id.promotionClose);
        if (promotionClose != null)
        	promotionClose.setOnClickListener(mPromotionClickListener);
        
        
		mCallButton = (Button) findViewById(R.id.btCallTaxi);
		// The call button starts disabled. It is enabled only after an address with a street has
		// been found and an area is loaded (see enableCallTaxiButton).
		mCallButton.setEnabled(false);
		mCallButton.setOnClickListener(mCallClickListener);
		
		mDragClient = new MapDragOverlayClient(App.getInstance(), marker, this, mPinView);
		
		ImageButton expandButton = (ImageButton) findViewById(R.id.imgExpand);
		expandButton.setOnClickListener(mNotificationExpandClickListener);
		
		ImageButton closeButton = (ImageButton) findViewById(R.id.imgClose);
		closeButton.setOnClickListener(mNotificationCloseClickListener);
		
		Button goToSettingsButton = (Button) findViewById(R.id.btGoSettings);
		// The settings shortcut is wired only when some activity can open location settings.
		// Otherwise it is hidden.
		if (isLocationSettingsPresent()) {
			goToSettingsButton.setOnClickListener(mGoToSettingsClickListener);
		} else {
			goToSettingsButton.setVisibility(View.GONE);
		}
		
		mRideRequest = new RideRequest();
		
		mWaitingDialog = new ProgressDialog(this);
		mWaitingDialog.setTitle(getString(R.string.app_name));
		mWaitingDialog.setMessage(getString(R.string.call_taxi_searching));
        mWaitingDialog.setIcon(R.drawable.logo);
        
        mTutorialView = findViewById(R.id.tutorial);
        setupTutorial();
        
        
		Button promotionDetail = (Button) findViewById(R.id.promotionDetail);
        if (promotionDetail != null)
        	promotionDetail.setOnClickListener(mBannerClickListener);
        
        // Promotions are fetched only when an area is already known, because the area code is
        // needed to ask for them.
        if (mApp.getCurrentArea() != null ) {
        	PromotionRetryHandler promoHandler = PromotionRetryHandler.getInstance(mApp, mApp.getCurrentArea().code);
            promoHandler.run();
        }
        
        
        // servicesConnected returns false when Play services are available. So map listeners are
        // wired only then. Otherwise the error dialog (which finishes the screen) is shown and the
        // map controls are hidden.
        if (!servicesConnected(true)) {
        	configureListeners();
        } else {
        	hideViews();
        }
        
	}
	
	/**
	 * Hides the tutorial, the pin and every map and call control, so nothing can act on the map
	 * while Play services are missing.
	 */
	private void hideViews() {
		mTutorialView.setVisibility(View.GONE);
		mPinView.setVisibility(View.GONE);
		mCallButton.setVisibility(View.GONE);
		mLocationButton.setVisibility(View.GONE);
		mZoomInButton.setVisibility(View.GONE);
		mZoomOutButton.setVisibility(View.GONE);
		mFavoriteButton.setVisibility(View.GONE);
	}
	
	@Override
	protected ActionBar prepareActionBar (boolean displayHomeAsUpEnabled) {
		
		ActionBar bar = super.prepareActionBar(displayHomeAsUpEnabled);
		bar.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
		bar.setDisplayShowHomeEnabled(true);
		bar.setDisplayShowTitleEnabled(false);
		bar.setIcon(R.drawable.icon_bravono_actionbar);
		bar.setCustomView(R.layout.action_bar_call_taxi);
		bar.setDisplayShowCustomEnabled(true);
		setupActionBar(bar.getCustomView());
		
		return bar;
	}
	
	/**
	 * Keeps references to the two action bar states, the idle area and the search field.
	 * switchSearchActionBar and onBackPressed flip between them.
	 */
	private void setupActionBar (View targetView) {
		
		llSearchArea = (LinearLayout)targetView.findViewById(R.id.ll_search_area);
		mSearchButton = (ImageButton) targetView.findViewById(R.id.bt_search);
		mSearchButton.setOnClickListener(mSearchClickListener);
		
		
		mSearchText = (EditText)targetView.findViewById(R.id.et_search_action_input);
		mSearchText.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey (View v, int keyCode, KeyEvent event) {

				boolean handled = false;
				
				// Enter is consumed on both key down and key up, but a search runs only on
				// ACTION_UP, so one press gives one search. Empty text is consumed without a
				// search.
				if ( keyCode == KeyEvent.KEYCODE_ENTER ) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						
						String searchText = mSearchText.getText().toString();
						if ((null == searchText) || (searchText.length() == 0)) {
						}
						else {
							
							performSearch(mSearchText.getText().toString());
							InputMethodManager imm = (InputMethodManager)getSystemService(
								      INPUT_METHOD_SERVICE);
							imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
						}
					}
					handled = true;
				}
				
				return handled;
			}
		});
		
		ImageButton clearButton = (ImageButton) targetView.findViewById(R.id.bt_clear);
		// Closes the search field through the same toggle as the search button and hides the
		// keyboard.
		clearButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switchSearchActionBar();
				InputMethodManager imm = (InputMethodManager)getSystemService(
					      INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			
		});
		
		mActionBarHideArea = (RelativeLayout)targetView.findViewById(R.id.rl_hide_area);
	}

	
	
	@Override
	protected void onResume () {
		super.onResume();
		// The screen receives map and address callbacks only while it is in the foreground.
		// onPause removes the listener again.
		AddressRulesManager.getInstance().setMapListener(this);
		
		Intent intentReceived = getIntent();
		if (intentReceived != null){
			Uri uri = getIntent().getData();
			// An activity started from a link carries a data URI, which is reported as an
			// analytics event.
			if (uri != null)
				EasyTracker.getInstance(this).send(MapBuilder.createEvent("External App", "AndroidPassenger", uri.toString(), null).build());
		}	
		
		if (!mIsSearchMode) {
			// If no usable address arrives within 30 s, an error is shown. The timer is not
			// started in search mode, where the address comes from the search.
			mHandler.postDelayed(mLocationErrorRunnable, 30000L);
		}
		mHandler.restart();
		
		setupNotifications();
		
		App app = (App)getApplication(); 
        boolean rideFinishedShown = false;
        // Ride state decides the route. Waiting, arrived, and called or calling states each open
        // their own screen. If the end of the ride was already notified, only the session helper
        // restarts. Any other state shows either the cancelled-by-driver dialog or the
        // ride-finished flow.
        if (app.rideManager.getRideState() == RideManager.RideState.WAITING_TAXI){
        	startWaitingActivity();
        }else if (app.rideManager.getRideState() == RideManager.RideState.TAXI_ARRIVED){
        	startTaxiArrivedActivity();
        }else if (app.rideManager.getRideState() == RideManager.RideState.CALLED_TAXI||app.rideManager.getRideState() == RideManager.RideState.CALLING_TAXI){
    		startSearchingActivity();
    	}else if (app.rideManager.isRideEndNotified)	{
       	 if (mSessionHelper != null) {
            mSessionHelper.restart();
         }
       }else {
    	   if (app.rideManager.isLastRideCancelled){
    		   showCancelByDriverDialog();
    	   }else{
    		   showRideFinishedDialog();   
    		   rideFinishedShown = true;
    	   }
    	}
		
		final RelativeLayout search = (RelativeLayout) findViewById(R.id.search);
		final RelativeLayout promotionBanner = (RelativeLayout) findViewById(R.id.promotionBanner);
			
			Promotion promotion = app.getMostPriorityPromotion();
			
			// The banner loads only when a promotion exists, it is in its show time, the user has
			// not dismissed it, and the layout contains a banner.
			if (promotion != null && promotion.isShowTime() && !app.isPromotionMessageDismissed && promotionBanner != null){
				
				WebView bannerWebview = (WebView)findViewById(R.id.bannerWebview);
				bannerWebview.setWebViewClient(new WebViewClient() {

					@Override
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						promotionBanner.setVisibility(View.GONE);
					}
					
					@Override
					public void onPageFinished(WebView webView, String url) {
						search.setBackgroundColor(Color.WHITE);
						promotionBanner.setVisibility(View.VISIBLE);
						super.onPageFinished(webView, url);
						Log.d("bravono", "calltaxi " + promotionBanner.getHeight());
						if(promotionBanner.getHeight() > 160){
							promotionBanner.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 160));
						}
					}
					
				});
				Log.d("bravono", "calltaxi " + promotion.bannerUrl);
				bannerWebview.getSettings().setJavaScriptEnabled(true);
				bannerWebview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
				bannerWebview.loadUrl(promotion.bannerUrl);
				
			}
			else if (promotionBanner != null && promotionBanner.getVisibility() == View.VISIBLE){
				promotionBanner.setVisibility(View.GONE);
				search.setBackgroundResource(R.drawable.bg_address_bar);
			}
			
			// Registration is wrapped so that a failure only logs. onPause wraps unregistering in
			// the same way.
			try{
				IntentFilter filter = new IntentFilter("actionPromotionUpdated");
				registerReceiver(this.mPromotionReceiver, filter);
			} catch (Exception e){
				Log.e("Easy",  e instanceof NullPointerException ?  e.toString() : e.getMessage());
			}
			
			app.requestHandler.getCampaigns(new EasyHandler() {
				
				@Override
				public void onResponseSuccess(Object response) {
					
				}
				@Override
				public void onResponseFailed(int causeCode, Object response) {}
			});
			
			
			// showRideFinishedDialog writes showedBoardedQuestion. Once it is set, every resume
			// with a stored rideId opens RideFinishedActivity, unless showRideFinishedDialog
			// already opened it during this resume.
			String rideId = DbSharedPreference.getString("rideId", null, this);
			boolean showedQuestion = DbSharedPreference.getBoolean("showedBoardedQuestion", false, this);
			if (rideId != null && showedQuestion && !rideFinishedShown) {
				Intent i = new Intent(this, RideFinishedActivity.class);
				startActivity(i);
			}
			
			// Any exception from the tracking calls is logged and ignored, so tracking cannot stop
			// the resume.
			try {
				EasyTracking.trackingLaunch();
				EasyTracking.trackingLaunchReTargeting(Customer.getFromPreferences().getMd5Email());
			} catch (Exception e) {
				Log.e("bravono", "Adjust Error");
			}
	}
	
	@Override
	protected void onPause () {
		super.onPause();
		AddressRulesManager.getInstance().setMapListener(null);
		
		mHandler.stop();
		
		if (mSessionHelper != null) {
			mSessionHelper.stop();
		}
		
		if ((mWaitingDialog != null) && (mWaitingDialog.isShowing())) {
			mWaitingDialog.dismiss();
		}
		
		if (mPromotionReceiver != null){
			 try{
				 unregisterReceiver(this.mPromotionReceiver);
			 } catch (Exception e)   {
			        e.printStackTrace();
			 }
		}		
	}
	
	/**
	 * True when at least one activity resolves the location-source settings intent with the
	 * default category.
	 */
	private boolean isLocationSettingsPresent () {
		
		PackageManager packageManager = this.getPackageManager();
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		List<?> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		
		return (activities.size() > 0);
	}
	
	/**
	 * The overlay is hidden when the default shared preferences say the tutorial was viewed.
	 * Otherwise it stays visible and a tap dismisses it.
	 */
	private void setupTutorial () {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean hasViewedTutorial = prefs.getBoolean("hasViewedTutorial", false);
		
		if (hasViewedTutorial) {
			mTutorialView.setVisibility(View.GONE);
		}
		else {
			mTutorialView.setOnClickListener(mTutorialClickListener);
		}
	}
	
	/**
	 * Korean addresses show the street followed by the number, for example "Street 12". Others
	 * show the street alone. The search button is hidden for Colombian addresses and shown for all
	 * others.
	 */
	private void setupAddressInfo (Address address) {
		if ( "KR".equalsIgnoreCase(address.country) ) {
			mAddressText.setText(address.street + " " + address.number);
		}
		else {
			mAddressText.setText(address.street);
			
		}
		
		if("CO".equalsIgnoreCase(address.country)){
			
			mSearchButton.setVisibility(View.GONE);
			
		}else{
			
			mSearchButton.setVisibility(View.VISIBLE);
		}

		
	}

	@Override
	public void updateMap() {

		if (!servicesConnected(false)) {
			
			setUpMapIfNeeded();

			if (mIsSearchMode) {
				if (mIsSearchByZipCode) {
					// The manager's searching flag marks that its postcode reverse lookup has
					// produced an address. This branch adopts that address once, then clears the
					// flag and the manager's address so later calls do not apply it again.
					if (AddressRulesManager.getInstance().searching) {
						
						setupAddressInfo(AddressRulesManager.getInstance().address);
						
						mIsSearchByZipCode = false;
						mRideRequest.address = AddressRulesManager.getInstance().address;
						AddressRulesManager.getInstance().searching = false;
						AddressRulesManager.getInstance().address = null;
											
					}
				}
			}
			else {
				if (!mIsDragUsed) {
				
					boolean isAccuracyChanged = false;
					
					if (getLocation() != null) {
						
						if (mLastAccuracy > LOW_ACCURACY_THRESHOLD) {
							if (getLocation().getAccuracy() <= LOW_ACCURACY_THRESHOLD) {
								isAccuracyChanged = true;
							}
						}
						
						if (mLastAccuracy < 0 && getLocation().getAccuracy() > LOW_ACCURACY_THRESHOLD) {
							isAccuracyChanged = true;
						}
						mLastAccuracy = getLocation().getAccuracy();
						// Each fix recentres the camera at zoom 15 on the device position.
						setupMapPosition(getLocation().getLatitude(), getLocation().getLongitude());
					}
					
					if (AddressRulesManager.getInstance().address != null){
						if (AddressRulesManager.getInstance().address.street != null){
							// Only a street that is not blank counts as a found address. It
							// cancels the error timeout and becomes the ride request address.
							if (AddressRulesManager.getInstance().address.street.trim().length() > 0){
								mHandler.removeCallbacks(mLocationErrorRunnable);
								enableCallTaxiButton();
								mRideRequest.address = AddressRulesManager.getInstance().address;
								setupAddressInfo(AddressRulesManager.getInstance().address);
							}
						}
					}
					
					if (isAccuracyChanged) {
						// Removing before posting keeps at most one pending refresh, so a run of
						// accuracy changes gives one notification update 2 s after the last
						// change.
						mHandler.removeCallbacks(mNotificationRunnable);
						mHandler.postDelayed(mNotificationRunnable, 2000L);
					}
				}
			}
		}
	}
	
	/**
	 * Posted in onResume. It is cancelled when an address with a street arrives, on a map touch,
	 * on a search or on a postcode result.
	 */
	private final Runnable mLocationErrorRunnable = new Runnable() {
		
		@Override
		public void run () {
			Toast.makeText(CallTaxiActivity.this, R.string.call_taxi_unable_to_get_location, Toast.LENGTH_LONG).show();
			mAddressText.setText(R.string.call_taxi_generic_error);
		}
	};

	/**
	 * Maps a request cause code to the screen response. 1000 opens the search error dialog, 1001
	 * shows the connection error text, and every other code shows the generic error.
	 */
	public void onTranslateError (int causeCode) {
		if (causeCode == 1000) {
			showSearchAddressError();
		} 
		else if (causeCode == 1001){
			mAddressText.setText(R.string.call_taxi_connection_error);
		}
		else {
			mAddressText.setText(R.string.call_taxi_generic_error);
		}
	}

	/**
	 * Map-centre address results are used only in search mode, that is after a drag or a search. A
	 * null address is ignored, and a blank street shows the generic error through code 1004.
	 */
	public void onMapAddress (Address address) {
		if (mIsSearchMode && (null != address)) {
			
			if (address.street != null && address.street.trim().length() >= 1) {
			
				mRideRequest.address = address;
				setupAddressInfo(address);
				enableCallTaxiButton();
			} else {
				onTranslateError(1004);
			}
		}
		
	}
	
	/**
	 * Starting a drag switches to search mode and disables calling. onMapAddress enables it again
	 * once the new centre has a street.
	 */
	public void onMapTouch () {
		mIsDragUsed = true;
		mIsSearchMode = true;
		mHandler.removeCallbacks(mLocationErrorRunnable);
		mAddressText.setText(R.string.call_taxi_searching);
		mCallButton.setEnabled(false);
	}
	
	
	/**
	 * Does nothing until an address is known. The geohash is taken from the address coordinates.
	 * The usage type is set only for a drag or a search, and a drag wins when both happened.
	 */
	private final View.OnClickListener mCallClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick (View v) {
			if(mRideRequest != null && mRideRequest.address!= null){
			
				mRideRequest.geohash = Geohash.getInstance().encode (mRideRequest.address.latitude, mRideRequest.address.longitude);
		
				if (mIsDragUsed) {
					mRideRequest.usageType = RideRequest.UsageType.DRAG;
				}else if (mIsSearchUsed){
					mRideRequest.usageType = RideRequest.UsageType.SEARCH;
				}
				mRideRequest.cleanFilters();
				
			
				App app = (App) getApplication();
				// An area with a warning text first shows the charging warning dialog. Its OK
				// button starts ConfirmAddressActivity with the same three extras as the else
				// branch.
				if (app.getCurrentArea() != null && app.getCurrentArea().warning != null && app.getCurrentArea().warning.length() > 0) {
					showChargingWarning(app.getCurrentArea());
				}else {
					Intent i = new Intent();
					i.putExtra("rideRequest", mRideRequest);
					i.putExtra("extra_area", App.getInstance().getCurrentArea());
					i.setClass(CallTaxiActivity.this, ConfirmAddressActivity.class);
					JSONArray paymentArray = App.getInstance().getCurrentArea().getPaymentMethods();
					// Payment methods travel as the JSON text of the area's array.
					i.putExtra("paymentMethods", paymentArray.toString());
					startActivity(i);
				}
				
			}
		}
	};
	
	/**
	 * Starts a text search. The current ride request address goes along with the query, and
	 * results reach mHandler, or mHandlerCEP for Singapore postal codes. The call button is
	 * disabled and a progress dialog shown, and both handlers close that dialog when the lookup
	 * answers.
	 */
	private void performSearch (String query) {
		mIsSearchUsed = true;
		mIsSearchMode = true;
		mHandler.removeCallbacks(mLocationErrorRunnable);
		App app = App.getInstance();
		
		AddressRulesManager address = AddressRulesManager.getInstance();
		
		if (address.address != null) {
			
			// The postcode handler is chosen only when the manager's stored address is in
			// Singapore and the query starts with five digits.
			if (AddressRulesManager.getInstance().address.country.equals("SG") && isCepInSingapore(query)) {
				app.requestHandler.getCoordinatesFor(query,
						mRideRequest.address, mHandlerCEP, app.requestHandler.TYPE_GOOGLE_MAPS, this);				  
				}
			
			else{
				
				app.requestHandler.getCoordinatesFor(query, mRideRequest.address, mHandler, app.requestHandler.TYPE_GOOGLE_MAPS, this);
				
			} 
			
		} else{
			

			app.requestHandler.getCoordinatesFor(query, mRideRequest.address, mHandler, app.requestHandler.TYPE_GOOGLE_MAPS,this);
		
			
		}
		
		mCallButton.setEnabled(false);
		
		if (!isFinishing()) {
			mWaitingDialog.show();
		}
		
	}

	/**
	 * True when the first five characters parse as an int. "12345 Road" gives true. "1234" is too
	 * short, so substring throws and the result is false. "Orchard" fails to parse and gives
	 * false.
	 */
	private boolean isCepInSingapore (String query) {
		boolean isCepInSingapore = false;

		try {
			Integer.parseInt(query.substring(0, 5));
			isCepInSingapore = true;
		} catch (NumberFormatException e) {
			isCepInSingapore = false;
		} catch (IndexOutOfBoundsException e) {
			isCepInSingapore = false;
		}

		return isCepInSingapore;
	}
	
	/**
	 * Runs only when Play services are available and the tutorial is hidden. With both GPS and
	 * network providers on, it shows a connection warning when offline and hides the area when
	 * online. With either provider off, it shows the provider error and the settings button.
	 */
	private void setupNotifications () {
		
		if (!servicesConnected(false)) {
			if(mTutorialView.getVisibility() != View.VISIBLE){
				
				View notificationView = findViewById(R.id.notification_area);
				View notificationBody = findViewById(R.id.notification_body);
				TextView notificationInfo = (TextView) notificationBody.findViewById(R.id.notification_info);
				TextView headerText = (TextView) notificationView.findViewById(R.id.notification_title);
				Button goToSettings = (Button) notificationBody.findViewById(R.id.btGoSettings);
				
				notificationView.bringToFront();
				
				App application = (App) getApplication();
				
					if (Util.isGpsEnabled() && Util.isNetworkEnabled()) {
					if (!Util.isConnected(this)) {
						setupNotificationVisible(notificationView, notificationBody);
						headerText.setText(R.string.call_taxi_connection_issue);
						notificationInfo.setText(R.string.call_taxi_connection_issue_info);
					}
					else {
						goToSettings.setVisibility(View.GONE);
						notificationView.setVisibility(View.GONE);
					}
				}
				else {
					setupNotificationVisible(notificationView, notificationBody);
					headerText.setText(R.string.call_taxi_location_provider_error);
					notificationInfo.setText(R.string.call_taxi_location_provider_error_info);
					goToSettings.setVisibility(View.VISIBLE);
				}
				
		}
		}
		
	}
	
	/**
	 * Shows the notification area collapsed, with the expand button visible and the body and close
	 * button hidden. mNotificationExpandClickListener opens it.
	 */
	private void setupNotificationVisible (View notificationView, View notificationBody) {
		ImageButton expandButton = (ImageButton) notificationView.findViewById(R.id.imgExpand);
		ImageButton closeButton = (ImageButton) notificationView.findViewById(R.id.imgClose);
		
		expandButton.setVisibility(View.VISIBLE);
		closeButton.setVisibility(View.GONE);
		notificationBody.setVisibility(View.GONE);
		notificationView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Switches the action bar between its idle area and the search field. Opening the field brings
	 * up the keyboard and focuses the input, and closing it brings back the idle area.
	 */
	private void switchSearchActionBar () {
		if (mActionBarHideArea.getVisibility() == View.VISIBLE) {
			mActionBarHideArea.setVisibility(View.GONE);
			llSearchArea.setVisibility(View.VISIBLE);
			InputMethodManager imm = (InputMethodManager)getSystemService(
				      INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
			mSearchText.requestFocus();
		}
		else {
			llSearchArea.setVisibility(View.GONE);
			mActionBarHideArea.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Back first closes an open search field. Only from the idle state does it stop
	 * LocationTrackingService and finish the screen.
	 */
	@Override
	public void onBackPressed () {
		
		if (mActionBarHideArea.getVisibility() == View.GONE) {
			switchSearchActionBar();
		}
		else {
			Intent intent = new Intent(this, LocationTrackingService.class);
			stopService(intent);
			finish();
		}
	}
	
	/**
	 * A dialog that cannot be cancelled shows the area warning. Its only button continues to
	 * ConfirmAddressActivity, so the user must accept the warning before going on.
	 */
	private void showChargingWarning (Area area) {
		final Dialog dialog = new Dialog(this, R.style.dialogs);
		dialog.setContentView(R.layout.dialog_charging_warning);
		dialog.setCancelable(false);
		
		TextView textMessage = (TextView) dialog.findViewById(R.id.txtMessage);
		textMessage.setText(area.warning);
		
		Button yesButton = (Button) dialog.findViewById(R.id.btOk);
		yesButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick (View v) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				
				Intent i = new Intent();
				i.putExtra("rideRequest", mRideRequest);
				i.putExtra("extra_area", App.getInstance().getCurrentArea());
				i.setClass(CallTaxiActivity.this, ConfirmAddressActivity.class);
				JSONArray paymentArray = App.getInstance().getCurrentArea().getPaymentMethods();
				i.putExtra("paymentMethods", paymentArray.toString());
				startActivity(i);
			}
		});
		
		dialog.show();
	}
	
	private void showSearchAddressError () {
		
		// Skipped while finishing, so no dialog is attached to an activity that is closing.
		if (!isFinishing()) {
			final Dialog dialog = new Dialog(this, R.style.dialogs);
			dialog.setContentView(R.layout.dialog_search_address_error);
			dialog.setCancelable(false);
			
			Button yesButton = (Button) dialog.findViewById(R.id.btOk);
			yesButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick (View v) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});
			
			dialog.show();
		}
	}
	
	
	
	/**
	 * Offers three answers after a ride was cancelled. Yes calls a taxi again with the ride
	 * manager's stored request and customer. No ends the ride. The third reports the passenger as
	 * boarded, ends the ride and opens the survey. Every button first dismisses the dialog and
	 * clears mShowingDialog.
	 */
	private void showCancelByDriverDialog(){
		
		if (!isFinishing()) {
			
			mShowingDialog = new Dialog(this, R.style.dialogs);
			mShowingDialog.setContentView(R.layout.dialog_ride_cancel_backoffice_or_driver);
			mShowingDialog.setCancelable(false);
			
			Button yesButton = (Button) mShowingDialog.findViewById(R.id.btYes);
			yesButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick (View v) {
					
					if (mShowingDialog != null){
						mShowingDialog.dismiss();
						mShowingDialog = null;
					}
					App app = (App)getApplication();
					app.rideManager.callTaxi(app.rideManager.getRideRequest(), app.rideManager.getCustomer());
				}
			});
			
		Button noButton =	(Button) mShowingDialog.findViewById(R.id.btNO);
		noButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick (View v) {
					
					if (mShowingDialog != null){
						mShowingDialog.dismiss();
						mShowingDialog = null;
					}
					App app = (App)getApplication();
					app.rideManager.finish();
				}
			});
		
		Button mistakeButton = (Button) mShowingDialog.findViewById(R.id.btRidesOK);
		mistakeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick (View v) {
				
				if (mShowingDialog != null) {
					mShowingDialog.dismiss();
					mShowingDialog = null;
				}

				App app = (App) getApplication();
				RideRequest rideRequest = app.rideManager.getRideRequest();
				Customer customer = app.rideManager.getCustomer();
					
				// The boarded notification uses the id of the ride manager's ride request together
				// with the ride manager's customer token.
				RetryStrategyHandler retryStratagy = RetryStrategyHandler
				 .getBoardedStrategy(app.requestHandler, rideRequest.id,
				 customer.token);
				 
				app.requestHandler.sendBorderNotification(rideRequest.id, customer.token, retryStratagy);
				app.rideManager.finish();
				Intent i = new Intent();
				i.setClass(getApplicationContext(), SurveyActivity.class);
				startActivity(i);
			}
		});
		
			mShowingDialog.show();
		}
	}

	/**
	 * Starts HandleMessagesService with flag value 2 on its intent. When a rideId is stored, it
	 * saves showedBoardedQuestion and opens RideFinishedActivity.
	 */
	private void showRideFinishedDialog() {

		Intent handleMessageService = new Intent(this, HandleMessagesService.class);
		handleMessageService.setFlags(2);
		startService(handleMessageService);
		
		String rideId = DbSharedPreference.getString("rideId", null, this);
		if (rideId != null) {
			DbSharedPreference.saveBoolean("showedBoardedQuestion", true, this);
			
			Intent i = new Intent(this, RideFinishedActivity.class);
			startActivity(i);
		}
		
	}
	
	/**
	 * Each of these three helpers opens the screen for one ride state chosen in onResume.
	 */
	private void startSearchingActivity () {
		Intent intent = new Intent();
		intent.setClass(this, SearchTaxiActivity.class);
		startActivity(intent);	
	}
	
	private void startWaitingActivity () {
		Intent intent = new Intent();
		intent.setClass(this, WaitingTaxiActivity.class);
		startActivity(intent);	
	}
	
	private void startTaxiArrivedActivity () {
		Intent intent = new Intent();
		intent.setClass(this, TaxiArrivedActivity.class);
		startActivity(intent);	
	}
	
	/**
	 * Expands the notification by showing its body and swapping the expand button for the close
	 * button.
	 */
	private final View.OnClickListener mNotificationExpandClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick (View v) {
			View notificationBody = findViewById(R.id.notification_body);
			notificationBody.setVisibility(View.VISIBLE);
			
			ImageButton expandButton = (ImageButton) findViewById(R.id.imgExpand);
			expandButton.setVisibility(View.GONE);
			
			ImageButton closeButton = (ImageButton) findViewById(R.id.imgClose);
			closeButton.setVisibility(View.VISIBLE);
		}
	};
	
	/**
	 * Hides the whole notification area until the next setupNotifications shows it again.
	 */
	private final View.OnClickListener mNotificationCloseClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick (View v) {
			findViewById(R.id.notification_area).setVisibility(View.GONE);
		}
	};
	
	private final View.OnClickListener mGoToSettingsClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick (View v) {
			// Checked again at click time, since the settings activity must still resolve for
			// startActivity to succeed.
			if (isLocationSettingsPresent()) {
				Intent in = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(in);
			}
		}
	};
	
	/**
	 * Closes the banner and sets the app-wide dismissed flag. onResume and mPromotionReceiver both
	 * check that flag, so the banner stays hidden while that App instance lives.
	 */
	private final View.OnClickListener mPromotionClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick (View v) {
			
			final RelativeLayout promotionBanner = (RelativeLayout) findViewById(R.id.promotionBanner);
			final RelativeLayout search = (RelativeLayout) findViewById(R.id.search);
			promotionBanner.setVisibility(View.GONE);
			search.setBackgroundResource(R.drawable.bg_address_bar);
			
			((App)getApplication()).isPromotionMessageDismissed = true;
	
		}
	};
	
	
	/**
	 * Opens the promotion detail with no transition animation, passing the current ride request
	 * and the top promotion. The analytics event is sent only when a promotion exists.
	 */
	private final View.OnClickListener mBannerClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick (View v) {
			
			
			Intent in = new Intent(CallTaxiActivity.this, PromotionDetailActivity.class);
			App app = (App)getApplication();
			Promotion promotion = app.getMostPriorityPromotion();
	
			in.putExtra("rideRequest", mRideRequest);
			in.putExtra("promotion", promotion);
			startActivity(in);
			
			overridePendingTransition(0,0);
			
			if (promotion != null) {
				EasyTracker.getInstance(CallTaxiActivity.this).send(MapBuilder.createEvent("Promotion",
			            "Banner",
			            promotion.name,
			            null).build());
				
			}
		}
	};
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_call_taxi, menu);
		
		return true;
	}
	
	/**
	 * A stored customer with a token counts as logged in, which shows the profile entry and hides
	 * account creation and login. Pending payments are shown only for a logged-in user when
	 * isPaymentEnabled(false) is true.
	 */
	@Override
	public boolean onPrepareOptionsMenu (Menu menu) {
		
		MenuItem actionCreateAccount = menu.findItem(R.id.menu_create_account);
		MenuItem actionLogin = menu.findItem(R.id.menu_login);
		MenuItem actionUserProfile = menu.findItem(R.id.menu_user_profile);
		MenuItem actionPendingPayment = menu.findItem(R.id.menu_pending_payment);
		
		Customer customer = Customer.getFromPreferences();
		App app = (App) getApplication();
		
		if ((customer != null) && (customer.token != null)) {
			actionCreateAccount.setVisible(false);
			actionLogin.setVisible(false);
			actionUserProfile.setVisible(true);
			
			if (app.isPaymentEnabled(false)) {
				actionPendingPayment.setVisible(true);
			} else {
				actionPendingPayment.setVisible(false);
			}
			
		} else {
			actionUserProfile.setVisible(false);
			actionCreateAccount.setVisible(true);
			actionLogin.setVisible(true);
			actionPendingPayment.setVisible(false);
		}
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		
		boolean handled = true;
		
		switch (item.getItemId()) {
		
			case R.id.menu_user_profile:
				performUserProfile();
				break;
				
			case R.id.menu_create_account:
				performCreateAccount();
				break;
				
			case R.id.menu_login:
				performLogin();
				break;
				
			case R.id.menu_pending_payment:
				performPendingPayments();
				break;
				
			case R.id.menu_version:
				performVersion();
				break;
				
			default:
				// Ids not handled here go to the base class, and its answer is returned.
				handled = super.onOptionsItemSelected(item);
				break;
		}
		
		return handled;
	}
	
	private void performCreateAccount () {
		Intent i = new Intent();
		i.setClass(this, CreateAccountActivity.class);
		startActivity(i);
	}
	
	private void performLogin () {
		Intent i = new Intent();
		i.setClass(this, LoginActivity.class);
		startActivity(i);
	}
	
	private void performUserProfile () {
		Intent i = new Intent();
		i.setClass(this, UserInfoActivity.class);
		startActivity(i);
	}
	
	private void performPendingPayments () {
		Intent i = new Intent();
		i.setClass(this, PaymentPendingActivity.class);
		startActivity(i);
	}
	
	/**
	 * Shows the installed versionName in a dialog. If the package info cannot be read, it returns
	 * without a dialog, and it shows nothing while the screen is finishing.
	 */
	private void performVersion () {
		PackageInfo pInfo = null;
	    try {
	      pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
	    }
	    catch (PackageManager.NameNotFoundException ex) {
	      return;
	    }
	    
	    if (!isFinishing()) {
		    
	    	AlertDialog.Builder versionAlert = new AlertDialog.Builder(this);
		    versionAlert.setMessage(getString(R.string.call_taxi_version_dialog, pInfo.versionName));
		    versionAlert.setTitle(getString(R.string.app_name));
		    versionAlert.setIcon(R.drawable.logo);
		    versionAlert.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick (DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
	    
		    versionAlert.show();
		    
	    }
	
	}
	
	@Override
	public void onNewIntent (Intent i) {
		
		super.onNewIntent(i);		
		
		// A "actionPerformSearch" intent runs the search at once with its "searchQuery" extra. It
		// opens the search field if closed and fills in the query so the user sees what was
		// searched.
		if ("actionPerformSearch".equals(i.getAction())) {
			String query = i.getStringExtra("searchQuery");
			performSearch(query);
			
			if (mActionBarHideArea.getVisibility() == View.VISIBLE) {
				switchSearchActionBar();
			}
			mSearchText.setText(query);
		}
		
	}

	@Override
	public String getScreenName() {
		return "Home"; 
	}
	
	/**
	 * Returns false only when Play services report SUCCESS. Otherwise it returns true. With
	 * showDialog set, it shows the Play services error dialog unless the screen is already
	 * finishing.
	 */
	private boolean servicesConnected(boolean showDialog) {
		boolean result = false;

		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
		if (showDialog) {
				
				if (isFinishing()) {
					return true;
				}
				Dialog dialog = GooglePlayServicesUtil.getErrorDialog(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this), this, 0);
	            // Dismissing the error dialog finishes the activity, so the screen is never used
	            // without Play services.
	            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialog) {
						finish();						
					}
				});
	            dialog.show();
            }
			result = true;
		}

		return result;
	}
	
	private void configureListeners() {
		// Wired only when the map fragment returned a map. On load, if getLocation() has no fix
		// yet but the map's own location layer does, the map centres there at zoom 15. Each camera
		// move, including a programmatic one, sends the new centre to mDragClient.
		if (mMap != null) {
			mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
				
				@Override
				public void onMapLoaded() {
					if (getLocation() == null && mMap.isMyLocationEnabled() && mMap.getMyLocation() != null) {
						setUpMap(new LatLng(mMap.getMyLocation().getLatitude(), mMap.getMyLocation().getLongitude()), 
								15f);
						setUpMapIfNeeded();
					}
				}
			});
			mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
				
				@Override
				public void onCameraChange(CameraPosition position) {
					mDragClient.initSearchAddress(
							new LatLng(position.target.latitude, position.target.longitude));
				}
			});
			mMap.getUiSettings().setZoomControlsEnabled(false);
		}
	}
	
	/**
	 * Each tap animates the camera one zoom level in, or one level out below.
	 */
	private void zoomIn() {
		mMap.animateCamera(CameraUpdateFactory.zoomIn());
	}
	
	private void zoomOut() {
		mMap.animateCamera(CameraUpdateFactory.zoomOut());
	}
	
	/**
	 * Centres once on the device at zoom 15. After the first successful setUpMap, mIsMapSettingUp
	 * blocks further automatic centring.
	 */
	private void setUpMapIfNeeded() {
		if (!mIsMapSettingUp && getLocation() != null) {
			setUpMap(new LatLng(getLocation().getLatitude(), getLocation().getLongitude()), 15f);
		}
	}
	
	/**
	 * Does nothing without a map. Otherwise it turns on the my-location layer, jumps the camera
	 * without animation and marks the map as set up.
	 */
	public void setUpMap(LatLng position, float zoom) {
		if (mMap != null) {
			mMap.setMyLocationEnabled(true);
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, zoom));
			mIsMapSettingUp = true;
		}
	}
	
	private void setupMapPosition(double latitude, double longitude) {
		setUpMap(new LatLng(latitude, longitude), 15f);
	}
	
	/**
	 * After the base class handles a published event, this tries the one-time centring, so the
	 * first usable location centres the map.
	 */
	@Override
	public void onEventPublished(Object event) {
		super.onEventPublished(event);
		setUpMapIfNeeded();
	}
}
