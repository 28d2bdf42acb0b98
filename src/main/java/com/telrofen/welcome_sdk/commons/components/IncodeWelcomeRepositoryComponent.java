package com.telrofen.welcome_sdk.commons.components;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.ui.geolocation.GeolocationManager;
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager;

/**
 * The graph the screens' components depend on: the repository every module screen works through.
 */
public interface IncodeWelcomeRepositoryComponent {

    IncodeWelcomeRepository getIncodeRepository();

    // part welcome-camera: the QR scan's presenter reads the base component's barcode detector here
    com.google.android.gms.vision.barcode.BarcodeDetector getBarcodeDetector();

    // the selfie screen's face detector and recognition manager; the camera screens' stream recorder
    IncodeSelfieFaceDetector getFaceDetector();

    RecogManager getRecogManager();

    VideoStreamingManager videoStreamingManager();

    // part welcome-screens: the geolocation screen's presenter reads the manager and the location fetcher here
    GeolocationManager getGeolocationManager();

    LocationFetcher getILocationFetcher();
}
