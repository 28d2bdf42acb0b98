package com.pelvinex.internal;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.pelvinex.checkout.utils.Preferences;

/**
 * The fingerprint sign-in: whether it can be offered, the user's choices about it, and the two
 * ways it ends (the fingerprint matched, or a password sign-in is needed instead).
 */
public final class FingerprintSignInManager {

    /** The platform a sign-in request comes from. */
    public enum Platform {
        ANDROID
    }

    private static FingerprintSignInManager instance;

    public static synchronized FingerprintSignInManager getInstance() {
        if (instance == null) {
            instance = new FingerprintSignInManager();
        }
        return instance;
    }

    /** A fingerprint reader with an enrolled finger is present. */
    public boolean isFingerprintAvailable() {
        Context context = FragmentNavigator.getContext();
        FingerprintManager manager = context == null ? null : (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    public void setStayLoggedIn(boolean stayLoggedIn) {
        Preferences.getInstance().putBoolean("vco_stay_logged_in", stayLoggedIn);
    }

    /** The user declined the fingerprint sign-in: it is off and not offered again. */
    public void clearFingerprint() {
        Preferences.getInstance().putBoolean("vco_is_finger_print_enabled", false);
        Preferences.getInstance().putBoolean("vco_user_disable_finger_print", true);
    }

    /** Ends a fingerprint attempt; nothing is kept between attempts, so nothing is dropped. */
    public void reset() {
    }

    /** The fingerprint did not work: the user signs in with the password. */
    public void startSignIn(SignInRequest request) {
        FlowStateMachine.INSTANCE.transition(new SignInEvent(Preferences.getInstance().getString("vco_rememberedUsername", null), false));
    }

    /** The fingerprint matched: the stored refresh token signs the user in. */
    public void complete() {
        LoginManager.getInstance().refreshToken(Preferences.getInstance().getString("vco_rememberedUsername", null));
    }
}
