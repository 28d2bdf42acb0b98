/*
 * Shows the driver being asked to accept the ride, taken from the shared ride manager, and hosts
 * the ride status fragment while the user waits. onCreate fills in the driver name, car brand,
 * plate, photo and a combined model-and-colour label. It then adds the status fragment once and
 * logs the ride request for analytics. After that the activity answers the fragment's listener
 * callbacks, toggling the cancel control and opening the store listing on retry, while the back
 * button is ignored.
 */
package br.com.bravono.ride.call;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.endpoints.driverconnect.responses.NearbyDriver;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.RideRequest;
import br.com.bravono.ride.request.cancel.CancellationFragment;
import br.com.bravono.ride.state.RideStatusFragment2;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.widgets.CircleTransform;
import br.com.bravono.utils.AppUtils;
import br.com.bravono.utils.core.StringUtils;

import com.squareup.picasso.Picasso;

public class WaitingDriverAcceptActivity extends BaseActivity implements RideStatusFragment2.RideFragmentListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_waiting_driver_accept);

        // Collects the model and colour for the combined car label.
        StringBuilder builder = new StringBuilder();

        NearbyDriver currentRideDriver = EasyApp.getInstance().rideManager.nearbyDriver;

		ImageView photo = (ImageView) findViewById(R.id.driver_photo);
        TextView driverName = (TextView) findViewById(R.id.driver_name);
        TextView driverCarLabel = (TextView) findViewById(R.id.driver_car_label);
        TextView driverCarBrand = (TextView) findViewById(R.id.driver_car_brand);
        TextView carLicensePlateLabel = (TextView) findViewById(R.id.driver_car_plate);

        driverName.setText(currentRideDriver.name);
        driverCarBrand.setText(currentRideDriver.car.brand);
        // This model text is replaced further down by the combined label.
        driverCarLabel.setText(currentRideDriver.car.model);
        carLicensePlateLabel.setText(currentRideDriver.car.plate);

        if (StringUtils.isNotEmpty(currentRideDriver.car.model)) {
            builder.append(currentRideDriver.car.model);
        }

        // The separator is added only when a model comes first: model and colour give "model -
        // colour", colour alone gives just the colour, and neither leaves the label empty.
        if (StringUtils.isNotEmpty(currentRideDriver.car.color)) {
            if (builder.length() > 0) {
                builder.append(" - ");
            }
            builder.append(currentRideDriver.car.color);
        }

        driverCarLabel.setText(builder.toString());

		// The photo is cropped to a circle, with the user pin icon shown until it loads.
		Picasso.with(this)
				.load(currentRideDriver.photo)
				.placeholder(R.drawable.pin_icon_user)
				.transform(new CircleTransform())
				.into(photo);

		addRideFragment();

		RideRequest rideRequest = EasyApp.getInstance().rideManager.getRideRequest();
        // An Area and a customer must already be loaded, since both are dereferenced directly
        // here.
        EasyTracker.getInstance().trackRideRequest(rideRequest, AreaManager.getInstance().getArea().code, 1,
                CustomerRepository.getInstance().getCustomer().trackingId);
	}

	@Override
	public void onBackPressed() {
		// Not allowed here...
	}

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
	public boolean isSearchEnabled() {
		return false;
	}

	@Override
	public void setSearchEnabled(boolean searchEnabled) {
		// Enables or disables cancellation in the fragment placed at fr_cancel, which must be
		// present in the layout.
		CancellationFragment cancelRequest = (CancellationFragment) getSupportFragmentManager().findFragmentById(R.id.fr_cancel);
		cancelRequest.setCancelEnabled(searchEnabled);
	}

	@Override
	public void onErrorCode(int code) {
	}

	@Override
	public void onRideRetry() {
        // A retry request sends the user to the app's own store listing.
        AppUtils.openOwnStoreListing(this);
	}

	/**
	 * The status fragment is added without a container and found by its tag, so after recreation
	 * the restored instance is reused instead of a second one being added.
	 */
	private void addRideFragment() {
		FragmentManager mgr = getSupportFragmentManager();
		Fragment fragment = mgr.findFragmentByTag(RideStatusFragment2.TAG);
		if (fragment == null) {
			fragment = new RideStatusFragment2();
			mgr.beginTransaction().add(fragment, RideStatusFragment2.TAG).commit();
		}
	}

}
