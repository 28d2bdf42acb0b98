/*
 * Regroups the card number in an EditText after each edit. onTextChanged records the caret target
 * and whether text was added or removed. afterTextChanged strips non-digits, detects the card type
 * from the configured regex rules, rebuilds the text with two-space separators, writes it back and
 * moves the caret. The formatting flag makes the callbacks that s.replace triggers do nothing.
 * Rules come from the app config at construction; without them every number stays UNKNOWN and
 * ungrouped.
 */
package br.com.bravono.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import br.com.bravono.EasyApp;
import br.com.bravono.models.CreditCardRule;
import br.com.bravono.models.CreditCardRule.CardType;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Custom formatter to add whitespaces to a credit card number and perform some validations depending on the detected
 * card type
 */
public class CreditCardTextWatcher implements TextWatcher {

    public final static int TYPE_DETECT_LENGTH = 4;

    private List<CreditCardRule> rules;

    /**
     * Held weakly so the watcher does not keep the field from being collected; the caret moves
     * only while the field still exists.
     */
    private final WeakReference<EditText> editTextRef;
    private int cursorPosition;
    private int lastChangeDelta;
    private boolean formatting = false;

    public CreditCardTextWatcher(EditText editText) {
        this.editTextRef = new WeakReference<>(editText);
        if (EasyApp.getInstance().appConfig != null) {
            rules = EasyApp.getInstance().appConfig.creditCardRules;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int added) {
        if (!formatting) {
            // A positive delta means an insertion and a negative one a deletion; the caret target
            // is the end of the inserted text.
            lastChangeDelta = added - before;
            cursorPosition = start + added;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!formatting) {
            formatting = true;
            // reformat credit card number adding white spaces
            final CardType type = (s.length() >= TYPE_DETECT_LENGTH ? detectCardType(s.toString().replaceAll("[^\\d]", "")) : CardType.UNKNOWN);
            // Detection sees digits only; s.length() counts separators too, so detectCardType
            // repeats the 4-digit check.
            final String formated = formatNumber(s, type);
            // update the field with the new contend and selection
            s.replace(0, s.length(), formated);
            int oldPosition = cursorPosition;
            // handle the limit position
            if (cursorPosition >= formated.length()) {
                cursorPosition = formated.length();
            }
            // detect when user added a space and move cursor forward to avoid the caret on top of the white space
            if (lastChangeDelta > 0 && cursorPosition > 0 && formated.charAt(cursorPosition - 1) == ' ') {
                // Example: typing a fifth digit turns "12345" into "1234  5" with the caret at 5,
                // just after a space; adding 2 moves it to 7, after the new digit.
                cursorPosition += 2;
            }
            if (lastChangeDelta < 0 && cursorPosition > 1 && formated.charAt(cursorPosition - 1) == ' ') {
                // Example: deleting the second space of "1234  5678" leaves the digits unchanged,
                // so the text is rebuilt the same and the caret goes from 5 to 3.
                cursorPosition -= 2;
            }

            EditText watchedEditText = editTextRef.get();
            if (cursorPosition != oldPosition && watchedEditText != null) {
                watchedEditText.setSelection(cursorPosition);
            }
            formatting = false;
        }
    }

    /**
     * The outer loop walks CardType in enum order and the inner loop the rules whose brand names
     * that type, ignoring case; the first match wins, so enum order settles overlapping patterns.
     * matches() needs the whole digit string to fit, so a rule must accept a partly typed number.
     * Fewer than 4 digits or no rules give UNKNOWN.
     */
    protected CardType detectCardType(CharSequence s) {
        CardType type = CardType.UNKNOWN;
        // try to solve the card brand using values of each brand masks based on remote configuration
        if (s.length() >= TYPE_DETECT_LENGTH && rules != null) {
            // search for card brand
            checkType:
            for (CardType cardType : CardType.values()) {
                for (CreditCardRule rule : rules) {
                    if (rule.brand.equalsIgnoreCase(cardType.name())) {
                        Pattern pattern = rule.buildPattern();
                        if (pattern.matcher(s).matches()) {
                            type = cardType;
                            break checkType;
                        }
                    }
                }
            }
        }
        return type;
    }

    /**
     * Four or fewer digits come back bare. The first four types in the switch are grouped 4-4-4-4
     * and cut at 16 digits, the next two 4-6-5 and cut at 15, and any other type gets no
     * separators and at most 19 digits. Example: "123456789012345" of a 4-6-5 type becomes "1234
     * 567890  12345".
     */
    protected String formatNumber(CharSequence s, CardType type) {
        // remove any existing whitespaces from source
        final String input = s.toString().replaceAll("[^\\d]", "");
        final int size = input.length();
        if (size > TYPE_DETECT_LENGTH) {
            // XXXX XXXXXX XXXXX (Diners and Amex)
            // XXXX XXXX XXXX XXXX (Visa, Mastercard, Discover and Elo)
            // XXXXXXXXXXXXXXX (Default for other brands)
            StringBuilder builder = new StringBuilder(20);
            switch (type) {
                case VISA:
                case MASTERCARD:
                case ELO:
                case DISCOVER: {
                    // read sections of 4 digits
                    if (size <= 4) {
                        builder.append(input);
                    } else {
                        builder.append(input.substring(0, 4) + "  ");
                        if (size <= 8) {
                            builder.append(input.substring(4));
                        } else {
                            builder.append(input.substring(4, 8) + "  ");
                            if (size <= 12) {
                                builder.append(input.substring(8));
                            } else {
                                builder.append(input.substring(8, 12)).append("  ");
                                if (size <= 15) {
                                    builder.append(input.substring(12));
                                } else {
                                    builder.append(input.substring(12, 16));
                                }
                            }
                        }
                    }
                    break;
                }
                case DINERS:
                case AMEX: {
                    // read sections of 4, 6 and 5 digits
                    if (size <= 4) {
                        builder.append(input);
                    } else {
                        builder.append(input.substring(0, 4)).append("  ");
                        if (size <= 10) {
                            builder.append(input.substring(4));
                        } else {
                            builder.append(input.substring(4, 10)).append("  ");
                            if (size <= 15) {
                                builder.append(input.substring(10));
                            } else {
                                builder.append(input.substring(10, 15));
                            }
                        }
                    }
                    break;
                }
                default: {
                    // limit to 19 digits
                    if (size <= 19) {
                        builder.append(input);
                    } else {
                        builder.append(input.substring(0, 19));
                    }
                    break;
                }
            }
            return builder.toString();
        } else {
            return input;
        }
    }
}
