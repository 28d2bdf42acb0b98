package com.pelvinex.internal;

public class SignInFlowTracker {
}
