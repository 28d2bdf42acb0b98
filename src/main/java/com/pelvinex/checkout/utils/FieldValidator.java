/*
 * Checks checkout form input (email, phone, names, address parts, postal codes, card number, CVV,
 * expiry date, tax id and password) and reports most outcomes as a ValidationResult, with
 * passwords reported as a list of localized messages instead. Country-specific length limits come
 * from switch tables. Other countries fall back to integer resources read through VisaActivity's
 * context, so those paths need that context to be available. Most patterns passed to matches and
 * replaceAll are produced at call time by decodeString from the shared stringTable, which the
 * static initializer fills before any method can run. Two static counters are rewritten along many
 * branches as side state.
 */
package com.pelvinex.checkout.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.internal.CardBrand;
import com.pelvinex.internal.CardNumberValidator;

import java.util.ArrayList;
import java.util.Calendar;

public final class FieldValidator {
    // State counters updated along the code paths; they never change a result
    private static int counterA = 0;
    /**
     * Both counters are kept in the range 0 to 127 by the modulo 128 applied at every update in
     * this class.
     */
    private static int counterB = 1;
    /**
     * Shared lookup table read only by decodeString and by the index expressions that build its
     * arguments; it is assigned once in initStringTable.
     */
    private static short[] stringTable;
    /**
     * Masked with 7 or 0x6b to form decodeString arguments; it is set alongside the table in
     * initStringTable.
     */
    private static int seed;

    static {
        // This runs after the field initializers above, so the counters already hold their
        // starting values when the table is built.
        FieldValidator.initStringTable();
    }

    public FieldValidator() {
        super();
    }

    /**
     * A null input is returned as null. A value that does not contain the decoded separator text
     * is returned untouched and not trimmed. Otherwise every regex match of that same text is
     * removed and the result is trimmed.
     */
    public static String stripSeparators(String value) {
        if(value != null){
            if(!value.contains(FieldValidator.decodeString(((byte)FieldValidator.stringTable[265]), 198, ((byte)(-FieldValidator.stringTable[89]))))){
                return value;
            }
            value = value.replaceAll(FieldValidator.decodeString(((byte)FieldValidator.stringTable[265]), 198, ((byte)(-FieldValidator.stringTable[89]))), "").trim();
        }

        return value;
    }

    /**
     * A blank value gives REQUIRED, and a well-formed email gives NOERROR. Anything else is
     * treated as a phone number: it gives VALID_PHONE_NUMBER when validatePhoneFormat passes for
     * the country, otherwise INVALID. A caller must therefore treat both NOERROR and
     * VALID_PHONE_NUMBER as acceptable.
     */
    public static ValidationResult validatePhone(String phone, Country country) {
        if(TextUtils.isEmpty(((CharSequence)phone))) {
            return ValidationResult.REQUIRED;
        }

        if(FieldValidator.validateEmail(phone) != ValidationResult.NOERROR) {
            if((FieldValidator.validatePhoneFormat(phone, country) == ValidationResult.NOERROR)) {
                return ValidationResult.VALID_PHONE_NUMBER;
            }
            else {
                return ValidationResult.INVALID;
            }
        }

        return ValidationResult.NOERROR;
    }

    /**
     * The checks run in order (empty, then more than 256 characters, then isValidEmail), and the
     * first failure is returned. For example, a 300-character string gives TOOLONG without its
     * format ever being checked.
     */
    public static ValidationResult validateEmail(String email) {
        if(TextUtils.isEmpty(((CharSequence)email))) {
            return ValidationResult.REQUIRED;
        }

        else if(email.length() > 256) {
            return ValidationResult.TOOLONG;
        }

        else if(!FieldValidator.isValidEmail(email)) {
            return ValidationResult.INVALID;
        }

        return ValidationResult.NOERROR;
    }

