package com.pelvinex.internal;

public class AddressManager {
}
