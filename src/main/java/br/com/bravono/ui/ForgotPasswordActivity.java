/*
 * Sends a password-reset request for the typed email and reports the result. The send button shows
 * a progress dialog and calls the request handler with mHandler. The handler's callbacks close the
 * dialog and then show a success dialog or an error toast. mHandler is stopped in onPause and
 * restarted in onResume, and the dialog is also closed on pause.
 */
package br.com.bravono.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import br.com.bravono.App;
import br.com.bravono.EasyHandler;
import br.com.bravono.R;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class ForgotPasswordActivity extends EasyActionBarActivity
{

	private ProgressDialog mProgressDialog;

	private final View.OnClickListener mSendListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			EditText emailText = (EditText) findViewById(R.id.email);
			String email = emailText.getText().toString();
			// The only check here is a minimum length of five characters. Shorter input gets an
			// error toast and no request is sent.
			if ((email != null) && (email.length() >= 5))
			{
				mProgressDialog.show();
				App app = (App) getApplication();
				app.requestHandler.forgotPassword(email, mHandler);
			}
			else
			{
				Toast.makeText(ForgotPasswordActivity.this, getString(R.string.login_account_error_email),
						Toast.LENGTH_LONG).show();
			}
		}
	};

	private final EasyHandler<Integer> mHandler = new EasyHandler<Integer>()
	{

		@Override
		public void onResponseSuccess(Integer response)
		{
			if (mProgressDialog.isShowing())
			{
				mProgressDialog.dismiss();
			}
			// The success dialog finishes the activity when its button is pressed.
			showSuccessDialog();
			//tracking forgot password did
			EasyTracker tracker = EasyTracker.getInstance(ForgotPasswordActivity.this);
			tracker.send(MapBuilder.createEvent("User", "Forgot", "", null).build());
		}

		@Override
		public void onResponseFailed(int causeCode, Object response)
		{
			if (mProgressDialog.isShowing())
			{
				mProgressDialog.dismiss();
			}
			// A 404 is reported as an unknown email, and any other failure as a connection error.
			if (causeCode == 404)
			{
				Toast.makeText(getApplicationContext(), R.string.forgot_password_invalid_email, Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(getApplicationContext(), R.string.forgot_connection_error, Toast.LENGTH_LONG).show();
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_forgot_password);
		prepareActionBar(true);

		Button sendButton = (Button) findViewById(R.id.btSend);
		sendButton.setOnClickListener(mSendListener);

		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setTitle(getString(R.string.app_name));
		mProgressDialog.setIcon(R.drawable.logo);
		mProgressDialog.setMessage(getString(R.string.forgot_processing));
		// Not cancelable, so the user cannot dismiss it while the request is running.
		mProgressDialog.setCancelable(false);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (mProgressDialog.isShowing())
		{
			mProgressDialog.dismiss();
		}
		// Stopped while paused; onResume restarts it.
		mHandler.stop();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mHandler.restart();
	}

	public void showSuccessDialog()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(R.string.app_name);
		alert.setMessage(getString(R.string.forgot_success_request));
		alert.setIcon(R.drawable.logo);
		// Not cancelable, so the only way out is the OK button, which closes the dialog and
		// finishes the screen.
		alert.setCancelable(false);
		alert.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				finish();
			}
		});

		alert.show();
	}

	@Override
	public String getScreenName()
	{
		return "User/Forgot";
	}

}
