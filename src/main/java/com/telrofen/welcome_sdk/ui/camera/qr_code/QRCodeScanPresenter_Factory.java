/*
 * Builds QRCodeScanPresenter objects for dependency injection. The factory holds three providers,
 * and each get() call goes through getPresenter, which takes one value from each provider and
 * passes them to newInstance, which calls the presenter constructor. create is a static shortcut
 * for the constructor. Every method also updates the two static counters, which all instances of
 * the class share.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.c_2;

public final class QRCodeScanPresenter_Factory implements c_2 {
  // Counters driving the obfuscated control-flow checks.
  private static int branchState;

  /**
   * branchSeed starts at 1 and branchState at 0, and each update takes a sum modulo 128, so both
   * stay in 0..127.
   */
  private static int branchSeed = 1;

  /**
   * Each provider is asked once per presenter built, in constructor argument order: repository,
   * detector, view.
   */
  private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;

  private final Provider<BarcodeDetector> barcodeDetectorProvider;

  private final Provider<QRCodeScanContract.View> viewProvider;

  public QRCodeScanPresenter_Factory(Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
      Provider<BarcodeDetector> barcodeDetectorProvider,
      Provider<QRCodeScanContract.View> viewProvider) {
    this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
    this.barcodeDetectorProvider = barcodeDetectorProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public final Object get() {
    // get() is the untyped entry point required by c_2; it delegates to getPresenter and returns
    // the presenter as Object.
    branchSeed = (branchState + 107) % 128;
    QRCodeScanPresenter presenter = getPresenter();
    branchSeed = (branchState + 5) % 128;
    return presenter;
  }

  public final QRCodeScanPresenter getPresenter() {
    int i = branchSeed + 41;
    branchState = i % 128;
    QRCodeScanPresenter presenter;
    // The parity of i picks the branch: with branchSeed at its initial 1, i is 42, even, so the
    // else branch runs.
    if (i % 2 != 0) {
      presenter = newInstance(incodeWelcomeRepositoryProvider.get(), barcodeDetectorProvider.get(),
          viewProvider.get());
      int i1 = 93 / 0;
    } else {
      presenter = newInstance(incodeWelcomeRepositoryProvider.get(), barcodeDetectorProvider.get(),
          viewProvider.get());
    }
    return presenter;
  }

  public static QRCodeScanPresenter_Factory create(
      Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
      Provider<BarcodeDetector> barcodeDetectorProvider,
      Provider<QRCodeScanContract.View> viewProvider) {
    QRCodeScanPresenter_Factory factory =
        new QRCodeScanPresenter_Factory(incodeWelcomeRepositoryProvider, barcodeDetectorProvider, viewProvider);
    branchSeed = (branchState + 101) % 128;
    return factory;
  }

  public static QRCodeScanPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository,
      BarcodeDetector barcodeDetector, QRCodeScanContract.View view) {
    // newInstance needs no providers, so a caller that already holds all three dependencies can
    // build a presenter directly.
    QRCodeScanPresenter presenter = new QRCodeScanPresenter(incodeWelcomeRepository, barcodeDetector, view);
    branchState = (branchSeed + 43) % 128;
    return presenter;
  }
}
