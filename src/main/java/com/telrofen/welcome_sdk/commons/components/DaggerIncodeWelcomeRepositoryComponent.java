/*
 * Assembles the object graph for the welcome repository. A Builder collects the repository module
 * and a BaseComponent, supplies default retrofit, id-detector, geolocation and encryption modules,
 * and constructs IncodeWelcomeRepositoryComponentImpl. That constructor stores the base component
 * and then goes through dispatch to create every provider field in one pass, where each factory
 * receives providers made earlier in the same pass. The interface getters then either read one of
 * those provider fields or ask the base component directly. Nested provider classes adapt single
 * base-component getters to Provider, and static per-class counters are rewritten with modulo-128
 * arithmetic around most calls.
 */
package com.telrofen.welcome_sdk.commons.components;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.commons.modules.GeolocationModule;
import com.telrofen.welcome_sdk.commons.modules.GeolocationModule_ProvidesGeolocationManagerFactory;
import com.telrofen.welcome_sdk.commons.modules.GeolocationModule_ProvidesILocationFetcherFactory;
import com.telrofen.welcome_sdk.commons.modules.IdDetectorModule;
import com.telrofen.welcome_sdk.commons.modules.IdDetectorModule_ProvidesIdCaptureKitFactory;
import com.telrofen.welcome_sdk.commons.modules.IdDetectorModule_ProvidesIdCaptureKitObservableFactory;
import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule;
import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository_Factory;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.local.LocalDataSource_Factory;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.data.remote.ProgressState;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;
import com.telrofen.welcome_sdk.data.secure.EncryptHelper;
import com.telrofen.welcome_sdk.data.secure.EncryptionModule;
import com.telrofen.welcome_sdk.data.secure.EncryptionModule_ProvidesEncryptHelperFactory;
import com.telrofen.welcome_sdk.data.secure.EncryptionModule_ProvidesFieldEncryptorFactory;
import com.telrofen.welcome_sdk.data.secure.FieldEncryptor;
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager;
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager_Factory;
import com.telrofen.welcome_sdk.ui.geolocation.GeolocationManager;
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;

import hb0.q_2;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ta0.b_2;
import ta0.e_2;

/**
 * Holds only the static builder entry point; the private constructor keeps it from being
 * instantiated, so all real state lives in the Builder and in the component instances it builds.
 */
public final class DaggerIncodeWelcomeRepositoryComponent {
  // Rolling counters read by the parity guards.
  private static int counter = 1;
  /**
   * Starts at the int default of 0, and builder() is the only reader in this outer class.
   */
  private static int shadowCounter;

  private DaggerIncodeWelcomeRepositoryComponent() {
  }

  /**
   * Returns a fresh Builder on each call, so modules given to one builder are never seen by
   * another.
   */
  public static Builder builder() {
    Builder builder = new Builder();
    // With shadowCounter still 0, counter becomes (0 + 85) % 128 = 85; the modulo keeps the value
    // in 0..127 while the sum is non-negative.
    counter = (shadowCounter + 85) % 128;
    return builder;
  }

  /**
   * Owns one provider field per binding. The fields are filled once during construction and only
   * read afterwards, so each component has its own providers, while the two static counters are
   * shared by every instance.
   */
  public static final class IncodeWelcomeRepositoryComponentImpl implements IncodeWelcomeRepositoryComponent {
    // Rolling counters read by the parity guards.
    private static int shadowCounter;
    private static int counter = 1;

    /**
     * Secure Retrofit source; both secure service factories read this field, so it must be
     * assigned before them.
     */
    private Provider<Retrofit> retrofitApiProvider;

    private Provider<LocationFetcher> iLocationFetcherProvider;

    private Provider<Application> getApplicationProvider;

    /**
     * Built from the unsecure Retrofit provider, and one of the four inputs to the remote data
     * source.
     */
    private Provider<SmileToOnboardService> providesSmileToOnboardServiceUnsecureProvider;

    private Provider<VideoConferenceService> videoConferenceServiceProvider;

