/*
 * Stand-in for the RingCaptcha SDK's channel of a verification code (not served): see RingcaptchaAPIController.
 */
package com.eltavia.ringcaptcha;

public enum RingcaptchaService {
    SMS, VOICE
}
