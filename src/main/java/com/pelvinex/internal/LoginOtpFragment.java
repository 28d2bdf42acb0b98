package com.pelvinex.internal;

public class LoginOtpFragment {
}
