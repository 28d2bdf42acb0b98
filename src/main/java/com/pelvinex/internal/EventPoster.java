package com.pelvinex.internal;

public class EventPoster {
}
