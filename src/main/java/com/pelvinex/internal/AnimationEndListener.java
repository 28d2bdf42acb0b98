package com.pelvinex.internal;

public class AnimationEndListener {
}
