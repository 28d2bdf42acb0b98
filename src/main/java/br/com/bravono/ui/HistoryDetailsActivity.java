/*
 * Shows one past ride: the driver's photo, name, car, plate and phone, a star rating and the
 * address. All of these are read from the RideHistory passed in the intent under
 * EXTRA_RIDE_HISTORY. The action bar title becomes the ride's creation time, and init fills the
 * views only when a history was received.
 */
package br.com.bravono.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.data.Rate;
import br.com.bravono.data.RideHistory;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryDetailsActivity extends EasyActionBarActivity {

	/** Indicates which Ride history we should show details for */
	public static String EXTRA_RIDE_HISTORY = "br.com.bravono.ui.HistoryDetailsActivity.extra.ride.history";
	/** Ride history related to this details screen */
	private RideHistory mRideHistory;

	/* UI */
	private ImageView mImgStarFive, mImgStarFour, mImgDriverPicture;
	private TextView mTextDriverName, mTextDriverCar, mTextDriverPlate, mTextDriverPhone, mTextDetailAddress, mTextDetailAddressCity;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_ride_history_details);

		// Load ride history
		if (getIntent().getExtras() != null) {
			mRideHistory = (RideHistory) getIntent().getExtras().getSerializable(EXTRA_RIDE_HISTORY);
		}

		try {		
			// The pattern gives the day, a short month name and a 24-hour time, using the default
			// locale.
			SimpleDateFormat output = new SimpleDateFormat("dd MMM HH:mm");
			Date oneWayTripDate = mRideHistory.getCreatedAt();
			prepareActionBarAndReplaceTitle(true, output.format(oneWayTripDate));
		} catch (Exception e) {
			prepareActionBar(true);
		}
		// UI fetch
		mTextDriverName = (TextView) findViewById(R.id.act_ride_history_details_txt_driver_name);
		mTextDriverCar = (TextView) findViewById(R.id.act_ride_history_details_txt_driver_car);
		mTextDriverPlate = (TextView) findViewById(R.id.act_ride_history_details_txt_driver_car_plate);
		mTextDriverPhone = (TextView) findViewById(R.id.act_ride_history_details_txt_driver_phone);
		mImgDriverPicture = (ImageView) findViewById(R.id.act_ride_history_details_img_driver);
		mImgStarFour = (ImageView) findViewById(R.id.act_ride_history_details_star_four);
		mImgStarFive = (ImageView) findViewById(R.id.act_ride_history_details_star_five);
		mTextDetailAddress = (TextView) findViewById(R.id.act_ride_history_details_address);
		mTextDetailAddressCity = (TextView) findViewById(R.id.act_ride_history_details_address_city);
		init();
	}

	/** Initialize windows components */
	private void init() {
		if (mRideHistory != null) {
			// The driver photo is taken only from the in-memory bitmap cache. When it is not
			// cached, the image from the layout stays.
			if(App.getInstance().getBitmapFromMemCache(mRideHistory.getDriver().photo) != null) 
				mImgDriverPicture.setImageBitmap(App.getInstance().getBitmapFromMemCache(mRideHistory.getDriver().photo));
			mTextDriverName.setText(mRideHistory.getDriver().name);
			mTextDriverCar.setText(mRideHistory.getDriver().getDriverCar().getModel());
			mTextDriverPlate.setText(mRideHistory.getDriver().getDriverCar().getLicensePlate());
			mTextDriverPhone.setText(mRideHistory.getDriver().phone);

			// Only the fourth and fifth stars change: both are active for a GOOD rating and both
			// are inactive otherwise.
			if (mRideHistory.getRate().getRating() == Rate.Rating.GOOD) {
				mImgStarFour.setBackgroundResource(R.drawable.icon_rating_star_active);
				mImgStarFive.setBackgroundResource(R.drawable.icon_rating_star_active);
			} else {
				mImgStarFour.setBackgroundResource(R.drawable.icon_rating_star_inactive);
				mImgStarFive.setBackgroundResource(R.drawable.icon_rating_star_inactive);
			}

			// A null street number gives the street followed by ", " with nothing after it.
			mTextDetailAddress.setText(mRideHistory.getAddress().street.concat(", ")
					.concat((mRideHistory.getAddress().number == null ? "" : mRideHistory.getAddress().number)));
			mTextDetailAddressCity.setText(mRideHistory.getAddress().city);
		}
	}

	@Override
	public String getScreenName(){
		return "User/History";
	}
}