    /**
     * Length bounds are checked before the pattern, so a 9-character US number gives INSUFFICIENT
     * because the US minimum is 10. A null country throws on the enum switch inside
     * getPhoneMaxLength.
     */
    public static ValidationResult validatePhoneFormat(String phone, Country country) {
        if((phone == null) || (phone.trim().length() == 0)) {
            return ValidationResult.REQUIRED;
        }

        int maxLength = FieldValidator.getPhoneMaxLength(country);
        int minLength = FieldValidator.getPhoneMinLength(country);
        if(phone.length() < minLength) {
            FieldValidator.counterB = (FieldValidator.counterA + 91) % 128;
            return ValidationResult.INSUFFICIENT;
        }

        if(phone.length() > maxLength) {
            FieldValidator.counterA = (FieldValidator.counterB + 123) % 128;
            return ValidationResult.TOOLONG;
        }

        // The default pattern is built first. AU, and then US or CA, replace it with their own
        // decoded pattern, and all other countries keep the default.
        byte prefix = (byte)FieldValidator.stringTable[265];
        String pattern = FieldValidator.decodeString(prefix, (short)(prefix | 0xf0), ((byte)(FieldValidator.stringTable[37] + 1)));
        if(country.equals(Country.AU)) {
            pattern = FieldValidator.decodeString(((byte)FieldValidator.stringTable[269]), (short)(FieldValidator.stringTable[37] + 1), ((byte)FieldValidator.stringTable[54]));
            FieldValidator.counterA = (FieldValidator.counterB + 13) % 128;
        }
        else {
            boolean usOrCanada = country.equals(Country.US);
            if(!usOrCanada) {
                FieldValidator.counterB = (FieldValidator.counterA + 71) % 128;
                usOrCanada = country.equals(Country.CA);
            }

            if(usOrCanada) {
                pattern = FieldValidator.decodeString(((byte)FieldValidator.stringTable[265]), 212, ((byte)FieldValidator.stringTable[79]));
                FieldValidator.counterA = (FieldValidator.counterB + 35) % 128;
            }
        }

        if(!phone.matches(pattern)) {
            return ValidationResult.INVALID;
        }

        return ValidationResult.NOERROR;
    }

    /**
     * Four checks must all pass: the decoded whole-address pattern, no ".." anywhere, the first
     * character after the first '@' (char code 64), and the last character of that domain part.
     * The last character is tested with the same decoded pattern that validateState applies.
     */
    public static boolean isValidEmail(String email) {
        if(email == null) {
            return false;
        }

        FieldValidator.counterB = (FieldValidator.counterA + 83) % 128;
        if(!email.matches(FieldValidator.decodeString(((byte)FieldValidator.stringTable[265]), 248, ((byte)(-FieldValidator.stringTable[30]))))) {
            return false;
        }

        if(email.contains("..")) {
            return false;
        }

        // indexOf returns -1 when no '@' is present, which would make the domain the whole string.
        // The earlier pattern check runs before this point.
        String domain = email.substring(email.indexOf(64) + 1);
        if(!domain.substring(0, 1).matches(FieldValidator.decodeString(((byte)(FieldValidator.stringTable[37] + 1)), FieldValidator.stringTable[0], ((byte)FieldValidator.stringTable[62])))) {
            return false;
        }

        byte prefix = (byte)(FieldValidator.stringTable[37] + 1);
        return domain.substring(domain.length() - 1).matches(FieldValidator.decodeString(prefix, (short)(prefix | 0xbc), ((byte)(FieldValidator.seed & 7))));
    }

    /**
     * These ten countries share a fixed maximum of 10. Any other country reads the resource value,
     * which needs VisaActivity's context.
     */
    public static int getPhoneMaxLength(Country country) {
        switch(country) {
            case AU:
            case US:
            case CA:
            case BR:
            case IN:
            case ES:
            case FR:
            case PL:
            case GB:
            case IE:
                return 10;
            default:
                return VisaActivity.getVisaActivityContext().getResources().getInteger(R.integer.com_pelvinex_checkout_phone_max_length);
        }
    }

    /**
     * Only AU, US and CA have a fixed minimum of 10. Combined with their maximum of 10, a phone
     * number for these countries must be exactly 10 characters long.
     */
    public static int getPhoneMinLength(Country country) {
        switch(country) {
            case AU:
            case US:
            case CA:
                return 10;
            default:
                return VisaActivity.getVisaActivityContext().getResources().getInteger(R.integer.com_pelvinex_checkout_phone_min_length);
        }
    }

