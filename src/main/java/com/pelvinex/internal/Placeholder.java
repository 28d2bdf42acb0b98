/*
 * Declares an empty public class with no members or behaviour.
 */
package com.pelvinex.internal;

public class Placeholder {

}
