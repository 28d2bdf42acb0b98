package com.pelvinex.checkout.model.walletservices.external.common;

public class Address {
}
