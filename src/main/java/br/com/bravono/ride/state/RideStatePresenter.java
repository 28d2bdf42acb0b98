/*
 * Turns ride manager callbacks into calls on a screen-facing RideActionListener. The constructor
 * registers with the app's shared RideManager, and release unregisters and drops all references,
 * so release must be called when the screen goes away. State changes are filtered against the last
 * state seen, saved and then dispatched. Errors are dispatched by numeric cause code. A 1007 or
 * 1009 error sets paymentInfoRequired, which changes how a later cancellation is reported in both
 * onStateChanged and onError.
 */
package br.com.bravono.ride.state;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.holders.FlagHolder;
import br.com.bravono.holders.RideRequestHolder;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.FilterValue;
import br.com.bravono.models.RideRequest;
import br.com.bravono.utils.core.CrashReporter;

import de.greenrobot.event.EventBus;

public class RideStatePresenter implements RideManager.RideListener {
    private EasyApp app;
    private RideActionListener listener;
    private RideManager.RideState rideState;
    /**
     * Set only by cause 1007 or 1009 and never cleared in this class, so once true it stays true
     * for the presenter's lifetime.
     */
    private boolean paymentInfoRequired;

    public RideStatePresenter(RideActionListener listener) {
        this.app = EasyApp.getInstance();
        this.listener = listener;
        this.app.rideManager.addListener(this);
    }

    public void release() {
        this.app.rideManager.removeListener(this);
        this.app = null;
        this.listener = null;
        this.rideState = null;
    }

