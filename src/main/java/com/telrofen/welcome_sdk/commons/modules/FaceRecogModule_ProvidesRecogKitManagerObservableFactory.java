/*
 * Supplies a q_2 of RecogManager for injection. get calls getRecogManagerObservable, which passes
 * the stored provider through b_2.a to obtain the Lazy argument. It then hands that Lazy, with the
 * module, to the static providesRecogKitManagerObservable, which returns the module's result after
 * e_2.e. The two static counters are shared by all instances and the static methods. Each write
 * adds an odd constant to the other counter, so streamOffset stays even and cancelState stays odd.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.commons.RecogManager;

import dagger.Lazy;

import hb0.q_2;

import javax.inject.Provider;

import ta0.b_2;
import ta0.c_2;
import ta0.e_2;

public final class FaceRecogModule_ProvidesRecogKitManagerObservableFactory implements c_2 {

    private final FaceRecogModule module;

    private final Provider<RecogManager> recogKitManagerLazyProvider;

    // Counters that steer the throwing branches below.
    private static int streamOffset;

    /**
     * Starts odd, and every write to it adds an odd constant to the even streamOffset, so it stays
     * odd.
     */
    private static int cancelState = 1;

    public FaceRecogModule_ProvidesRecogKitManagerObservableFactory(FaceRecogModule module,
                                                                    Provider<RecogManager> recogKitManagerLazyProvider) {
        this.module = module;
        this.recogKitManagerLazyProvider = recogKitManagerLazyProvider;
    }

    public static FaceRecogModule_ProvidesRecogKitManagerObservableFactory create(
            FaceRecogModule module,
            Provider<RecogManager> recogKitManagerLazyProvider) {
        FaceRecogModule_ProvidesRecogKitManagerObservableFactory
                providesRecogKitManagerObservableFactory =
                new FaceRecogModule_ProvidesRecogKitManagerObservableFactory(module,
                        recogKitManagerLazyProvider);
        streamOffset = (cancelState + 123) % 128;
        return providesRecogKitManagerObservableFactory;
    }

    public static q_2<RecogManager> providesRecogKitManagerObservable(FaceRecogModule module,
                                                                      Lazy<RecogManager> recogKitManagerLazy) {
        int next = streamOffset + 19;
        cancelState = next % 128;
        // streamOffset is always even, so next is odd and parity is 1, and the result is returned.
        // From 0, next is 19.
        int parity = next % 2;
        q_2<RecogManager> recogKitManagerObservable =
                e_2.e(module.providesRecogKitManagerObservable(recogKitManagerLazy));
        if (parity == 0) {
            throw null;
        }
        return recogKitManagerObservable;
    }

    @Override
    public final Object get() {
        streamOffset = (cancelState + 55) % 128;
        q_2<RecogManager> recogKitManagerObservable = getRecogManagerObservable();
        streamOffset = (cancelState + 9) % 128;
        return recogKitManagerObservable;
    }

    public final q_2<RecogManager> getRecogManagerObservable() {
        cancelState = (streamOffset + 19) % 128;
        q_2<RecogManager> recogKitManagerObservable = providesRecogKitManagerObservable(module,
                b_2.a(recogKitManagerLazyProvider));
        // cancelState is odd at this point, so next is even and the observable is returned.
        int next = cancelState + 77;
        streamOffset = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return recogKitManagerObservable;
    }

}
