package com.pelvinex.checkout.request.arm;

import com.pelvinex.internal.GrantType;

/**
 * Asks for a new access token for the current session.
 */
public class RenewAccessTokenRequest {
    private String grant_type;
    private String deviceInfo;

    public void setGrantType(GrantType grantType) {
        this.grant_type = grantType.toString();
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
