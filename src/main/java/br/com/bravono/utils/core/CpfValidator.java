/*
 * Checks a Brazilian CPF number: it strips everything but digits, rejects input of repeated digits
 * or the wrong length, then recomputes both check digits and compares them with the last two
 * digits.
 */
package br.com.bravono.utils.core;

import java.util.regex.Pattern;

public class CpfValidator {

    private static char[] digits;

    public static boolean isValidCpf(String text) {
        boolean valid = false;
        // After these two steps only digits remain, so "123.456.789-09" becomes "12345678909".
        text = text.replaceAll(Pattern.compile("\\s").toString(), "");
        text = text.replaceAll(Pattern.compile("\\D").toString(), "");

        // Repeated digits are rejected explicitly because they satisfy both checksums.
        if (isAllSameDigit(text) || text.length() != 11) {
            return false;
        }
        digits = text.toCharArray();

        int sum = 0, r;
        byte d10, d11;
        // Weights 1 to 9 apply to the first nine digits. For 12345678909 the sum is 285, and 285 %
        // 11 is 10, so d10 is 0, matching the tenth digit.
        for (int i = 0; i < 9; i++) {
            sum += (i + 1) * Integer.parseInt(Character.toString(digits[i]));
        }
        r = sum % 11;
        if (r == 10) {
            d10 = 0;
        } else {
            d10 = (byte) r;
        }

        sum = 0;
        // Weights 0 to 9 apply to the first ten digits, giving 240 here; 240 % 11 is 9, matching
        // the last digit.
        for (int i = 0, x = 0; i < 10; i++, x++) {

            sum += Integer.parseInt(Character.toString(digits[i])) * x;
        }
        r = sum % 11;
        if (r == 10) {
            d11 = 0;
        } else {
            d11 = (byte) r;
        }

        if ((d10 == Integer.parseInt(Character.toString(digits[9]))) && (d11 == Integer.parseInt(Character.toString(digits[10])))) {
            return true;
        }
        return valid;
    }

    public static boolean isAllSameDigit(String cpf) {
        // Only the repeated digits 0 to 9 are listed.
        if (cpf.equals("00000000000") ||
                cpf.equals("11111111111") ||
                cpf.equals("22222222222") ||
                cpf.equals("33333333333") ||
                cpf.equals("44444444444") ||
                cpf.equals("55555555555") ||
                cpf.equals("66666666666") ||
                cpf.equals("77777777777") ||
                cpf.equals("88888888888") ||
                cpf.equals("99999999999")) {
            return true;
        }
        return false;

    }

}
