package com.pelvinex.internal;

public class DialogTracker {
}
