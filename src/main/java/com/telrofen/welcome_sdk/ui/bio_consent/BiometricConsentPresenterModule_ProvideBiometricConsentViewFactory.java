/*
 * Factory that yields the BiometricConsentContract.View supplied by a
 * BiometricConsentPresenterModule. get delegates to createView, which calls the static
 * provideBiometricConsentView with the stored module. That method asks the module for its view and
 * passes the result through e_2.e before returning it. The module is fixed at construction, so
 * every get call goes back to the same module. Whether the view is new or reused on each call is
 * decided by that module, not by this factory.
 */
package com.telrofen.welcome_sdk.ui.bio_consent;

import ta0.c_2;
import ta0.e_2;

public final class BiometricConsentPresenterModule_ProvideBiometricConsentViewFactory implements c_2 {
  // Counters used only for control-flow obfuscation.
  private static int opaqueCounter;
  private static int opaqueSeed = 1;
  /**
   * Held for the factory's lifetime; each get call reads it again rather than caching a view here.
   */
  private final BiometricConsentPresenterModule module;

  public BiometricConsentPresenterModule_ProvideBiometricConsentViewFactory(BiometricConsentPresenterModule biometricConsentPresenterModule) {
    this.module = biometricConsentPresenterModule;
  }

  public static BiometricConsentPresenterModule_ProvideBiometricConsentViewFactory create(BiometricConsentPresenterModule biometricConsentPresenterModule) {
    int i = (opaqueSeed + 57) % 128;
    opaqueCounter = i;
    BiometricConsentPresenterModule_ProvideBiometricConsentViewFactory biometricConsentPresenterModule_ProvideBiometricConsentViewFactory = new BiometricConsentPresenterModule_ProvideBiometricConsentViewFactory(biometricConsentPresenterModule);
    if (i % 2 != 0) {
      throw null;
    }
    return biometricConsentPresenterModule_ProvideBiometricConsentViewFactory;
  }

  /**
   * Static form lets code that has only the module obtain the view without creating a factory
   * instance.
   */
  public static BiometricConsentContract.View provideBiometricConsentView(BiometricConsentPresenterModule biometricConsentPresenterModule) {
    int i = (opaqueCounter + 47) % 128;
    opaqueSeed = i;
    boolean isEven = i % 2 == 0;
    BiometricConsentContract.View provideBiometricConsentView = e_2.e(biometricConsentPresenterModule.provideBiometricConsentView());
    if (isEven) {
      throw null;
    }
    opaqueSeed = (opaqueCounter + 89) % 128;
    return provideBiometricConsentView;
  }

  @Override
  public final Object get() {
    opaqueSeed = (opaqueCounter + 7) % 128;
    BiometricConsentContract.View createView = createView();
    opaqueSeed = (opaqueCounter + 103) % 128;
    return createView;
  }

  public final BiometricConsentContract.View createView() {
    int i = (opaqueCounter + 57) % 128;
    opaqueSeed = i;
    boolean isEven = i % 2 == 0;
    BiometricConsentContract.View provideBiometricConsentView = provideBiometricConsentView(this.module);
    if (isEven) {
      int crash = 1 / 0;
    }
    return provideBiometricConsentView;
  }
}