    private Provider<VideoStreamingManager> videoStreamingManagerProvider;

    private Provider<FieldEncryptor> fieldEncryptorProvider;

    /**
     * Built from four service providers, a secure and an unsecure one of each service kind, and
     * consumed by the repository provider.
     */
    private Provider<RemoteDataSource> remoteDataSourceProvider;

    private Provider<GeolocationManager> geolocationManagerProvider;

    private Provider<EncryptHelper> encryptHelperProvider;

    private Provider<SharedPreferences> getSharedPreferencesProvider;

    /**
     * Derived from providesIdCaptureKitProvider, so it can only be assigned after that field.
     */
    private Provider<q_2<IdCaptureKitAndroid>> providesIdCaptureKitObservableProvider;

    private Provider<WelcomeDatabase> getDatabaseProvider;

    private Provider<LocalDataSource> localDataSourceProvider;

    private Provider<SmileToOnboardService> providesSmileToOnboardServiceProvider;

    /**
     * Combines the local and remote data sources; videoStreamingManagerProvider is built from it.
     */
    private Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;

    private Provider<VideoConferenceService> videoConferenceServiceUnsecureProvider;

    private Provider<IdCaptureKitAndroid> providesIdCaptureKitProvider;

    private Provider<Retrofit> retrofitApiUnsecureProvider;

    private final IncodeWelcomeRepositoryComponentImpl incodeWelcomeRepositoryComponentImpl = this;

    /**
     * Kept so the getters that bypass module providers can ask the base component directly; it is
     * assigned before initialize runs.
     */
    private final BaseComponent baseComponent;

    /**
     * Order matters: baseComponent is set first, then initialize builds every provider, so all
     * getters work once the constructor returns.
     */
    public IncodeWelcomeRepositoryComponentImpl(IncodeWelcomeRepositoryModule incodeWelcomeRepositoryModuleParam, RetrofitRestApiModule retrofitModuleParam, IdDetectorModule idDetectorModuleParam, GeolocationModule geolocationModuleParam, EncryptionModule encryptionModuleParam, BaseComponent baseComponentParam) {
      this.baseComponent = baseComponentParam;
      initialize(incodeWelcomeRepositoryModuleParam, retrofitModuleParam, idDetectorModuleParam, geolocationModuleParam, encryptionModuleParam, baseComponentParam);
    }

