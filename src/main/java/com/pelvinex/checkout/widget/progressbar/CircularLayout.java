package com.pelvinex.checkout.widget.progressbar;

public class CircularLayout {
}
