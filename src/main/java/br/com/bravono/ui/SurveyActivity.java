/*
 * Asks the rider whether the ride was good or bad. A bad rating hands over to
 * BadRatingSurveyActivity. A good rating sends a rating of 1 through the request handler behind a
 * non-cancelable progress dialog, and either outcome of that request finishes the ride in the ride
 * manager and opens ShareActivity. With no ride request held, the good path skips the request and
 * opens ShareActivity directly.
 */
package br.com.bravono.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import br.com.bravono.App;
import br.com.bravono.EasyHandler;
import br.com.bravono.R;
import br.com.bravono.data.Customer;
import br.com.bravono.data.RideRequest;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class SurveyActivity extends EasyActionBarActivity {

	private ProgressDialog mProgressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_survey);
		initActionBar(false);
		
		Button goodRateButton = (Button) findViewById(R.id.btGoodRating);
		goodRateButton.setOnClickListener(mGoodRateListener);

		Button badRateButton = (Button) findViewById(R.id.btBadRating);
		badRateButton.setOnClickListener(mBadRateListener);
		
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setTitle(getString(R.string.app_name));
		mProgressDialog.setIcon(R.drawable.logo);
		mProgressDialog.setMessage(getString(R.string.survey_processing));
		mProgressDialog.setCancelable(false);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Dismissing here keeps the dialog from outliving the paused window; stop() here and
		// restart() in onResume are called as a pair on the handler.
		if (mProgressDialog.isShowing())
			mProgressDialog.dismiss();
		
		mHandler.stop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		mHandler.restart();
	}


	/**
	 * A field initializer, so it exists before onResume first calls restart(). Success and failure
	 * both close the dialog and move on to ShareActivity, so a failed rating never leaves the user
	 * stuck here; failure only adds a toast.
	 */
	private final EasyHandler<Customer> mHandler = new EasyHandler<Customer>() {

		@Override
		public void onResponseSuccess(Customer data) {
			if (mProgressDialog.isShowing())
				mProgressDialog.dismiss();
			
			goToNext();
		}

		@Override
		public void onResponseFailed( int causeCode, Object response) {
			
			if (mProgressDialog.isShowing())
				mProgressDialog.dismiss();
			
			Toast.makeText(getApplicationContext(), R.string.survey_error_sending_survey, Toast.LENGTH_LONG).show();
			goToNext();
		}
	};
	
	/*
	 * Transições de tela
	 */
	private final View.OnClickListener mGoodRateListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			App app = (App) getApplication();
			EasyTracker.getInstance(SurveyActivity.this).send(
				MapBuilder.createEvent("Survey Ride", "Good", "", null).build()
			);
			
			RideRequest rideRequest = app.rideManager.getRideRequest();
			// With no ride request there is nothing to rate, and unlike goToNext this path does
			// not call finish on the ride manager.
			if (rideRequest == null) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), ShareActivity.class);
				startActivity(intent);
				finish();
			}
			else {
				app.requestHandler.rateRide(app.rideManager.getRideRequest(), app.rideManager.getCustomer(), 1, null, mHandler);
				// Because the dialog is not cancelable, it stays up until mHandler or onPause
				// dismisses it.
				mProgressDialog.show();
			}
		}
	};
	
	private final View.OnClickListener mBadRateListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), BadRatingSurveyActivity.class);
			startActivity(intent);

			finish();
			EasyTracker.getInstance(SurveyActivity.this).send(
				MapBuilder.createEvent("Survey Ride", "Bad", "", null).build()
			);
		}
	};
	
	private void goToNext() {
		App app = (App) getApplication();
		// Reached from both handler outcomes, so the ride manager is finished whether or not the
		// rating was sent.
		app.rideManager.finish();
		
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), ShareActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		
		// Back records a "Cancel" event and closes the survey without rating or calling goToNext.
		EasyTracker.getInstance(SurveyActivity.this).send(
			MapBuilder.createEvent("Survey Ride", "Cancel", "", null).build()
		);
		finish();
	}

	@Override
	public String getScreenName() {
		return "Survey/Ride";
	}

}