    /**
     * Returns an empty list when the password passes. An empty password yields only the hint
     * message, and a password containing a space yields only the account-name-or-space message.
     * Otherwise each DensityUtils check adds its own message independently, so one password can
     * collect several messages. For example, a password that is both too long and has repeated
     * characters produces two entries.
     */
    public static ArrayList getPasswordErrors(Context context, String password, String username) {
        ArrayList errors = new ArrayList();
        if(TextUtils.isEmpty(((CharSequence)password))) {
            errors.add(context.getString(R.string.vco_exo_hint_password));
        }
        else if(password.contains(" ")) {
            errors.add(context.getString(R.string.vco_common_error_passwordContainsPortionOfAccountNameOrSpace));
        }
        else {
            if(DensityUtils.hasInvalidChars(password)) {
                errors.add(context.getString(R.string.vco_common_error_passwordInvalidChars));
            }

            if(!DensityUtils.hasMinStrength(password)) {
                errors.add(context.getString(R.string.vco_common_error_passwordInsufficient));
            }

            if(DensityUtils.isTooLong(password)) {
                errors.add(context.getString(R.string.vco_common_error_passwordTooLong));
            }

            if(DensityUtils.hasConsecutiveIdentical(password)) {
                errors.add(context.getString(R.string.vco_common_error_passwordConsecutiveIdenticalChars));
            }

            if(DensityUtils.containsAccountPortion(password, DensityUtils.accountNamePart(username))) {
                errors.add(context.getString(R.string.vco_common_error_passwordContainsPortionOfAccountNameOrSpace));
            }
        }

        return errors;
    }

    /**
     * The resource maximum is read before the null check, so even a null name needs VisaActivity's
     * context. Blankness is judged on the trimmed value but length on the untrimmed one: with a
     * maximum of 5, "  ab  " (6 characters) gives TOOLONG.
     */
    public static ValidationResult validateName(String name) {
        int maxLength = VisaActivity.getVisaActivityContext().getResources().getInteger(R.integer.com_pelvinex_checkout_name_max_length);
        if((name == null) || (name.trim().length() == 0)) {
            return ValidationResult.REQUIRED;
        }

        if(name.length() > maxLength) {
            return ValidationResult.TOOLONG;
        }

        return ValidationResult.NOERROR;
    }

    /**
     * This follows the same rules as validateName but uses the separate name-on-address maximum
     * resource.
     */
    public static ValidationResult validateNameOnAddress(String name) {
        int maxLength = VisaActivity.getVisaActivityContext().getResources().getInteger(R.integer.com_pelvinex_checkout_name_on_address_max_length);
        if((name == null) || (name.trim().length() == 0)) {
            return ValidationResult.REQUIRED;
        }

        if(name.length() > maxLength) {
            return ValidationResult.TOOLONG;
        }

        return ValidationResult.NOERROR;
    }

    /**
     * The decodeString results in this method are discarded, and the parity test only chooses
     * between two branches that perform identical checks. The outcome is therefore the same for
     * every country: REQUIRED when blank, TOOLONG above the resource maximum, otherwise NOERROR. A
     * null country throws at the first equals call.
     */
    public static ValidationResult validateAddress(String addr, Country country) {
        int maxLength;
        FieldValidator.decodeString(((byte)FieldValidator.stringTable[265]), (short)(FieldValidator.seed & 0x6b), ((byte)FieldValidator.stringTable[5]));
        if((country.equals(Country.CN)) || (country.equals(Country.HK))) {
            FieldValidator.decodeString(((byte)FieldValidator.stringTable[265]), 124, (short)59);
            int step = FieldValidator.counterB + 93;
            FieldValidator.counterA = step % 128;
            if(step % 2 != 0) {
                maxLength = VisaActivity.getVisaActivityContext().getResources().getInteger(R.integer.com_pelvinex_checkout_address_max_length);
                if((addr == null) || (addr.trim().length() == 0)) {
                    return ValidationResult.REQUIRED;
                }

                if(addr.length() > maxLength) {
                    return ValidationResult.TOOLONG;
                }

                return ValidationResult.NOERROR;
            }
        }

        maxLength = VisaActivity.getVisaActivityContext().getResources().getInteger(R.integer.com_pelvinex_checkout_address_max_length);
        if((addr == null) || (addr.trim().length() == 0)) {
            FieldValidator.counterA = (FieldValidator.counterB + 39) % 128;
            return ValidationResult.REQUIRED;
        }

        if(addr.length() > maxLength) {
            return ValidationResult.TOOLONG;
        }

        return ValidationResult.NOERROR;
    }

