/*
 * Base for requests that are retried on a fixed back-off. Each instance is both the response
 * handler and the Runnable that re-sends its request. A transport failure posts the instance to
 * its own Handler after the next delay, and run() then sends the request again with itself as
 * handler. The static factories build one-off instances whose run() calls one EasyRequest method
 * with values captured at creation.
 */
package br.com.bravono.request;

import android.os.Handler;
import android.util.Log;

import br.com.bravono.data.Customer;
import br.com.bravono.data.RideRequest;

public abstract class RetryStrategyHandler extends EasyHttpHandler implements Runnable {

    /**
     * Delays are in seconds; six entries allow six retries, 120 seconds of waiting in all.
     */
    protected static int[] RETRY_DELAYS = {10, 10, 10, 20, 30, 40};

    /**
     * Counts the retries already scheduled. It is kept per instance, so each factory-made handler
     * has its own budget.
     */
    protected int mRetryCount = 0;

    public RetryStrategyHandler() {
        // new Handler() binds to the Looper of the constructing thread, so instances must be
        // created on a thread that has one, and run() executes there.
        super(new Handler());
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        // Any response, whatever its status or body, is posted as success with a null payload.
        sendOkMessage(mResponseHandler, null);
    }

    @Override
    public void onFailure(Throwable error) {
        // For example, the first failure finds count 0, schedules run() after 10,000 ms and sets
        // count 1; the seventh failure finds count 6 and posts INVALID_REQUEST_ERROR instead.
        if (mRetryCount >= RETRY_DELAYS.length) {
            sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
        } else {
            mResponseHandler.postDelayed(this, RETRY_DELAYS[mRetryCount] * 1000);
            mRetryCount++;
        }
    }

    public static RetryStrategyHandler getTaxiInfoAckStrategy(final EasyRequest easyRequest, final RideRequest rideRequest, final Customer customer) {
        return new RetryStrategyHandler() {
            @Override
            public void run() {
                Log.d("bravono", "retrying taxi info ack");
                easyRequest.sendTaxiInfoAck(rideRequest, customer, this);
            }
        };
    }

    public static RetryStrategyHandler getPartnerInfoAckStrategy(final EasyRequest easyRequest, final RideRequest rideRequest, final Customer customer) {
        return new RetryStrategyHandler() {
            @Override
            public void run() {
                Log.d("bravono", "retrying partner info ack");
                easyRequest.sendPartnerInfoAck(rideRequest, customer, this);
            }
        };
    }

    public static RetryStrategyHandler getArrivedAckStrategy(final EasyRequest easyRequest, final RideRequest rideRequest, final Customer customer) {
        return new RetryStrategyHandler() {
            @Override
            public void run() {
                Log.d("bravono", "retrying arrived alert ack");
                easyRequest.sendArrivedAlertAck(rideRequest, customer, this);
            }
        };
    }

    public static RetryStrategyHandler getCancelStrategy(final EasyRequest easyRequest, final RideRequest rideRequest, final Customer customer) {
        return new RetryStrategyHandler() {
            @Override
            public void run() {
                Log.d("bravono", "retrying cancel ack");
                easyRequest.sendCancelAck(rideRequest, customer, this);
            }
        };
    }

    public static RetryStrategyHandler getBoardedStrategy(final EasyRequest easyRequest, final String rideRequestId, final String customerToken) {
        return new RetryStrategyHandler() {
            @Override
            public void run() {
                Log.d("bravono", "retrying boarded confirmation");
                easyRequest.sendBorderNotification(rideRequestId, customerToken, this);
            }
        };
    }

    public static RetryStrategyHandler getAreaStrategy(final EasyRequest easyRequest, final long lastUpdateTS) {
        return new RetryStrategyHandler() {
            @Override
            public void run() {
                Log.d("bravono", "retrying area parsing");
                easyRequest.getAreas(this, lastUpdateTS);
            }
        };
    }
}
