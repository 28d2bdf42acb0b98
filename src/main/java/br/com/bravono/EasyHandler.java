/*
 * Handler base that turns reply messages into typed callbacks. A REQUEST_OK message hands its obj
 * to onResponseSuccess, a REQUEST_FAILED message hands arg1 and obj to onResponseFailed, and any
 * other what value goes only to the default handling. Once stop is called, nothing is delivered
 * until restart.
 */
package br.com.bravono;

import android.os.Handler;
import android.os.Message;

public abstract class EasyHandler<T> extends Handler {
    
    /**
     * Request codes run from 1 to 13 and stay below the two response codes, so a request what is
     * never taken for a reply.
     */
    public static final int CHECK_RIDE_REQUEST      = 1;
	public static final int CHECK_TAXI_POSITION     = 2;
	public static final int CALL_TAXI               = 3;
	public static final int CHECK_ETA               = 4;
	public static final int GET_RSS                 = 5;
	public static final int SHOW_RSS                = 6;
	public static final int DECREASE_ETA            = 7;
	public static final int CHECK_PAYMENT           = 8;
	public static final int CHECK_PAYMENT_PAY       = 9;
	public static final int CHECK_CREDIT_CARD_LIST  = 10;
	public static final int GEOCODE_ADDRESS         = 11;
	public static final int GEOCODE_ADDRESS_SIGNED  = 12;
	public static final int GET_LAST_RIDE_PIN  		= 13;
	// ############# RESPONSES ###########################
	public static final int REQUEST_OK              = 99;
	public static final int REQUEST_FAILED          = 100;
	
	protected boolean mIsStopped = false;
	
	 @SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
	    // While stopped, the message is dropped entirely, including the superclass handling.
	    if (!mIsStopped) {  
    		switch (msg.what) {
    			case REQUEST_OK:
    			    // Unchecked cast: the sender must put an object of type T in obj.
    			    T responseObject = (T) msg.obj;
    				onResponseSuccess(responseObject);
    				break;
    			case REQUEST_FAILED:
    				int causeCode = msg.arg1;
    				onResponseFailed(causeCode, msg.obj);
    				break;
    		}
    		super.handleMessage(msg);
	    }
	}
	 
	public void stop() {
	    mIsStopped = true;
	    // A null token removes every pending callback and message on this handler, so replies
	    // queued before stop are discarded rather than held.
	    removeCallbacksAndMessages(null);
	}
	
	public void restart() {
	    // Only clears the flag; messages removed by stop are not brought back.
	    mIsStopped = false;
	}
	
	public abstract void onResponseSuccess(T t);
	public abstract void onResponseFailed(int causeCode, Object errorResponse);
}
