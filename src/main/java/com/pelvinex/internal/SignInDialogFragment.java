package com.pelvinex.internal;

public class SignInDialogFragment {
}
