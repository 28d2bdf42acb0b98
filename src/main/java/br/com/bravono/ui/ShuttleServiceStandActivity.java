/*
 * Shows a confirmation screen for joining a shuttle from a stand and, on confirm, sends the ride
 * request. onCreate reads an EasyStand and a RideRequest from the launching intent, then fills
 * text views from the stand and its first itinerary line, showing each row only when its value is
 * present. The confirm click completes the request with the stand's position, a new destination,
 * payment type "money" and a single shuttle service filter. It then passes the request to the
 * app's ride manager, opens SearchTaxiActivity and finishes this screen.
 */
package br.com.bravono.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Address;
import br.com.bravono.models.Area;
import br.com.bravono.models.Customer;
import br.com.bravono.models.EasyStand;
import br.com.bravono.models.EasyStandItineraryLine;
import br.com.bravono.models.FilterValue;
import br.com.bravono.models.RideRequest;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.ui.searchtaxi.SearchTaxiActivity;
import br.com.bravono.utils.AppUtils;
import br.com.bravono.utils.core.StringUtils;

import com.github.davidmoten.geo.GeoHash;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ShuttleServiceStandActivity extends BaseActivity {

    /**
     * Both extras are required: onCreate reads them without checks, and populateViews and
     * fillRideRequest dereference them.
     */
    public static final String EXTRA_EASY_STAND = "br.com.bravono.ui.ShuttleServiceStandActivity.EXTRA_EASY_STAND";
    public static final String EXTRA_REQUEST = "br.com.bravono.ui.ShuttleServiceStandActivity.EXTRA_REQUEST";

    @Bind(R.id.ll_shuttle_origin_layout)
    LinearLayout mPickupLayout;
    @Bind(R.id.tv_origin)
    TextView mPickUp;
    @Bind(R.id.tv_origin_address)
    TextView mPickUpAddress;
    @Bind(R.id.tv_destination)
    TextView mDestination;
    @Bind(R.id.tv_destination_address)
    TextView mDestinationAddress;
    @Bind(R.id.rl_departure_time)
    RelativeLayout mDepartureTimeLayout;
    @Bind(R.id.tv_departure_time)
    TextView mDepartureTime;
    @Bind(R.id.tv_price)
    TextView mPrice;
    @Bind(R.id.tv_eta)
    TextView mETA;

    private EasyStand stand;
    /**
     * Mutated in place by fillRideRequest; its address must already be non-null, since only the
     * destination is created there.
     */
    private RideRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stand_shuttle_service);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        stand = getIntent().getParcelableExtra(EXTRA_EASY_STAND);
        request = getIntent().getParcelableExtra(EXTRA_REQUEST);

        populateViews();
    }

    private void populateViews() {

        Area area = AreaManager.getInstance().getArea();
        // Only the first itinerary line is used; an empty list throws IndexOutOfBoundsException
        // here.
        EasyStandItineraryLine itinerary = stand.itineraryLines.get(0);

        // With no area loaded, prices format with decimals and an empty currency symbol.
        boolean paymentDecimalEnabled = area == null || area.paymentRules.decimalEnabled;
        String paymentCurrencySymbol = area != null ? area.currencySymbol : "";


        int eta = itinerary.sequence;
        String pickupAddress = stand.address;
        String pickup = stand.name;
        String destination = itinerary.stopDescription;
        String departureTime = itinerary.stopName;
        double price = itinerary.timestamp;

        // Nothing here hides a view, so a row with an empty value keeps whatever visibility the
        // layout gives it.
        if (StringUtils.isNotEmpty(pickup)) {
            mPickUp.setText(pickup);
            mPickupLayout.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isNotEmpty(pickupAddress)) {
            mPickUpAddress.setText(pickupAddress);
            mPickUpAddress.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isNotEmpty(destination)) {
            mDestination.setText(destination);
            mDestination.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isNotEmpty(itinerary.stopCode)) {
            mDestinationAddress.setText(itinerary.stopCode);
            mDestinationAddress.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isNotEmpty(departureTime)) {
            mDepartureTime.setText(departureTime);
            mDepartureTimeLayout.setVisibility(View.VISIBLE);
        }

        if (price > 0) {
            String priceAsString = AppUtils.formatValue(paymentDecimalEnabled, paymentCurrencySymbol, price);
            mPrice.setVisibility(View.VISIBLE);
            String text = getString(R.string.easy_shuttle_price, priceAsString);
            SpannableStringBuilder sb = new SpannableStringBuilder(text);
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.WHITE);

            // Colours the text white from the first occurrence of the formatted price to the end;
            // with a format like "Price: %s", only the value is coloured.
            sb.setSpan(fcs, text.indexOf(priceAsString), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            mPrice.setText(sb);
        }

        if (eta > 0) {
            mETA.setVisibility(View.VISIBLE);
            String text = getString(R.string.easy_shuttle_eta, String.valueOf(eta));
            SpannableStringBuilder sb = new SpannableStringBuilder(text);
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.WHITE);

            // As with the price, the span begins at the first match of the number, so when eta is
            // 5 it starts at the first "5" in the text.
            sb.setSpan(fcs, text.indexOf(String.valueOf(eta)), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            mETA.setText(sb);
        }
    }

    @OnClick(R.id.bt_confirm_join_shuttle)
    void onRequestShuttleService(View view) {
        Customer customer = CustomerRepository.getInstance().getCustomer();
        fillRideRequest();
        EasyApp.getInstance().rideManager.callTaxi(request, customer, getScreenName());
        openSearchTaxi();
        finish();
    }

    @Override
    public String getScreenName() {
        return "Shuttle";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            // The action-bar Up arrow, enabled in onCreate, acts like Back instead of navigating
            // to a parent activity.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    private void openSearchTaxi() {
        Intent intent = new Intent();
        intent.setClass(this, SearchTaxiActivity.class);
        startActivity(intent);
    }

    private void fillRideRequest() {

        EasyStandItineraryLine itinerary = stand.itineraryLines.get(0);

        request.address.latitude = stand.latitude;
        request.address.longitude = stand.longitude;
        // The geohash is encoded from the coordinates just copied, so those two assignments must
        // come first.
        request.geohash = GeoHash.encodeHash(request.address.latitude, request.address.longitude);
        // A fresh destination replaces any destination the request arrived with.
        request.destination = new Address();
        request.destination.latitude = itinerary.duration;
        request.destination.longitude = itinerary.distance;
        request.paymentType = "money";
        request.standUniqueKey = stand.id;
        request.standType = stand.type;

        FilterValue fv = new FilterValue();
        fv.param = "shuttle";
        fv.isSelected = true;

        // Replaces any service filter values with the single selected shuttle entry;
        // getFilters().service must be non-null.
        request.getFilters().service.values = new FilterValue[]{fv};

    }
}
