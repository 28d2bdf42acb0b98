package com.pelvinex.internal;

public class DialogManager {
}
