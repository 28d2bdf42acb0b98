package com.pelvinex.internal;

public class DetailsFragment {
}