    /**
     * The decodeString result here is discarded. A non-blank city is checked only against the
     * resource maximum. A blank city is REQUIRED for the sixteen countries listed below and
     * NOERROR for any other country.
     */
    public static ValidationResult validateCity(String city, Country country) {
        int maxLength = VisaActivity.getVisaActivityContext().getResources().getInteger(R.integer.com_pelvinex_checkout_city_max_length);
        boolean chineseRegion = country.equals(Country.CN);
        if(!chineseRegion) {
            FieldValidator.counterB = (FieldValidator.counterA + 119) % 128;
            chineseRegion = country.equals(Country.HK);
        }

        if(chineseRegion) {
            FieldValidator.decodeString(((byte)FieldValidator.stringTable[265]), FieldValidator.stringTable[67], ((byte)FieldValidator.stringTable[212]));
        }

        if((city == null) || (city.trim().length() == 0)) {
            if((country.equals(Country.US)) || (country.equals(Country.CA)) || (country.equals(Country.AU))
                    || (country.equals(Country.NZ)) || (country.equals(Country.BR)) || (country.equals(Country.CN))
                    || (country.equals(Country.HK)) || (country.equals(Country.MY)) || (country.equals(Country.SG))
                    || (country.equals(Country.IN)) || (country.equals(Country.FR)) || (country.equals(Country.ES))
                    || (country.equals(Country.PL)) || (country.equals(Country.GB)) || (country.equals(Country.IE))
                    || (country.equals(Country.CO))) {
                return ValidationResult.REQUIRED;
            }

            return ValidationResult.NOERROR;
        }

        if(city.length() > maxLength) {
            return ValidationResult.TOOLONG;
        }

        return ValidationResult.NOERROR;
    }

    /**
     * NZ returns NOT_SUPPORTED before any other check, even for a blank state, so the NZ cases in
     * both switches below are never reached.
     */
    public static ValidationResult validateState(String state, Country country) {
        int minLength;
        int maxLength = 0;
        if(Country.NZ.equals(country)) {
            return ValidationResult.NOT_SUPPORTED;
        }

        // A blank state is REQUIRED for US, CA, AU, BR, CN, IN and CO, and is accepted for any
        // other country.
        if((state == null) || (state.trim().length() == 0)) {
            if((country.equals(Country.US)) || (country.equals(Country.CA)) || (country.equals(Country.AU))
                    || (country.equals(Country.BR)) || (country.equals(Country.CN)) || (country.equals(Country.IN))
                    || (country.equals(Country.CO))) {
                return ValidationResult.REQUIRED;
            }

            return ValidationResult.NOERROR;
        }

        // For example, AU accepts lengths 2 to 3, so "NSW" passes the length checks while "N"
        // gives INSUFFICIENT. US, CA and BR accept exactly 2 characters, so "Cal" gives TOOLONG.
        switch(country) {
            case AU:
            case US:
            case CA:
            case BR: {
                minLength = 2;
                break;
            }
            case NZ: {
                minLength = 0;
                break;
            }
            default: {
                minLength = VisaActivity.getVisaActivityContext().getResources().getInteger(R.integer.com_pelvinex_checkout_state_min_length);
            }
        }

        switch(country) {
            case AU: {
                maxLength = 3;
                break;
            }
            case US:
            case CA:
            case BR: {
                maxLength = 2;
                break;
            }
            case NZ: {
                break;
            }
            default: {
                maxLength = VisaActivity.getVisaActivityContext().getResources().getInteger(R.integer.com_pelvinex_checkout_state_max_length);
            }
        }

        if(state.length() < minLength) {
            return ValidationResult.INSUFFICIENT;
        }

        if(state.length() > maxLength) {
            return ValidationResult.TOOLONG;
        }

        // Only US, CA and AU get the pattern check. BR states pass on length alone.
        if((country == Country.US) || (country == Country.CA) || (country == Country.AU)) {
            byte prefix = (byte)(FieldValidator.stringTable[37] + 1);
            if(!state.matches(FieldValidator.decodeString(prefix, (short)(prefix | 0xbc), ((byte)(FieldValidator.seed & 7))))) {
                return ValidationResult.INVALID;
            }
        }

        return ValidationResult.NOERROR;
    }

