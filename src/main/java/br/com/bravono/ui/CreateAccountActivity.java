/*
 * Runs the sign-up form. A tap on complete copies the fields into a new Customer, validates them
 * locally and sends them through requestHandler.createAccount with mHandler as callback. A 412
 * reply opens phone verification; when that returns OK the same customer is resubmitted with
 * isPhoneVerified set. On success the returned customer is saved, preferences and favorites are
 * updated, tracking events are sent and RESULT_OK is returned. A background GetDialCode task
 * preselects the dial code from the SIM country, and the country picker can overwrite it.
 */
package br.com.bravono.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.App;
import br.com.bravono.EasyActivity;
import br.com.bravono.EasyHandler;
import br.com.bravono.R;
import br.com.bravono.data.CountryCode;
import br.com.bravono.data.Customer;
import br.com.bravono.util.EasyTracking;

import com.AdX.tag.AdXConnect;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import org.apache.http.HttpStatus;
import org.json.JSONArray;

public class CreateAccountActivity extends EasyActivity {
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult.
	 */
	private static final int VERIFY_SMS_RESULT_CODE = 1;
	private static final int COUNTRY_CODE_RESULT_CODE = 2;

	private ProgressDialog mWaitingDialog;
	private App mApp;
	private Customer mCustomer;
	/**
	 * Starts as an empty CountryCode; GetDialCode replaces it and the picker updates its code,
	 * which is copied into the customer on submit.
	 */
	private CountryCode mCountryCode = new CountryCode();
	private TextView ddiSelect;

	/**
	 * A fresh Customer is built on every tap, so an earlier attempt is discarded; mCustomer is the
	 * object the verification path later resubmits.
	 */
	private final View.OnClickListener mSendClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			mCustomer = new Customer();

			EditText nameText = (EditText) findViewById(R.id.user);
			mCustomer.name = nameText.getText().toString();

			EditText emailText = (EditText) findViewById(R.id.email);
			mCustomer.email = emailText.getText().toString();

			EditText phoneText = (EditText) findViewById(R.id.phone);
			mCustomer.phone = phoneText.getText().toString();

			EditText passwordText = (EditText) findViewById(R.id.password);
			mCustomer.password = passwordText.getText().toString();
			
			EditText promoText = ((EditText) findViewById(R.id.promoCode));
			mCustomer.promoCode = promoText.getText().toString();
			
			TextView ddiText = ((TextView) findViewById(R.id.ddi));
			// Taken from the displayed text, so it holds whatever GetDialCode or the picker last
			// wrote there.
			mCustomer.dialCode = ddiText.getText().toString();

			mCustomer.countryCode = mCountryCode.code;
			
			// For country "PH" a leading zero is removed before validation, so "09171234567"
			// becomes "9171234567" and the length check counts ten digits.
			if ( mCustomer.countryCode != null && mCustomer.phone != null &&  mCustomer.countryCode.equals(""+"PH") &&
			     mCustomer.phone.startsWith("0") ) 
			{
				
				mCustomer.phone = mCustomer.phone.substring(1);
			}

