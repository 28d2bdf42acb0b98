package com.pelvinex.internal;

import android.content.Context;
import android.content.Intent;

import com.pelvinex.checkout.Profile;
import com.pelvinex.checkout.PurchaseInfo;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.utils.Preferences;
import com.pelvinex.checkout.utils.ReflectiveBootstrap;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;

/**
 * Process-wide session state for the signed-in user. A single instance is created on first use and
 * kept registered on the default EventBus so that onEventMainThread receives events.
 */
@SuppressWarnings("ALL")
public class AuthSession extends FragmentNavigator {
    private static AuthSession instance;
    private static final byte[] $KEY = {97, -126, 104, -32, -10, 4, 65, -70, 15, -8, 20, 53, -51, -3, 5, 4, -6, -2, -4, 3,
            72, -69, 3, 13, -1, -5, 71, -73};
    private static int decodeSeed = 42;
    /** Time in milliseconds at which the session expires. */
    private static long sessionExpiry;
    private String username;
    private String accessToken;
    private long accessTokenExpiry;
    private String sessionKey;
    private String checkoutId;
    private String merchantCode;
    private long lastActivityTime;
    private String refreshToken;
    private boolean authenticated;
    private Profile profile;
    private PurchaseInfo purchaseInfo;
    private DisplayMode displayMode;
    private com.pelvinex.checkout.utils.Country region = com.pelvinex.checkout.utils.Country.GB;
    private boolean consentGiven = true;

    public static AuthSession getInstance() {
        if (instance == null) {
            instance = new AuthSession();
        }
        // Registration is checked on every call, so an instance that was unregistered elsewhere is
        // registered again before it is returned, and the same subscriber is never registered
        // twice.
        if (!EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().register(instance);
        }
        return instance;
    }

    public final String getUsername() {
        return username;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    /**
     * A new session key always drops the current access token first. Its expiry is counted from
     * now: expiresInS 900 gives now + 900000 ms. Clearing the token with null leaves sessionExpiry
     * unchanged and posts no event.
     */
    public final synchronized void storeSessionKey(String sessionKey, long expiresInS) {
        setAccessToken(null);
        this.sessionKey = sessionKey;
        accessTokenExpiry = System.currentTimeMillis() + expiresInS * 1000;
    }

    /**
     * An expiry of 0 means no key is held. The access token is left as it is.
     */
    public final synchronized void clearSessionKey() {
        sessionKey = null;
        accessTokenExpiry = 0;
    }

    /**
     * Records the time of the last activity.
     */
    public final void markActivity() {
        lastActivityTime = System.currentTimeMillis();
    }

    public final String getSessionKey() {
        return sessionKey;
    }

    public final long getAccessTokenExpiry() {
        return accessTokenExpiry;
    }

    public final long getLastActivityTime() {
        return lastActivityTime;
    }

    /**
     * Forces the known running state of the session service to be {@code false}.
     */
    public static void resetServiceRunning() {
        SdkFlags.running = false;
    }

    /**
     * The "vco_hasUserEverAuthenticated" flag is persisted. clearSession does not reset it.
     */
    public final void onAuthenticated(String checkoutId) {
        this.checkoutId = checkoutId;
        // Start the session service
        final Intent startServiceIntent = new Intent(getContext(),
                SdkFlags.class);
        getContext().startService(startServiceIntent);
        SessionManager.getInstance().getStorage().putBoolean("vco_hasUserEverAuthenticated", true);
    }

    /**
     * Checkout ID of the account.
     * @return Checkout ID
     */
    public final String getCheckoutId() {
        return checkoutId;
    }

    /**
     * Clears the session when the event is received.
     *
     * @param notification the received event
     */
    public void onEventMainThread(RemoteEventA notification) {
        SdkFlags.running = false;

        clearSession();
    }

    /**
     * Clears the User's Session.
     */
    public final void clearSession() {
        SdkFlags.running = false;
        final android.app.AlertDialog alertDialog = com.pelvinex.checkout.utils.DialogTracker.getCurrentDialog();
        if (alertDialog != null) {
            try {
                alertDialog.dismiss();
            } catch (final Exception e) {
            }
        }
        LoginManager.getInstance().reset();
        LoginManager.clearPendingSignIn();

        setAccessToken(null);
        SessionManager.getInstance();
        SessionManager.clearCache();
        final SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.setSignedIn(false);
        sessionManager.setWalletId(null);
        sessionManager.setWalletSummary(null);
        sessionManager.setCurrentItem(null);
        sessionManager.setPreviousItem(null);
        sessionManager.setDetails(false, null);
        sessionManager.setExtras(false, null);
        sessionManager.setPending(false, null);
        // The checkout state may be null when no checkout is in progress. The payment instrument
        // is reset only when that state exists.
        if (SessionManager.getInstance().getCheckoutState() != null) {
            SessionManager.getInstance().getCheckoutState().getPaymentRequest().setPaymentInstrument(null);
        }

        // Clear all cached data in the VisaActivity
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().clearCachedData();
        }
        EventPoster.INSTANCE.clear();

        AppContextHolder.reset();
        AppContextHolder.setSignedOut(true);
    }

