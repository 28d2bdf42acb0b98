/*
 * Validates the stored session for a map screen and reacts to the server's answers. validate sends
 * a session check and a global-settings request, but only when a token is stored. The settings
 * answer is saved on App and checked for a banned or mandatory version, which leads to the store.
 * The session answer resumes a ride, saved locally or known to the server; a refused session
 * triggers a new login, and an unsupported-type status sends the user to update the app. stop and
 * restart act on the login and session handlers only.
 */
package br.com.bravono;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.net.HttpURLConnection;

import br.com.bravono.data.Customer;
import br.com.bravono.data.Global;
import br.com.bravono.data.RideRequest;
import br.com.bravono.request.EasyHttpHandler;
import br.com.bravono.ui.SearchTaxiActivity;
import br.com.bravono.ui.TaxiArrivedActivity;

public class EasyValidateHelper
{
	/**
	 * Handler for the global settings answer; like the others it reads mActivity only when a
	 * callback arrives, after the constructor has set it.
	 */
	private final EasyHandler<Global> mGlobalGanhdler = new EasyHandler<Global>()
	{
		@Override
		public void onResponseSuccess(Global response)
		{
			final App app = (App) mActivity.getApplication();
			app.globalSettings = response;
			PackageInfo pInfo;

			try
			{
				pInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
				// versionCode comes from the package manager; if the package lookup throws, both
				// version checks below are skipped.
				final int vCodeCurrent = pInfo.versionCode;
				if (response.version != null)
				{
					if (response.version.ban != null)
					{
						for (String banida: response.version.ban)
						{
							// Each banned entry is compared with the installed code as a string; a
							// match opens the store, which also ends the process.
							if (("" + vCodeCurrent).equals(banida))
							{
								goToTheStore();
							}
						}
					}
				}

				if (response.version != null && response.version.version != null)
				{
					// The codes are compared as decimal strings, shorter first, so the order follows
					// the numeric one. For example, "120" against "121" gives a negative result,
					// meaning the server value sorts after the installed one.
					final String installedCode = "" + vCodeCurrent;
					final int serverVersion = installedCode.length() != response.version.version.length()
							? installedCode.length() - response.version.version.length()
							: installedCode.compareTo(response.version.version);
					// A negative value means the installed code is lower; the dialog appears only
					// if the server also marks the update mandatory, and NO merely dismisses it.
					if (serverVersion < 0 && response.version.mandatory)
					{
						AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mActivity);
						LayoutInflater inflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						final View v = inflater.inflate(R.layout.dialog_disclaimer, null);
						((TextView)v.findViewById(R.id.txtMessageDisclaimer)).setText(R.string.new_version);

						Button btYES = (Button)v.findViewById(R.id.btYESDisclaimer);
						btYES.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View view)
							{
								goToTheStore();
							}
						});

						Button btNO = (Button)v.findViewById(R.id.btNODisclaimer);

						alertBuilder.setView(v);
						final Dialog diag = alertBuilder.create();
						btNO.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View view)
							{
								diag.dismiss();
							}
						});
						diag.show();
					}
				}
			} catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		@Override
		public void onResponseFailed(int causeCode, Object response)
		{
		}
	};

	public void goToTheStore()
	{
		final App app = (App) mActivity.getApplication();
		Intent i = new Intent("android.intent.action.VIEW");
		// NEW_TASK is needed because the activity is started from the Application context rather
		// than from an activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setData(Uri.parse("https://play.google.com/store/apps/details?id=br.com.bravono"));
		app.startActivity(i);
		// The process ends right after the store is opened, so the outdated app cannot keep
		// running.
		System.exit(0);
	}
	public EasyValidateHelper(EasyMapActivity activity)
	{
		mActivity = activity;
	}

	/**
	 * The global settings handler is not stopped or restarted here.
	 */
	public void stop()
	{
		mLoginHandler.stop();
		mSessionHandler.stop();
	}
	
	public void restart()
	{
		mLoginHandler.restart();
		mSessionHandler.restart();
	}

	/**
	 * Receives the re-login started when session validation fails; it stores the returned customer
	 * and marks the tutorial as viewed.
	 */
	private final EasyHandler<Customer> mLoginHandler = new EasyHandler<Customer>()
	{
		@Override
		public void onResponseSuccess(Customer customer)
		{
			Log.d("bravono", "login succeed");
			customer.save(mActivity.getApplicationContext());
			SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(mActivity);
			SharedPreferences.Editor editor = sharedPreference.edit();
			editor.putBoolean("hasViewedTutorial", true);
			editor.commit();
		}

		@Override
		public void onResponseFailed(int causeCode, Object customer)
		{
		}
	};

	public void validate()
	{
		App app = (App) mActivity.getApplication();
		Customer customer = Customer.getFromPreferences(mActivity.getApplicationContext());
		// Without a stored token nothing is sent and no handler is ever called.
		if (customer.token != null)
		{
			app.requestHandler.sessionValidate(customer, mSessionHandler);
			app.requestHandler.requestGlobal(mGlobalGanhdler, customer);
		}
	}

	private final EasyHandler<RideRequest> mSessionHandler = new EasyHandler<RideRequest>()
	{
		@Override
		public void onResponseSuccess(RideRequest ride)
		{
			Log.d("bravono", "session validated");
			onSessionValidateResponse(ride);
		}

		@Override
		public void onResponseFailed(int causeCode, Object response)
		{
			switch (causeCode)
			{
			// A forbidden status and the handler's invalid-request code are treated alike: the
			// session is renewed by logging in again with the stored customer.
			case HttpURLConnection.HTTP_FORBIDDEN:
			case EasyHttpHandler.INVALID_REQUEST_ERROR:
				Log.d("bravono", "session token failed");
				App app = (App) mActivity.getApplication();
				app.requestHandler.login(Customer.getFromPreferences(app), mLoginHandler);
				break;
			case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
				// HTTP 415 from session validation is taken as a sign that the installed app is
				// too old.
				mActivity.updateApp();
				break;
			default:
				break;
			}
		}
	};
	private final EasyMapActivity mActivity;

	private void onSessionValidateResponse(RideRequest response)
	{
		Intent intent = new Intent();
		RideRequest savedRide = RideRequest.getFromPreferences(mActivity.getApplicationContext());
		// A locally saved ride takes precedence over the server's answer; only without one is
		// response.id checked.
		if (savedRide.id != null)
		{	// a ride was saved locally: resume it
			App app = (App) mActivity.getApplication();
			app.rideManager.startFromSavedRide(savedRide);
			if (savedRide.arrived)
			{
				// An arrived ride opens the arrival screen with the sound extra set; otherwise the
				// search screen is shown.
				intent.putExtra("sound", true);
				intent.setClass(mActivity, TaxiArrivedActivity.class);
			}
			else
			{
				intent.setClass(mActivity, SearchTaxiActivity.class);
			}
			mActivity.startActivity(intent);
		}
		else if (response.id != null)
		{
			// there is no savedRide but a taxi is on its way
			App app = (App) mActivity.getApplication();
			app.rideManager.startFromServerRide(response);
			intent.setClass(mActivity, SearchTaxiActivity.class);
			mActivity.startActivity(intent);
		}
	}
}
