/*
 * Event with public name and value strings, null until assigned.
 */
package com.pelvinex.internal;

public class NameValueHolder extends Event {
    public String name;
    public String value;

}