			// The dialog is shown only once a request is sent; mHandler or onPause dismisses it.
			if (verifyInput(mCustomer)) {
				mApp.requestHandler.createAccount(mCustomer, mHandler);
				mWaitingDialog.show();
			}
		}
	};

	/**
	 * Result arrives in onActivityResult under COUNTRY_CODE_RESULT_CODE with "countryCode" and
	 * "dialCode" extras.
	 */
	private final View.OnClickListener mDdiSelectListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent i = new Intent();
			i.setClass(CreateAccountActivity.this,
					CountryCodeListActivity.class);
			startActivityForResult(i, COUNTRY_CODE_RESULT_CODE);
		}
	};

	private final View.OnClickListener mBackClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// RESULT_CANCELED tells the caller that no account was created.
			setResult(RESULT_CANCELED);
			finish();
		}
	};

	/**
	 * Verify if customer has a valid input to create an account
	 * 
	 * @param customer
	 *            The customer to be checked
	 * @return True if customer's information is correct, false otherwise
	 */
	public boolean verifyInput(Customer customer) {
		if (customer.name.length() < 1) {
			Toast.makeText(this, getString(R.string.create_account_error_name),
					Toast.LENGTH_LONG).show();
		} else if (!(customer.email.contains("@"))
				|| customer.email.length() <= 5) {
			Toast.makeText(this,
					getString(R.string.login_account_error_email),
					Toast.LENGTH_LONG).show();
		} else if (customer.password.length() < 4) {
			Toast.makeText(this,
					getString(R.string.login_account_error_password),
					Toast.LENGTH_LONG).show();
		} else if (verifyInputPhone(customer)) {
			return true;
		}
		return false;
	}

	/**
	 * Length rules use the trimmed phone: "TH" must be exactly 9, "PA" and "PE" at least 8, any
	 * other country at least the max_phone_size integer, which works here as a minimum. Each
	 * failure shows a toast and returns false.
	 */
	public boolean verifyInputPhone(Customer customer) {
		if ( ("TH".equals(customer.countryCode)) ) 
		  {
		     if ( customer.phone.trim().length() != 9) {
			      Toast.makeText(
					    this,
					 getString(R.string.create_account_error_phone_thailand),
					 Toast.LENGTH_LONG).show();
				  return false;
		      }
		  }
		  else if (("PA".equals(customer.countryCode)) ||("PE".equals(customer.countryCode)))
		  {
		    if ( customer.phone.trim().length() < 8) {
		      Toast.makeText(
                      this,
				      getString(R.string.create_account_error_phone),
				      Toast.LENGTH_LONG).show();
			  return false;
		    }
		  }
		else if (customer.phone.trim().length() < getResources().getInteger(
				R.integer.max_phone_size)) {
			Toast.makeText(this,
					getString(R.string.create_account_error_phone),
					Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	private final EasyHandler<Customer> mHandler = new EasyHandler<Customer>() {
		/** Handler for response failed when request an account */
		@Override
		public void onResponseFailed(int causeCode, Object errorResponse) {
			if (mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}

			// 412 restarts the RingCaptcha manager and opens VerifyPhoneActivity with the pending
			// customer; its result comes back under VERIFY_SMS_RESULT_CODE.
			if (causeCode == HttpStatus.SC_PRECONDITION_FAILED) {
				App app = (App) getApplication();
				app.getRingCaptchaManager().restart();

				Intent i = new Intent();
				i.setClass(mApp, VerifyPhoneActivity.class);
			    i.putExtra("customer", mCustomer);
				startActivityForResult(i, VERIFY_SMS_RESULT_CODE);
			} else {

				// 400 gets the email error toast; any other code gets the connection error toast.
				if (causeCode == HttpStatus.SC_BAD_REQUEST) {
					Toast.makeText(
							CreateAccountActivity.this,
							getString(R.string.create_account_error_email),
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(
							CreateAccountActivity.this,
							getString(R.string.create_account_error_connection),
							Toast.LENGTH_LONG).show();
				}
			}
		}

		@Override
		public void onResponseSuccess(Customer customer) {
			if (mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}
			// Saves the customer from the response, not the locally built mCustomer.
			customer.save(mApp);


			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(CreateAccountActivity.this);
			SharedPreferences.Editor editor = prefs.edit();
			// The "custumer_id" key is spelled as written, and any reader must use the same
			// string.
			editor.putBoolean("hasViewedTutorial", true);
			editor.putString("custumer_id", customer.getMd5Email());
			editor.commit();
			
			mApp.requestHandler.loadFavorite(customer,
					mApp.favoriteManager.getLoadFavoritesHandler());
			AdXConnect.getAdXConnectEventInstance(getApplicationContext(), "signup", "", "", customer.getMd5Email()); 
			
			EasyTracking.trackingSignUp(customer.getMd5Email());
			
			// The event label depends on mCustomer's flag, set in onActivityResult after
			// verification; the country is empty when no address is known.
			if ( mCustomer.isPhoneVerified )
			{
			    EasyTracker.getInstance(CreateAccountActivity.this)
                .send(MapBuilder.createEvent("User", "SignUp Ringcaptcha", mApp.locationHandler.address == null ? "" : mApp.locationHandler.address.country, null).build());
			} else
			{
    			EasyTracker.getInstance(CreateAccountActivity.this)
                    .send(MapBuilder.createEvent("User", "SignUp", mApp.locationHandler.address == null ? "" : mApp.locationHandler.address.country, null).build());
    			}
			
			
			Toast.makeText(CreateAccountActivity.this,
					getString(R.string.create_account_success),
					Toast.LENGTH_LONG).show();
			setResult(RESULT_OK);
			finish();
		};
	};

	@Override
	protected void onPause() {
		super.onPause();
		// The dialog is dismissed so it does not outlive the paused window; stop() pairs with
		// restart() in onResume.
		if (mWaitingDialog.isShowing()) {
			mWaitingDialog.dismiss();
		}
		mHandler.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mHandler.restart();
	}

	/**
	 * This will simulate a {@link CharSequence} with a link To the website of
	 * the TOS
	 * 
	 * @return The {@link CharSequence} created
	 */
	public CharSequence getTerms() {
		// The device locale's country, lowercased, goes into the fallback URL when currentArea has
		// no non-blank conditionsUrl. The result is parsed as HTML so the link can be tapped
		// through LinkMovementMethod.
		String country = Locale.getDefault().getCountry();
		Resources res = getResources();
		String completeText = null;
		if (mApp.currentArea != null && mApp.currentArea.conditionsUrl != null
				&& mApp.currentArea.conditionsUrl.trim().length() > 0) {
			completeText = String.format(
					res.getString(R.string.create_account_terms),
					mApp.currentArea.conditionsUrl);
		} else {
			completeText = String.format(
					res.getString(R.string.create_account_terms),
					"http://www.company.example/" + country.toLowerCase()
							+ "/page/conditions");
		}
		CharSequence text = Html.fromHtml(completeText);
		return text;
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_account);
		
		// Started before mApp is assigned; the task reads only resources and the telephony
		// service.
		GetDialCode mGetDialCode = new GetDialCode();
		mGetDialCode.execute();

		mApp = (App) getApplication();
		
		final Button completeButton = (Button) findViewById(R.id.btComplete);
		completeButton.setOnClickListener(mSendClickListener);

		// Add listeners
		ImageButton backButton = (ImageButton) findViewById(R.id.home);
		backButton.setOnClickListener(mBackClickListener);
		TextView termsOfUse = ((TextView) findViewById(R.id.txtTermsOfUse));
		termsOfUse.setMovementMethod(LinkMovementMethod.getInstance());
		termsOfUse.setText(getTerms());
		
		ddiSelect = (TextView) findViewById(R.id.ddi);
		ddiSelect.setOnClickListener(mDdiSelectListener);

		// When the flag is set, the complete button stays disabled until both boxes are checked;
		// each listener reads the other box, and the plain terms text is hidden.
		if (getResources().getBoolean(R.bool.show_privacy_terms_with_checkbox)) {
			final CheckBox privacyTerms = (CheckBox) findViewById(R.id.privacyTerms);
			final CheckBox licenseTerms = (CheckBox) findViewById(R.id.licenseTerms);

			completeButton.setEnabled(false);
			privacyTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked && licenseTerms.isChecked()) {
						completeButton.setEnabled(true);
					} else {
						completeButton.setEnabled(false);
					}
				}
			});

			licenseTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked && privacyTerms.isChecked()) {
						completeButton.setEnabled(true);
					} else {
						completeButton.setEnabled(false);
					}
				}
			});
			
			privacyTerms.setVisibility(View.VISIBLE);
			licenseTerms.setVisibility(View.VISIBLE);
			
			TextView licenseTermsText = ((TextView) findViewById(R.id.licenseTermsText));
			licenseTermsText.setMovementMethod(LinkMovementMethod.getInstance());
			licenseTermsText.setText(Html.fromHtml(getString(R.string.create_account_license_terms)));
			licenseTermsText.setVisibility(View.VISIBLE);
			
			TextView privacyTermsText = ((TextView) findViewById(R.id.privacyTermsText));
			privacyTermsText.setMovementMethod(LinkMovementMethod.getInstance());
			privacyTermsText.setText(Html.fromHtml(getString(R.string.create_account_privacy_terms)));
			privacyTermsText.setVisibility(View.VISIBLE);
			
			termsOfUse.setVisibility(View.GONE);
		}
		
		
		// Created last in onCreate; onPause and both handler callbacks dereference it.
		mWaitingDialog = new ProgressDialog(this);
		mWaitingDialog.setTitle(getString(R.string.app_name));
		mWaitingDialog.setMessage(getString(R.string.login_progress_signing_in));
		mWaitingDialog.setIcon(R.drawable.logo);
		mWaitingDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-OK result is ignored, keeping the previous country and pending customer.
		if (resultCode == RESULT_OK) {
			if (requestCode == COUNTRY_CODE_RESULT_CODE) {
				mCountryCode.code = data.getStringExtra("countryCode");
				String dialCode = data.getStringExtra("dialCode");
				ddiSelect.setText(dialCode);
			} else if (requestCode == VERIFY_SMS_RESULT_CODE) {
				// Without a pending customer there is nothing to resubmit, so the screen closes;
				// otherwise the same customer is sent again flagged as verified.
				if (mCustomer == null) {
					finish();
				} else {
					mCustomer.isPhoneVerified = true;

					mApp.requestHandler.createAccount(mCustomer, mHandler);
					mWaitingDialog.show();
				}
			}
		}
	}

	@Override
	public String getScreenName() {
		return "User/SignUp";
	}
	
	/**
	 * Reads the dialcodes raw resource, a JSON array whose objects hold "fields" with "code" and
	 * "dial_code", and returns the first entry whose code matches the SIM country ISO, ignoring
	 * case. It returns null when nothing matches or any exception occurs.
	 */
	public class GetDialCode extends AsyncTask<Void, Void, CountryCode> {
		 
		@Override
		protected CountryCode doInBackground(Void... params) {
			TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			InputStream inputStream = getApplicationContext().getResources().openRawResource(R.raw.dialcodes);
			InputStreamReader inputreader = new InputStreamReader(inputStream);
	        BufferedReader buffreader = new BufferedReader(inputreader);
	        String line;
	        StringBuilder json = new StringBuilder();
	        
	        try {
	                  // Lines are joined without newlines, which JSONArray parses the same way.
	                  while (( line = buffreader.readLine()) != null) {
	                      json.append(line);
	                  }
	            JSONArray allCountries = new JSONArray(json.toString());
	            for(int i=0;i<allCountries.length();i++)
	            {
	            	if(tm.getSimCountryIso().equalsIgnoreCase(allCountries.getJSONObject(i).getJSONObject("fields").getString("code")))
	            	{
	            		CountryCode countryCode = new CountryCode();
	            		countryCode.code = allCountries.getJSONObject(i).getJSONObject("fields").getString("code");
	            		countryCode.dialCode = allCountries.getJSONObject(i).getJSONObject("fields").getString("dial_code");
	            		return countryCode;
	            	}
	            }
	        } 
	        catch( Exception e ) 
	        {
	        	Log.e("bravono", "Error parsing json for countries");
	        }
	        finally
	        {
	        	try {
	        		// Closing the BufferedReader also closes the wrapped reader and resource
	        		// stream.
	        		buffreader.close();
	        	} catch (IOException e) {
	        		Log.e("bravono", "Error closing dial codes resource");
	        	}
	        }
	        
	        return null;
		}
		
		@Override
		protected void onPostExecute(CountryCode countryCode) {
			// A null result leaves the default dial-code text and the empty mCountryCode in place.
			if(countryCode != null) {
				TextView txtDialCode = (TextView) findViewById(R.id.ddi);
				txtDialCode.setText(countryCode.dialCode);
				mCountryCode = countryCode;
			}
		}
	}
}
