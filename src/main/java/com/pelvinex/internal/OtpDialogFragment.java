package com.pelvinex.internal;

public class OtpDialogFragment {
}