    /**
     * A blank zip is accepted only where isZipRequired is false (CO, HK, AE and IE). Everywhere
     * else a blank zip gives REQUIRED.
     */
    public static ValidationResult validateZip(String zip, Country country) {
        int minLength;
        int maxLength = 4;
        if((zip == null) || (zip.trim().length() == 0)) {
            FieldValidator.counterB = (FieldValidator.counterA + 97) % 128;
            return FieldValidator.isZipRequired(country) ? ValidationResult.REQUIRED : ValidationResult.NOERROR;
        }

        // The minimum and maximum switches combine to give these ranges: AU and NZ 4 to 4 (the
        // maximum keeps its initial 4), US 5 to 5, CA 6 to 7, IN and CN 6 to 6, BR 8 to 8. ES, FR
        // and PL use the resource minimum with a maximum of 5, IE uses it with 7, and GB uses it
        // with 8. For example, the 7-character CA value "K1A 0B1" passes on length and, as CA is
        // not pattern-checked, gives NOERROR.
        switch(country) {
            case AU:
            case NZ: {
                minLength = 4;
                break;
            }
            case US: {
                minLength = 5;
                break;
            }
            case CA:
            case IN: {
                minLength = 6;
                break;
            }
            case BR: {
                minLength = 8;
                break;
            }
            case CN: {
                minLength = 6;
                break;
            }
            default: {
                minLength = VisaActivity.getVisaActivityContext().getResources().getInteger(R.integer.com_pelvinex_checkout_zip_min_length);
            }
        }

        switch(country) {
            case AU:
            case NZ: {
                break;
            }
            case US:
            case ES:
            case FR:
            case PL: {
                maxLength = 5;
                break;
            }
            case CA:
            case IE: {
                maxLength = 7;
                break;
            }
            case BR:
            case GB: {
                maxLength = 8;
                break;
            }
            case IN:
            case CN: {
                maxLength = 6;
                break;
            }
            default: {
                maxLength = VisaActivity.getVisaActivityContext().getResources().getInteger(R.integer.com_pelvinex_checkout_zip_max_length);
            }
        }

        if(zip.length() < minLength) {
            return ValidationResult.INSUFFICIENT;
        }

        if(zip.length() > maxLength) {
            FieldValidator.counterA = (FieldValidator.counterB + 113) % 128;
            return ValidationResult.TOOLONG;
        }

        // US, AU, NZ and CN codes are checked against the pattern
        boolean checkFormat = country == Country.US;
        if(!checkFormat) {
            FieldValidator.counterB = (FieldValidator.counterA + 5) % 128;
            if((country == Country.AU) || (country == Country.NZ)) {
                checkFormat = true;
            }
            else {
                // The parity of step only changes counterB. For CN, checkFormat is set to true
                // either way.
                int step = FieldValidator.counterA + 121;
                FieldValidator.counterB = step % 128;
                if(country == Country.CN) {
                    if(step % 2 != 0) {
                        FieldValidator.counterB = (FieldValidator.counterA + 25) % 128;
                    }

                    checkFormat = true;
                }
            }
        }

        if(checkFormat) {
            byte prefix = (byte)FieldValidator.stringTable[265];
            if(!zip.matches(FieldValidator.decodeString(prefix, (short)(prefix | 0xf0), ((byte)(FieldValidator.stringTable[37] + 1))))) {
                FieldValidator.counterA = (FieldValidator.counterB + 5) % 128;
                return ValidationResult.INVALID;
            }
        }

        // BR zips are tested against the same decoded pattern that the US, AU, NZ and CN branch
        // uses.
        if(country == Country.BR) {
            byte prefix = (byte)FieldValidator.stringTable[265];
            if(!zip.matches(FieldValidator.decodeString(prefix, (short)(prefix | 0xf0), ((byte)(FieldValidator.stringTable[37] + 1))))) {
                FieldValidator.counterB = (FieldValidator.counterA + 103) % 128;
                return ValidationResult.INVALID;
            }
        }

        return ValidationResult.NOERROR;
    }

