/*
 * Shows the signed-in customer's profile (name, phone, email and last ride) and opens the
 * favorites, ride history, payment and account-edit screens. onCreate loads the cached customer
 * through Customer.getFromPreferences() and either draws it or, when it has no token, launches
 * login for a result. Every onResume asks app.requestHandler for fresh customer details with
 * mHandler and shows a non-cancelable progress dialog. A success replaces mCustomer, redraws and
 * stores the customer, and a 403 sends the user back to login. onPause dismisses the dialog and
 * stops the handler, which onResume restarts, and logout wipes local customer data after a
 * confirmation dialog.
 */
package br.com.bravono.ui;

import br.com.bravono.paymentmethods.list.PaymentMethodsListActivity;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.history.RideHistoryActivity;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.EasyHandler;
import br.com.bravono.R;
import br.com.bravono.data.Customer;
import br.com.bravono.data.RideRequest;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.db.FavoriteRecord;
import br.com.bravono.util.EasyTracking;

import java.text.DateFormat;
import java.util.Locale;

public class UserInfoActivity extends EasyActionBarActivity {
	/**
	 * Request code used for every login launch, from onCreate and from a 403 response;
	 * onActivityResult matches only this code.
	 */
	private static final int USER_INFO_RESULT_CODE = 1;
	private Customer mCustomer;
	private ProgressDialog mWaitingDialog;

