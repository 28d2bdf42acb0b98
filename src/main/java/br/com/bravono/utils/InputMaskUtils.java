/*
 * Formats what is typed into an EditText to match a mask, in which '#' takes the next typed
 * character and any other mask character is inserted as written. addMask attaches a TextWatcher
 * whose onTextChanged rebuilds the text whenever it grows and leaves deletions untouched.
 */
package br.com.bravono.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class InputMaskUtils {

    //This variable is user for remove all special characters from string.
    public static final String STRIP_PATTERN = "[.\\-/()]";

    /**
     * Add an input mask for a determinated EditText
     * @param editText The EditText to be masked
     * @param mask The mask applied.
     */
    public static void addMask(EditText editText, String mask) {
        editText.addTextChangedListener(createMaskWatcher(mask, editText));
    }

    private static TextWatcher createMaskWatcher(String mask, EditText editText) {
        return new TextWatcher() {
            String oldAux = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String actualString = s.toString();

                //clean string
                String clean = stripSeparators(actualString);
                String aux = "";

                // Only growth triggers reformatting, and on deletion the raw text is kept so
                // separators can be erased. Example: with mask "##/##", typed "123" strips to
                // "123" and becomes "12/3".
                if(oldAux.length() < actualString.length()) {

                    // went forwards
                    int cursor = 0;
                    for (char m : mask.toCharArray()) {
                        if (m != '#') {
                            aux += m;
                            continue;
                        }
                        // When clean runs out, charAt throws and the loop stops. Literals after
                        // the last filled '#' are still added ("12" gives "12/"), and characters
                        // beyond the mask are dropped.
                        try {
                            aux += clean.charAt(cursor);
                            cursor++;
                        } catch (Exception e) {
                            break;
                        }
                    }
                } else {
                    aux = actualString;
                }

                // saves the current string for next check
                oldAux = actualString;

                if (!aux.equalsIgnoreCase(actualString)) {
                    editText.setText(aux);
                    // Moves the cursor to the end, since replacing the text resets it.
                    editText.setSelection(aux.length());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Removes only the characters . - / ( and ). Any other literal in a mask, such as a space,
     * would be read back as input on the next rebuild.
     */
    public static String stripSeparators(String value) {
        return value.replaceAll(STRIP_PATTERN, "");
    }

}
