package com.pelvinex.internal;

public class ControllerManager {
}
