package com.pelvinex.internal;

public class SuggestedAddress {
}
