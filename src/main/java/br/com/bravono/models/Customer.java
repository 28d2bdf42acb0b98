/*
 * Models the customer profile: Gson fills it through the serialised names, a constructor copies a
 * sign-in response, and the Parcel methods pass it between Android components. After either
 * constructor, splitName derives the first and last name from name. Login state comes from the
 * token alone, and the corporate balance label from the limit type and the balance text. A static
 * flag for the black car option is kept in the default shared preferences, apart from any
 * instance.
 */
package br.com.bravono.models;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.endpoints.customer.response.CustomerInfo;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.utils.AppUtils;
import br.com.bravono.utils.Md5Hash;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

public class Customer implements Parcelable {
    /**
     * getBalanceLabel compares corporateLimitType against these values; QUANTITY is not tested
     * there and falls to the rides branch like any other unlisted type.
     */
    public static final String VALUE = "value";
    public static final String QUANTITY = "quantity";
    public static final String UNLIMITED = "unlimited";
    public static final String NOT_SPECIFIED = "not-specified";

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    @SerializedName("pin")
    public String pin;

    @SerializedName("password")
    public String password;

    @SerializedName("phone")
    public String phone;

    @SerializedName("phoneDdi")
    public String phoneDdi;

    @SerializedName("phoneNumber")
    public String phoneNumber;

    @SerializedName("token")
    public String token;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("isPhoneVerified")
    public boolean phoneVerified;

    @SerializedName("isCorporate")
    public boolean corporate;

    @SerializedName("currentRideId")
    public String currentRideId;

    @SerializedName("currentRideGeohash")
    public String currentRideGeohash;

    @SerializedName("lastEnteredArea")
    public String lastEnteredArea;

    @SerializedName("googleMapsClientId")
    public String googleMapsClientId;

    @SerializedName("referralCode")
    public String referralCode;

    @SerializedName("isPreSignup")
    public boolean preSignup;

    public List<Favorite> favorites;

    public List<CreditCardRecord> creditCards;

    @SerializedName("corporateLimitType")
    public String corporateLimitType;

    @SerializedName("corporateLimitBalance")
    public String corporateLimitBalance;

    @SerializedName("hasSocialLogin")
    public boolean hasSocialLogin;

    @SerializedName("photoUrl")
    public String photoUrl;

    public com.google.gson.JsonElement sessionData;

    public com.google.gson.JsonElement pendingData;

    public com.google.gson.JsonElement cachedData;

    public List<String> sessionFlags;

    public String geohash;

    @SerializedName("trackingId")
    public String trackingId;

    @SerializedName("isPv")
    public Boolean isPv;

    @SerializedName("gmmId")
    public String gmmId;

    /** The name's first word and the rest, which the drawer's header shows on two lines. */
    public String firstName;

    public String lastName;

    /** The Facebook profile id of a social sign-in or sign-up. */
    public String facebookId;

    /** Set by sign-in: true when the session came from a Facebook log-in. */
    public boolean newAccount;

    /** Sign-up analytics: the phone was verified by Ringcaptcha, and where the sign-up began. */
    public boolean ringcaptcha;

    public String origin;

    public Customer() {
    }

    /**
     * password and the fields not listed here, such as the ride, corporate limit and photo fields,
     * stay null or false.
     */
    public Customer(CustomerInfo customerInfo) {
        this.id = customerInfo.id;
        this.name = customerInfo.name;
        this.email = customerInfo.email;
        this.pin = customerInfo.pin;
        this.phone = customerInfo.phone;
        this.phoneDdi = customerInfo.phoneDdi;
        this.phoneNumber = customerInfo.phoneNumber;
        this.token = customerInfo.token;
        this.countryCode = customerInfo.countryCode;
        this.phoneVerified = customerInfo.isPhoneVerified;
        // phoneVerified and the boxed isPv both take the same verification flag.
        this.isPv = customerInfo.isPhoneVerified;
        this.corporate = customerInfo.isCorporate;
        // Only the exact strings "1" and "true" mean pre-signup; "TRUE", "0" or null give false.
        this.preSignup = "1".equals(customerInfo.isPreSignUp) || "true".equals(customerInfo.isPreSignUp);
        this.hasSocialLogin = customerInfo.hasSocialLogin;
        splitName();
    }

    /** Sets {@link #firstName} and {@link #lastName} from the name's first word and the rest. */
    public void splitName() {
        // The space is searched for in the trimmed name, and both parts are cut from it: "Ana
        // Maria Silva" gives "Ana" and "Maria Silva". Without a space, firstName is the untrimmed
        // name and lastName is null; a null name gives null for both.
        int space = name == null ? -1 : name.trim().indexOf(' ');
        this.firstName = space < 0 ? name : name.trim().substring(0, space);
        this.lastName = space < 0 ? null : name.trim().substring(space + 1);
    }

    public static void setBlackCarShow(boolean value) {
        // apply writes the preference in the background; the value reads as true until it is set.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance()).edit();
        editor.putBoolean("blackCarShow", value);
        editor.apply();
    }

    public static boolean isBlackCarShow() {
        return PreferenceManager.getDefaultSharedPreferences(EasyApp.getInstance()).getBoolean("blackCarShow", true);
    }

    public boolean isLoggedIn() {
        return hasToken();
    }

    /** Favourite places are kept for a signed-in customer. */
    public boolean isFavoritesEnabled() {
        return hasToken();
    }

