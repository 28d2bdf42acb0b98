package com.pelvinex.internal;

public class LoadingManager {
}