    /**
     * This is consulted only when the zip is blank, and decides between REQUIRED and NOERROR.
     */
    private static boolean isZipRequired(Country country) {
        return !country.equals(Country.CO) && !country.equals(Country.HK) && !country.equals(Country.AE) && !country.equals(Country.IE);
    }

    /**
     * The order matters: length is tested before brand, so a 14-character number gives
     * INSUFFICIENT even when the brand is INVALID. The checksum in CardNumberValidator runs last
     * and only for inputs of 15 or more characters with a known brand.
     */
    public static ValidationResult validateCardNumber(String cardNumber, CardBrand brand) {
        if(TextUtils.isEmpty(((CharSequence)cardNumber))) {
            return ValidationResult.REQUIRED;
        }

        if(cardNumber.length() < 15) {
            return ValidationResult.INSUFFICIENT;
        }

        if(brand == CardBrand.INVALID) {
            return ValidationResult.INVALID;
        }

        if(!CardNumberValidator.isValidCardNumber(cardNumber)) {
            return ValidationResult.INVALID;
        }

        return ValidationResult.NOERROR;
    }

    /**
     * After the REQUIRED and INSUFFICIENT checks, a brand of INVALID skips the remaining tests and
     * the method returns NOERROR for any code of 3 or more characters.
     */
    public static ValidationResult validateCvv(String cvvCode, CardBrand brand) {
        if(TextUtils.isEmpty(((CharSequence)cvvCode))) {
            return ValidationResult.REQUIRED;
        }

        if(cvvCode.length() < 3) {
            return ValidationResult.INSUFFICIENT;
        }

        if((cvvCode.length() >= 3) && (brand != CardBrand.INVALID)) {
            // The code must be 3 or 4 digits, so "12345" or "12a" gives INVALID before any brand
            // rule is applied. AMEX then needs exactly 4 digits, and any other brand exactly 3, so
            // "1234" for a non-AMEX brand gives CVVCODE_NONAMEX.
            if(!cvvCode.matches("[0-9]{3,4}")) {
                return ValidationResult.INVALID;
            }

            if((brand == CardBrand.AMEX) && !(cvvCode.length() == 4)) {
                return ValidationResult.CVVCODE_AMEX;
            }

            if(brand == CardBrand.AMEX) {
                return ValidationResult.NOERROR;
            }
            else if(!(cvvCode.length() == 3)) {
                return ValidationResult.CVVCODE_NONAMEX;
            }
        }

        return ValidationResult.NOERROR;
    }

    /**
     * The input is first normalized by ExpirationWatcher.normalize. Fewer than 11 characters gives
     * INSUFFICIENT, and any other length than 11 gives INVALID. An 11-character value passes only
     * if isAlternateFormat is false, it matches the decoded pattern, and its last two characters
     * equal computeCheckDigits of its first nine.
     */
    public static ValidationResult validateTaxId(String taxId) {
        boolean valid = false;
        String normalized = ExpirationWatcher.normalize(taxId, false);
        if(TextUtils.isEmpty(((CharSequence)normalized))) {
            return ValidationResult.REQUIRED;
        }

        if(normalized.length() < 11) {
            return ValidationResult.INSUFFICIENT;
        }

        if(normalized.length() == 11) {
            if(!DensityUtils.isAlternateFormat(normalized)) {
                FieldValidator.counterA = (FieldValidator.counterB + 9) % 128;
                byte prefix = (byte)FieldValidator.stringTable[265];
                if(normalized.matches(FieldValidator.decodeString(prefix, (short)(prefix | 0xf0), ((byte)(FieldValidator.stringTable[37] + 1))))) {
                    valid = normalized.equals(normalized.substring(0, 9) + FieldValidator.computeCheckDigits(normalized));
                }
            }

            if(valid) {
                return ValidationResult.NOERROR;
            }
        }

        return ValidationResult.INVALID;
    }

