/*
 * Applies a character mask to an EditText as the user types. Each '#' in the mask takes the next
 * character of the unmasked input, and every other mask character is copied as it stands.
 */
package br.com.bravono.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextMask {
    /**
     * Characters removed by unmask. Literal characters in a mask must be among these, or
     * re-masking would read them back as input.
     */
    public static final String REGEX_TO_UNMASK = "[.\\-/()]";

    public static void putMask(EditText editText, String mask){
        editText.addTextChangedListener(makeTextWatcherWithMask(mask, editText));
    }

    private static TextWatcher makeTextWatcherWithMask(String mask, EditText editText) {
        return new TextWatcher() {
            // Last seen text, used to tell typing (longer) from deleting (same or shorter).
            String previous = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String value = s.toString();
                final String unmasked = TextMask.unmask(value);
                int i = 0;

                String temp = "";
                // Only growth is re-masked, so deleting leaves the text as it stands and a
                // separator can be backspaced over.
                if(previous.length() < value.length()) {
                    // Example: mask "###.###" with unmasked "1234" gives "123." then "4"; the
                    // sixth '#' finds no character, and the exception ends the loop with "123.4".
                    for (char m : mask.toCharArray()) {
                        if (m != '#') {
                            temp += m;
                            continue;
                        }
                        try {
                            temp += unmasked.charAt(i);
                        }
                        catch (Exception e) {
                            break;
                        }
                        i++;
                    }
                }else{
                    temp = value;
                }

                previous = value;

                // setText fires this listener again; previous already holds the old value, so the
                // second pass re-masks to the same string and stops.
                if (!temp.equalsIgnoreCase(value)) {
                    editText.setText(temp);
                    editText.setSelection(temp.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    public static String unmask(String s) {
        return s.replaceAll(REGEX_TO_UNMASK, "");
    }
}
