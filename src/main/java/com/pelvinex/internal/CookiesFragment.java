package com.pelvinex.internal;

public class CookiesFragment {
}
