package com.telrofen.welcome_sdk.commons.components;

import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.commons.modules.GeolocationModule;
import com.telrofen.welcome_sdk.commons.modules.IdDetectorModule;
import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.secure.EncryptionModule;
import com.telrofen.welcome_sdk.ui.geolocation.GeolocationManager;
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager;

import dagger.Component;

/**
 * The graph the screens' components depend on: the repository every module screen works through.
 */
public interface IncodeWelcomeRepositoryComponent {

    IncodeWelcomeRepository getIncodeRepository();

    // the QR scan's presenter reads the base component's barcode detector here
    com.google.android.gms.vision.barcode.BarcodeDetector getBarcodeDetector();

    // the selfie screen's face detector and recognition manager; the camera screens' stream recorder
    IncodeSelfieFaceDetector getFaceDetector();

    RecogManager getRecogManager();

    VideoStreamingManager videoStreamingManager();

    // the video selfie's recording presenter takes the ID capture kit as it loads
    io.reactivex.Observable<com.telrofen.recogkitandroid.IdCaptureKitAndroid> getIdCaptureKitAndroidObservable();

    // the geolocation screen's presenter reads the manager and the location fetcher here
    GeolocationManager getGeolocationManager();

    @Nullable
    LocationFetcher getILocationFetcher();

    // the ID validation screen's presenter follows the upload's progress on the network
    // module's bus
    io.reactivex.subjects.PublishSubject<com.telrofen.welcome_sdk.data.remote.ProgressState> getDownloadProgressBus();

    /**
     * the application-scoped graph Dagger builds on the base component (one repository
     * for every screen). The screens' components are unscoped and depend on the interface above, which
     * carries no scope: Dagger lets an unscoped component depend on unscoped types only.
     */
    @ApplicationScope
    @Component(dependencies = BaseComponent.class, modules = {
            IncodeWelcomeRepositoryModule.class,
            RetrofitRestApiModule.class,
            IdDetectorModule.class,
            GeolocationModule.class,
            EncryptionModule.class
    })
    interface Graph extends IncodeWelcomeRepositoryComponent {
    }
}
