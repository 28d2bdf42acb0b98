package com.pelvinex.internal;

public class AnalyticsTracker {
}
