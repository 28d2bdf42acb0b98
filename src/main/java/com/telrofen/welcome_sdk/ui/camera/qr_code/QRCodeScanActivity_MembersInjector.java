/*
 * Fills a QRCodeScanActivity's injected fields from two Dagger providers. The streaming manager
 * goes into the field it inherits from the camera activity, and the presenter into the activity's
 * own field.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

import com.telrofen.welcome_sdk.ui.camera.CameraActivity_MembersInjector;
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRCodeScanActivity_MembersInjector implements MembersInjector<QRCodeScanActivity> {
  private final Provider<VideoStreamingManager> videoStreamingManagerProvider;

  private final Provider<QRCodeScanPresenter> qrCodeScanPresenterProvider;

  public QRCodeScanActivity_MembersInjector(
      Provider<VideoStreamingManager> videoStreamingManagerProvider,
      Provider<QRCodeScanPresenter> qrCodeScanPresenterProvider) {
    this.videoStreamingManagerProvider = videoStreamingManagerProvider;
    this.qrCodeScanPresenterProvider = qrCodeScanPresenterProvider;
  }

  public static MembersInjector<QRCodeScanActivity> create(
      Provider<VideoStreamingManager> videoStreamingManagerProvider,
      Provider<QRCodeScanPresenter> qrCodeScanPresenterProvider) {
    // Only stores the providers; neither get() runs until injectMembers.
    return new QRCodeScanActivity_MembersInjector(videoStreamingManagerProvider, qrCodeScanPresenterProvider);}

  /**
   * Assigns the field directly, so qrCodeScanPresenter must stay visible within this package;
   * callable on its own to set just the presenter.
   */
  public static void injectQrCodeScanPresenter(QRCodeScanActivity instance,
      QRCodeScanPresenter qrCodeScanPresenter) {
    instance.qrCodeScanPresenter = qrCodeScanPresenter;
  }

  @Override
  public final void injectMembers(QRCodeScanActivity instance) {
    // The inherited field is set first through CameraActivity's injector, then this class's own
    // field; each injection calls get() once per provider.
    CameraActivity_MembersInjector.injectVideoStreamingManager(instance, videoStreamingManagerProvider.get());
    injectQrCodeScanPresenter(instance, qrCodeScanPresenterProvider.get());
  }
}
