package com.pelvinex.internal;

public class TermsManager {
}