    /**
     * Get Merchant Code.
     * @return string
     */
    public final String getMerchantCode() {
        return merchantCode;
    }

    /**
     * Set Merchant Code.
     * @param merchantCode string
     */
    public final void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    /**
     * Get Access Token.
     * @return string
     */
    public final String getAccessToken() {
        return accessToken;
    }

    /**
     * Set Access Token.
     * @param accessToken string
     */
    public final void setAccessToken(String accessToken) {
        // Any non-null token, even the same one again, moves the static session expiry to 480 s
        // from now (480 * 1000L = 480000 ms) and posts an AccessTokenStoredEvent. Null changes
        // neither.
        this.accessToken = accessToken;
        if (this.accessToken != null) {
            sessionExpiry = System.currentTimeMillis() + 480 * 1000L;
            EventBus.getDefault().post(new AccessTokenStoredEvent());
        }
    }

    /**
     * Get the Session Expiry
     * @return the expiry time in milliseconds
     */
    public static long getSessionExpiry() {
        return sessionExpiry;
    }

    /**
     * Refresh Token.
     * @return refreshToken
     */
    public final String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Stores the encrypted Tokens.
     * @param refreshToken
     *            the refreshToken to set
     */
    public final void storeEncryptedTokens(String refreshToken) {
        try {
            String encryptedRT = null;
            this.refreshToken = refreshToken;
            if (Preferences.getInstance().getBoolean2("vco_is_finger_print_enabled", false)
                    && Preferences.getInstance().getBoolean2("vco_cookie_policy_consent", true)) {
                Object $key;
                try {
                    final Class c = ReflectiveBootstrap.findClass(decodeString((byte) ($KEY[24] + 1), $KEY[24],
                            (byte) ($KEY[24] + 1)));
                    $key = c.getMethod("\u02ce", new Class[0]).invoke(null, new Object[0]);
                } catch (final Throwable e) {
                    try {
                        // Reflection wraps the invoked method's exception, so the cause is
                        // rethrown. Only NoSuchAlgorithmException is absorbed, leaving the key
                        // null. Any other cause leaves through the outer handler.
                        throw e.getCause();
                    } catch (final NoSuchAlgorithmException noAlgorithm) {
                        $key = null;
                    }
                }
                // If encryption fails, including for a null refresh token, encryptedRT stays null
                // and that null is still written to preferences.
                try {
                    final byte[] temp = (refreshToken.getBytes());
                    try {
                        final Class c = ReflectiveBootstrap.findClass(decodeString((byte) ($KEY[24] + 1), $KEY[24],
                                (byte) ($KEY[24] + 1)));
                        final Method m = c.getMethod("\u02cb", new Class[] {
                                byte[].class,
                                String.class });
                        encryptedRT = (String) m.invoke(null, temp, $key);
                    } catch (final Throwable e) {
                        throw e.getCause();
                    }
                } catch (final Exception e) {
                }

                final Context ctx = VisaActivity.getVisaActivityContext();

                String encryptedKey;
                // Unlike the encryption step above, a failure here is not absorbed, and nothing is
                // written to preferences.
                try {
                    final Class c = ReflectiveBootstrap.findClass(decodeString((byte) ($KEY[24] + 1), $KEY[24],
                            (byte) ($KEY[24] + 1)));
                    final Method m = c.getMethod("\u0971", new Class[] {
                            String.class,
                            Context.class });
                    encryptedKey = (String) m.invoke(null, $key, ctx);
                } catch (final Throwable e) {
                    throw e.getCause();
                }

                Preferences.getInstance().putString2("vco_encrypted_refresh_token",
                        encryptedRT);
                Preferences.getInstance().putString2("vco_encrypted_key", encryptedKey);
            }
        } catch (final Throwable thrown) {
            // This lets checked throwables propagate from a method that declares none.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void clearState() {
        username = null;
        accessToken = null;
        sessionKey = null;
        checkoutId = null;
        merchantCode = null;
        refreshToken = null;
        purchaseInfo = null;
    }

    /** Whether the user chose not to have the user name remembered. */
    public final boolean isRememberMeOptedOut() {
        return Preferences.getInstance().getBoolean("vco_hasUserUnremebered", false);
    }

    /** A reset code was verified: the user counts as authenticated for setting a new password. */
    public final void onVerified() {
        setAuthenticated(true);
    }

    /**
     * Check if the user is Authenticated.
     * @return boolean
     */
    public final boolean isAuthenticated() {
        return authenticated;
    }

    /**
     * To Set Authenticated.
     * @param authenticated as boolean
     */
    public final void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    /**
     * Get the User Profile.
     * @return the profile
     */
    public final Profile getProfile() {
        return profile;
    }

    /**
     * Set the UserProfile.
     * @param profile data
     */
    public final void setProfile(Profile profile) {
        this.profile = profile;
    }

    /**
     * Get the Purchase Information.
     * @return the purchase information
     */
    public final PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }

