package com.pelvinex.internal;

public class AddressPagerAdapter {
}