    // A selector and key summing to 1 return the location fetcher; any other sum wires up the providers.
    public static Object dispatch(Object[] args, int selector, int key, int seed) {
      // For initialize the selector -390116151 and key 390116151 sum to 0, so the wiring branch
      // runs and null is returned; getILocationFetcher passes 842679956 and -842679955, which sum
      // to 1 and take the fetcher branch.
      Object result;
      if (selector + key != 1) {
        // args must follow initialize's layout: the component at index 0, the five modules at 1 to
        // 5 and the base component at 6; any other order fails with ClassCastException.
        IncodeWelcomeRepositoryComponentImpl impl = (IncodeWelcomeRepositoryComponentImpl) args[0];
        IncodeWelcomeRepositoryModule incodeWelcomeRepositoryModuleParam = (IncodeWelcomeRepositoryModule) args[1];
        RetrofitRestApiModule retrofitModuleParam = (RetrofitRestApiModule) args[2];
        IdDetectorModule idDetectorModuleParam = (IdDetectorModule) args[3];
        GeolocationModule geolocationModuleParam = (GeolocationModule) args[4];
        EncryptionModule encryptionModuleParam = (EncryptionModule) args[5];
        BaseComponent baseComponentParam = (BaseComponent) args[6];
        // The three base-component adapters come first because the local data source factory
        // receives these field values; assigning them later would hand it null.
        impl.getApplicationProvider = new GetApplicationProvider(baseComponentParam);
        impl.getSharedPreferencesProvider = new GetSharedPreferencesProvider(baseComponentParam);
        impl.getDatabaseProvider = new GetDatabaseProvider(baseComponentParam);
        // The local data source is built from the application, shared-preferences and database
        // adapters just created.
        impl.localDataSourceProvider = b_2.c(LocalDataSource_Factory.create(impl.getApplicationProvider, impl.getSharedPreferencesProvider, impl.getDatabaseProvider));
        // The secure Retrofit adapter must exist before the two secure service factories below
        // read it.
        impl.retrofitApiProvider = new GetRetrofitApiProvider(baseComponentParam);
        impl.providesSmileToOnboardServiceProvider = b_2.c(RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory.create(retrofitModuleParam, impl.retrofitApiProvider));
        impl.videoConferenceServiceProvider = b_2.c(RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory.create(retrofitModuleParam, impl.retrofitApiProvider));
        // The unsecure Retrofit adapter is likewise assigned before the two unsecure service
        // factories that take it.
        impl.retrofitApiUnsecureProvider = new GetRetrofitApiUnsecureProvider(baseComponentParam);
        impl.providesSmileToOnboardServiceUnsecureProvider = b_2.c(RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory.create(retrofitModuleParam, impl.retrofitApiUnsecureProvider));
        impl.videoConferenceServiceUnsecureProvider = b_2.c(RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory.create(retrofitModuleParam, impl.retrofitApiUnsecureProvider));
        // Takes all four service providers, which is why it follows the four service assignments
        // above.
        impl.remoteDataSourceProvider = b_2.c(IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory.create(incodeWelcomeRepositoryModuleParam, impl.providesSmileToOnboardServiceProvider, impl.videoConferenceServiceProvider, impl.providesSmileToOnboardServiceUnsecureProvider, impl.videoConferenceServiceUnsecureProvider));
        // Wired from both data sources, so the local and remote providers must already be set.
        impl.incodeWelcomeRepositoryProvider = b_2.c(IncodeWelcomeRepository_Factory.create(impl.localDataSourceProvider, impl.remoteDataSourceProvider));
        // Needs the application and shared preferences, and reuses the same adapters created for
        // the local data source.
        impl.providesIdCaptureKitProvider = b_2.c(IdDetectorModule_ProvidesIdCaptureKitFactory.create(idDetectorModuleParam, impl.getApplicationProvider, impl.getSharedPreferencesProvider));
        // The observable form is built from the kit provider assigned on the previous line.
        impl.providesIdCaptureKitObservableProvider = b_2.c(IdDetectorModule_ProvidesIdCaptureKitObservableFactory.create(idDetectorModuleParam, impl.providesIdCaptureKitProvider));
        // The location fetcher is wired ahead of the geolocation manager, which receives it as its
        // third argument.
        impl.iLocationFetcherProvider = b_2.c(GeolocationModule_ProvidesILocationFetcherFactory.create(geolocationModuleParam, impl.getApplicationProvider));
        impl.geolocationManagerProvider = b_2.c(GeolocationModule_ProvidesGeolocationManagerFactory.create(geolocationModuleParam, impl.getApplicationProvider, impl.iLocationFetcherProvider));
        // The encrypt helper needs only its module; the field encryptor on the next line takes it
        // along with the application.
        impl.encryptHelperProvider = b_2.c(EncryptionModule_ProvidesEncryptHelperFactory.create(encryptionModuleParam));
        impl.fieldEncryptorProvider = b_2.c(EncryptionModule_ProvidesFieldEncryptorFactory.create(encryptionModuleParam, impl.getApplicationProvider, impl.encryptHelperProvider));
        // Last, since it needs the repository provider; at this point the application adapter is
        // shared by six bindings: local data source, id capture kit, location fetcher, geolocation
        // manager, field encryptor and this one.
        impl.videoStreamingManagerProvider = b_2.c(VideoStreamingManager_Factory.create(impl.getApplicationProvider, impl.incodeWelcomeRepositoryProvider));
        counter = (shadowCounter + 113) % 128;
        result = null;
      } else {
        // A sum of 1 hands back the component's LocationFetcher as an Object, which
        // getILocationFetcher casts.
        result = fetchLocationFetcher(args);
      }
      return result;
    }

