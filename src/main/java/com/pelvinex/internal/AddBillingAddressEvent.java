/*
 * Final Event subclass with no data; its type alone is the signal.
 */
package com.pelvinex.internal;

public final class AddBillingAddressEvent extends Event {}
