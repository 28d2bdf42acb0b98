/*
 * Wraps the RingCaptcha API controller to verify a phone number by code. verify sends a code
 * unless one was sent to the same number before mExpireDate; in that case it reposts itself every
 * 10 seconds until sending is allowed. After a successful send, the SMS handler registered with
 * the controller receives the code, or the app passes it to verifyPin; both cancel pending retries
 * and verify the code. Outcomes go to the Handler given in setListener as RING_SUCCESS or
 * RING_ERROR, and a success reached before a listener is attached is replayed when setListener is
 * called.
 */
package br.com.bravono.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eltavia.ringcaptcha.RingcaptchaAPIController;
import com.eltavia.ringcaptcha.RingcaptchaService;
import com.eltavia.ringcaptcha.lib.handlers.RingcaptchaHandler;
import com.eltavia.ringcaptcha.lib.handlers.RingcaptchaSMSHandler;
import com.eltavia.ringcaptcha.lib.models.RingcaptchaResponse;

import java.util.Date;

public class RingCaptchaManager {
	/**
	 * SEND_SMS_RETRY is only used on the internal mHandler; RING_SUCCESS and RING_ERROR are the
	 * what values sent to mListener, with the error message in obj.
	 */
	public static final int SEND_SMS_RETRY = 10; 
	public static final int RING_ERROR = 2; 
	public static final int RING_SUCCESS = 1;
	
	public static final String ERROR_INVALID_NUMBER_LENGTH = "ERROR_INVALID_NUMBER_LENGTH"; 
	public static final String ERROR_INVALID_PIN_CODE = "ERROR_INVALID_PIN_CODE"; 
	public static final String ERROR_INVALID_SESSION = "ERROR_INVALID_SESSION"; 
	public static final String ERROR_INVALID_NUMBER = "ERROR_INVALID_NUMBER"; 
	
	public enum RingStatus {
		
	}
	private final Context mContext;
	/**
	 * Time before which another code may not be sent to mCurrentPhone; null means a code can be
	 * sent now.
	 */
	private Date mExpireDate;
	private String mCurrentPhone;
	private Handler mListener;
	private boolean mIsValidated = false;
	
	/**
	 * Remembered so a delayed retry repeats the same delivery type the caller asked for.
	 */
	private RingcaptchaService mType = RingcaptchaService.SMS; 
	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SEND_SMS_RETRY:
				Log.d("bravono", "RingCaptchaManager SEND_SMS_RETRY");
				String phone = (String) msg.obj;
				verify(phone, mType);
				break;
			}
		}
	};
	
	/**
	 * Registered only after a code has been sent; the code it receives is checked at once, and
	 * pending retries are cancelled so no new code goes out.
	 */
	private final RingcaptchaSMSHandler mSmsHandler = new RingcaptchaSMSHandler() {
		@Override
		public boolean handleMessage(String code) {
			Log.d("bravono", "RingCaptchaManager success");
			mHandler.removeMessages(SEND_SMS_RETRY);
			verifyCaptchaWithPin(code);
			return true;
		}
	};
	
	private final RingcaptchaAPIController mController;
	public RingCaptchaManager(Context context) {
        mController = new RingcaptchaAPIController("YOUR_RINGCAPTCHA_APP_KEY");
        mContext = context;
	}

	public void verify(String phone, RingcaptchaService ringType) {
		final Date current = new Date();
		Log.d("bravono", "RingCaptchaManager verify mCurrentPhone=" + mCurrentPhone + " phone=" + phone);
		Log.d("bravono", "RingCaptchaManager verify current=" + current + " mExpireDate=" + mExpireDate);
		// Example: a code was sent to number A at t with expiry t+60s; verify(B) at t+20s resets
		// the expiry and sends to B at once, while verify(A) at t+20s would post a retry.
		if (mCurrentPhone != null && !mCurrentPhone.equals(phone)) {
			//Era um telefone diferente... zera 
			mExpireDate = null;
		}
        mCurrentPhone = phone; 
		if (mExpireDate == null || current.after(mExpireDate)) {
			mExpireDate = new Date(current.getTime() + 60000); // adiciona 1 minuto
			mIsValidated = false;
			mController.sendCaptchaCodeToNumber(mContext, phone, ringType, new RingcaptchaHandler() {
	            @Override
	            public void onSuccess(RingcaptchaResponse response) {
	            	Log.d("bravono", "RingCaptchaManager sendCaptchaCodeToNumber onSuccess");
	            	RingcaptchaAPIController.setSMSHandler(mSmsHandler);
					// The server's timeout replaces the local one-minute guess once the send
					// succeeds.
					mExpireDate = response.timeout;
	            }
	
	            @Override
	            public void onError(Exception e) {
	            	Log.d("bravono", "RingCaptchaManager sendCaptchaCodeToNumber onError" + e.getMessage());
	            	Message msg = new Message();
	            	msg.what = RING_ERROR;
	            	msg.obj = e.getMessage();
	            	if (mListener != null) {
	            		mListener.sendMessage(msg);
	            	}
	            }
	        }, "YOUR_RINGCAPTCHA_SECRET_KEY");
		} else {
			final Message msg = new Message();
            msg.what = SEND_SMS_RETRY;
            msg.obj = phone;
            this.mType = ringType;
            Log.d("bravono", "sms too soon to retry...posting delayed");
            mHandler.sendMessageDelayed(msg, 10000); // 10s	
		}
	}
	
	public void setListener(Handler handler) {
		mListener = handler;
		// Replays a success that happened while no listener was set.
		if (mIsValidated && mListener != null) {
			mListener.sendEmptyMessage(RING_SUCCESS);
		}
	}

	/**
	 * Manual entry of the code; cancels any queued resend before checking it.
	 */
	public void verifyPin(String sms) {
		mHandler.removeMessages(SEND_SMS_RETRY);
		verifyCaptchaWithPin(sms);
	}
	
	private void verifyCaptchaWithPin(String code) {
		mController.verifyCaptchaWithCode(mContext, code, new RingcaptchaHandler() {
            @Override
            public void onSuccess(RingcaptchaResponse response) {
            	Log.d("bravono", "RingCaptchaManager verifyCaptchaWithCode onSuccess");
                RingcaptchaAPIController.setSMSHandler(null);
            	if (mListener != null) {
	            	mListener.sendEmptyMessage(RING_SUCCESS);
            	}
                mIsValidated = true;
            }

            @Override
            public void onError(Exception e) {
            	Log.d("bravono", "RingCaptchaManager verifyCaptchaWithCode onError");
            	final Message msg = new Message();
            	msg.what = RING_ERROR;
            	msg.obj = e.getMessage();
            	if (mListener != null) {
	            	mListener.sendMessage(msg);
            	}
            }
        }, "YOUR_RINGCAPTCHA_SECRET_KEY");
		// Cleared as soon as the check is issued, not when it finishes, so the next verify call
		// sends a new code immediately.
		mExpireDate = null;
	}

	/**
	 * Only resets the validated flag, so a later setListener no longer reports success; it does
	 * not cancel queued retries or touch the expiry.
	 */
	public void restart() {
		mIsValidated = false;
	}
}