    /**
     * To Set the Purchase Information.
     * @param purchaseInfo the purchase information
     */
    public final void setPurchaseInfo(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    /**
     * To get the Display Mode.
     * @return the display mode
     */
    public final DisplayMode getDisplayMode() {
        return displayMode;
    }

    /**
     * To set the Display Mode.
     * @param displayMode object
     */
    public final void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Get the Region.
     * @return the region
     */
    public final com.pelvinex.checkout.utils.Country getRegion() {
            return region;
    }

    public final void setRegion(com.pelvinex.checkout.utils.Country region) {
        this.region = region;
    }

    /**
     * To check User consent has been given
     * @return true if consent has been given
     */
    public final boolean isConsentGiven() {
        return consentGiven;
    }

    /**
     * To set whether consent has been given
     * @param consent true if consent has been given
     */
    public final void setConsentGiven(boolean consent) {
        consentGiven = consent;
    }

    /**
     * Decodes a string from the encoded table.
     */
    private static String decodeString(int seed, byte offset, short lengthParam) {
        byte[] table = $KEY;
        int index = offset + 4;
        int value = seed * 3 + 99;
        int length = 25 - lengthParam * 2;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            position = 0;
            value = -index + last + 2;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor with a high byte of 0 turns each byte into
                // one char in the range 0 to 255.
                return new String(decoded, 0);
            }
            index++;
            position++;
            value = -table[index] + value + 2;
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged. The return type lets
        // callers write "throw rethrowUnchecked(...)" to end that path.
        throw (T) thrown;
    }

}
