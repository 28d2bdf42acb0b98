package com.pelvinex.checkout.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.model.walletservices.external.common.CardExpiry;
import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;
import com.pelvinex.internal.AddressListHolder;
import com.pelvinex.internal.AuthSession;
import com.pelvinex.internal.Event;
import com.pelvinex.internal.FlowStateMachine;

import de.greenrobot.event.EventBus;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * The SDK's small helpers: screen units, reading and marking form fields, formatting card and
 * address text, links in text, hashing, and the password rules.
 */
public final class DensityUtils {
    private static final int PASSWORD_MIN_LENGTH = 8;
    private static final int PASSWORD_MAX_LENGTH = 32;

    private DensityUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dipToPixels(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static float getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(Collection<?> values) {
        return values == null || values.isEmpty();
    }

    public static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static String toBooleanString(boolean value) {
        return value ? "True" : "False";
    }

    // Reading fields

    public static String getText(TextView field) {
        return field.getText() == null ? "" : field.getText().toString();
    }

    /** The field's text, trimmed when asked. */
    public static String getText(TextView field, boolean trim) {
        return trim ? getText(field).trim() : getText(field);
    }

    public static String getTrimmedText(TextView field) {
        return getText(field).trim();
    }

    public static String getRawText(TextView field) {
        return getText(field);
    }

    public static String readText(TextView field, boolean trim) {
        return getText(field, trim);
    }

    public static String readFieldText(TextView field) {
        return getText(field).trim();
    }

    public static String stripSpaces(String value) {
        return value == null ? null : value.replace(" ", "");
    }

    public static String normalizeText(String value) {
        return value == null ? null : value.trim().toLowerCase(Locale.US);
    }

    /** The field's text without its spaces. */
    public static String formatText(TextView field) {
        return stripSpaces(getText(field));
    }

    public static String formatPassword(String password) {
        return password == null ? null : password.trim();
    }

    // Marking fields

    /** Shows the error on the field, or clears it when the message is null. */
    public static void applyError(EditText field, String message) {
        field.setError(message);
    }

    public static void setFieldError(EditText field, String message) {
        applyError(field, message);
    }

    public static void showFieldError(EditText field, String message) {
        applyError(field, TextUtils.isEmpty(message) ? null : message);
    }

    public static void clearFieldError(EditText field, String message) {
        field.setError(message);
    }

    public static void setErrorMessage(EditText field, String message) {
        showFieldError(field, message);
    }

    /** The messages of a failed check, one a line; empty when there are none. */
    public static String getErrorMessage(List<String> messages) {
        return TextUtils.join("\n", messages);
    }

    public static String buildErrorMessage(List<String> messages) {
        return getErrorMessage(messages);
    }

    public static void applyPasswordStyle(EditText field) {
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public static void setupPasswordField(EditText field) {
        applyPasswordStyle(field);
    }

    // Links

    public static void setLinkStyle(Context context, TextView text) {
        text.setPaintFlags(text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        text.setTextColor(context.getResources().getColor(R.color.com_pelvinex_checkout_global_font_hyperlink));
    }

    public static void styleLinkText(Context context, TextView text) {
        setLinkStyle(context, text);
    }

    /** Makes the text a link that posts the event on the event bus when tapped. */
    public static void attachClickEvent(TextView text, final Object event, Context context) {
        setLinkStyle(context, text);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(event);
            }
        });
    }

    public static void bindEventLink(TextView text, Object event, Context context) {
        attachClickEvent(text, event, context);
    }

