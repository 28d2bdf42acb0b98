/*
 * Fills a detail screen for one past ride from the RideHistory passed in the "history" extra, with
 * date, origin, driver, car, phone and rating; the back button closes it with RESULT_CANCELED.
 */
package br.com.bravono.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.bravono.EasyActivity;
import br.com.bravono.R;
import br.com.bravono.data.Rate;
import br.com.bravono.data.RideHistory;

import java.text.DateFormat;

public class RideHistoryDetailActivity extends EasyActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_ride_history_detail);

        ImageButton backButton = (ImageButton) findViewById(R.id.home);
        backButton.setOnClickListener(mBackClickListener);

        Bundle params = getIntent().getExtras();

        // Without extras the screen closes. With extras but no "history" entry, setupInitialUi
        // gets null and the layout stays unfilled.
        if (params != null) {
            final RideHistory history = (RideHistory) params.getSerializable("history");

            setupInitialUi(history);

        } else {
            finish();
        }

    }

    private void setupInitialUi(RideHistory rideHistory) {
        if (rideHistory != null) {
            // Formats the ride time with the device's default date and time style.
            final DateFormat formatter = DateFormat.getDateTimeInstance();

            final TextView rideDate = (TextView) findViewById(R.id.txtDate);
            rideDate.setText(formatter.format(rideHistory.getCreatedAt()));

            final TextView rideOrigin = (TextView) findViewById(R.id.txtOrigin);
            // With no number only the street shows; otherwise it shows as "street, number", for
            // example "Main, 12".
            if (rideHistory.getAddress().number == null) {
                rideOrigin.setText(rideHistory.getAddress().street);
            } else {
                rideOrigin.setText(rideHistory.getAddress().street + ", " + rideHistory.getAddress().number);
            }

            final TextView driverName = (TextView) findViewById(R.id.txtDriverName);
            driverName.setText(rideHistory.getDriver().name);

            final TextView driverModel = (TextView) findViewById(R.id.txtModel);
            driverModel.setText(rideHistory.getDriver().getDriverCar().getModel());

            final TextView txtPlate = (TextView) findViewById(R.id.txtPlate);
            txtPlate.setText(rideHistory.getDriver().getDriverCar().getLicensePlate());

            final TextView driverPhone = (TextView) findViewById(R.id.txtPhone);
            driverPhone.setText(rideHistory.getDriver().phone);

            final TextView rating = (TextView) findViewById(R.id.txtRating);

            // Only GOOD and BAD set a text; any other rating leaves the label as the layout has
            // it.
            if (rideHistory.getRate().getRating() == Rate.Rating.GOOD) {
                rating.setText(R.string.ride_history_good_rating);
            } else if (rideHistory.getRate().getRating() == Rate.Rating.BAD) {
                rating.setText(R.string.ride_history_bad_rating);

            }
        }
    }

    private final View.OnClickListener mBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reports cancel to a caller that may have started this screen for a result.
            RideHistoryDetailActivity.this.setResult(RESULT_CANCELED);
            finish();
        }
    };

    @Override
    public String getScreenName() {
        return "User/HistoryDetails";
    }
}
