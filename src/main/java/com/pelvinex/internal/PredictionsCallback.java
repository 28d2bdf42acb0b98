package com.pelvinex.internal;

public class PredictionsCallback {
}
