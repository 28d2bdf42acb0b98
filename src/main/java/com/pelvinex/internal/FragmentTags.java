/*
 * Declares an empty public class that has no fields, methods or constants.
 */
package com.pelvinex.internal;

public class FragmentTags {
}
