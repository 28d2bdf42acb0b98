/*
 * Supplies the selfie face detector for injection. get calls getSelfieFaceDetector, which takes a
 * RecogManager from the stored provider and hands it, with the module, to the static
 * provideSelfieFaceDetector, whose module result goes through e_2.e. The static counters are
 * shared across all instances and the static methods. Every write adds an odd constant to the
 * other counter, so streamOffset stays even and cancelState stays odd, which decides every branch
 * below.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;

import javax.inject.Provider;

import ta0.c_2;
import ta0.e_2;

public final class FaceDetectorModule_ProvideSelfieFaceDetectorFactory implements c_2 {

    private final FaceDetectorModule module;

    private final Provider<RecogManager> recogManagerProvider;

    // Counters that steer the throwing branches below.
    private static int cancelState = 1;

    /**
     * Starts at 0, and every write to it adds an odd constant to the odd cancelState, so it stays
     * even.
     */
    private static int streamOffset;

    public FaceDetectorModule_ProvideSelfieFaceDetectorFactory(FaceDetectorModule module,
                                                               Provider<RecogManager> recogManagerProvider) {
        this.module = module;
        this.recogManagerProvider = recogManagerProvider;
    }

    public static FaceDetectorModule_ProvideSelfieFaceDetectorFactory create(
            FaceDetectorModule module,
            Provider<RecogManager> recogManagerProvider) {
        FaceDetectorModule_ProvideSelfieFaceDetectorFactory
                incodeWelcomeFaceDetectorFactory =
                new FaceDetectorModule_ProvideSelfieFaceDetectorFactory(module, recogManagerProvider);
        // With streamOffset still at 0, create sets cancelState to 7.
        cancelState = (streamOffset + 7) % 128;
        return incodeWelcomeFaceDetectorFactory;
    }

    public static IncodeSelfieFaceDetector provideSelfieFaceDetector(FaceDetectorModule module,
                                                                     RecogManager recogKitManager) {
        cancelState = (streamOffset + 109) % 128;
        IncodeSelfieFaceDetector incodeSelfieFaceDetector = e_2
                .e(module.provideSelfieFaceDetector(recogKitManager));
        // Even streamOffset plus 53 is odd, so the check after the module call never fires. From
        // 0, it leaves cancelState at 53.
        int next = streamOffset + 53;
        cancelState = next % 128;
        if (next % 2 == 0) {
            int trap = 84 / 0;
        }
        return incodeSelfieFaceDetector;
    }

    @Override
    public final Object get() {
        // After create, cancelState is 7, so this sets streamOffset to 132 % 128 = 4, an even
        // value.
        streamOffset = (cancelState + 125) % 128;
        IncodeSelfieFaceDetector detector = getSelfieFaceDetector();
        streamOffset = (cancelState + 25) % 128;
        return detector;
    }

    public final IncodeSelfieFaceDetector getSelfieFaceDetector() {
        int next = streamOffset + 37;
        cancelState = next % 128;
        // Even streamOffset plus 37 is odd, so the single-call return path is taken. For example,
        // streamOffset 4 gives next 41, and cancelState becomes 41.
        if (next % 2 == 0) {
            provideSelfieFaceDetector(module, recogManagerProvider.get());
            throw null;
        }
        return provideSelfieFaceDetector(module, recogManagerProvider.get());
    }

}