    /**
     * Packs the component and every module into the array layout dispatch expects, with a selector
     * and key that sum to 0 so the wiring branch is taken.
     */
    private void initialize(final IncodeWelcomeRepositoryModule incodeWelcomeRepositoryModuleParam, final RetrofitRestApiModule retrofitModuleParam, final IdDetectorModule idDetectorModuleParam, final GeolocationModule geolocationModuleParam, final EncryptionModule encryptionModuleParam, final BaseComponent baseComponentParam) {
      dispatch(new Object[]{this, incodeWelcomeRepositoryModuleParam, retrofitModuleParam, idDetectorModuleParam, geolocationModuleParam, encryptionModuleParam, baseComponentParam}, -390116151, 390116151, System.identityHashCode(this));
    }

    /**
     * Goes straight to the base component rather than to a module provider. With counter at its
     * starting value 1, i is 98 and even, so the returning path is taken.
     */
    @Override
    public final BarcodeDetector getBarcodeDetector() {
      int i = counter + 97;
      shadowCounter = i % 128;
      if (i % 2 != 0) {
        e_2.d(baseComponent.getBarcodeDetector());
        throw null;
      }
      BarcodeDetector detector = e_2.d(baseComponent.getBarcodeDetector());
      shadowCounter = (counter + 41) % 128;
      return detector;
    }

    /**
     * Passes the base component's download progress bus through; the counter writes around it do
     * not change the value returned.
     */
    @Override
    public final PublishSubject<ProgressState> getDownloadProgressBus() {
      shadowCounter = (counter + 3) % 128;
      PublishSubject<ProgressState> subject = e_2.d(baseComponent.getDownloadProgressBus());
      shadowCounter = (counter + 103) % 128;
      return subject;
    }

    /**
     * Maps to the base component's getSelfieFaceDetector, so the interface name and the source
     * getter differ. With shadowCounter at its starting 0, i is 105 and odd, so the returning path
     * runs.
     */
    @Override
    public final IncodeSelfieFaceDetector getFaceDetector() {
      int i = shadowCounter + 105;
      counter = i % 128;
      if (i % 2 == 0) {
        e_2.d(baseComponent.getSelfieFaceDetector());
        throw null;
      }
      return e_2.d(baseComponent.getSelfieFaceDetector());
    }

    /**
     * Reads the field encryptor provider built in dispatch from the encryption module, the
     * application and the encrypt helper.
     */
    @Override
    public final FieldEncryptor getFieldEncryptor() {
      counter = (shadowCounter + 85) % 128;
      FieldEncryptor encryptor = fieldEncryptorProvider.get();
      shadowCounter = (counter + 99) % 128;
      return encryptor;
    }

    /**
     * Reads the geolocation manager provider, which was built from the application and the
     * location fetcher provider.
     */
    @Override
    public final GeolocationManager getGeolocationManager() {
      shadowCounter = (counter + 125) % 128;
      GeolocationManager manager = geolocationManagerProvider.get();
      counter = (shadowCounter + 33) % 128;
      return manager;
    }

    /**
     * Reaches the location fetcher through dispatch: 842679956 + (-842679955) = 1, which selects
     * fetchLocationFetcher instead of rewiring the providers.
     */
    @Override
    public final LocationFetcher getILocationFetcher() {
      return (LocationFetcher) dispatch(new Object[]{this}, 842679956, -842679955, System.identityHashCode(this));
    }

    /**
     * Reads the id capture kit provider built from the id-detector module, the application and
     * shared preferences.
     */
    @Override
    public final IdCaptureKitAndroid getIdCaptureKitAndroid() {
      shadowCounter = (counter + 123) % 128;
      IdCaptureKitAndroid idCaptureKit = providesIdCaptureKitProvider.get();
      counter = (shadowCounter + 39) % 128;
      return idCaptureKit;
    }

