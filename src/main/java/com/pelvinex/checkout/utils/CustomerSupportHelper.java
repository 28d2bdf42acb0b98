/*
 * Opens a mail app with a subject and body already filled in, so the user can write to customer
 * support.
 */
package com.pelvinex.checkout.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the user's mail app to write to customer support.
 */
public final class CustomerSupportHelper {

    private CustomerSupportHelper() {
    }

    public static void contactCustomerSupport(String subject, String body, Context context) {
        // Using ACTION_SENDTO with "mailto:" data limits the choice to mail apps. NEW_TASK lets
        // the call start from a context that is not an activity.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no mail app can handle the intent, nothing starts and the call returns quietly
        // instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
