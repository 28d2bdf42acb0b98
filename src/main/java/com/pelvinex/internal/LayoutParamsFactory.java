package com.pelvinex.internal;

public class LayoutParamsFactory {
}
