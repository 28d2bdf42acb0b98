package com.pelvinex.internal;

public class FacebookEventType {
}
