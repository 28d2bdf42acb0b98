/*
 * Formats EditText input against a mask in which '#' takes the next typed character and any other
 * character is inserted literally.
 */
package br.com.bravono.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public abstract class MaskUtils {

    /**
     * Removes dots, hyphens, slashes, parentheses and spaces; mask literals outside this set are
     * not stripped and would be treated as typed characters.
     */
    public static String stripFormatting(String unMasked) {
        unMasked = unMasked.replaceAll("[.]", "");
        unMasked = unMasked.replaceAll("[-]", "");
        unMasked = unMasked.replaceAll("[/]", "");
        unMasked = unMasked.replaceAll("[(]", "");
        unMasked = unMasked.replaceAll("[)]", "");
        unMasked = unMasked.replaceAll("[ ]", "");
        return unMasked;
    }

    public static TextWatcher createMaskWatcher(String mask, EditText editText){

        return new TextWatcher() {
            boolean ignoreNext;
            String previousText = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String any = MaskUtils.stripFormatting(s.toString());
                String text = "";
                int textCount = 0;
                if(!ignoreNext) {
                    for (char c : mask.toCharArray()) {
                        // When the stripped text did not grow, every mask slot consumes input, so
                        // deleting from "12/3" to "12/" with mask "##/##" yields "12"; charAt
                        // failing ends the loop once input runs out.
                        if (c == '#' || any.length() <= previousText.length()) {
                            try {
                                text += any.charAt(textCount);
                                textCount++;
                            } catch (Exception ignore) {
                                break;
                            }
                        } else {
                            text += c;
                        }
                    }
                    // setText re-enters this method synchronously; the flag sends that echo to the
                    // else branch, which records the new digits as previousText.
                    ignoreNext = true;
                    editText.setText(text);
                    editText.setSelection(text.length());
                }else{
                    previousText = any;
                    ignoreNext = false;
                }
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void afterTextChanged(Editable s) { }
        };
    }
}
