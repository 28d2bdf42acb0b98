/*
 * Factory that holds one module and yields its scan view: get and loadView both route through the
 * static provideQRCodeScanView, which calls the module's provider and passes the result through
 * e_2.e. The static counter and generation are shared by all instances, every method but the
 * constructor updates them, and each branch here depends on their parity at that moment.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

import ta0.c_2;
import ta0.e_2;

public final class QRCodeScanPresenterModule_ProvideQRCodeScanViewFactory implements c_2 {
    // Call counters; methods fail when an updated sum comes out even.
    private static int counter;
    private static int generation = 1;
    /**
     * Set once in the constructor and never reassigned.
     */
    private final QRCodeScanPresenterModule module;

    public QRCodeScanPresenterModule_ProvideQRCodeScanViewFactory(QRCodeScanPresenterModule qRCodeScanPresenterModule) {
        this.module = qRCodeScanPresenterModule;
    }

    public static QRCodeScanPresenterModule_ProvideQRCodeScanViewFactory create(QRCodeScanPresenterModule qRCodeScanPresenterModule) {
        QRCodeScanPresenterModule_ProvideQRCodeScanViewFactory qRCodeScanPresenterModule_ProvideQRCodeScanViewFactory = new QRCodeScanPresenterModule_ProvideQRCodeScanViewFactory(qRCodeScanPresenterModule);
        int i = counter + 63;
        generation = i % 128;
        if (i % 2 == 0) {
            int quotient = 1 / 0;
        }
        return qRCodeScanPresenterModule_ProvideQRCodeScanViewFactory;
    }

    public static QRCodeScanContract.View provideQRCodeScanView(QRCodeScanPresenterModule qRCodeScanPresenterModule) {
        int i = counter + 93;
        generation = i % 128;
        // Parity is taken before the module is called, so the branch depends only on counter at
        // entry.
        int i2 = i % 2;
        QRCodeScanContract.View view = e_2.e(qRCodeScanPresenterModule.provideQRCodeScanView());
        if (i2 != 0) {
            return view;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return view;
    }

    @Override
    public final Object get() {
        // On a first call generation is 1, so i is 68, even, and flow goes to loadView below;
        // loadView leaves counter at 38, then i2 is 41, odd, and the view is returned.
        int i = generation + 67;
        counter = i % 128;
        if (i % 2 != 0) {
            QRCodeScanContract.View loadView = loadView();
            Object[] objArr = null;
            int length = objArr.length;
            return loadView;
        }
        QRCodeScanContract.View loadView2 = loadView();
        int i2 = counter + 3;
        generation = i2 % 128;
        if (i2 % 2 != 0) {
            return loadView2;
        }
        Object obj2 = null;
        int intValue = ((Integer) obj2).intValue();
        return loadView2;
    }

    public final QRCodeScanContract.View loadView() {
        // counter is overwritten from generation, not incremented, so its earlier value is
        // dropped.
        counter = (generation + 37) % 128;
        QRCodeScanContract.View provideQRCodeScanView = provideQRCodeScanView(this.module);
        generation = (counter + 109) % 128;
        return provideQRCodeScanView;
    }
}
