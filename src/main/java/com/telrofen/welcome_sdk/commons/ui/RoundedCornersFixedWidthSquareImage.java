package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Rounded Corners square shape ImageView, ImageView will match the width of the view and the height of the ImageView
 * will scale according while converting into square shape.
 */
public class RoundedCornersFixedWidthSquareImage extends RoundedImageView {

    public RoundedCornersFixedWidthSquareImage(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int originalWidth, int originalHeight) {
        int i = stateValue + 37;
        lastState = i % 128;
        if (i % 2 != 0) {
            super.onMeasure(originalWidth, originalHeight);
            int width = getMeasuredWidth();
            int height = width;
            setMeasuredDimension(width, height);
            throw null;
        }
        super.onMeasure(originalWidth, originalHeight);
        int width2 = getMeasuredWidth();
        setMeasuredDimension(width2, width2);
    }

    public RoundedCornersFixedWidthSquareImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedCornersFixedWidthSquareImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static int lastState = 0;
    private static int stateValue = 1;
}
