package com.pelvinex.internal;

/**
 * Asks to log the device details.
 */
public class DeviceInfoLogEvent extends Event {
}
