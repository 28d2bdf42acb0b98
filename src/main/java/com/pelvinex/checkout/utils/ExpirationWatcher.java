package com.pelvinex.checkout.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats a field while the user types: an expiry date as MM/YY, a Brazilian tax id (CPF) as
 * 000.000.000-00, up to the given length. normalize and stripFormatting give the digits back.
 */
public class ExpirationWatcher implements TextWatcher {

    /** What the watched field holds. */
    public enum WatcherType {
        EXPIRATION_DATE,
        BRAZIL_CPF
    }

    private final EditText field;
    private final WatcherType type;
    private final int maxLength;
    private boolean formatting;

    public ExpirationWatcher(EditText field, WatcherType type, int maxLength) {
        this.field = field;
        this.type = type;
        this.maxLength = maxLength;
    }

    /** The digits of a value; with keepSpaces, spaces stay too. Null stays null. */
    public static String normalize(String value, boolean keepSpaces) {
        return value == null ? null : value.replaceAll(keepSpaces ? "[^0-9 ]" : "[^0-9]", "");
    }

    public static String stripFormatting(String value) {
        return normalize(value, false);
    }

    /** The digits laid out for the type: "MMYY" as "MM/YY", an 11-digit CPF as "000.000.000-00". */
    static String format(String digits, WatcherType type) {
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (type == WatcherType.EXPIRATION_DATE && i == 2) {
                formatted.append('/');
            } else if (type == WatcherType.BRAZIL_CPF && (i == 3 || i == 6)) {
                formatted.append('.');
            } else if (type == WatcherType.BRAZIL_CPF && i == 9) {
                formatted.append('-');
            }
            formatted.append(digits.charAt(i));
        }
        return formatted.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (formatting) {
            return;
        }
        String formatted = format(stripFormatting(text.toString()), type);
        if (formatted.length() > maxLength) {
            formatted = formatted.substring(0, maxLength);
        }
        if (!formatted.equals(text.toString())) {
            formatting = true;
            field.setText(formatted);
            field.setSelection(formatted.length());
            formatting = false;
        }
    }
}