    /**
     * Any non-empty token counts as signed in; its validity is not checked here.
     */
    public boolean hasToken() {
        return StringUtils.isNotEmpty(token);
    }

    /**
     * Returns null without an email, and an empty string if MD5 is unavailable. getBytes uses the
     * platform default charset, so for non-ASCII addresses the hash depends on that charset.
     */
    public String getEmailHash() {
        if (email == null) {
            return null;
        }

        String hashString = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(email.getBytes());
            byte[] md5 = digest.digest();
            // Signum 1 keeps the digest positive so the hex text has no minus sign; leading
            // zeros are kept, so it is always 32 characters.
            BigInteger bigInt = new BigInteger(1, md5);
            hashString = String.format("%032x", bigInt);
        } catch (Exception ignored) {
        }

        return hashString;
    }

    public String getRequestSignature() {
        // Fields are joined by ~ in a fixed order, with verification as 1 or 0; a null field
        // becomes the text "null", so a missing password yields "Ana~null~...".
        String pool = name + "~" + password + "~" + email + "~" + phone + "~" + countryCode + "~" + (phoneVerified ? "1" : "0");
        return Md5Hash.saltedHash(pool);
    }

    public boolean hasPin() {
        return !TextUtils.isEmpty(pin);
    }

    /**
     * False for a null or empty argument and when this customer's own type is null, so missing
     * data never matches.
     */
    public boolean isCorporateLimitType(@Nullable String corporateLimitType) {
        return !StringUtils.isEmpty(corporateLimitType) && corporateLimitType.equals(this.corporateLimitType);
    }

    public String getBalanceLabel() {
        // No label unless the customer is corporate, the limit type is not "not-specified" and a
        // balance text exists; a null limit type passes this test and reaches the rides branch.
        if (corporate
                && !isCorporateLimitType(NOT_SPECIFIED)
                && !StringUtils.isEmpty(corporateLimitBalance)) {

            String balance;
            EasyApp app = EasyApp.getInstance();
            if (isCorporateLimitType(UNLIMITED)) {
                balance = app.getString(R.string.limit_type_unlimited);
            } else if (isCorporateLimitType(VALUE)) {
                double balanceValue;
                try {
                    // A balance that does not parse as a number is reported along with its text,
                    // and no label is returned.
                    balanceValue = Double.parseDouble(corporateLimitBalance);
                } catch (NumberFormatException e) {
                    CrashReporter.report(e).addData("balance", corporateLimitBalance).send();
                    return null;
                }
                Area currentArea = AreaManager.getInstance().getArea();
                String currencySymbol = currentArea == null ? "" : currentArea.currencySymbol;
                // Without a current area, decimals are enabled and the currency symbol is empty.
                balance = AppUtils.formatValue(currentArea == null || currentArea.paymentRules.decimalEnabled, currencySymbol, balanceValue);
            } else {
                // For "quantity" and any other type the balance is shown as a count: "5" gives "5
                // " followed by the rides string.
                balance = corporateLimitBalance + " " + app.getString(R.string.rides);
            }
            // The label is the current-balance string, a colon, then the text from the branch
            // above.
            return app.getString(R.string.current_balance) + ": " + balance;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.pin);
        dest.writeString(this.password);
        dest.writeString(this.phone);
        dest.writeString(this.phoneDdi);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.token);
        dest.writeString(this.countryCode);
        dest.writeByte((byte) (this.phoneVerified ? 1 : 0));
        dest.writeByte((byte) (this.corporate ? 1 : 0));
        dest.writeString(this.currentRideId);
        dest.writeString(this.currentRideGeohash);
        dest.writeString(this.lastEnteredArea);
        dest.writeString(this.googleMapsClientId);
        dest.writeString(this.referralCode);
        dest.writeByte((byte) (this.preSignup ? 1 : 0));
        dest.writeString(this.corporateLimitType);
        dest.writeString(this.corporateLimitBalance);
        dest.writeByte((byte) (this.hasSocialLogin ? 1 : 0));
        dest.writeString(this.photoUrl);
        // writeValue keeps a null isPv, which a single byte could not hold.
        dest.writeValue(this.isPv);
    }

    protected Customer(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.email = in.readString();
        this.pin = in.readString();
        this.password = in.readString();
        this.phone = in.readString();
        this.phoneDdi = in.readString();
        this.phoneNumber = in.readString();
        this.token = in.readString();
        this.countryCode = in.readString();
        this.phoneVerified = in.readByte() != 0;
        this.corporate = in.readByte() != 0;
        this.currentRideId = in.readString();
        this.currentRideGeohash = in.readString();
        this.lastEnteredArea = in.readString();
        this.googleMapsClientId = in.readString();
        this.referralCode = in.readString();
        this.preSignup = in.readByte() != 0;
        this.corporateLimitType = in.readString();
        this.corporateLimitBalance = in.readString();
        this.hasSocialLogin = in.readByte() != 0;
        this.photoUrl = in.readString();
        this.isPv = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // firstName and lastName are not parcelled; they are rebuilt from the name.
        splitName();
    }

    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel source) {return new Customer(source);}

        @Override
        public Customer[] newArray(int size) {return new Customer[size];}
    };

    /**
     * Source retention drops this marker from class files, so nothing can read it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnlyMarker {
    }
}
