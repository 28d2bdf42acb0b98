package com.pelvinex.internal;

public class CheckoutCancelTracker {
}