	/**
	 * Receives the getCustomerDetails responses issued from onResume and onActivityResult; onPause
	 * calls stop() and onResume calls restart() on it.
	 */
	private final EasyHandler<Customer> mHandler = new EasyHandler<Customer>() {

		public void onResponseFailed(int statusCode, Object error) {
			if (mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}

			// Only 403 leads anywhere: it sends the user to login, and onActivityResult then
			// redraws or closes the screen. Any other failure just closes the dialog and leaves
			// the cached data on screen.
			if (statusCode == 403) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), LoginActivity.class);
				startActivityForResult(intent, USER_INFO_RESULT_CODE);
			}
		}

		public void onResponseSuccess(Customer data) {
			// Assigned before setupUI(), because setupUI() reads every field from mCustomer.
			mCustomer = data;
			setupUI();
			if (mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}

			// The fetched customer is stored only after the screen is redrawn and the dialog is
			// closed.
			data.save(getApplicationContext());
			Customer.saveC(mCustomer);
			
		}
	};

	private final View.OnClickListener mPendingPaymentsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), PaymentPendingActivity.class);
			startActivity(intent);
		}
	};
	
	private final View.OnClickListener mFavoritesClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), FavoritesListActivity.class);
			startActivity(intent);
		}
	};

	private final View.OnClickListener mRideHistoryClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), RideHistoryActivity.class);
			// Only the history screen receives the customer, under the extra key "customer"; the
			// other screens are started with no extras.
			intent.putExtra("customer", mCustomer);
			startActivity(intent);
		}
	};

	private final View.OnClickListener mPaymentClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), PaymentMethodsListActivity.class);
			startActivity(intent);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);

		initActionBar(true);

		// Created once per activity and non-cancelable, so the user cannot dismiss it while the
		// fetch runs; it is closed on a response, a failure or onPause.
		this.mWaitingDialog = new ProgressDialog(this);
		this.mWaitingDialog.setTitle(R.string.user_info_loading);
		this.mWaitingDialog.setMessage(getString(R.string.user_info_please_wait));
		this.mWaitingDialog.setIcon(R.drawable.logo);
		this.mWaitingDialog.setCancelable(false);

		// A null token on the cached customer is taken to mean nobody is logged in.
		this.mCustomer = Customer.getFromPreferences();

		// setupUI() is not called on this path; onActivityResult draws the screen once login
		// returns RESULT_OK.
		if (mCustomer.token == null) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), LoginActivity.class);
			startActivityForResult(intent, USER_INFO_RESULT_CODE);
		} else {
			setupUI();
		}		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		if (this.mWaitingDialog.isShowing()) {
			this.mWaitingDialog.dismiss();
		}
		
		this.mHandler.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();

		App app = (App) getApplication();
		// Runs on every resume, including the first one straight after onCreate and each return
		// from another screen, so the profile is fetched again each time.
		app.requestHandler.getCustomerDetails(mCustomer, mHandler);

		this.mWaitingDialog.show();
		this.mHandler.restart();
	}

	/**
	 * Can be called repeatedly, from onCreate, from a successful fetch and after login; each call
	 * re-reads mCustomer and sets the button listeners again.
	 */
	public void setupUI() {
		//Setting Name
		TextView userNameText = (TextView) findViewById(R.id.user_name);
		// A null field is passed to setValueOrHide as null, so the view is hidden.
		if (this.mCustomer.name != null) {
			// The name is upper-cased with the device locale, so "ana" is shown as "ANA".
			setValueOrHide(this.mCustomer.name.toUpperCase(Locale.getDefault()), userNameText);
		} else {
			setValueOrHide(null, userNameText);
		}

		//Setting Phone
		TextView userPhoneText = (TextView) findViewById(R.id.UserPhone);
		setValueOrHide(this.mCustomer.phone, userPhoneText);
		
		//Setting E-mail
		TextView userEmailText = (TextView) findViewById(R.id.UserEmail);
		setValueOrHide(this.mCustomer.email, userEmailText);
		
		//Setting Favorites
		Button favoritesButton = (Button) findViewById(R.id.btAddressFavorites);
		favoritesButton.setOnClickListener(mFavoritesClickListener);
		
		//Setting History
		Button historyButton = (Button) findViewById(R.id.btHistoryRides);
		historyButton.setOnClickListener(mRideHistoryClickListener);
		
		//Setting Payment methods
		App app = (App) getApplication();
		Button paymentButton = (Button) findViewById(R.id.btPayments);
		Button pendingPaymentButton = (Button) findViewById(R.id.btPendingPayments);
		// When payments are off, both payment buttons are hidden and get no listener. This branch
		// never sets them back to visible on a later call.
		if (app.isPaymentEnabled(false)) {
			paymentButton.setOnClickListener(mPaymentClickListener);
			pendingPaymentButton.setOnClickListener(mPendingPaymentsClickListener);
		} else {
			paymentButton.setVisibility(View.GONE);
			pendingPaymentButton.setVisibility(View.GONE);
		}
		
		//Layout Last Ride
		if(this.mCustomer.lastRide == null) {
			((TextView) findViewById(R.id.txtLastRides)).setVisibility(View.GONE);
			((RelativeLayout) findViewById(R.id.tabLastRide)).setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.txtLastRides)).setVisibility(View.VISIBLE);
			((RelativeLayout) findViewById(R.id.tabLastRide)).setVisibility(View.VISIBLE);
			
			//Date
			DateFormat formatter = DateFormat.getDateTimeInstance();
			TextView lastRideDate = (TextView) findViewById(R.id.txtDate);
			if(this.mCustomer.lastRide.getCreatedAt()!=null) {
				lastRideDate.setText(formatter.format(this.mCustomer.lastRide.getCreatedAt()));
			}
			
			//Origin
			TextView origin = (TextView) findViewById(R.id.txtOrigin);
			origin.setText(this.mCustomer.lastRide.getAddress().street);		
		}
	}	

	/**
	 * Shared by the name, phone and email views.
	 */
	private void setValueOrHide(String value, TextView label) {
		// Only null hides the view; an empty string is still shown as a visible, blank label.
		if (value == null) {
			label.setVisibility(View.GONE);
		} else {
			label.setVisibility(View.VISIBLE);
			label.setText(value);
		}
	}	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case USER_INFO_RESULT_CODE:
			// Activity.RESULT_CANCELED (0): backing out of login leaves this screen too.
			if(resultCode == Activity.RESULT_CANCELED) {
				finish();
			}
			// After a successful login the cached customer is reloaded and drawn at once, and
			// details are fetched here only when the name is still missing. onResume, which runs
			// after this callback, issues its own request as well.
			if (resultCode == Activity.RESULT_OK) {
				this.mCustomer = Customer.getFromPreferences();
				setupUI();
				if (this.mCustomer.name == null) {
					App app = (App) getApplication();
					app.requestHandler.getCustomerDetails(mCustomer, mHandler);

					this.mWaitingDialog.show();
				}
				
			}
			break;
		}
	}

	@Override
	public String getScreenName() {
		return "User/Details";
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_user_info, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		// Edit and logout are consumed here; any other item, such as the action-bar home, goes to
		// the superclass.
		switch (item.getItemId()) {
		case R.id.menu_edit:
			edit();
			result = true;
			break;

		case R.id.menu_logout:
			logout();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	private void logout() {
		// Nothing is cleared until the user confirms with the yes button; the no button only
		// closes the dialog.
		final Dialog dialog = new Dialog(UserInfoActivity.this, R.style.dialogs);
		dialog.setContentView(R.layout.dialog_logout_confirm);

		Button yesButton = (Button) dialog.findViewById(R.id.btYES);
		yesButton.setOnClickListener(new View.OnClickListener()  {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(UserInfoActivity.this);
				SharedPreferences.Editor editor = prefs.edit();
				FavoriteRecord.clearAll();
				CreditCardRecord.deleteAll();
				// The tracking call reads the old customer id. Editor changes only take effect at
				// commit(), so the id is still present at this point.
				EasyTracking.trackingLogOut(prefs.getString("custumer_id", ""));
				Customer.clear(getApplicationContext());
				RideRequest.clear(getApplicationContext());
				// The tutorial flag is reset to false and the stored id is blanked, and both are
				// written together by commit().
				editor.putBoolean("hasViewedTutorial", false);
				editor.putString("custumer_id", "");
				editor.commit();
				// Leaves the profile screen once local data has been wiped.
				finish();
			}
		});

		Button noButton = (Button) dialog.findViewById(R.id.btNO);
		noButton.setOnClickListener(new View.OnClickListener()  {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Not started for a result; changes made on the edit screen show up through the refetch in
	 * onResume.
	 */
	public void edit() {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), EditAccountActivity.class);		
		startActivity(intent);
	}
}
