package com.pelvinex.internal;

public class LostPasswordErrorFragment {
}
