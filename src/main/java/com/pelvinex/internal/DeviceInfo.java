package com.pelvinex.internal;

public class DeviceInfo {
}
