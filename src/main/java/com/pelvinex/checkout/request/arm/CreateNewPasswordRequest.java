package com.pelvinex.checkout.request.arm;

/**
 * Sets a new password after a reset.
 */
public class CreateNewPasswordRequest {
    private String newPassword;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
