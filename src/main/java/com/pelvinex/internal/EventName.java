package com.pelvinex.internal;

public class EventName {
}
