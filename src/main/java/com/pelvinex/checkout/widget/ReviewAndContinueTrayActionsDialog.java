package com.pelvinex.checkout.widget;

public class ReviewAndContinueTrayActionsDialog {
}