    /**
     * Both branches read the same observable provider. With shadowCounter at its starting 0, i is
     * 63 and odd, so the else branch is taken.
     */
    @Override
    public final q_2<IdCaptureKitAndroid> getIdCaptureKitAndroidObservable() {
      int i = shadowCounter + 63;
      counter = i % 128;
      q_2<IdCaptureKitAndroid> observable;
      if (i % 2 == 0) {
        observable = providesIdCaptureKitObservableProvider.get();
        int j = 15 / 0;
      } else {
        observable = providesIdCaptureKitObservableProvider.get();
      }
      counter = (shadowCounter + 89) % 128;
      return observable;
    }

    /**
     * Reads the repository provider, which is built from the local and remote data source
     * providers.
     */
    @Override
    public final IncodeWelcomeRepository getIncodeRepository() {
      shadowCounter = (counter + 85) % 128;
      IncodeWelcomeRepository repository = incodeWelcomeRepositoryProvider.get();
      int i = counter + 39;
      shadowCounter = i % 128;
      if (i % 2 != 0) {
        int j = 90 / 0;
      }
      return repository;
    }

    /**
     * Goes straight to the base component for the recog manager; no module provider is involved.
     */
    @Override
    public final RecogManager getRecogManager() {
      shadowCounter = (counter + 3) % 128;
      RecogManager manager = e_2.d(baseComponent.getRecogManager());
      shadowCounter = (counter + 73) % 128;
      return manager;
    }

    /**
     * Asks the base component directly rather than going through retrofitApiProvider. With counter
     * at 1, i is 40 and even, so the last line returns.
     */
    @Override
    public final Retrofit getRetrofitApi() {
      int i = counter + 39;
      shadowCounter = i % 128;
      if (i % 2 != 0) {
        e_2.d(baseComponent.getRetrofitApi());
        throw null;
      }
      return e_2.d(baseComponent.getRetrofitApi());
    }

    /**
     * Same pattern for the unsecure Retrofit: with counter at 1, i is 100 and even, so the base
     * component's value is returned.
     */
    @Override
    public final Retrofit getRetrofitApiUnsecure() {
      int i = counter + 99;
      shadowCounter = i % 128;
      if (i % 2 != 0) {
        e_2.d(baseComponent.getRetrofitApiUnsecure());
        throw null;
      }
      return e_2.d(baseComponent.getRetrofitApiUnsecure());
    }

    /**
     * Reads the video streaming manager provider, built from the application and repository
     * providers.
     */
    @Override
    public final VideoStreamingManager videoStreamingManager() {
      counter = (shadowCounter + 39) % 128;
      VideoStreamingManager manager = videoStreamingManagerProvider.get();
      int i = shadowCounter + 67;
      counter = i % 128;
      if (i % 2 == 0) {
        int j = 8 / 0;
      }
      return manager;
    }

    /**
     * Expects args[0] to be the component; the parity is computed before the provider is read and
     * checked only after it.
     */
    private static Object fetchLocationFetcher(Object[] objArr) {
      IncodeWelcomeRepositoryComponentImpl incodeWelcomeRepositoryComponentImpl = (IncodeWelcomeRepositoryComponentImpl) objArr[0];
      int i = counter + 15;
      shadowCounter = i % 128;
      int parity = i % 2;
      LocationFetcher fetcher = incodeWelcomeRepositoryComponentImpl.iLocationFetcherProvider.get();
      if (parity != 0) {
        throw null;
      }
      shadowCounter = (counter + 1) % 128;
      return fetcher;
    }

    /**
     * Adapts the base component's getApplication to the raw Provider type, so get returns an
     * untyped Object. Each component gets its own adapter, and each get asks the base component
     * again.
     */
    public static final class GetApplicationProvider implements Provider {
      private static int shadowCounter;
      private static int counter = 1;
      private final BaseComponent baseComponent;

      public GetApplicationProvider(BaseComponent baseComponentParam) {
        this.baseComponent = baseComponentParam;
      }

