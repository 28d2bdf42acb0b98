/*
 * Describes a card brand by its number prefixes and builds a matching regex.
 */
package br.com.bravono.models;

import java.util.List;
import java.util.regex.Pattern;

public class CreditCardRule {
    public enum CardType {
        VISA,
        MASTERCARD,
        AMEX,
        DISCOVER,
        UNKNOWN,
        DINERS,
        ELO,
    }

    public String brand;

    public List<String> prefixes;

    /**
     * Edits the list's toString text: prefixes [4, 51] become 4\d*|51\d*, and a null list gives
     * null.
     */
    public Pattern buildPattern() {
        if (prefixes == null) {
            return null;
        }
        return Pattern.compile(
                prefixes.toString().replaceAll(",", "\\\\d*|").replaceAll("\\[", "")
                        .replaceAll("]", "\\\\d*")
                        .replaceAll(" ", "")
        );
    }
}
