package com.pelvinex.internal;

/**
 * The kinds of input field a form row holds.
 */
public enum FieldType {
    TYPE_IN,
    TYPE_DATE_IN
}
