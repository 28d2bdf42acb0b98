/*
 * Builds three lookup arrays that map the constants of SelfieScan's LivenessDetectionMode,
 * FaceAuthMode and Mode enums to case numbers starting at 1, for switches over those modes. Each
 * array is indexed by the constant's ordinal(). A constant that is not listed keeps 0 and reaches
 * a switch's default branch. All three arrays are filled once, in the static initializer, when the
 * class is first used.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import com.telrofen.welcome_sdk.modules.SelfieScan;

// Switch lookup tables for the SelfieScan enums
class SelfiePresenter$1 {
  private static int guardIndex;

  static final int[] $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$LivenessDetectionMode;

  private static int guardValue;

  static final int[] $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$FaceAuthMode;

  static final int[] $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$Mode;

  static {
    guardValue = 1;
    // Each array is sized from its own enum's values().length just before its entries are written.
    // For example, LivenessDetectionMode maps LOCAL to 1 and SERVER to 2.
    $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$LivenessDetectionMode = new int[SelfieScan.LivenessDetectionMode.values().length];
    // A constant missing at run time raises NoSuchFieldError, which is caught per entry, so only
    // that mapping stays 0.
    try {
      $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$LivenessDetectionMode[SelfieScan.LivenessDetectionMode.LOCAL.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$LivenessDetectionMode[SelfieScan.LivenessDetectionMode.SERVER.ordinal()] = 2;
      guardValue = (guardIndex + 19) % 128;
    } catch (NoSuchFieldError e) {}
    // FaceAuthMode gets three cases: LOCAL 1, HYBRID 2, SERVER 3.
    $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$FaceAuthMode = new int[SelfieScan.FaceAuthMode.values().length];
    try {
      $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$FaceAuthMode[SelfieScan.FaceAuthMode.LOCAL.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$FaceAuthMode[SelfieScan.FaceAuthMode.HYBRID.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$FaceAuthMode[SelfieScan.FaceAuthMode.SERVER.ordinal()] = 3;
      guardValue = (guardIndex + 103) % 128;
    } catch (NoSuchFieldError e) {}
    // Mode also gets three cases: LOGIN 1, MASK_CHECK 2, ENROLL 3.
    $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$Mode = new int[SelfieScan.Mode.values().length];
    try {
      $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$Mode[SelfieScan.Mode.LOGIN.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$Mode[SelfieScan.Mode.MASK_CHECK.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$Mode[SelfieScan.Mode.ENROLL.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
