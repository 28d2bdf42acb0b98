/*
 * Empty class with no members; it does not extend Event.
 */
package com.pelvinex.internal;

public class Placeholder2 {
}
