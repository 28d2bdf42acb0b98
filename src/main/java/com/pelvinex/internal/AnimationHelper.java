package com.pelvinex.internal;

public class AnimationHelper {
}
