/*
 * Dagger module that keeps the view given at construction and hands it to the dependency graph
 * through its one provider method.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

import dagger.Module;
import dagger.Provides;

@Module
public class QRCodeScanPresenterModule {

    // Call counters; the provider fails when the updated sum comes out even.
    private static int generation = 1;
    private static int seed;
    private final QRCodeScanContract.View mView;

    public QRCodeScanPresenterModule(QRCodeScanContract.View view) {
        this.mView = view;
    }

    @Provides
    public QRCodeScanContract.View provideQRCodeScanView() {
        // seed is never assigned, so it stays 0: i is 23, odd, generation becomes 23, and the held
        // view is returned.
        int i = seed + 23;
        generation = i % 128;
        if (i % 2 != 0) {
            return this.mView;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return this.mView;
    }
}
