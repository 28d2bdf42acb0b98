/*
 * Shows the nearby driver held by the app's ride requester and hosts a headless search fragment.
 * onCreate fills the driver name, car brand and plate, plus a combined label-and-colour line, and
 * loads the driver photo through Picasso. Back is ignored and cancellation is reported as not
 * allowed, while the frCancel fragment's button is enabled or disabled on request.
 */
package br.com.bravono.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.endpoints.driverconnect.responses.NearbyDriver;
import br.com.bravono.ui.searchtaxi.CancellationFragment;
import br.com.bravono.ui.searchtaxi.SearchFragment;
import br.com.bravono.ui.widgets.ImageTransformation;
import br.com.bravono.utils.core.StringUtils;

import com.squareup.picasso.Picasso;

public class WaitingDriverAcceptActivity extends BaseActivity implements CancellationFragment.CancellationListener, SearchFragment.SearchListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_waiting_driver_accept);

		StringBuilder driverVehicle = new StringBuilder();
		// This driver and its carRequest must be set before the activity starts; every field is
		// read without a null check.
		NearbyDriver nearbyDriver = EasyApp.getInstance().rideRequester.nearbyDriver;

		com.squareup.picasso.RequestCreator creator;
		ImageView driverPhoto = (ImageView) findViewById(R.id.driver_photo);
		TextView driverName = (TextView) findViewById(R.id.driver_name);
		TextView vehicleModel = (TextView) findViewById(R.id.driver_car_label);
		TextView vehicleBrand = (TextView) findViewById(R.id.driver_car_brand);
		TextView vehiclePlate = (TextView) findViewById(R.id.driver_car_plate);

		driverName.setText(nearbyDriver.driverName);
		vehicleBrand.setText(nearbyDriver.carRequest.carBrand);
		// Overwritten below by the combined text, so the model view ends up showing label and
		// colour.
		vehicleModel.setText(nearbyDriver.carRequest.carLabel);
		vehiclePlate.setText(nearbyDriver.carRequest.carPlate);

		if (StringUtils.isNotEmpty(nearbyDriver.carRequest.carLabel)) {
			driverVehicle.append(nearbyDriver.carRequest.carLabel);
		}

		if (StringUtils.isNotEmpty(nearbyDriver.carRequest.carColor)) {
			// The separator is added only after a label: label "Onix" and colour "Prata" give
			// "Onix - Prata", while colour alone gives "Prata".
			if (driverVehicle.length() > 0) {
				driverVehicle.append(" - ");
			}

			driverVehicle.append(nearbyDriver.carRequest.carColor);
		}

		vehicleModel.setText(driverVehicle.toString());

		creator = Picasso.with(this)
				.load(nearbyDriver.photoUrl)
				.a(R.drawable.pin_icon_user);
		creator.transform(new ImageTransformation()).into(driverPhoto);

		showSearchFragment();
	}

	@Override
	public void onBackPressed() {
		// Back navigation is disabled while waiting for the driver
	}

	@Override
	public String getScreenName() {
		return null;
	}

	@Override
	public boolean isCancelAllowed() {
		return false;
	}

	@Override
	public void setCancelButtonEnabled(boolean aEnabled) {
		((CancellationFragment) getSupportFragmentManager()
				.findFragmentById(R.id.frCancel))
				.setCancelEnabled(aEnabled);
	}

	@Override
	public void onResult(int aStatusCode) {
	}

	@Override
	public void openPlayStore() {
		Uri p = Uri.parse("market://details?id=br.com.bravono");
		Intent i = new Intent(Intent.ACTION_VIEW, p);
		startActivity(i);
	}

	@Override
	public void onStateChanged(boolean aIsCancellable) {

	}

	private void showSearchFragment() {
		FragmentManager fm = getSupportFragmentManager();
		// Looking up by tag first keeps a single instance across recreation, because the fragment
		// manager restores added fragments itself.
		Fragment fragment = fm.findFragmentByTag(SearchFragment.TAG);
		if (fragment == null) {
			fragment = new SearchFragment();
			fm.beginTransaction().add(fragment, SearchFragment.TAG).commit();
		}
	}

}
