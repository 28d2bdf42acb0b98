package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * Whether an address was verified by the address service.
 */
public enum VerificationStatus {
    VERIFIED,
    NOT_VERIFIED,
    CONSUMER_OVERRIDE
}
