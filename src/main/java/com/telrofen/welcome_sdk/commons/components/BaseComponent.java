/*
 * Declares the Dagger component through which SDK code obtains its shared networking, storage,
 * barcode, face detection, recognition and download progress objects. The four listed modules
 * supply the bindings, and an implementing class answers each getter from them.
 */
package com.telrofen.welcome_sdk.commons.components;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeIdFaceDetector;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.commons.modules.ApplicationModule;
import com.telrofen.welcome_sdk.commons.modules.FaceDetectorModule;
import com.telrofen.welcome_sdk.commons.modules.FaceRecogModule;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.data.remote.ProgressState;

import dagger.Component;

import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * With the Singleton scope, module bindings marked with the same scope are held once per component
 * instance.
 */
@Singleton
@Component(modules = {
        ApplicationModule.class,
        NetworkModule.class,
        FaceDetectorModule.class,
        FaceRecogModule.class
})
public interface BaseComponent {

    Application getApplication();

    // Both Retrofit bindings have the same type, so the Named string alone tells them apart and
    // must match the providing method's qualifier exactly.
    @Named("securedRetrofit")
    Retrofit getRetrofitApi();

    @Named("unsecuredRetrofit")
    Retrofit getRetrofitApiUnsecure();

    BarcodeDetector getBarcodeDetector();

    WelcomeDatabase getDatabase();

    DelayedOnboardingDatabase getDelayedOnboardingDatabase();

    SharedPreferences getSharedPreferences();

    IncodeSelfieFaceDetector getSelfieFaceDetector();

    IncodeIdFaceDetector getIdFaceDetector();

    RecogManager getRecogManager();

    // This is a separate binding from getRecogManager, with the manager wrapped in a Single.
    Single<RecogManager> getObservableRecogManager();

    // A PublishSubject delivers only items emitted after a subscriber attaches, so earlier
    // progress is not replayed.
    PublishSubject<ProgressState> getDownloadProgressBus();
}
