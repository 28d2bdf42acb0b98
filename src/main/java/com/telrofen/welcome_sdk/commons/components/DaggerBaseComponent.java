/*
 * Implements BaseComponent by hand-wiring providers. A Builder collects the modules, build()
 * passes them to BaseComponentImpl, and its initialize method wraps each module factory in
 * AirlineLoyaltyEvent.provider and stores the result in a provider field. Providers are chained so
 * later ones take earlier ones as inputs: the application provider feeds storage, barcode,
 * recognition and connectivity, and the interceptor providers feed two OkHttp clients behind the
 * secured and unsecured Retrofit providers. Most getters call get() on one field. Face detectors
 * are instead built on each call from the face detector module and the current recog manager, and
 * two getters route through dispatch.
 */
package com.telrofen.welcome_sdk.commons.components;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeIdFaceDetector;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.commons.httpinterceptors.AuthenticationInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.AuthenticationInterceptor_Factory;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor_Factory;
import com.telrofen.welcome_sdk.commons.httpinterceptors.DownloadProgressInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.E2EEInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.E2EEInterceptor_Factory;
import com.telrofen.welcome_sdk.commons.httpinterceptors.SSLPinningErrorInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.SSLPinningErrorInterceptor_Factory;
import com.telrofen.welcome_sdk.commons.modules.ApplicationModule;
import com.telrofen.welcome_sdk.commons.modules.ApplicationModule_ProvidesApplicationFactory;
import com.telrofen.welcome_sdk.commons.modules.FaceDetectorModule;
import com.telrofen.welcome_sdk.commons.modules.FaceDetectorModule_ProvideIdFaceDetectorFactory;
import com.telrofen.welcome_sdk.commons.modules.FaceDetectorModule_ProvideSelfieFaceDetectorFactory;
import com.telrofen.welcome_sdk.commons.modules.FaceRecogModule;
import com.telrofen.welcome_sdk.commons.modules.FaceRecogModule_ProvidesRecogKitManagerFactory;
import com.telrofen.welcome_sdk.commons.modules.FaceRecogModule_ProvidesRecogKitManagerObservableFactory;
import com.telrofen.welcome_sdk.commons.modules.LocalModule;
import com.telrofen.welcome_sdk.commons.modules.LocalModule_CreateBarcodeDetectorFactory;
import com.telrofen.welcome_sdk.commons.modules.LocalModule_ProvidesDelayedOnboardingDatabaseFactory;
import com.telrofen.welcome_sdk.commons.modules.LocalModule_ProvidesUserSharedPreferencesFactory;
import com.telrofen.welcome_sdk.commons.modules.LocalModule_ProvidesWelcomeDatabaseFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesDownloadProgressBusFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesDownloadProgressInterceptorFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesLoggingInterceptorFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesOkHttpClientFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesOkHttpClientUnsecuredFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesRetrofitApiFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesRetrofitApiUnsecuredFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesSSLConfigFactory;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.data.remote.ProgressState;

import observable.ObservableProvider;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import inject.AirlineLoyaltyEvent;
import inject.Preconditions;

public final class DaggerBaseComponent {
    private static int counter = 1;
    private static int lastCounter;

    private DaggerBaseComponent() {
    }

    /**
     * Each call returns a new, empty Builder.
     */
    public static Builder builder() {
        Builder result = new Builder();
        int i = counter + 53;
        lastCounter = i % 128;
        if (i % 2 != 0) {
            int n = 70 / 0;
        }
        return result;
    }

