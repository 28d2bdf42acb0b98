/*
 * Stand-in for the RingCaptcha SDK's API controller (phone verification by a code sent in an SMS or a call;
 * not served). A code asked for a number of 10 to 15 digits is made and kept here, and sent by SMS to the
 * number (the stand-ins' outbox, stubs.outbox.Outbox); where the app may receive SMS (RECEIVE_SMS granted, as
 * Android hands incoming SMS only to such apps) the SMS also reaches the SMS handler the app set, as the SDK
 * hands on the incoming message; another number gets ERROR_INVALID_NUMBER_LENGTH. A code is
 * checked against the last one sent; another gets ERROR_INVALID_PIN_CODE, and with none sent,
 * ERROR_INVALID_SESSION. Answers come on the main thread.
 */
package com.eltavia.ringcaptcha;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.eltavia.ringcaptcha.lib.handlers.RingcaptchaHandler;
import com.eltavia.ringcaptcha.lib.handlers.RingcaptchaSMSHandler;
import com.eltavia.ringcaptcha.lib.models.RingcaptchaResponse;

import java.util.Date;

import stubs.outbox.Outbox;

public class RingcaptchaAPIController {

    private static final long RESEND_AFTER_MS = 60000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static RingcaptchaSMSHandler smsHandler;
    private static String sentCode;

    public RingcaptchaAPIController(String appKey) {
    }

    public static void setSMSHandler(RingcaptchaSMSHandler handler) {
        smsHandler = handler;
    }

    public void sendCaptchaCodeToNumber(final Context context, String phone, RingcaptchaService service, final RingcaptchaHandler handler, String secretKey) {
        final String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (digits.length() < 10 || digits.length() > 15) {
                    handler.onError(new Exception("ERROR_INVALID_NUMBER_LENGTH"));
                    return;
                }
                sentCode = Outbox.code(4);
                Outbox.send("SMS", "+" + digits, "Your code is " + sentCode);
                RingcaptchaResponse response = new RingcaptchaResponse();
                response.timeout = new Date(System.currentTimeMillis() + RESEND_AFTER_MS);
                handler.onSuccess(response);
                // the SMS with the code arrives
                if (smsHandler != null && context.checkCallingOrSelfPermission(Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED) {
                    smsHandler.handleMessage(sentCode);
                }
            }
        });
    }

    public void verifyCaptchaWithCode(Context context, final String code, final RingcaptchaHandler handler, String secretKey) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (sentCode == null) {
                    handler.onError(new Exception("ERROR_INVALID_SESSION"));
                } else if (!sentCode.equals(code)) {
                    handler.onError(new Exception("ERROR_INVALID_PIN_CODE"));
                } else {
                    sentCode = null;
                    handler.onSuccess(new RingcaptchaResponse());
                }
            }
        });
    }
}
