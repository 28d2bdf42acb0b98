package com.pelvinex.checkout.viewmodel;

public class AddressViewModel {
}
