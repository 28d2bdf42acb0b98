package com.pelvinex.internal;

public class ImageLoader {
}