    /** Shows the text as a link that moves the flow on with the event when tapped. */
    public static void setSpannableLink(TextView text, String label, final Event event, Context context) {
        SpannableString link = new SpannableString(label);
        link.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                FlowStateMachine.INSTANCE.transition(event);
            }
        }, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(link);
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // Cards and addresses

    /** "Brand ending in 1234"; the brand alone when the last digits are unknown. */
    public static String formatCardNumber(String brand, String lastFour, Context context) {
        if (isEmpty(lastFour)) {
            return brand;
        }
        return (isEmpty(brand) ? "" : brand + " ") + context.getString(R.string.com_pelvinex_checkout_rc_card_number, lastFour);
    }

    /** The card's nickname with its number text, or the number text alone. */
    public static String formatNickname(String nickname, String number) {
        return isEmpty(nickname) ? number : nickname + " " + number;
    }

    /** The two-digit form of a year ("2027" gives "27"). */
    public static String formatYear(String year) {
        return year != null && year.length() == 4 ? year.substring(2) : year;
    }

    /** Splits "MM/YY" (or "MM/YYYY") into month and year. */
    public static String[] splitExpiry(String expiry) {
        return expiry == null ? new String[0] : expiry.split("/");
    }

    public static CardExpiry parseExpiry(String expiry) {
        String[] parts = splitExpiry(expiry);
        if (parts.length != 2) {
            return null;
        }
        CardExpiry cardExpiry = new CardExpiry();
        cardExpiry.setMonth(parts[0].trim());
        cardExpiry.setYear(parts[1].trim().length() == 2 ? "20" + parts[1].trim() : parts[1].trim());
        return cardExpiry;
    }

    /** Whether the card expires in the current month or the next one. */
    public static boolean isExpiringSoon(String month, String year) {
        try {
            int expiryMonth = Integer.parseInt(month);
            int expiryYear = Integer.parseInt(year.length() == 2 ? "20" + year : year);
            Calendar now = Calendar.getInstance();
            int monthsLeft = (expiryYear - now.get(Calendar.YEAR)) * 12 + expiryMonth - (now.get(Calendar.MONTH) + 1);
            return monthsLeft >= 0 && monthsLeft <= 1;
        } catch (RuntimeException notANumber) {
            return false;
        }
    }

    public static List<String> getAddressLines(WalletAddress address) {
        List<String> lines = new ArrayList<>();
        for (String line : new String[] {address.getName(), address.getLine1(), address.getLine2(), address.getLine3()}) {
            if (!isEmpty(line)) {
                lines.add(line);
            }
        }
        String cityLine = TextUtils.join(", ", nonEmpty(address.getCity(), address.getState(), address.getPostalCode()));
        if (!cityLine.isEmpty()) {
            lines.add(cityLine);
        }
        return lines;
    }

    private static List<String> nonEmpty(String... values) {
        List<String> kept = new ArrayList<>();
        for (String value : values) {
            if (!isEmpty(value)) {
                kept.add(value);
            }
        }
        return kept;
    }

    public static String formatAddress(WalletAddress address) {
        return TextUtils.join("\n", getAddressLines(address));
    }

    /** Whether the merchant's profile lists the billing country (no list accepts every one). */
    public static boolean isBillingCountrySupported(AddressListHolder wallet, String countryCode) {
        String[] countries = AuthSession.getInstance().getProfile().getBillingCountries();
        if (countries == null || countries.length == 0) {
            return true;
        }
        for (String country : countries) {
            if (country.equalsIgnoreCase(countryCode)) {
                return true;
            }
        }
        return false;
    }

    /** Formats digits as a phone number of the country: groups of four from the end. */
    public static String formatPhoneNumber(String value, String countryCode) {
        String digits = value == null ? "" : value.replaceAll("[^0-9+]", "");
        StringBuilder formatted = new StringBuilder(digits);
        for (int i = digits.length() - 4; i > 0; i -= 4) {
            formatted.insert(i, ' ');
        }
        return formatted.toString();
    }

    // Hashing

    public static String hash(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hashValue(String value) {
        return hash(value);
    }

    public static String getStackTraceString(Throwable throwable) {
        StringWriter text = new StringWriter();
        throwable.printStackTrace(new PrintWriter(text));
        return text.toString();
    }

    // Password rules

    /** Characters outside printable ASCII are not allowed in a password. */
    public static boolean hasInvalidChars(String password) {
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c < 0x21 || c > 0x7e) {
                return true;
            }
        }
        return false;
    }

    /** At least 8 characters, with a letter and a digit. */
    public static boolean hasMinStrength(String password) {
        return password.length() >= PASSWORD_MIN_LENGTH && password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*");
    }

    /** True when the password is longer than the maximum length of 32. */
    public static boolean isTooLong(String password) {
        return password.length() > PASSWORD_MAX_LENGTH;
    }

    /** Three identical characters in a row. */
    public static boolean hasConsecutiveIdentical(String password) {
        for (int i = 2; i < password.length(); i++) {
            if (password.charAt(i) == password.charAt(i - 1) && password.charAt(i) == password.charAt(i - 2)) {
                return true;
            }
        }
        return false;
    }

    /** The part of a user name a password must not contain: the name before "@" of an e-mail. */
    public static String accountNamePart(String username) {
        if (username == null) {
            return null;
        }
        int at = username.indexOf('@');
        return at > 0 ? username.substring(0, at) : username;
    }

    public static boolean containsAccountPortion(String password, String accountPart) {
        return accountPart != null && accountPart.length() >= 3
                && password.toLowerCase(Locale.US).contains(accountPart.toLowerCase(Locale.US));
    }

    /** A tax id of one repeated digit (such as 11111111111) is not a valid one. */
    public static boolean isAlternateFormat(String digits) {
        for (int i = 1; i < digits.length(); i++) {
            if (digits.charAt(i) != digits.charAt(0)) {
                return false;
            }
        }
        return true;
    }
}
