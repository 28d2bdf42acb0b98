package com.pelvinex.internal;

public class SignUpManager {
}
