package com.pelvinex.internal;

public class PaymentFragmentFactory {
}
