/*
 * Supplies the ID face detector for injection. get calls getIdFaceDetector, which asks the stored
 * provider for a RecogManager and passes it, with the module, to the static provideIdFaceDetector;
 * the module's result goes through e_2.e before it is returned. The two static counters are shared
 * by every instance and by the static methods. Each write adds an odd constant to the other
 * counter, and modulo 128 keeps parity, so hint always stays even and checkDigit always stays odd.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeIdFaceDetector;

import javax.inject.Provider;

import ta0.c_2;
import ta0.e_2;

public final class FaceDetectorModule_ProvideIdFaceDetectorFactory implements c_2 {

    private final FaceDetectorModule module;

    private final Provider<RecogManager> recogManagerProvider;

    // Counters that steer the throwing branches below.
    private static int checkDigit = 1;

    /**
     * Starts at 0, so it begins even, while its partner checkDigit begins at 1.
     */
    private static int hint;

    public FaceDetectorModule_ProvideIdFaceDetectorFactory(FaceDetectorModule module,
                                                           Provider<RecogManager> recogManagerProvider) {
        this.module = module;
        this.recogManagerProvider = recogManagerProvider;
    }

    public static FaceDetectorModule_ProvideIdFaceDetectorFactory create(
            FaceDetectorModule module,
            Provider<RecogManager> recogManagerProvider) {
        FaceDetectorModule_ProvideIdFaceDetectorFactory
                incodeWelcomeFaceDetectorFactory =
                new FaceDetectorModule_ProvideIdFaceDetectorFactory(module, recogManagerProvider);
        checkDigit = (hint + 93) % 128;
        return incodeWelcomeFaceDetectorFactory;
    }

    public static IncodeIdFaceDetector provideIdFaceDetector(FaceDetectorModule module,
                                                             RecogManager recogKitManager) {
        // checkDigit is always odd, so next is even and parity is 0, and the throw below is not
        // reached. For example, checkDigit 1 gives next 24, which leaves hint at 24.
        int next = checkDigit + 23;
        hint = next % 128;
        int parity = next % 2;
        IncodeIdFaceDetector test = e_2
                .e(module.provideIdFaceDetector(recogKitManager));
        if (parity != 0) {
            throw null;
        }
        return test;
    }

    @Override
    public final Object get() {
        int next = hint + 59;
        checkDigit = next % 128;
        IncodeIdFaceDetector detector;
        // hint is always even, so next is odd and only the second branch runs. If the 59 were
        // replaced by an even constant, every call would take the first branch instead.
        if (next % 2 == 0) {
            detector = getIdFaceDetector();
            int trap = 88 / 0;
        } else {
            detector = getIdFaceDetector();
        }
        // Even hint plus 55 is odd, so the check below passes and the detector is returned.
        int after = hint + 55;
        checkDigit = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return detector;
    }

    public final IncodeIdFaceDetector getIdFaceDetector() {
        checkDigit = (hint + 113) % 128;
        // The provider is asked for a RecogManager on every call, and this class keeps no detector
        // between calls.
        IncodeIdFaceDetector detector = provideIdFaceDetector(module, recogManagerProvider.get());
        hint = (checkDigit + 9) % 128;
        return detector;
    }

}