    @Override
    public void onStateChanged(RideRequest request, RideManager.RideState state) {
        // A repeated report of the same state is dropped, so each callback fires once per
        // transition. rideState is updated before dispatch.
        if (state != this.rideState && this.listener != null) {
            this.rideState = state;

            // Saved on every transition, including states with no case below, such as
            // CALLING_TAXI.
            request.save();

            switch (state) {
                case CALLED_TAXI:
                    // Posted on the EventBus before the listener is called, so other subscribers
                    // also learn that a taxi was called.
                    EventBus.getDefault().post(new RideRequestHolder(request));
                    this.listener.onTaxiCalled(request);
                    break;
                case WAITING_TAXI:
                    this.listener.onWaitingForTaxi(request);
                    break;
                case RE_OFFER:
                    this.listener.onReOffer(request);
                    break;
                case IN_RIDE:
                    this.listener.onRideInProgress(request);
                    break;
                case TAXI_ARRIVED:
                    this.listener.onTaxiArrived(request);
                    break;
                case CANCELLING:

                    // With payment info flagged, the cancel is shown with a payment label and no
                    // FlagHolder event is posted.
                    if (paymentInfoRequired) {
                        this.listener.onCancelWithPayment(request, getPaymentLabel(request));
                    } else {
                        // FlagHolder(true) marks a completed cancel. onError posts
                        // FlagHolder(false) when a cancel fails.
                        EventBus.getDefault().post(new FlagHolder(true));
                        this.listener.onRideCancelled(request);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestChanged(RideRequest request) {

    }

    @Override
    public void onError(int cause, RideManager.RideState state) {
        // A failure while cancelling is handled apart from the cause codes. With payment info
        // flagged it reports the search as cancelled; otherwise it posts FlagHolder(false).
        if (state == RideManager.RideState.CANCELLING) {
            if (paymentInfoRequired) {
                if (this.listener != null) {
                    this.listener.onSearchCancelled();
                }
            } else {
                EventBus.getDefault().post(new FlagHolder(false));
            }
        } else {
            // Read before the switch. Case 1006 reads a field of it directly, so it must be
            // non-null there.
            RideRequest request = this.app.rideManager.getRideRequest();

            if (this.listener != null) {
                switch (cause) {
                    case 402:
                        this.listener.onPaymentRequired();
                        break;
                    case 403:
                        this.listener.onPaymentDeclined();
                        break;
                    case 404:
                        // A 404 during RE_OFFER is ignored. During CALLING_TAXI it calls
                        // onTaxiCalling, and in any other state it calls onRideError.
                        if (state != RideManager.RideState.RE_OFFER) {
                            if (state == RideManager.RideState.CALLING_TAXI) {
                                this.listener.onTaxiCalling(request);
                            } else {
                                this.listener.onRideError(request);
                            }
                        }
                        break;
                    case 400:
                    case 1002:
                        this.listener.onRideInProgress(request);
                        break;
                    case 406:
                        this.listener.onRideNotAllowed(request);
                        break;
                    case 410:
                    case 1008:
                        this.listener.onRideNotFound(request);
                        break;
                    case 415:
                        this.listener.onServiceUnavailable();
                        break;
                    case 1003:
                        this.listener.onSearchCancelled();
                        break;
                    case 1006:
                        // The warning appears only while auction time remains. Zero or a negative
                        // value shows nothing.
                        if (request.auctionTimeLeft > 0) {
                            this.listener.onDistanceWarning(request.auctionTimeLeft);
                        }
                        break;
                    case 1007:
                    case 1009:
                        // No callback here; the flag only changes how a later CANCELLING is
                        // handled.
                        paymentInfoRequired = true;
                        break;
                    case 0:
                        // Nothing to handle
                        break;
                    case 416:
                    case 417:
                    case 429:
                        // Detailed codes 9200 to 9299 mean a corporate limit for any of 416, 417
                        // or 429. For example, errorCode 9250 with cause 429 calls
                        // onCorporateLimitExceeded.
                        if (this.app.rideManager.errorCode >= 9200 && this.app.rideManager.errorCode < 9300) {
                            this.listener.onCorporateLimitExceeded(request);
                        } else {
                            String title = app.getString(R.string.dialog_announcement);
                            String message = getRideErrorMessage(cause);

                            this.listener.showAnnouncement(title, message);
                        }
                        break;
                    default:
                        // Causes with no mapping are reported and then handled as a generic ride
                        // error.
                        CrashReporter.report("Unknown check ride response").addKey("causeCode", cause).send();
                        this.listener.onRideError(request);
                        break;
                }
            }
        }
    }

    /**
     * Picks the announcement text from the cause and the manager's detailed errorCode, checking in
     * order. Cause 417 always gives the promotion message. Otherwise, errorCode 0 gives the
     * no-limit message. Next, 416 and 429 each look up their own code table and fall back to the
     * server's errorMessage. For example, cause 429 with 9414 gives the weekday error, while cause
     * 416 with 9999 returns errorMessage. Any other cause with a nonzero errorCode returns the
     * empty string.
     */
    private String getRideErrorMessage(int errorCode) {
        String message = "";

        if (errorCode == 417) {
            message = app.getString(R.string.unavailable_promotion_error);
        } else if (this.app.rideManager.errorCode == 0) {
            message = app.getString(R.string.search_taxi_no_limit_error);
        } else if (errorCode == 416) {
            switch (this.app.rideManager.errorCode) {
                case 9400:
                    message = app.getString(R.string.corporate_registration_error);
                    break;
                case 9403:
                    message = app.getString(R.string.corporate_no_changes_error);
                    break;
                case 9413:
                    message = app.getString(R.string.corporate_company_not_activity);
                    break;
                default:
                    message = this.app.rideManager.errorMessage;
                    break;
            }
        } else if (errorCode == 429) {
            switch (this.app.rideManager.errorCode) {
                case 9416:
                    message = app.getString(R.string.corporate_limit_error);
                    break;
                case 9417:
                    message = app.getString(R.string.search_taxi_no_limit_error);
                    break;
                case 9412:
                    message = app.getString(R.string.corporate_country_error);
                    break;
                case 9414:
                    message = app.getString(R.string.corporate_weekday_error);
                    break;
                case 9415:
                    message = app.getString(R.string.corporate_hour_error);
                    break;
                default:
                    message = this.app.rideManager.errorMessage;
                    break;
            }
        }

        return message;
    }

    private String getPaymentLabel(RideRequest request) {
        StringBuilder builder = new StringBuilder();

        // A switch on a String throws NullPointerException if paymentType is null. Unknown values
        // are reported and labelled as money.
        switch (request.paymentType) {
            case "credit_card":
                builder.append(app.getString(R.string.payment_credit));
                break;
            case "debit_card":
                builder.append(app.getString(R.string.payment_debit));
                break;
            case "regular":
                builder.append(app.getString(R.string.payment_wallet));
                break;
            case "corporate":
                builder.append(app.getString(R.string.payment_corporate));
                break;
            case "money":
                builder.append(app.getString(R.string.payment_money));
                break;
            default:
                CrashReporter.report("Invalid PaymentMethod: " + request.paymentType).send();
                builder.append(app.getString(R.string.payment_money));
                break;
        }

        // Appends the text of each selected extra filter after the payment name. For example, a
        // credit card with two selected extras gives "<credit>, <a>, <b>".
        if (request.hasTertiaryFilter()) {
            FilterValue[] values = request.getFilters().extra.values;
            for (FilterValue value : values) {
                if (value.isSelected) {
                    builder.append(", ").append(value.txt);
                }
            }
        }

        return builder.toString();
    }

    /**
     * Callbacks for ride state changes and ride errors.
     */
    public interface RideActionListener {

        public void onWaitingForTaxi(RideRequest requestData);

        public void onTaxiCalled(RideRequest requestData);

        public void onTaxiArrived(RideRequest requestData);

        public void onReOffer(RideRequest requestData);

        public void onRideInProgress(RideRequest requestData);

        public void onServiceUnavailable();

        public void onRideCancelled(RideRequest requestData);

        public void onCancelWithPayment(RideRequest requestData, String paymentLabel);

        public void onRideError(RideRequest requestData);

        public void onRideNotAllowed(RideRequest requestData);

        public void onRideNotFound(RideRequest requestData);

        public void onTaxiCalling(RideRequest requestData);

        public void onSearchCancelled();

        public void onNoTaxiAvailable();

        public void onDistanceWarning(int auctionTimeLeft);

        public void onPaymentRequired();

        public void onPaymentDeclined();

        public void onCorporateLimitExceeded(RideRequest requestData);

        public void showAnnouncement(String title, String message);
    }

}
