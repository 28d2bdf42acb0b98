/*
 * Stacks views vertically in a white LinearLayout, in the order the methods are called. Each
 * method adds one view and returns it, so callers can wire listeners or change its text later.
 * getRoot gives the finished layout.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the plain view of the small screens the flow shows (a message, input fields and a
 * button, one under the other).
 */
final class PlainScreen {
    private final LinearLayout root;

    PlainScreen(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels, not density-independent units.
        root.setPadding(32, 32, 32, 32);
        // Opaque white in ARGB; the text colour below is an opaque dark grey.
        root.setBackgroundColor(0xFFFFFFFF);
    }

    TextView text(CharSequence text) {
        TextView view = new TextView(root.getContext());
        view.setText(text);
        view.setTextColor(0xFF212121);
        root.addView(view);
        return view;
    }

    EditText field(String hint) {
        EditText view = new EditText(root.getContext());
        view.setHint(hint);
        view.setSingleLine(true);
        root.addView(view);
        return view;
    }

    Button button(String label) {
        Button view = new Button(root.getContext());
        view.setText(label);
        root.addView(view);
        return view;
    }

    /**
     * Every view made so far is already attached, so this can be returned once the last one is
     * added.
     */
    LinearLayout getRoot() {
        return root;
    }
}
