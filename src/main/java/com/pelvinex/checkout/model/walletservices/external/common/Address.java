package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * An address: the base of the wallet's stored addresses and of the look-up's suggestions.
 */
public class Address extends AddressInfo {
}
