/*
 * Data-free Event subclass; its type alone is the signal.
 */
package com.pelvinex.internal;

public class FlowEndedEvent extends Event {}
