package com.pelvinex.checkout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.pelvinex.checkout.utils.CardArt;

/**
 * The button a host places in its layout to start the checkout; a click is handed to the host's
 * {@link CheckoutWithVisaListener}, which then starts the flow with VisaCheckoutSdk's intent.
 */
public class VisaExpressCheckoutButton extends Button {

    /** The host's handler for a click on the button. */
    public interface CheckoutWithVisaListener {
        void onClick();
    }

    private CheckoutWithVisaListener checkoutListener;

    public VisaExpressCheckoutButton(Context context) {
        this(context, null);
    }

    public VisaExpressCheckoutButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Checkout");
        setBackground(CardArt.getButtonBackground(context, VisaButtonParams.ButtonColor.STANDARD));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkoutListener != null) {
                    checkoutListener.onClick();
                }
            }
        });
    }

    public void setCheckoutListener(CheckoutWithVisaListener checkoutListener) {
        this.checkoutListener = checkoutListener;
    }
}
