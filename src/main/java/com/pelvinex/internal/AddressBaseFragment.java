package com.pelvinex.internal;

public class AddressBaseFragment {
}
