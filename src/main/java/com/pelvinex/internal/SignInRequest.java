package com.pelvinex.internal;

public class SignInRequest {
}