    /**
     * Holds one provider per binding, all assigned once in initialize during construction. Every
     * getter depends on those fields being non-null, so none may run before the constructor
     * finishes.
     */
    public static final class BaseComponentImpl implements
            BaseComponent {
        private static int counter;
        private static int lastCounter = 1;
        private Provider<ObservableProvider<RecogManager>> observableRecogManagerProvider;
        private Provider<OkHttpClient> unsecuredOkHttpClient;
        private Provider<E2EEInterceptor> aesInterceptor;
        private Provider<Application> applicationProvider;
        private Provider<RecogManager> recogManagerProvider;
        private Provider<OkHttpClient> securedOkHttpClient;
        private Provider<ConnectivityInterceptor> connectivityInterceptor;
        private Provider<SSLPinningErrorInterceptor> sslPinningErrorInterceptor;
        private Provider<Retrofit> securedRetrofit;
        private Provider<WelcomeDatabase> welcomeDatabase;
        private Provider<IncodeWelcome.SSLConfig> sslConfig;
        private Provider<SharedPreferences> sharedPreferences;
        private Provider<BarcodeDetector> barcodeDetector;
        private Provider<Retrofit> unsecuredRetrofit;
        private Provider<DelayedOnboardingDatabase> delayedOnboardingDatabase;
        private Provider<AuthenticationInterceptor> authenticationInterceptor;
        private Provider<DownloadProgressInterceptor> downloadProgressInterceptor;
        private Provider<HttpLoggingInterceptor> loggingInterceptor;
        private Provider<PublishSubject<ProgressState>> downloadProgressBus;
        private final BaseComponentImpl self = this;
        /**
         * Kept as a field because the face detectors are produced on each request by calling this
         * module directly, with no provider field caching them.
         */
        private final FaceDetectorModule faceDetectorModule;

        /**
         * Only faceDetectorModule is stored. The other modules are used solely inside initialize,
         * where the factories built from them capture them.
         */
        public BaseComponentImpl(ApplicationModule applicationModule, NetworkModule networkModule, LocalModule localModule, FaceDetectorModule faceDetectorModule, FaceRecogModule faceRecogModule) {
            this.faceDetectorModule = faceDetectorModule;
            initialize(applicationModule, networkModule, localModule, faceRecogModule);
        }

        private void initialize(ApplicationModule applicationModule, NetworkModule networkModule, LocalModule localModule, FaceRecogModule faceRecogModule) {
            lastCounter = (counter + 31) % 128;
            // applicationProvider is assigned inside this argument, so it is set before any later
            // line reads this.applicationProvider. Moving a consumer such as welcomeDatabase above
            // this statement would pass a null provider to its factory.
            this.sharedPreferences =
                    AirlineLoyaltyEvent.provider(LocalModule_ProvidesUserSharedPreferencesFactory.create(localModule,
                            this.applicationProvider = AirlineLoyaltyEvent.provider(ApplicationModule_ProvidesApplicationFactory.create(applicationModule))));
            this.welcomeDatabase =
                    AirlineLoyaltyEvent.provider(LocalModule_ProvidesWelcomeDatabaseFactory.create(localModule, this.applicationProvider));
            this.delayedOnboardingDatabase =
                    AirlineLoyaltyEvent.provider(LocalModule_ProvidesDelayedOnboardingDatabaseFactory.create(localModule, this.applicationProvider));
            // recogManagerProvider is assigned inline and needs applicationProvider and
            // sharedPreferences already set. The observable provider wraps that same recog manager
            // provider, and the face detector methods later read it too, so all of them draw from
            // one provider.
            this.observableRecogManagerProvider =
                    AirlineLoyaltyEvent.provider(FaceRecogModule_ProvidesRecogKitManagerObservableFactory.create(faceRecogModule,
                            this.recogManagerProvider = AirlineLoyaltyEvent.provider(FaceRecogModule_ProvidesRecogKitManagerFactory.create(faceRecogModule,
                                    this.applicationProvider, this.sharedPreferences))));
            this.barcodeDetector =
                    AirlineLoyaltyEvent.provider(LocalModule_CreateBarcodeDetectorFactory.create(localModule, this.applicationProvider));
            // downloadProgressBus is assigned inline and handed to the interceptor factory. The
            // interceptor and getDownloadProgressBus therefore draw from the same bus provider.
            this.downloadProgressInterceptor =
                    AirlineLoyaltyEvent.provider(NetworkModule_ProvidesDownloadProgressInterceptorFactory.create(networkModule,
                            this.downloadProgressBus = AirlineLoyaltyEvent.provider(NetworkModule_ProvidesDownloadProgressBusFactory.create(networkModule))));
            this.aesInterceptor =
                    AirlineLoyaltyEvent.provider(E2EEInterceptor_Factory.create());
            this.loggingInterceptor =
                    AirlineLoyaltyEvent.provider(NetworkModule_ProvidesLoggingInterceptorFactory.create(networkModule));
            this.authenticationInterceptor =
                    AirlineLoyaltyEvent.provider(AuthenticationInterceptor_Factory.create());
            this.connectivityInterceptor =
                    AirlineLoyaltyEvent.provider(ConnectivityInterceptor_Factory.create(this.applicationProvider));
            this.sslConfig =
                    AirlineLoyaltyEvent.provider(NetworkModule_ProvidesSSLConfigFactory.create(networkModule));
            // The local alias and the field hold the same provider. The secured client receives
            // the alias and the unsecured client receives the field, so both clients get the
            // identical pinning error interceptor provider.
            Provider provider = this.sslPinningErrorInterceptor =
                    AirlineLoyaltyEvent.provider(SSLPinningErrorInterceptor_Factory.create());
            // Every provider passed here must already be assigned above, or its factory receives
            // null. The secured and unsecured chains get the same seven inputs and differ only in
            // the client and Retrofit factories used.
            this.securedRetrofit =
                    AirlineLoyaltyEvent.provider(NetworkModule_ProvidesRetrofitApiFactory.create(networkModule,
                            this.securedOkHttpClient = AirlineLoyaltyEvent.provider(NetworkModule_ProvidesOkHttpClientFactory.create(networkModule,
                                    this.downloadProgressInterceptor,
                                    this.aesInterceptor,
                                    this.loggingInterceptor,
                                    this.authenticationInterceptor,
                                    this.connectivityInterceptor,
                                    this.sslConfig,
                                    provider))));
            // Built exactly like the secured chain from the same interceptor and SSL config
            // providers, but through the unsecured OkHttp and Retrofit factories.
            this.unsecuredRetrofit =
                    AirlineLoyaltyEvent.provider(NetworkModule_ProvidesRetrofitApiUnsecuredFactory.create(networkModule,
                            this.unsecuredOkHttpClient = AirlineLoyaltyEvent.provider(NetworkModule_ProvidesOkHttpClientUnsecuredFactory.create(networkModule,
                                    this.downloadProgressInterceptor,
                                    this.aesInterceptor,
                                    this.loggingInterceptor,
                                    this.authenticationInterceptor,
                                    this.connectivityInterceptor,
                                    this.sslConfig,
                                    this.sslPinningErrorInterceptor))));
            int i = counter + 43;
            lastCounter = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
        }

        /**
         * Expects args[0] to be a BaseComponentImpl. Each call asks the module for a detector,
         * passing the recog manager currently returned by recogManagerProvider.
         */
        private static Object createIdFaceDetector(Object[] args) {
            BaseComponentImpl confirmationComponentImpl = (BaseComponentImpl) args[0];
            lastCounter = (counter + 71) % 128;
            IncodeIdFaceDetector incodeIdFaceDetector = FaceDetectorModule_ProvideIdFaceDetectorFactory.provideIdFaceDetector(confirmationComponentImpl.faceDetectorModule,
                    confirmationComponentImpl.recogManagerProvider.get());
            int i = lastCounter + 41;
            counter = i % 128;
            if (i % 2 != 0) {
                int n = 48 / 0;
            }
            return incodeIdFaceDetector;
        }

        // Picks the ID face detector or the observable recog manager from the two key values.
        public static Object dispatch(Object[] objArr, int first, int second, int hash) {
            int notFirst = ~first;
            int notSecond = ~second;
            // With a&b for ~(~a|~b), ~a|b = ~a + (a&b) and ~x = -x-1, the sum reduces to first +
            // second, and the identity holds under int wraparound. For getIdFaceDetector,
            // 560944083 + -560944083 = 0, which is not 1, so createIdFaceDetector runs. For
            // getObservableRecogManager, 557204887 + -557204886 = 1, so
            // provideObservableRecogManager runs.
            return first * -700 + second * 702 + ~(notFirst | notSecond) * 701 + (notFirst | second) * -701 + notSecond * 701 != 1 ? createIdFaceDetector(objArr)
                    : provideObservableRecogManager(objArr);
        }

        /**
         * Reads the root provider that also feeds shared preferences, both databases, the barcode
         * detector, the connectivity interceptor and the recog manager.
         */
        @Override
        public final Application getApplication() {
            counter = (lastCounter + 117) % 128;
            Application application = this.applicationProvider.get();
            lastCounter = (counter + 87) % 128;
            return application;
        }

        /**
         * Comes from a provider built on the application provider in initialize.
         */
        @Override
        public final BarcodeDetector getBarcodeDetector() {
            counter = (lastCounter + 89) % 128;
            BarcodeDetector barcodeDetector = this.barcodeDetector.get();
            int i = lastCounter + 77;
            counter = i % 128;
            if (i % 2 != 0) {
                int n = 81 / 0;
            }
            return barcodeDetector;
        }

        /**
         * Reads the provider built from the local module and the application provider.
         */
        @Override
        public final WelcomeDatabase getDatabase() {
            int i = counter + 33;
            lastCounter = i % 128;
            if (i % 2 == 0) {
                this.welcomeDatabase.get();
                throw null;
            }
            return this.welcomeDatabase.get();
        }

        /**
         * Comes from a provider separate from the welcome database one, though both draw on the
         * same application provider.
         */
        @Override
        public final DelayedOnboardingDatabase getDelayedOnboardingDatabase() {
            lastCounter = (counter + 25) % 128;
            DelayedOnboardingDatabase delayedOnboardingDatabase = this.delayedOnboardingDatabase.get();
            lastCounter = (counter + 3) % 128;
            return delayedOnboardingDatabase;
        }

        /**
         * Returns the same bus provider that feeds the download progress interceptor.
         */
        @Override
        public final PublishSubject<ProgressState> getDownloadProgressBus() {
            int i = counter + 91;
            lastCounter = i % 128;
            PublishSubject<ProgressState> progressStatePublishSubject;
            if (i % 2 == 0) {
                progressStatePublishSubject = this.downloadProgressBus.get();
                int n = 11 / 0;
            } else {
                progressStatePublishSubject = this.downloadProgressBus.get();
            }
            return progressStatePublishSubject;
        }

        @Override
        public final IncodeIdFaceDetector getIdFaceDetector() {
            // The key pair sums to 0, which selects createIdFaceDetector in dispatch. The identity
            // hash is passed along, but the selection uses only the two keys.
            return (IncodeIdFaceDetector) dispatch(new Object[]{this}, 560944083, -560944083,
                    System.identityHashCode(this));
        }

        @Override
        public final ObservableProvider<RecogManager> getObservableRecogManager() {
            // The key pair sums to 1, which selects provideObservableRecogManager in dispatch, and
            // the result is cast to this getter's return type.
            return (ObservableProvider) dispatch(new Object[]{this}, 557204887, -557204886,
                    System.identityHashCode(this));
        }

        /**
         * Reads the provider shared with both face detectors and the observable recog manager
         * provider.
         */
        @Override
        public final RecogManager getRecogManager() {
            int i = lastCounter + 41;
            counter = i % 128;
            if (i % 2 != 0) {
                this.recogManagerProvider.get();
                throw null;
            }
            return this.recogManagerProvider.get();
        }

        /**
         * Calling get() may in turn draw on securedOkHttpClient and, through it, every interceptor
         * provider wired in initialize.
         */
        @Override
        public final Retrofit getRetrofitApi() {
            counter = (lastCounter + 39) % 128;
            Retrofit retrofit2 = this.securedRetrofit.get();
            int i = lastCounter + 11;
            counter = i % 128;
            if (i % 2 != 0) {
                int n = 33 / 0;
            }
            return retrofit2;
        }

        /**
         * Reads the Retrofit provider built on the unsecured OkHttp client, which takes the same
         * interceptor providers as the secured one.
         */
        @Override
        public final Retrofit getRetrofitApiUnsecure() {
            int i = counter + 11;
            lastCounter = i % 128;
            if (i % 2 == 0) {
                this.unsecuredRetrofit.get();
                throw null;
            }
            return this.unsecuredRetrofit.get();
        }

        /**
         * Works like createIdFaceDetector but is called directly. The module's provide method runs
         * on every call with the recog manager currently returned by recogManagerProvider.
         */
        @Override
        public final IncodeSelfieFaceDetector getSelfieFaceDetector() {
            IncodeSelfieFaceDetector incodeSelfieFaceDetector;
            int i = counter + 29;
            lastCounter = i % 128;
            if (i % 2 == 0) {
                incodeSelfieFaceDetector = FaceDetectorModule_ProvideSelfieFaceDetectorFactory.provideSelfieFaceDetector(this.faceDetectorModule, this.recogManagerProvider.get());
                int n = 60 / 0;
            } else {
                incodeSelfieFaceDetector = FaceDetectorModule_ProvideSelfieFaceDetectorFactory.provideSelfieFaceDetector(this.faceDetectorModule, this.recogManagerProvider.get());
            }
            int i2 = counter + 89;
            lastCounter = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return incodeSelfieFaceDetector;
        }

        /**
         * Reads the provider that the recog manager factory also receives, so both use the same
         * source of preferences.
         */
        @Override
        public final SharedPreferences getSharedPreferences() {
            int i = counter + 25;
            lastCounter = i % 128;
            if (i % 2 == 0) {
                this.sharedPreferences.get();
                throw null;
            }
            return this.sharedPreferences.get();
        }

        /**
         * Expects args[0] to be a BaseComponentImpl and returns whatever its observable recog
         * manager provider yields. That provider wraps recogManagerProvider.
         */
        private static Object provideObservableRecogManager(Object[] args) {
            BaseComponentImpl confirmationComponentImpl = (BaseComponentImpl) args[0];
            int i = counter + 33;
            lastCounter = i % 128;
            int parity = i % 2;
            ObservableProvider<RecogManager> recogManagerObservableProvider = confirmationComponentImpl.observableRecogManagerProvider.get();
            if (parity == 0) {
                throw null;
            }
            return recogManagerObservableProvider;
        }
    }

