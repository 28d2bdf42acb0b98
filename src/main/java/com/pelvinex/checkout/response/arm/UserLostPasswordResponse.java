package com.pelvinex.checkout.response.arm;

/**
 * The account server's acknowledgement of a password-reset request.
 */
public class UserLostPasswordResponse {
}