      /**
       * With counter at its starting 1, i is 90 and even, so the base component's application is
       * fetched on the second call.
       */
      private Application provideApplication() {
        int i = counter + 89;
        shadowCounter = i % 128;
        if (i % 2 != 0) {
          e_2.d(baseComponent.getApplication());
          throw null;
        }
        Application application = e_2.d(baseComponent.getApplication());
        int j = shadowCounter + 115;
        counter = j % 128;
        if (j % 2 == 0) {
          int k = 51 / 0;
        }
        return application;
      }

      /**
       * Delegates to provideApplication; with shadowCounter at 0 the first write makes
       * counter-derived shadowCounter 10.
       */
      @Override
      public final Object get() {
        shadowCounter = (counter + 9) % 128;
        Application application = provideApplication();
        int i = shadowCounter + 51;
        counter = i % 128;
        if (i % 2 == 0) {
          throw null;
        }
        return application;
      }
    }

    /**
     * Adapts the base component's getDatabase to Provider; only the local data source factory
     * receives it.
     */
    public static final class GetDatabaseProvider implements Provider {
      private static int counter = 1;
      private static int shadowCounter;
      private final BaseComponent baseComponent;

      public GetDatabaseProvider(BaseComponent baseComponentParam) {
        this.baseComponent = baseComponentParam;
      }

      /**
       * With shadowCounter at its starting 0, counter becomes 1 before the database is fetched.
       */
      private WelcomeDatabase provideDatabase() {
        counter = (shadowCounter + 1) % 128;
        WelcomeDatabase database = e_2.d(baseComponent.getDatabase());
        int i = shadowCounter + 119;
        counter = i % 128;
        if (i % 2 == 0) {
          throw null;
        }
        return database;
      }

      /**
       * With counter at 1, i is 38 and even, so provideDatabase runs once on the returning path.
       */
      @Override
      public final Object get() {
        int i = counter + 37;
        shadowCounter = i % 128;
        if (i % 2 != 0) {
          provideDatabase();
          throw null;
        }
        WelcomeDatabase database = provideDatabase();
        counter = (shadowCounter + 53) % 128;
        return database;
      }
    }

    /**
     * Adapts the base component's secure Retrofit to Provider and feeds both secure service
     * factories.
     */
    public static final class GetRetrofitApiProvider implements Provider {
      private static int counter = 1;
      private static int shadowCounter;
      private final BaseComponent baseComponent;

      public GetRetrofitApiProvider(BaseComponent baseComponentParam) {
        this.baseComponent = baseComponentParam;
      }

      private Retrofit provideRetrofit() {
        counter = (shadowCounter + 87) % 128;
        Retrofit retrofit = e_2.d(baseComponent.getRetrofitApi());
        int i = counter + 109;
        shadowCounter = i % 128;
        if (i % 2 != 0) {
          throw null;
        }
        return retrofit;
      }

      /**
       * With shadowCounter at 0, counter becomes 103 before provideRetrofit is called.
       */
      @Override
      public final Object get() {
        counter = (shadowCounter + 103) % 128;
        Retrofit retrofit = provideRetrofit();
        int i = counter + 87;
        shadowCounter = i % 128;
        if (i % 2 != 0) {
          throw null;
        }
        return retrofit;
      }
    }

    /**
     * Adapts the base component's unsecure Retrofit to Provider and feeds both unsecure service
     * factories.
     */
    public static final class GetRetrofitApiUnsecureProvider implements Provider {
      private static int shadowCounter;
      private static int counter = 1;
      private final BaseComponent baseComponent;

      public GetRetrofitApiUnsecureProvider(BaseComponent baseComponentParam) {
        this.baseComponent = baseComponentParam;
      }

      private Retrofit provideRetrofit() {
        int i = shadowCounter + 21;
        counter = i % 128;
        if (i % 2 == 0) {
          e_2.d(baseComponent.getRetrofitApiUnsecure());
          throw null;
        }
        Retrofit retrofit = e_2.d(baseComponent.getRetrofitApiUnsecure());
        int j = shadowCounter + 89;
        counter = j % 128;
        if (j % 2 == 0) {
          throw null;
        }
        return retrofit;
      }

