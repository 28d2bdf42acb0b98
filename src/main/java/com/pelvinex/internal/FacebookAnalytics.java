package com.pelvinex.internal;

public class FacebookAnalytics {
}
