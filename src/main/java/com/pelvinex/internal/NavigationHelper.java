/*
 * Declares an empty public class that has no fields or methods.
 */
package com.pelvinex.internal;

public class NavigationHelper {
}