      /**
       * With counter at 1, i is 50 and even, so the final return calls provideRetrofit once.
       */
      @Override
      public final Object get() {
        int i = counter + 49;
        shadowCounter = i % 128;
        if (i % 2 != 0) {
          provideRetrofit();
          throw null;
        }
        return provideRetrofit();
      }
    }

    /**
     * Adapts the base component's getSharedPreferences to Provider; both the local data source and
     * the id capture kit receive it.
     */
    public static final class GetSharedPreferencesProvider implements Provider {
      private static int shadowCounter;
      private static int counter = 1;
      private final BaseComponent baseComponent;

      public GetSharedPreferencesProvider(BaseComponent baseComponentParam) {
        this.baseComponent = baseComponentParam;
      }

      /**
       * With counter at 1, i is 10 and even, so the returning path fetches the preferences.
       */
      private SharedPreferences provideSharedPreferences() {
        int i = counter + 9;
        shadowCounter = i % 128;
        if (i % 2 != 0) {
          e_2.d(baseComponent.getSharedPreferences());
          throw null;
        }
        SharedPreferences preferences = e_2.d(baseComponent.getSharedPreferences());
        counter = (shadowCounter + 93) % 128;
        return preferences;
      }

      @Override
      public final Object get() {
        counter = (shadowCounter + 81) % 128;
        SharedPreferences preferences = provideSharedPreferences();
        counter = (shadowCounter + 117) % 128;
        return preferences;
      }
    }
  }

  /**
   * Collects the modules for one component. Only the repository module and base component have
   * setters here; the other four module fields are private and are assigned only in build, when
   * still null.
   */
  public static final class Builder {
    private static int shadowCounter;
    private static int counter = 1;

    private IncodeWelcomeRepositoryModule incodeWelcomeRepositoryModule;

    private RetrofitRestApiModule retrofitModule;

    private IdDetectorModule idDetectorModule;

    private GeolocationModule geolocationModule;

    private EncryptionModule encryptionModule;

    private BaseComponent baseComponent;

    /**
     * Passes the module through e_2.b before storing it and returns this so calls can be chained.
     */
    public final Builder incodeWelcomeRepositoryModule(IncodeWelcomeRepositoryModule incodeWelcomeRepositoryModuleParam) {
      shadowCounter = (counter + 29) % 128;
      this.incodeWelcomeRepositoryModule = e_2.b(incodeWelcomeRepositoryModuleParam);
      counter = (shadowCounter + 23) % 128;
      return this;
    }

    /**
     * Stores the base component the same way as the repository module and returns this for
     * chaining.
     */
    public final Builder baseComponent(BaseComponent baseComponentParam) {
      counter = (shadowCounter + 45) % 128;
      this.baseComponent = e_2.b(baseComponentParam);
      int i = counter + 117;
      shadowCounter = i % 128;
      if (i % 2 != 0) {
        throw null;
      }
      return this;
    }

    public final IncodeWelcomeRepositoryComponent build() {
      counter = (shadowCounter + 95) % 128;
      // The repository module is handed to e_2.a together with its class before any module is
      // created.
      e_2.a(incodeWelcomeRepositoryModule, IncodeWelcomeRepositoryModule.class);
      // Each of these four modules is created only when its field is null, so a second build on
      // the same builder reuses the instances from the first.
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitRestApiModule();
      }
      if (idDetectorModule == null) {
        this.idDetectorModule = new IdDetectorModule();
      }
      if (geolocationModule == null) {
        this.geolocationModule = new GeolocationModule();
      }
      if (encryptionModule == null) {
        this.encryptionModule = new EncryptionModule();
        shadowCounter = (counter + 113) % 128;
      }
      // The base component goes through the same e_2.a call, after the defaults are in place.
      e_2.a(baseComponent, BaseComponent.class);
      // Each build call returns a separate component with its own provider fields, even when built
      // from the same modules.
      return new IncodeWelcomeRepositoryComponentImpl(incodeWelcomeRepositoryModule, retrofitModule, idDetectorModule, geolocationModule, encryptionModule, baseComponent);
    }
  }
}
