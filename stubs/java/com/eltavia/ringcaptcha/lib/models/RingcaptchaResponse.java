/*
 * Stand-in for the RingCaptcha SDK's answer (not served): see RingcaptchaAPIController.
 */
package com.eltavia.ringcaptcha.lib.models;

import java.util.Date;

public class RingcaptchaResponse {
    /** until when no new code is sent to the same number */
    public Date timeout;
}
