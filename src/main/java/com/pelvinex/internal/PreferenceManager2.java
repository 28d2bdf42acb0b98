package com.pelvinex.internal;

public class PreferenceManager2 {
}
