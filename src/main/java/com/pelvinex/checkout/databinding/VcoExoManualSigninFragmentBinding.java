package com.pelvinex.checkout.databinding;

public class VcoExoManualSigninFragmentBinding {
}
