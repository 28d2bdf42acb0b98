package com.pelvinex.internal;

public class EventDispatcher {
}
