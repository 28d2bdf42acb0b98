/*
 * Final Event subclass adding nothing; only its type differs.
 */
package com.pelvinex.internal;

public final class RemoteEventE extends Event {
}
