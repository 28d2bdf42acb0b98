/*
 * Fragment that shows a summary card of the current ride: pickup and destination addresses,
 * service name and icon, payment details and fare estimate. onCreate builds a RideCardRepository
 * and a RideCardPresenter wired to this view. The presenter is started in onResume and stopped in
 * onStop, and requests reach onRideRequest, which fills the bound views.
 */
package br.com.bravono.ride.request.status.cards;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.ride.request.status.cards.presenter.RideCardPresenter;
import br.com.bravono.ui.EasyFragment;
import br.com.bravono.utils.AppUtils;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.Locale;

public class RideCardFragment extends EasyFragment implements RideCardContract.RideRequestView {
    @BindView(R.id.tv_ride_from_address)
    TextView mRideFromAddress;
    @BindView(R.id.tv_ride_to_address)
    TextView mRideToAddress;
    @BindView(R.id.iv_service_icon)
    ImageView mServiceIcon;
    @BindView(R.id.tv_service)
    TextView mServiceName;
    @BindView(R.id.tv_fare_estimate_label)
    TextView mFareEstimateLabel;
    @BindView(R.id.tv_fare_estimate)
    TextView mFareEstimate;
    @BindView(R.id.iv_credit_card_icon)
    ImageView mCreditCardIcon;
    @BindView(R.id.tv_credit_card_number)
    TextView mCreditCardNumber;
    @BindView(R.id.tv_simulate_transaction_warning)
    TextView mSimulateTransactionWarning;

    /**
     * Both are created once per fragment instance in onCreate; the data source is handed to the
     * presenter.
     */
    private RideCardContract.Presenter presenter;
    private RideCardContract.RideCardDataSource dataSource;

    public RideCardFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataSource = new RideCardRepository();
        presenter = new RideCardPresenter(this, dataSource);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ride_card, container, false);
        // Fills the @BindView fields through the generated RideCardFragment_ViewBinding; they stay
        // null until this runs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onRideRequest(RideRequest rideRequest) {
        // A null request changes nothing, so the card keeps whatever it showed before.
        if (rideRequest != null) {
            mRideFromAddress.setText(rideRequest.address.getFullAddress());

            // Without a valid destination the destination text is left as it was, from the layout
            // or from an earlier request.
            if (rideRequest.hasValidDestination()) {
                mRideToAddress.setText(rideRequest.destination.getFullAddress());
            }

            // Only the "regular" payment type shows the card icon and the simulation warning;
            // every other type, or no payment method, hides both and puts the payment label in the
            // number field.
            if (rideRequest.paymentMethod != null && "regular".equals(rideRequest.paymentMethod.type)) {
                mCreditCardIcon.setVisibility(View.VISIBLE);
                mSimulateTransactionWarning.setVisibility(View.VISIBLE);

                // With no card the number text keeps its previous value; otherwise "1234" is shown
                // as "**** 1234".
                if (rideRequest.creditCard != null) {
                    mCreditCardIcon.setImageResource(rideRequest.creditCard.getFlagResource());
                    mCreditCardNumber.setText(String.format(Locale.getDefault(), "**** %s", rideRequest.creditCard.number));
                }
            } else {
                mCreditCardIcon.setVisibility(View.GONE);
                mSimulateTransactionWarning.setVisibility(View.GONE);
                mCreditCardNumber.setText(rideRequest.getPaymentLabel());
            }

            if (rideRequest.simpleServiceFilter != null) {
                // An empty icon URL falls back to a built-in drawable chosen by service; otherwise
                // Picasso loads the URL, rotated 90 degrees.
                if (StringUtils.isEmpty(rideRequest.simpleServiceFilter.icon)) {
                    mServiceIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                            ServiceFilter.cardIconFor(rideRequest.service)));
                } else {
                    Picasso.with(getActivity())
                            .load(rideRequest.simpleServiceFilter.icon)
                            .rotate(90f)
                            .into(mServiceIcon);
                }
                mServiceName.setText(rideRequest.simpleServiceFilter.description);
            }

            // The fare and its label appear only for a positive low estimate; the high estimate is
            // not checked.
            if (rideRequest.fareEstimateLow > 0.0) {
                Area area = AreaManager.getInstance().getArea();
                mFareEstimate.setText(formatFare(area, rideRequest.fareEstimateLow, rideRequest.fareEstimateHigh));
                mFareEstimate.setVisibility(View.VISIBLE);
                mFareEstimateLabel.setVisibility(View.VISIBLE);
            } else {
                mFareEstimate.setVisibility(View.GONE);
                mFareEstimateLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives one formatted value when min equals max and otherwise "min - max", each part formatted
     * by AppUtils.formatValue with the area's currency symbol, or with an empty symbol when there
     * is no area.
     */
    public String formatFare(Area area, double min, double max) {
        String currencySymbol = "";
        if (area != null) {
            currencySymbol = area.currencySymbol;
        }

        return (min == max) ? AppUtils.formatValue(false, currencySymbol, min) :
                String.format("%s - %s", AppUtils.formatValue(false, currencySymbol, min), AppUtils.formatValue(false, currencySymbol, max));
    }
}
