/*
 * Supplies a q_2 of IdCaptureKitAndroid for injection. get calls getIdCaptureKitObservable, which
 * passes the stored provider through b_2.a to obtain the Lazy argument. It then hands that Lazy,
 * with the module, to the static providesIdCaptureKitObservable, which returns the module's result
 * after e_2.e. The counters are shared by all instances and the static methods. Each write adds an
 * odd constant to the other counter, so streamOffset stays even and hint stays odd.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;

import dagger.Lazy;

import hb0.q_2;

import javax.inject.Provider;

import ta0.b_2;
import ta0.c_2;
import ta0.e_2;

public final class IdDetectorModule_ProvidesIdCaptureKitObservableFactory implements c_2 {

    private final IdDetectorModule module;

    private final Provider<IdCaptureKitAndroid> idCaptureKitAndroidLazyProvider;

    // Counters that steer the throwing branches below.
    private static int streamOffset;

    /**
     * Starts at 1 and is only ever set to even streamOffset plus an odd constant, so it stays odd.
     */
    private static int hint = 1;

    public IdDetectorModule_ProvidesIdCaptureKitObservableFactory(IdDetectorModule module,
                                                                  Provider<IdCaptureKitAndroid> idCaptureKitAndroidLazyProvider) {
        this.module = module;
        this.idCaptureKitAndroidLazyProvider = idCaptureKitAndroidLazyProvider;
    }

    public static IdDetectorModule_ProvidesIdCaptureKitObservableFactory create(IdDetectorModule module,
                                                                                Provider<IdCaptureKitAndroid> idCaptureKitAndroidLazyProvider) {
        IdDetectorModule_ProvidesIdCaptureKitObservableFactory
                providesIdCaptureKitObservableFactory =
                new IdDetectorModule_ProvidesIdCaptureKitObservableFactory(module,
                        idCaptureKitAndroidLazyProvider);
        // With hint 1, create sets streamOffset to 42.
        streamOffset = (hint + 41) % 128;
        return providesIdCaptureKitObservableFactory;
    }

    public static q_2<IdCaptureKitAndroid> providesIdCaptureKitObservable(IdDetectorModule module,
                                                                          Lazy<IdCaptureKitAndroid> idCaptureKitAndroidLazy) {
        // Odd hint plus 105 is even, so parity is 0 and the first check passes. For example, hint
        // 1 gives next 106.
        int next = hint + 105;
        streamOffset = next % 128;
        int parity = next % 2;
        q_2<IdCaptureKitAndroid> idCaptureKitAndroidObservable = e_2.e(
                module.providesIdCaptureKitObservable(idCaptureKitAndroidLazy));
        if (parity != 0) {
            throw null;
        }
        // Odd hint plus 9 is even, so the second check passes too and the observable is returned.
        int after = hint + 9;
        streamOffset = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return idCaptureKitAndroidObservable;
    }

    @Override
    public final Object get() {
        // Odd hint plus 121 is even. For example, hint 1 gives streamOffset 122.
        streamOffset = (hint + 121) % 128;
        q_2<IdCaptureKitAndroid> idCaptureKitAndroidObservable = getIdCaptureKitObservable();
        // By now streamOffset is even, so next is odd and the observable is returned.
        int next = streamOffset + 45;
        hint = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return idCaptureKitAndroidObservable;
    }

    public final q_2<IdCaptureKitAndroid> getIdCaptureKitObservable() {
        // Even streamOffset plus 119 is odd, so the single-call path below runs. For example,
        // streamOffset 122 gives next 241, and hint becomes 113.
        int next = streamOffset + 119;
        hint = next % 128;
        if (next % 2 == 0) {
            providesIdCaptureKitObservable(module, b_2.a(idCaptureKitAndroidLazyProvider));
            throw null;
        }
        q_2<IdCaptureKitAndroid> idCaptureKitAndroidObservable = providesIdCaptureKitObservable(module,
                b_2.a(idCaptureKitAndroidLazyProvider));
        streamOffset = (hint + 19) % 128;
        return idCaptureKitAndroidObservable;
    }

}