    /**
     * Collects modules for BaseComponentImpl. Only the application and network modules can be set
     * from outside; the other three have no setters, so build creates them itself.
     */
    public static final class Builder {
        private static int lastCounter;
        private static int counter = 1;
        private FaceRecogModule faceRecogModule;
        private FaceDetectorModule faceDetectorModule;
        private ApplicationModule applicationModule;
        private NetworkModule networkModule;
        private LocalModule localModule;

        public final Builder networkModule(NetworkModule networkModule) {
            counter = (lastCounter + 53) % 128;
            // Stored only after passing through Preconditions.checkNotNull, and returns this so
            // calls can be chained.
            this.networkModule = Preconditions.checkNotNull(networkModule);
            int i = counter + 99;
            lastCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return this;
        }

        public final Builder applicationModule(ApplicationModule applicationModule) {
            lastCounter = (counter + 61) % 128;
            // Stored only after passing through Preconditions.checkNotNull, and returns this so
            // calls can be chained.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            int i = counter + 123;
            lastCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return this;
        }

        public final BaseComponent build() {
            lastCounter = (counter + 9) % 128;
            // Both required modules go through checkRequirement before any default is filled in,
            // so they must be set before calling build.
            Preconditions.checkRequirement(this.applicationModule, ApplicationModule.class);
            Preconditions.checkRequirement(this.networkModule, NetworkModule.class);
            // A default is stored back into the field. A second build on the same builder
            // therefore reuses this same LocalModule instance, and the two face modules below
            // behave the same way.
            if (this.localModule == null) {
                this.localModule = new LocalModule();
                counter = (lastCounter + 51) % 128;
            }
            if (this.faceDetectorModule == null) {
                this.faceDetectorModule = new FaceDetectorModule();
            }
            if (this.faceRecogModule == null) {
                this.faceRecogModule = new FaceRecogModule();
            }
            // Each build call constructs a new BaseComponentImpl whose initialize creates fresh
            // provider objects, even when the modules are reused.
            return new BaseComponentImpl(this.applicationModule, this.networkModule, this.localModule, this.faceDetectorModule, this.faceRecogModule);
        }
    }
}
