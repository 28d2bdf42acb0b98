/*
 * Asks the user after a ride whether they boarded and reports the answer. Each button shows a
 * progress dialog, records the choice in clickedYes, sends a boarded or not-boarded notification
 * with the stored ride id and customer token, and logs an analytics event. Yes also reports a
 * "sale" event to AdX, and No also finishes the ride in the ride manager. BoardedHandler routes
 * the response. A success, or any failure other than "can't resolve host", calls success(), which
 * opens the next screen, resets the stored question flag and closes. An unresolved host shows a
 * toast and leaves the buttons available to retry.
 */
package br.com.bravono.ui;

import br.com.bravono.ride.call.CallTaxiActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import br.com.bravono.App;
import br.com.bravono.EasyActivity;
import br.com.bravono.R;
import br.com.bravono.data.Customer;
import br.com.bravono.db.DbSharedPreference;
import br.com.bravono.request.EasyHttpHandler;

import com.AdX.tag.AdXConnect;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class RideFinished extends EasyActivity {

	private ProgressDialog dialogGif;
	private boolean clickedYes;
	
	/**
	 * Reads clickedYes, set before the request was sent, to choose between the survey and the taxi
	 * call screen.
	 */
	public void success() {
		dialogGif.dismiss();
		if (clickedYes) {
			Intent ride = new Intent();
			ride.setClass(this, SurveyActivity.class);
			startActivity(ride);
		} else {
			startCallTaxiActivity();
		}
    	// Stores the "showedBoardedQuestion" preference as false before this screen closes.
    	DbSharedPreference.saveBoolean("showedBoardedQuestion",false, this);
		finish();
	}

	/**
	 * The activity stays open, so the user can press a button again once the toast appears.
	 */
	public void failure() {
		dialogGif.dismiss();
		Toast.makeText(this, getString(R.string.call_taxi_connection_issue), Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ride_finished);
		final App app = (App) getApplication();		
		final Customer customer = Customer.getFromPreferences(this);
		// Null if no ride id is stored. The AdX string below handles that case.
		final String rideId = DbSharedPreference.getString("rideId", null, this);
		
		Button yes = (Button) findViewById(R.id.btYES);
		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogGif = ProgressDialog.show(RideFinished.this,
						getString(R.string.waiting_confirmation),
						getString(R.string.forgot_processing));
				// Set before the request so that success() sees this choice when the response
				// arrives.
				clickedYes = true;
				app.requestHandler.sendBorderNotification(rideId, customer.token, new BoardedHandler());
				// For example, email hash "ab12" and ride "77" give "ab12_77". A null ride id
				// gives "ab12_".
				String adXString = (customer == null ? "" : customer.getMd5Email()) + 
					"_" + (rideId == null ? "" : rideId);
				AdXConnect.getAdXConnectEventInstance(
						getApplicationContext(), "sale", "", "", adXString);

				EasyTracker.getInstance(RideFinished.this).send(MapBuilder
					      .createEvent("Ride",
					                   "Boarded",
					                   "Following",
					                   null)
					      .build()
					  );
			}
		});
		Button no = (Button) findViewById(R.id.btNO);
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogGif = ProgressDialog.show(RideFinished.this,
						getString(R.string.waiting_confirmation),
						getString(R.string.forgot_processing));
				clickedYes = false;
				app.requestHandler.sendNotBorderNotification(rideId, customer.token, new BoardedHandler());
				App app = (App) RideFinished.this.getApplication();
				// The ride is finished locally right after the request is sent, without waiting
				// for its response.
				app.rideManager.finish();

				EasyTracker.getInstance(RideFinished.this).send(MapBuilder
					      .createEvent("Ride",
					                   "Not Boarded",
					                   "Following",
					                   null)
					      .build()
					  );
			}
		});

	}

	private void startCallTaxiActivity() {
		Intent intent = new Intent();
        // With CLEAR_TOP, an existing CallTaxiActivity in the task is reused and the activities
        // above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this, CallTaxiActivity.class);
        startActivity(intent);
	}

	/**
	 * Empty on purpose: Back does nothing, so the user has to answer Yes or No.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public String getScreenName() {
		return "RideFinished";
	}

	class BoardedHandler extends EasyHttpHandler {

		public BoardedHandler() {
			super(null);
		}

		@Override
		public void onSuccess(int responseCode, String response) {
			success();
		}

		@Override
		public void onFailure(Throwable erro, String msg) {
			// The message is matched case-insensitively and must equal "can't resolve host"
			// exactly. Any other error, such as a timeout message, is treated as success and the
			// flow moves on.
			if(msg != null && msg.equalsIgnoreCase("can't resolve host")){
				failure();
			}else {
				success();
			}
		}

	}

}
