/*
 * Runs one taxi ride on the client as a state machine over RideState, with four EasyHandler
 * instances that each post a message, make a server call through App's requestHandler and get the
 * result back in onResponseSuccess or onResponseFailed. A ride starts with callTaxi,
 * startFromSavedRide or startFromServerRide. A successful call schedules ride-status polling, a
 * matched driver switches the ride to taxi-position polling, and cancelRide, finish or certain
 * failure codes bring it back to IDLE. Every state change goes through setRideState, which stores
 * the ride id on WAITING_TAXI and notifies the wearable service. All handlers share the current
 * RideRequest, the Customer, the retry counters and the flags, and most callbacks check the state
 * first so that late responses after a cancel or an end are dropped.
 */
package br.com.bravono;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.preference.PreferenceManager;

import br.com.bravono.data.Address;
import br.com.bravono.data.CorporateForm;
import br.com.bravono.data.Customer;
import br.com.bravono.data.Driver;
import br.com.bravono.data.RideRequest;
import br.com.bravono.data.TaxiPosition;
import br.com.bravono.db.DbSharedPreference;
import br.com.bravono.messaging.HandleMessagesService;
import br.com.bravono.request.EasyHttpHandler;
import br.com.bravono.request.RetryStrategyHandler;
import br.com.bravono.ui.TaxiArrivedActivity;
import br.com.bravono.wear.WearableIntentService;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RideManager {

    /**
     * Starts at IDLE, so startFromSavedRide and startFromServerRide work on a fresh instance, and
     * responses that arrive before any ride exists are ignored.
     */
    private RideState mRideState = RideState.IDLE;
    private Customer mCustomer;
    private RideListener mRideRequestListener;

    /**
     * Retry counters, one per request kind. callTaxi resets all three to zero; the two start
     * methods do not.
     */
    private int mCallTaxiAttempt = 0;
    private int mCheckRideAttempt = 0;
    private int mCancelAttempt = 0;

    /**
     * Filled by parseError from an error body, and on code 416 overwritten with the root "code"
     * value; left unchanged when the body lacks those keys.
     */
    public int messageCode;
    public String messageText;

    // Campos Corporativos
    public CorporateForm cFields;

    /**
     * Set when a poll returns code 410. It makes sendApplicationStatusToWearable send the
     * driver-cancel action, not the plain status action, on the next change to IDLE.
     */
    public boolean isLastRideCancelled = false;
    /**
     * Starts true, callTaxi sets it to false, and each path that ends the ride (failed call,
     * cancel, finish) sets it back to true.
     */
    public boolean isRideEndNotified = true;

    public enum RideState {IDLE, CALLING_TAXI, CALLED_TAXI, WAITING_TAXI, TAXI_ARRIVED, CANCELLING}

    private RideRequest mRideRequest;
    private final EasyNotificationManager mNotificationManager;
    /**
     * True while a taxi-position request is in flight. checkTaxiPosition reads it to avoid
     * stacking a second request on top of that one.
     */
    private boolean mIsTaxiPositionRequestPending = false;

    public RideManager(EasyNotificationManager notificationManager) {
        mNotificationManager = notificationManager;
    }

    /**
     * Polls the taxi's position every 10 seconds while a driver is assigned or the taxi has
     * arrived, and applies each result to mRideRequest.
     */
    private final EasyHandler<TaxiPosition> mTaxiPositionHandler = new EasyHandler<TaxiPosition>() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Drops a queued poll that fires after a cancel or an end, so no request goes out for
            // a ride that is over.
            if (mRideState == RideState.CANCELLING || mRideState == RideState.IDLE) {
                return;
            }

            if (msg.what == EasyHandler.CHECK_TAXI_POSITION) {
                mIsTaxiPositionRequestPending = true;
                // The last argument is true only while no driver is attached to the request yet.
                if (mRideRequest.driver == null) {
                    App.getInstance().requestHandler.getTaxiPosition(mRideRequest, mCustomer, this,true);
                } else {
                    App.getInstance().requestHandler.getTaxiPosition(mRideRequest, mCustomer, this, false);
                }
            }
        }


        @Override
        public void onResponseSuccess(TaxiPosition taxiPosition) {
            mIsTaxiPositionRequestPending = false;

            // Once the taxi has arrived, a new position is no longer applied. Polling goes on and
            // the listener is refreshed, so the server can still report the ride's end through a
            // failure code.
            if (mRideState == RideState.TAXI_ARRIVED) {
                sendEmptyMessageDelayed(EasyHandler.CHECK_TAXI_POSITION, 10000L);

                if (mRideRequestListener != null) {
                    mRideRequestListener.onUpdate(mRideRequest, mRideState);
                }

                return;
            }

            if (mRideState == RideState.CANCELLING || mRideState == RideState.IDLE) {
                return;
            }

            // Takes the driver from the position response only if none is set yet, so a driver
            // already known from the ride-status check is kept.
            if (mRideRequest.driver == null && taxiPosition.driver != null) {
                mRideRequest.driver = taxiPosition.driver;
            }

            mRideRequest.taxiPosition = taxiPosition;
            mRideRequest.arrived = taxiPosition.isArrived;
            // Arrival is handled once: the state changes to TAXI_ARRIVED, so the next response
            // takes the early branch above. The arrival time is stamped and saved before the ack
            // and the arrived screen.
            if (taxiPosition.isArrived) {
                setRideState(RideState.TAXI_ARRIVED);
                mRideRequest.taxiArrivedTs = System.currentTimeMillis();
                mRideRequest.save(App.getInstance());
                RetryStrategyHandler retryStratagy = RetryStrategyHandler.getArrivedAckStrategy(App.getInstance().requestHandler, mRideRequest, mCustomer);
                App.getInstance().requestHandler.sendArrivedAlertAck(mRideRequest, mCustomer, retryStratagy);

                startTaxiArrivedActivity(mRideRequest);
            }

            sendEmptyMessageDelayed(EasyHandler.CHECK_TAXI_POSITION, 10000L);

            // The listener gets position updates here only while HandleMessagesService is not
            // connected.
            if (!HandleMessagesService.connected && mRideRequestListener != null) {
                mRideRequestListener.onUpdate(mRideRequest, mRideState);
            }
        }

        @Override
        public void onResponseFailed(int causeCode, Object response) {
            // Cleared first, so that a manual checkTaxiPosition can schedule again after any
            // failure.
            mIsTaxiPositionRequestPending = false;
            if (mRideState == RideState.CANCELLING) {
                return;
            }

            // The cancel ack is sent and isLastRideCancelled is set before setRideState(IDLE)
            // below. That order makes the wearable get the driver-cancel action, not the plain
            // status action.
            if (causeCode == 410) {
                RetryStrategyHandler retryStratagy = RetryStrategyHandler.getCancelStrategy(App.getInstance().requestHandler, mRideRequest, mCustomer);
                App.getInstance().requestHandler.sendCancelAck(mRideRequest, mCustomer, retryStratagy);
                isLastRideCancelled = true;
            }

            if (causeCode == 400 || causeCode == 410) {
                setRideState(RideState.IDLE);
                RideRequest.clear(App.getInstance());

                if (mNotificationManager != null) {
                    mNotificationManager.onUpdate(mRideState);
                }
            }

            // Only this code schedules another poll. After 400 or 410 the ride is IDLE, and after
            // any other code polling stops while the state stays as it was.
            if (causeCode == EasyHttpHandler.INVALID_REQUEST_ERROR) {
                sendEmptyMessageDelayed(EasyHandler.CHECK_TAXI_POSITION, 10000L);
            }

            if(mRideRequestListener != null) {
                mRideRequestListener.onFailed(causeCode, mRideState);
            }

            if (causeCode == 400) { //corrida embarcada, responde online.
                Intent it = new Intent("br.com.bravono.action.BOARDED_BY_DRIVER", null, App.getInstance(), WearableIntentService.class);
                App.getInstance().startService(it);
            }
        }
    };

    /**
     * Polls the server for the ride's status after a taxi call until a driver is assigned, then
     * hands the ride over to taxi-position polling.
     */
    private final EasyHandler<Driver> mRideStatusHandler = new EasyHandler<Driver>() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mRideState == RideState.CANCELLING || mRideState == RideState.IDLE) {
                return;
            }

            if (msg.what == EasyHandler.CHECK_RIDE_REQUEST) {
                App.getInstance().requestHandler.checkRideRequest(mRideRequest, mCustomer, this);
            }
        }

        @Override
        public void onResponseSuccess(Driver driver) {
            if (mRideState == RideState.CANCELLING || mRideState == RideState.IDLE) {
                return;
            }

            // The state changes before mRideRequest.driver is set below. setRideState only reads
            // mRideRequest.id for WAITING_TAXI, so that order is enough.
            setRideState(RideState.WAITING_TAXI);

            if (mNotificationManager != null) {
                mNotificationManager.onUpdate(mRideState);
            }

            mRideRequest.driver = driver;
            // The driver's pin is kept in default shared preferences only for corporate drivers
            // and removed otherwise. commit writes it at once, before the listener is told.
            SharedPreferences spPin = PreferenceManager.getDefaultSharedPreferences(App.getInstance().getApplicationContext());
            final SharedPreferences.Editor spPinEditor = spPin.edit();

            if (mRideRequest.driver.isCorp) {
                spPinEditor.putString("pin", mRideRequest.driver.pin);
            } else {
                spPinEditor.remove("pin");
            }
            spPinEditor.commit();

            // A ride restored without a pickup address gets its geohash and coordinates from the
            // driver response instead.
            if (mRideRequest.address == null) {
                mRideRequest.geohash = driver.requestGeohash;
                mRideRequest.address = new Address();
                mRideRequest.address.latitude = driver.requestLatitude;
                mRideRequest.address.longitude = driver.requestLongitude;
            }

            if(mRideRequestListener != null) {
                mRideRequestListener.onUpdate(mRideRequest, mRideState);
            }

            // A DRIVER match starts the messaging service for this ride id, acks, and starts
            // position polling at once. A PARTNER match ends the ride locally: the saved ride is
            // cleared, an ack is sent and the state goes back to IDLE.
            if (driver.type == Driver.Type.DRIVER) {
                RetryStrategyHandler retryStratagy = RetryStrategyHandler.getTaxiInfoAckStrategy(App.getInstance().requestHandler, mRideRequest, mCustomer);
                Intent i = new Intent(App.getInstance().getApplicationContext(), HandleMessagesService.class);
                i.setFlags(0);
                i.putExtra("rideRequestId", mRideRequest.id);
                App.getInstance().getApplicationContext().startService(i);
                App.getInstance().requestHandler.sendTaxiInfoAck(mRideRequest, mCustomer, retryStratagy);
                mTaxiPositionHandler.sendEmptyMessage(EasyHandler.CHECK_TAXI_POSITION);

            } else if (driver.type == Driver.Type.PARTNER) {

                RideRequest.clear(App.getInstance());

                RetryStrategyHandler retryStratagy = RetryStrategyHandler.getPartnerInfoAckStrategy(App.getInstance().requestHandler, mRideRequest, mCustomer);
                App.getInstance().requestHandler.sendPartnerInfoAck(mRideRequest, mCustomer, retryStratagy);
                setRideState(RideState.IDLE);
            }
        }

        @Override
        public void onResponseFailed(int causeCode, Object response) {
            if (mRideState == RideState.CANCELLING) {
                return;
            }

            // Retries every second. The retry is posted before the count is checked, so polling
            // keeps going even after the listener gets 1003, which happens on each failure from
            // the fourth on.
            if (causeCode == EasyHttpHandler.INVALID_REQUEST_ERROR) {
                sendEmptyMessageDelayed(EasyHandler.CHECK_RIDE_REQUEST, 1000L);
                mCheckRideAttempt++;
                if (mCheckRideAttempt > 3) {
                    if (mRideRequestListener != null) {
                        mRideRequestListener.onFailed(1003, mRideState);
                    }
                }
            } else if (causeCode == 204) {
                // Code 204 means keep waiting: another check in 10 seconds, and the listener is
                // not told.
                sendEmptyMessageDelayed(EasyHandler.CHECK_RIDE_REQUEST, 10000L);
            } else {
                if (causeCode == 410) {
                    RetryStrategyHandler retryStratagy = RetryStrategyHandler.getCancelStrategy(App.getInstance().requestHandler, mRideRequest, mCustomer);
                    App.getInstance().requestHandler.sendCancelAck(mRideRequest, mCustomer, retryStratagy);
                    isLastRideCancelled = true;
                }

                // These codes end the ride locally. Code 410 gets its cancel ack and flag first,
                // so the wearable sees a driver cancel.
                if (causeCode == 400 || causeCode == 410 || causeCode == 404 || causeCode == EasyHttpHandler.RIDE_REQUEST_BOARDED) {
                    setRideState(RideState.IDLE);
                    RideRequest.clear(App.getInstance());

                    if (mNotificationManager != null) {
                        mNotificationManager.onUpdate(mRideState);
                    }
                }

                if(mRideRequestListener != null) {
                    mRideRequestListener.onFailed(causeCode, mRideState);
                }

                // Code 303 is reported to the listener first. A request with filters is then
                // cancelled, and one without filters is checked again in 10 seconds.
                if (causeCode == 303) {
                    if (mRideRequest.hasFilters()) {
                        cancelRide();
                    } else {
                        sendEmptyMessageDelayed(EasyHandler.CHECK_RIDE_REQUEST, 10000L);
                    }
                }
            }
        }
    };

    /**
     * Sends the taxi call, using the corporate endpoint for CORPORATE pay type, and on success
     * moves the ride to CALLED_TAXI and starts status polling.
     */
    private final EasyHandler<RideRequest> mCallTaxiHandler = new EasyHandler<RideRequest>() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == EasyHandler.CALL_TAXI) {
                if (mRideRequest.payType == RideRequest.PayType.CORPORATE) {
                    App.getInstance().requestHandler.callCorporateTaxi(mRideRequest, mCustomer, this);
                } else {
                    App.getInstance().requestHandler.callTaxi(mRideRequest, mCustomer, this);
                }
            }
        }

        @Override
        public void onResponseSuccess(RideRequest response) {
            if (mRideState == RideState.CANCELLING || mRideState == RideState.IDLE) {
                return;
            }

            setRideState(RideState.CALLED_TAXI);

            if (mNotificationManager != null) {
                mNotificationManager.onUpdate(mRideState);
            }

            if (mRideRequestListener != null) {
                mRideRequestListener.onUpdate(response, mRideState);
            }

            // The request is saved after the listener runs, so startFromSavedRide can resume it
            // later; the first status check waits 10 seconds.
            mRideRequest.save(App.getInstance());

            mRideStatusHandler.sendEmptyMessageDelayed(EasyHandler.CHECK_RIDE_REQUEST, 10000L);
        }

        @Override
        public void onResponseFailed(int causeCode, Object response) {
            // Codes 429 and 416 parse the error body before the state check. messageCode,
            // messageText and cFields are therefore set even if the ride was cancelled in the
            // meantime.
            if (causeCode == 429) {
                try {
                    parseError(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (causeCode == 416) {
                try {
                    JSONObject root = parseError(response);
                    JSONArray companyParams = root.optJSONArray("company_params");

                    // cFields is rebuilt only when the body carries company_params. Otherwise it
                    // keeps any earlier form.
                    if (companyParams != null) {
                        messageCode = root.optInt("code");
                        cFields = new CorporateForm();
                        cFields.buildField(companyParams);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (mRideState == RideState.CANCELLING || mRideState == RideState.IDLE) {
                return;
            }

            // With no listener attached, every failure goes here and retries each second with no
            // limit, since the give-up branch needs a listener. With a listener, the first and
            // second failures retry and the third reports 1003 and returns to IDLE.
            if (causeCode == EasyHttpHandler.INVALID_REQUEST_ERROR || mRideRequestListener == null) {
                mCallTaxiAttempt++;
                if (mCallTaxiAttempt >= 3 && mRideRequestListener != null) {
                    mRideRequestListener.onFailed(1003, mRideState);
                    setRideState(RideState.IDLE);
                    isRideEndNotified = true;
                } else {
                    mCallTaxiHandler.sendEmptyMessageDelayed(EasyHandler.CALL_TAXI, 1000L);
                }
            } else {
                // Reached only when a listener is attached, so the call below cannot be made on
                // null.
                setRideState(RideState.IDLE);
                isRideEndNotified = true;
                mRideRequestListener.onFailed(causeCode, mRideState);
            }
        }
    };

    /**
     * Returns the parsed root for further reading. messageCode and messageText are set only when
     * error.messages is present, and getInt or getString throw JSONException if code or msg is
     * missing.
     */
    private JSONObject parseError(Object response) throws JSONException {
        JSONObject root = JSONObjectInstrumentation.init(response.toString());
        if (root.has("error")) {

            // Reading "error" as a string and parsing it again accepts both a nested object and a
            // JSON text in a string field.
            JSONObject error = JSONObjectInstrumentation.init(root.getString("error"));
            if (error.has("messages")) {
                JSONObject messages = JSONObjectInstrumentation.init(error.getString("messages"));
                messageCode = messages.getInt("code");
                messageText = messages.getString("msg");
            }
        }
        return root;
    }

    /**
     * Handles the reply to cancelRideRequest. It has no handleMessage override, since cancels are
     * sent directly and not through a queued message.
     */
    private final EasyHandler<Integer> mCancelHandler = new EasyHandler<Integer>() {

        @Override
        public void onResponseSuccess(Integer responseCode) {
            // Only a cancel still in progress is finished. The listener gets onUpdate while the
            // state is still CANCELLING; then the state becomes IDLE and the wearable gets both
            // the status action and the customer-cancel action.
            if (mRideState == RideState.CANCELLING) {
                isRideEndNotified = true;
                RideRequest.clear(App.getInstance());
                if(mRideRequestListener != null) {
                    mRideRequestListener.onUpdate(mRideRequest, mRideState);
                }
                setRideState(RideState.IDLE);

                if (mNotificationManager != null) {
                    mNotificationManager.onUpdate(mRideState);
                }
                Intent it = new Intent("br.com.bravono.action.RIDE_CANCELED_BY_CUSTOME", null, App.getInstance(), WearableIntentService.class);
                App.getInstance().startService(it);
            }
        }

        @Override
        public void onResponseFailed(int causeCode, Object response) {

            // Code 400 clears the saved ride and ends it, as a successful cancel does.
            if (causeCode == 400) {
                isRideEndNotified = true;
                RideRequest.clear(App.getInstance());
                if (mRideRequestListener != null) {
                    mRideRequestListener.onUpdate(mRideRequest, mRideState);
                }
                setRideState(RideState.IDLE);

                if (mNotificationManager != null) {
                    mNotificationManager.onUpdate(mRideState);
                }
            } else {
                // mCancelAttempt is only reset by callTaxi. On a fresh call the first two failures
                // resend the cancel at once, with no delay, and the third reports the cause code
                // while the state stays CANCELLING.
                mCancelAttempt++;
                if (mCancelAttempt < 3) {
                    App.getInstance().requestHandler.cancelRideRequest(mRideRequest, mCustomer, this);
                } else {
                    if (mRideRequestListener != null) {
                        mRideRequestListener.onFailed(causeCode, mRideState);
                    }
                }
            }
        }
    };

    /**
     * Pending messages from any earlier ride are removed before the new request replaces
     * mRideRequest, so no old poll runs against it.
     */
    public void callTaxi(RideRequest rideRequest, Customer customer) {
        removePendingMessages();
        mRideRequest = rideRequest;
        mRideRequest.ts = System.currentTimeMillis();
        mCustomer = customer;
        // The state must be CALLING_TAXI before the message is sent, or onResponseSuccess would
        // drop the reply as if the ride were IDLE.
        setRideState(RideState.CALLING_TAXI);

        mCallTaxiAttempt = 0;
        mCheckRideAttempt = 0;
        mCancelAttempt = 0;
        isLastRideCancelled = false;
        isRideEndNotified = false;

        mCallTaxiHandler.sendEmptyMessage(EasyHandler.CALL_TAXI);
    }

    /**
     * Queued polls are removed first, and CANCELLING makes in-flight poll replies return early, so
     * they cannot override the cancel.
     */
    public void cancelRide() {
        removePendingMessages();
        setRideState(RideState.CANCELLING);
        App.getInstance().requestHandler.cancelRideRequest(mRideRequest, mCustomer, mCancelHandler);
    }

    public RideState getRideState() {
        return mRideState;
    }

    private void setRideState(RideState rideState) {
        // Setting the same state again does nothing, so the wearable is not notified twice.
        if(rideState != mRideState) {

            if (rideState == RideState.WAITING_TAXI) {
                // Stores the ride id when a driver is assigned. It needs mRideRequest to be set at
                // that point.
                DbSharedPreference.saveString("rideId", mRideRequest.id, App.getInstance());
            }

            RideState oldRideState = mRideState;
            mRideState = rideState;

            sendApplicationStatusToWearable(oldRideState, rideState);

        }
    }

    private void sendApplicationStatusToWearable(RideState oldRideState, RideState newRideState){
        // Every transition notifies the wearable except CALLING_TAXI to CALLED_TAXI.
        if(oldRideState != RideState.CALLING_TAXI || newRideState != RideState.CALLED_TAXI) {
            String action = "br.com.bravono.action.APPLICATION_STATUS";
            if(newRideState == RideState.IDLE && isLastRideCancelled){
                action = "br.com.bravono.action.RIDE_CANCELED_BY_DRIVER";
            }
            Intent it = new Intent(action, null, App.getInstance(), WearableIntentService.class);
            App.getInstance().startService(it);
        }
    }

    public void setListener(RideListener rideRequestListener) {
        // The new listener gets the current request and state at once; the request may be null if
        // no ride was ever set.
        mRideRequestListener = rideRequestListener;
        if(mRideRequestListener != null) {
            mRideRequestListener.onUpdate(mRideRequest, mRideState);
        }
    }

    /**
     * Ignored unless IDLE. An arrived ride resumes position polling and any other ride resumes
     * status checks; in both cases the first request is sent at once.
     */
    public void startFromSavedRide(RideRequest rideRequest) {
        if(mRideState == RideState.IDLE) {
            removePendingMessages();
            mRideRequest = rideRequest;
            mCustomer = Customer.getFromPreferences();
            isLastRideCancelled = false;

            if(mRideRequest.arrived) {
                setRideState(RideState.TAXI_ARRIVED);
                mTaxiPositionHandler.sendEmptyMessage(EasyHandler.CHECK_TAXI_POSITION);
            } else {
                setRideState(RideState.CALLED_TAXI);
                mRideStatusHandler.sendEmptyMessage(EasyHandler.CHECK_RIDE_REQUEST);
            }
        }
    }

    /**
     * Like startFromSavedRide, but always resumes at CALLED_TAXI with a status check, whatever the
     * arrived flag says.
     */
    public void startFromServerRide(RideRequest rideRequest) {
        if(mRideState == RideState.IDLE) {
            removePendingMessages();
            mRideRequest = rideRequest;
            mCustomer = Customer.getFromPreferences();
            isLastRideCancelled = false;
            setRideState(RideState.CALLED_TAXI);
            mRideStatusHandler.sendEmptyMessage(EasyHandler.CHECK_RIDE_REQUEST);
        }
    }

    public void finish(){
        // The state goes to IDLE first, so the wearable notification still reads
        // isLastRideCancelled. Queued messages are then removed and the saved ride is cleared.
        setRideState(RideState.IDLE);
        removePendingMessages();
        RideRequest.clear(App.getInstance());
        isRideEndNotified = true;
    }

    public RideRequest getRideRequest(){
        return mRideRequest;
    }

    public Customer getCustomer(){
        return mCustomer;
    }

    public void setCustomer(Customer customer){
        mCustomer = customer;
    }

    /**
     * Brings the next poll forward: a poll scheduled 10 seconds out and queued 3 seconds ago is
     * dropped, and the next one runs in 1 second. Nothing happens while a request is in flight.
     */
    public void checkTaxiPosition(){
        if(!mIsTaxiPositionRequestPending) {
            mTaxiPositionHandler.removeCallbacksAndMessages(null);
            mTaxiPositionHandler.sendEmptyMessageDelayed(EasyHandler.CHECK_TAXI_POSITION, 1000);
        }
    }

    private void removePendingMessages(){
        // A null token makes each handler drop all its queued messages and callbacks.
        mTaxiPositionHandler.removeCallbacksAndMessages(null);
        mRideStatusHandler.removeCallbacksAndMessages(null);
        mCallTaxiHandler.removeCallbacksAndMessages(null);
        mCancelHandler.removeCallbacksAndMessages(null);
    }

    private void startTaxiArrivedActivity(RideRequest rideRequest) {
        Intent intent = new Intent();
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(App.getInstance(), TaxiArrivedActivity.class);

        App.getInstance().startActivity(intent);
    }

    /**
     * Classe base para callbacks do RideManager
     */
    public static abstract class RideListener {
        /**
         * Gets the current request and state after each change; the request may be null.
         */
        public abstract void onUpdate(RideRequest rideRequest, RideState rideState);
        /**
         * errorCode is either a server cause code passed through or 1003 after repeated
         * invalid-request retries.
         */
        public abstract void onFailed(int errorCode, RideState rideState);
    }
}
