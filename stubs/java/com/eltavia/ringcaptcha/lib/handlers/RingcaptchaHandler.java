/*
 * Stand-in for the RingCaptcha SDK's answer callback (not served): see RingcaptchaAPIController.
 */
package com.eltavia.ringcaptcha.lib.handlers;

import com.eltavia.ringcaptcha.lib.models.RingcaptchaResponse;

public interface RingcaptchaHandler {
    void onSuccess(RingcaptchaResponse response);

    void onError(Exception e);
}