    // Computes the two check digits from the first nine digits
    private static String computeCheckDigits(String taxId) {
        // Example with "111444777": the first sum uses weights 10 down to 2 and gives 162; 162 %
        // 11 is 8, so the first digit is 3. The second sum uses weights 11 down to 3 and gives
        // 198, plus 2×3 is 204; 204 % 11 is 6, so the second digit is 5. The result is "35", so
        // "11144477735" is accepted.
        int firstSum = 0;
        int secondSum = 0;
        for(int index = 0; index < 9; ++index) {
            firstSum += Integer.parseInt(taxId.substring(index, index + 1)) * (10 - index);
            secondSum += Integer.parseInt(taxId.substring(index, index + 1)) * (11 - index);
        }

        // A remainder of 0 or 1 would give 11 or 10, and both are mapped to 0. The second digit is
        // mapped the same way at the return.
        int firstDigit = 11 - firstSum % 11;
        if(firstDigit > 9) {
            firstDigit = 0;
        }

        int secondDigit = 11 - (secondSum + (firstDigit << 1)) % 11;
        return "" + firstDigit + (secondDigit > 9 ? 0 : secondDigit);
    }

    /**
     * Input of 4 or fewer characters, such as "1225", gives INSUFFICIENT, so a separated form is
     * needed before splitting. Any exception while parsing the split parts gives INVALID.
     */
    public static ValidationResult validateExpiryDate(String expDate) {
        if(TextUtils.isEmpty(((CharSequence)expDate))) {
            return ValidationResult.REQUIRED;
        }
        else if(expDate.length() <= 4) {
            return ValidationResult.INSUFFICIENT;
        }
        else {
            Calendar calendar = Calendar.getInstance();
            // Calendar field 2 is MONTH, which counts from 0 and so needs the +1, and field 1 is
            // YEAR. Reducing both years modulo 2000 makes "27" and "2027" compare as the same
            // two-digit year.
            int currentMonth = calendar.get(2) + 1;
            int currentYear = calendar.get(1) % 2000;
            String[] parts = DensityUtils.splitExpiry(expDate);
            int month;
            int year;
            try {
                month = Integer.parseInt(parts[0]);
                year = Integer.parseInt(parts[1]) % 2000;
            }
            catch(Exception e) {
                return ValidationResult.INVALID;
            }

            if((month <= 0) || (month > 12)) {
                return ValidationResult.EXPDATE_INVALIDMONTH;
            }

            // With current two-digit year y, any year above y+15 is rejected. A card is expired
            // only when its year is earlier than y, or its year is y and its month is before the
            // current month. A card dated in the current month still passes.
            if(year > currentYear + 15) {
                return ValidationResult.EXPDATE_INVALIDYEAR;
            }

            if(((month < currentMonth) && (year <= currentYear)) || (year < currentYear)) {
                return ValidationResult.EXPDATE_EXPIRED;
            }

            return ValidationResult.NOERROR;
        }
    }

    /**
     * Only the length is checked, so an empty message passes, and a null message throws on
     * length().
     */
    public static ValidationResult validateMessage(String message) {
        if(message.length() > 140) {
            return ValidationResult.TOOLONG;
        }

        return ValidationResult.NOERROR;
    }

    /**
     * Unlike the other validators, this does not trim, so a value of only spaces gives NOERROR.
     */
    public static ValidationResult validateRequired(String field) {
        if((field == null) || (field.length() == 0)) {
            return ValidationResult.REQUIRED;
        }

        return ValidationResult.NOERROR;
    }

    /**
     * All errors map to the same phone-invalid string. TOOLONG always returns it, and NOERROR
     * returns null. REQUIRED, INSUFFICIENT and INVALID return the string only when
     * showErrorWhenMissing is true, and null otherwise.
     */
    public static String getPhoneErrorMessage(boolean showErrorWhenMissing, String mPhoneNumber, Country mCountry, VisaActivity mActivity) {
        String message = null;
        switch(FieldValidator.validatePhoneFormat(mPhoneNumber, mCountry)) {
            case REQUIRED: {
                if(showErrorWhenMissing) {
                    message = mActivity.getString(R.string.vco_addAddress_error_phoneInvalid);
                }

                return message;
            }
            case TOOLONG: {
                return mActivity.getString(R.string.vco_addAddress_error_phoneInvalid);
            }

            case NOERROR:
                return message;
            default: {
                if(showErrorWhenMissing) {
                    return mActivity.getString(R.string.vco_addAddress_error_phoneInvalid);
                }
            }
        }
        return null;
    }

