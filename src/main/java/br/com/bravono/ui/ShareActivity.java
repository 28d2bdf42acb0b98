/*
 * Offers the actions that follow a ride survey: rating the app in the store, emailing a contact
 * address, sharing a text message, or going back to the taxi-calling screen. The store and email
 * buttons also record the share through EasyTracking when the ride manager still holds a ride
 * request. They then send an analytics event whose label names the channel. The click listeners
 * are field initializers, so they already exist when onCreate attaches them to the buttons.
 */
package br.com.bravono.ui;

import br.com.bravono.ride.call.CallTaxiActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.data.Customer;
import br.com.bravono.util.EasyTracking;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.Arrays;
import java.util.List;

public class ShareActivity extends EasyActionBarActivity {
	
	//Facebook
	private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		initActionBar(false);
		
		Button ratePlayStore = (Button)findViewById(R.id.ratePlayStore);
		ratePlayStore.setOnClickListener(mRatePlayClickListener);
		
		Button sendEmail = (Button)findViewById(R.id.sendEmail);
		sendEmail.setOnClickListener(mSendEmailClickListener);
		
		Button btEnd = (Button)findViewById(R.id.btEnd);
		btEnd.setOnClickListener(mFinishClickListener);
		
		Button shareButton = (Button)findViewById(R.id.shareButton);
		shareButton.setOnClickListener(mShareClickListener);
	
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setTitle(getString(R.string.app_name));
		mProgressDialog.setIcon(R.drawable.logo);
		mProgressDialog.setMessage(getString(R.string.survey_processing));
		mProgressDialog.setCancelable(false);
	}
	
	private final View.OnClickListener mFinishClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), CallTaxiActivity.class);
			// CLEAR_TOP removes activities stacked above an existing CallTaxiActivity instead of
			// adding a second copy on top; finish() also removes this screen in case it was not
			// among them.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		}
	};
	private final View.OnClickListener mRatePlayClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The market scheme targets the store page for this package id; only the
			// missing-handler case is caught, so any other failure still propagates.
			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=br.com.bravono"));
			try {
				startActivity(myIntent);
			} catch (ActivityNotFoundException ex) {
				// No app handles the market link; the tracking below still runs.
			}

			App app = (App)getApplication();
			Customer customer = app.rideManager.getCustomer();
			
			// The share is recorded against the ride request id, with the customer's MD5 email,
			// only while a ride request is held; the analytics event below is sent in every case.
			if (app.rideManager.getRideRequest() != null)
				EasyTracking.trackingSocialShare(customer.getMd5Email(), app.rideManager.getRideRequest().id);
			
			// Category and action are fixed; the "Store" label tells this event apart from the
			// "Mail" event of the email button.
			EasyTracker.getInstance(ShareActivity.this).send(
				MapBuilder.createEvent("Survey Ride", "Share", "Store", null).build()
			);
		}
	};
	private final View.OnClickListener mSendEmailClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent(Intent.ACTION_SEND);
			// The message/rfc822 type narrows the targets to apps that handle email, and
			// EXTRA_EMAIL prefills the recipient with the contact address from resources.
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL,new String[] { getString(R.string.share_contact_email) });
			try {
				// The chooser asks for an email app every time; when no app matches, the toast is
				// shown instead and the tracking below still runs.
				startActivity(Intent.createChooser(i, getString(R.string.share_send_email_title)));
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(ShareActivity.this,R.string.share_no_email_clients,Toast.LENGTH_SHORT).show();
			}
			
			App app = (App)getApplication();
			Customer customer = app.rideManager.getCustomer();
			
			// Same tracking as the store button, but the event carries the "Mail" label.
			if (app.rideManager.getRideRequest() != null)
				EasyTracking.trackingSocialShare(customer.getMd5Email(), app.rideManager.getRideRequest().id);
			
			EasyTracker.getInstance(ShareActivity.this).send(
				MapBuilder.createEvent("Survey Ride", "Share", "Mail", null).build()
			);
		}
	};
	private final View.OnClickListener mShareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Plain-text ACTION_SEND carrying the share message; unlike the other two buttons it
			// records no tracking event.
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.msg_share));
			sendIntent.setType("text/plain");
			startActivity(sendIntent);
		}
	};

	@Override
	public String getScreenName() {
		return "Survey/Good";
	}
}
