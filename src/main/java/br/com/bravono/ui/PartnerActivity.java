/*
 * Shows the partner that took the current ride, read from the app's ride manager rather than from
 * the intent. The screen closes at once if there is no ride or no driver. The name and pin are set
 * directly, and the car model only when the driver has a car. The logo loads asynchronously; on
 * failure the image view keeps what the layout gives it.
 */
package br.com.bravono.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.EasyHandler;
import br.com.bravono.R;
import br.com.bravono.data.Driver;
import br.com.bravono.data.RideRequest;

/**
 * The ride a partner company took (SearchTaxiActivity opens it for a driver of type PARTNER): the
 * partner's name and logo, its car and the ride's pin.
 */
public class PartnerActivity extends EasyActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_partner);
		initActionBar(false);

		RideRequest rideRequest = ((App) getApplication()).rideManager.getRideRequest();
		if (rideRequest == null || rideRequest.driver == null) {
			finish();
			// finish() does not end onCreate, so the return keeps the code below from
			// dereferencing a null driver.
			return;
		}
		Driver partner = rideRequest.driver;
		((TextView) findViewById(R.id.txtPartnerName)).setText(partner.name);
		((TextView) findViewById(R.id.txtPin)).setText(partner.pin);
		if (partner.getDriverCar() != null) {
			((TextView) findViewById(R.id.txtCar)).setText(partner.getDriverCar().getModel());
		}
		// The success callback runs later and looks up the image view only then.
		mApp.requestHandler.getImage(partner.iconUrl, new EasyHandler<Drawable>() {
			@Override
			public void onResponseSuccess(Drawable logo) {
				((ImageView) findViewById(R.id.imgPartnerLogo)).setImageDrawable(logo);
			}

			@Override
			public void onResponseFailed(int causeCode, Object errorResponse) {
			}
		});
	}

	@Override
	public String getScreenName() {
		return "Ride/Partner";
	}
}