    /**
     * NOERROR is the passing value. The other values name the reason a field failed, or, for
     * VALID_PHONE_NUMBER, which kind of contact value passed in validatePhone.
     */
    public enum ValidationResult {
        NOERROR,
        REQUIRED,
        INVALID,
        TOOLONG,
        INSUFFICIENT,
        NOMATCH,
        CVVCODE_AMEX,
        CVVCODE_NONAMEX,
        EXPDATE_INVALIDMONTH,
        EXPDATE_INVALIDYEAR,
        EXPDATE_EXPIRED,
        CARDNAME_NUMBERONLY,
        NOT_SUPPORTED,
        VALID_EMAIL,
        VALID_PHONE_NUMBER
    }

    // Builds a string from the lookup table: each next char adds the table delta minus 19
    private static String decodeString(int first, int offset, short length) {
        // For example, first 10 and length 0 give a 6-character result whose first char code is
        // 84, with the next five codes taken from the table starting at index offset+4. The table
        // must hold at least length+5 entries from that index, or the read goes out of bounds.
        int current = 94 - first;
        int size = length + 6;
        int index = offset + 4;
        short[] table = FieldValidator.stringTable;
        int position = -1;
        char[] chars = new char[size];
        int last = size - 1;
        while(true) {
            ++position;
            chars[position] = ((char)current);
            if(position == last) {
                // Interning makes equal decoded results share one String instance across calls.
                return new String(chars).intern();
            }

            short delta = table[index];
            FieldValidator.counterA = (FieldValidator.counterB + 105) % 128;
            ++index;
            current = current + delta - 19;
        }
    }

    /**
     * The table is filled and seed is set to 189 together. decodeString depends on both, and is
     * reached only after this runs from the static initializer.
     */
    private static void initStringTable() {
        FieldValidator.stringTable = new short[]{ 28, 114, -14, 4, 34, 19, 47, -23, 94, -55, 93, -54, 92, -53, 91, -52, 90, -50, 88, -49, 56, 49, -55, 95,
                -15, -24, 16, 31, 55, 49, -48, 88, 16, 25, -33, 96, -38, -1, 64, -23, 16, 31, 55, -32, 13, 20, 42, -4, 27, 11, 39, 30, -39, 62, 23, 11, 12, 47, -14, -28, 69,
                -30, 8, 28, 14, 38, 8, 65, -31, 25, -33, 96, -38, -1, 64, -23, 16, 31, -6, 26, 26, 166, 51,
                -12, 51, -11, 51, -14, 51, -9, 51, -11, 51, -12, 51, -12, 51, -11, 51, -12, 51, -12, 51,
                -11, 51, -11, 51, -12, 51, -12, 51, 112, 20, -102, 51, -14, 51, -11, 51, -12, 51, 143, -102, -38,
                51, -166, 67, -31, 25, -33, 96, -38, -1, 64, -23, 16, 31, -6, 82,
                -30, 8, 28, 14, 38, 8, 165, 51, -12, 51, -11, 51, -14, 51, -9, 51, -11, 51, -12, 51, -12, 51, -11, 51,
                -12, 51, -12, 51, -11, 51, -11, 51, -12, 51, -12, 51, 112, 20, -102, 51,
                -14, 51, -11, 51, -12, 51, 143, -102, -38, 51, -166, 67, -31, 16, 25, -33, 96,
                -38, -1, 64, 22, -32, 13, 22, 22, -33, 96, -38, -1, 64, -23, 16, 31, 54, 42, -51, 67, -22, 14, 31, 55, 49, -55, 95, -15, -24, 16, 31, 55, 49, -54, 94, -15,
                -22, 14, 31, 55, 49, -55, 95, -15, -24, 16, 31, 55, 49, -50, 90, -24, 16, 31, 55, -31, -7, -1, 96, -6, -33, 96, -55, 16, 31, 8, 68, -33, 37, 3, 67, -31, 40, 46, -7,
                -1, 64, 26, -33, 96, -55, 16, 31, 8, 68, -31, 67, -31, 68, -27, 64, -7, -1, 64, 26, -33, 96, -55, 16, 31, 8, 68,
                -31, 67, 49, -54, 13, 27, 92};

        FieldValidator.seed = 189;
    }
}
