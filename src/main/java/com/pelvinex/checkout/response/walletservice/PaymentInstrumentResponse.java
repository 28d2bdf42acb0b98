package com.pelvinex.checkout.response.walletservice;

public class PaymentInstrumentResponse {
}
