/*
 * Empty final class that declares no constants or other members.
 */
package com.pelvinex.internal;

public final class Constants {}
