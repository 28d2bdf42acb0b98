/*
 * Data-free Event subclass used only as a signal.
 */
package com.pelvinex.internal;

public class SdkInitializedEvent extends Event {}
