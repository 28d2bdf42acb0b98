package com.pelvinex.internal;

/**
 * Carries no data; only its class tells it apart.
 */
public class RemoteEventB extends Event {
}
