/*
 * Assembles the object graph for the profile screen and injects it into a ProfileActivity. The
 * builder takes the application component and the activity, then constructs the component with
 * four fresh module instances. The constructor's initialize call wires a chain of provider fields
 * that ends in three view-keyed presenter providers. Separately, the create* methods build the
 * ProfilePresenter and its use cases, flow, router, service, tracker and view model directly on
 * each call, reading most inputs straight from the application component. Injection gives the
 * activity both the provider map and one newly built presenter.
 */
package com.cydaza.rider.presentation.profile.injector;

import datastore.Cache;
import datastore.DataService;
import datastore.MobileDataMap;
import datastore.MobileDataStore;

import flow.ProfileFlow;

import app.ApplicationComponent;

import com.cydaza.rider.data.profile.ProfileApiDefinition;
import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.profile.UserProfileUseCase;
import com.cydaza.rider.presentation.profile.ProfileActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import config.AppConfig;

import deps.PresenterDeps;

import device.Device;

import firstpresenter.FirstPresenter;

import mvp.Presenter;

import java.util.Map;

import javax.inject.Provider;

import modules.DataModule;
import modules.MobileDataCacheModule;
import modules.MobileDataMapModule;
import modules.MobileDataRepositoryModule;
import modules.MobileDataStoreModule;

import navigation.Router;
import navigation.ViewModel;

import platform.Clock;

import profiledata.ProfileRepository;

import repository.Repository;

import secondpresenter.SecondPresenter;

import session.Session;

import thirdpresenter.ThirdPresenter;

import tracking.Tracker;

import usecase.ProfileUseCase;

import profilescreen.ProfileInjector;
import profilescreen.ProfilePresenter;
import profilescreen.ProfileService;

import locale.AppLocale;

import view.BaseView;

/**
 * Holds the builder entry point and the two nested types, and its private constructor keeps it
 * from being instantiated.
 */
public final class DaggerProfileActivityComponent {
  private DaggerProfileActivityComponent() {}

  /**
   * Each call returns a new, empty builder, so values set on one builder never reach another
   * component.
   */
  public static ProfileActivityComponent.Builder builder() {
    return new ProfileActivityComponentBuilder();
  }

  /**
   * One instance serves one activity. The modules, application component and activity are fixed at
   * construction, while the provider fields are assigned once in initialize and reused by every
   * later injection on this instance.
   */
  public static final class ProfileActivityComponentImpl implements ProfileActivityComponent {
    public final ProfileComponentModule profileComponentModule;

    public final CoreComponentModule coreComponentModule;

    public final ProfileActivityComponentImpl profileActivityComponentImpl = this;

    /**
     * The provider fields are non-final and stay null until initialize runs. Each one is passed as
     * an argument to fields assigned after it, so together they form a dependency chain rather
     * than independent values.
     */
    public ta0.f_2<Presenter<?>> firstPresenterProvider;

    public ta0.f_2<Presenter<?>> secondPresenterProvider;

    public ta0.f_2<Session> sessionProvider;

    public ta0.f_2<AppConfig> appConfigProvider;

    public ta0.f_2<ProfileApiDefinition> profileApiDefinitionProvider;

    public ta0.f_2<ProfileRepository> profileRepositoryProvider;

    public ta0.f_2<PresenterDeps> presenterDepsProvider;

    public ta0.f_2<Cache<String, MobileData>> provideCacheProvider;

    public ta0.f_2<DataService> serviceProvider;

    public ta0.f_2<MobileDataMap<String, MobileData>> mobileDataMapProvider;

    public ta0.f_2<MobileDataStore<String, MobileData>> provideStoreProvider;

    public ta0.f_2<Repository<String, MobileData>> provideRepositoryProvider;

    public ta0.f_2<Cache<String, DomainUserProfile>> cacheProvider;

    public ta0.f_2<Repository<String, DomainUserProfile>>
        provideUserProfileRepositoryProvider;

    public ta0.f_2<UserProfileUseCase> userProfileUseCaseProvider;

    public ta0.f_2<Device> navigationProvider;

    public ta0.f_2<AppLocale> appLocaleProvider;

    public ta0.f_2<ProfileUseCase> provideProfilePresenterProvider;

    public ta0.f_2<Clock> clockProvider;

    public ta0.f_2<Presenter<?>> thirdPresenterProvider;

    /**
     * Only createRouter and createTracker read this, and the provider chain never uses the
     * activity.
     */
    public final ProfileActivity profileActivity;

    /**
     * Backs the nested provider classes and the direct accessor calls in the create* methods,
     * which call it again on every invocation instead of caching results.
     */
    public final ApplicationComponent applicationComponent;

    /**
     * Java allows final fields to be assigned only here, so the four are set before initialize
     * runs. initialize works from the parameters, not from these fields.
     */
    public ProfileActivityComponentImpl(
        ProfileComponentModule profileComponentModuleParam,
        CoreComponentModule coreComponentModuleParam,
        DataModule dataModuleParam,
        ProfilePresenterModule profilePresenterModuleParam,
        ApplicationComponent applicationComponentParam,
        ProfileActivity profileActivityParam) {
      this.profileComponentModule = profileComponentModuleParam;
      this.coreComponentModule = coreComponentModuleParam;
      this.applicationComponent = applicationComponentParam;
      this.profileActivity = profileActivityParam;

      initialize(
          profileComponentModuleParam,
          coreComponentModuleParam,
          dataModuleParam,
          profilePresenterModuleParam,
          applicationComponentParam,
          profileActivityParam);

    }

    /**
     * Order matters: each create call or provider constructor receives the current value of
     * earlier fields, so moving an assignment above a field it reads would pass null into the
     * module factory. For example, profileRepositoryProvider needs profileApiDefinitionProvider,
     * which in turn needs sessionProvider and appConfigProvider. The activity parameter is not
     * read here.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(
        final ProfileComponentModule profileComponentModuleParam,
        final CoreComponentModule coreComponentModuleParam,
        final DataModule dataModuleParam,
        final ProfilePresenterModule profilePresenterModuleParam,
        final ApplicationComponent applicationComponentParam,
        final ProfileActivity profileActivityParam) {
      this.firstPresenterProvider =
          FirstPresenterModuleBase.create(profilePresenterModuleParam);
      this.secondPresenterProvider =
          IdScanModuleBase.create(profilePresenterModuleParam);
      this.sessionProvider =
          new SessionProvider(applicationComponentParam);
      this.appConfigProvider =
          new ConfigProvider(applicationComponentParam);
      // Session and config reach the API binding only through the provider objects, so the
      // application component's session() and appConfig() run when those providers' get() runs,
      // not during initialize.
      this.profileApiDefinitionProvider =
          ProfileApiModule.create(coreComponentModuleParam, sessionProvider, appConfigProvider);
      this.profileRepositoryProvider =
          ProfileRepositoryModule.create(coreComponentModuleParam, profileApiDefinitionProvider);
      this.presenterDepsProvider =
          new PresenterDepsProvider(applicationComponentParam);
      // Bindings wrapped in ta0.i.a are created once per component.
      this.provideCacheProvider =
          ta0.i.a(MobileDataCacheModule.create(dataModuleParam, presenterDepsProvider));
      // This plain provider calls dataService() on the application component each time its get()
      // runs.
      this.serviceProvider =
          new ServiceProvider(applicationComponentParam);
      this.mobileDataMapProvider =
          ta0.i.a(MobileDataMapModule.create(dataModuleParam));
      this.provideStoreProvider =
          ta0.i.a(MobileDataStoreModule.create(dataModuleParam, presenterDepsProvider, serviceProvider, mobileDataMapProvider));
      this.provideRepositoryProvider =
          ta0.i.a(MobileDataRepositoryModule.create(dataModuleParam, provideCacheProvider, provideStoreProvider));
      // Supplies userProfileCache(), and only the user profile repository binding below consumes
      // it.
      this.cacheProvider =
          new UserProfileProvider(applicationComponentParam);
      this.provideUserProfileRepositoryProvider =
          ta0.i.a(UserProfileRepositoryModule.create(coreComponentModuleParam, cacheProvider));
      // Takes the two once-per-component repository providers alongside the plain profile
      // repository provider.
      this.userProfileUseCaseProvider =
          UserProfileUseCaseModule.create(coreComponentModuleParam, profileRepositoryProvider, provideRepositoryProvider, provideUserProfileRepositoryProvider);
      this.navigationProvider =
          new NavigationProvider(applicationComponentParam);
      this.appLocaleProvider =
          new LocaleProvider(applicationComponentParam);
      // Holds the ProfileUseCase binding, built from the user profile use case, the Device
      // supplied by navigationProvider, and the locale. Only thirdPresenterProvider consumes it.
      this.provideProfilePresenterProvider =
          ProfileUseCaseModule.create(coreComponentModuleParam, userProfileUseCaseProvider, navigationProvider, appLocaleProvider);
      this.clockProvider =
          new ClockProvider(applicationComponentParam);
      // Comes last because it needs both the use case and clock providers. Of the three presenter
      // providers, only this one depends on other fields, while the first two come straight from
      // the presenter module.
      this.thirdPresenterProvider =
          SetupSessionModuleBase.create(profilePresenterModuleParam, provideProfilePresenterProvider, clockProvider);
    }

    /**
     * Builds a new view model from the state store and a freshly created router on each call, and
     * does not reuse the router made for createProfileService.
     */
    private ViewModel createViewModel() {
      return ViewModelModule.provide(profileComponentModule, ta0.e_2.d(this.applicationComponent.stateStore()), createRouter());
    }

    private Router createRouter() {
      return RouterModule.provide(profileComponentModule, ta0.e_2.d(this.applicationComponent.analytics()), ta0.e_2.d(this.applicationComponent.config()), profileActivity);
    }

    /**
     * The tracker depends only on the profile module and the activity, with nothing from the
     * application component.
     */
    public final Tracker createTracker() {
      return TrackerModule.provide(profileComponentModule, profileActivity);
    }

    /**
     * This is the direct counterpart of profileRepositoryProvider. It builds a new API definition
     * and repository on every call instead of going through the provider chain, so edits to the
     * chain in initialize do not reach the presenter built here.
     */
    public final ProfileRepository createProfileRepository() {
      return ProfileRepositoryModule.provide(coreComponentModule, createProfileApi());
    }

    public final ProfileApiDefinition createProfileApi() {
      return ProfileApiModule.provide(coreComponentModule, ta0.e_2.d(this.applicationComponent.session()), ta0.e_2.d(this.applicationComponent.appConfig()));
    }

    /**
     * Only the two repository arguments come from once-per-component providers; the profile
     * repository is rebuilt on every call.
     */
    public final UserProfileUseCase createUserProfileUseCase() {
      return UserProfileUseCaseModule.provide(coreComponentModule, createProfileRepository(), provideRepositoryProvider.get(), provideUserProfileRepositoryProvider.get());
    }

    /**
     * The flow and createProfileUseCase each call createUserProfileUseCase, so they get separate
     * UserProfileUseCase instances that share the two once-per-component repositories.
     */
    public final ProfileFlow createProfileFlow() {
      return ProfileFlowModule.provide(coreComponentModule, ta0.e_2.d(this.applicationComponent.device()), createUserProfileUseCase(), ta0.e_2.d(this.applicationComponent.appLocale()));
    }

    public final ProfileUseCase createProfileUseCase() {
      return ProfileUseCaseModule.provide(coreComponentModule, createUserProfileUseCase(), ta0.e_2.d(this.applicationComponent.device()), ta0.e_2.d(this.applicationComponent.appLocale()));
    }

    public final ProfileService createProfileService() {
      return ProfileServiceModule.provide(profileComponentModule, createRouter(), ta0.e_2.d(this.applicationComponent.serviceClient()), ta0.e_2.d(this.applicationComponent.stateStore()));
    }

    /**
     * Assembles the presenter from thirteen dependencies plus the profile module, and several
     * objects are built twice per call. createUserProfileUseCase runs twice (via
     * createProfileUseCase and createProfileFlow), so createProfileRepository and createProfileApi
     * also run twice. createRouter runs twice (via createViewModel and createProfileService).
     * applicationComponent.device() and stateStore() are each called three times.
     */
    public final ProfilePresenter createProfilePresenter() {
      return ProfilePresenterFactory.provide(profileComponentModule, createProfileUseCase(), createProfileFlow(), ta0.e_2.d(this.applicationComponent.errorHandler()), ta0.e_2.d(this.applicationComponent.stateStore()), createProfileService(), ta0.e_2.d(this.applicationComponent.profile()), createTracker(), ta0.e_2.d(this.applicationComponent.featureToggles()), ta0.e_2.d(this.applicationComponent.userPreferences()), ta0.e_2.d(this.applicationComponent.analyticsService()), createViewModel(), ta0.e_2.d(this.applicationComponent.device()), ta0.e_2.d(this.applicationComponent.clock()));
    }

    /**
     * Wires the presenter provider map before the presenter itself. Every call builds a new
     * ProfilePresenter, while the map reuses the provider fields set in initialize.
     */
    @CanIgnoreReturnValue
    public final ProfileActivity injectProfileActivity(ProfileActivity instance) {
      ProfileInjector.injectPresenterProviders(instance, getMapOfClassOfAndProviderOfValue());
      ProfileInjector.injectPresenter(instance, createProfilePresenter());
      return instance;
    }

    /**
     * Keys are view classes and values are the provider fields, and ImmutableMap.of throws on a
     * repeated key. The field type ta0.f_2 must be assignable to javax.inject.Provider for this to
     * compile.
     */
    private Map<Class<? extends BaseView>, Provider<Presenter<?>>> getMapOfClassOfAndProviderOfValue() {
      return ImmutableMap.of(FirstPresenter.class, firstPresenterProvider,
          SecondPresenter.class, secondPresenterProvider,
          ThirdPresenter.class, thirdPresenterProvider);
    }

    /**
     * The interface entry point, which discards the returned activity.
     */
    @Override
    public void inject(ProfileActivity activity) {
      injectProfileActivity(activity);
    }

    /**
     * Each nested provider keeps the application component and forwards get() through ta0.e_2.d to
     * one accessor, so that accessor runs on every get() call. Only initialize creates these
     * providers, and this one supplies session() to the API binding.
     */
    public static final class SessionProvider implements ta0.f_2<Session> {
      public final ApplicationComponent applicationComponent;

      public SessionProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Session get() {
        return ta0.e_2.d(applicationComponent.session());
      }
    }

    /**
     * Supplies appConfig(), which the API binding consumes.
     */
    public static final class ConfigProvider implements ta0.f_2<AppConfig> {
      public final ApplicationComponent applicationComponent;

      public ConfigProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AppConfig get() {
        return ta0.e_2.d(applicationComponent.appConfig());
      }
    }

    /**
     * Supplies presenterDeps(), which both the mobile data cache binding and the store binding
     * take.
     */
    public static final class PresenterDepsProvider implements ta0.f_2<PresenterDeps> {
      public final ApplicationComponent applicationComponent;

      public PresenterDepsProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PresenterDeps get() {
        return ta0.e_2.d(applicationComponent.presenterDeps());
      }
    }

    /**
     * Supplies dataService() to the mobile data store binding.
     */
    public static final class ServiceProvider implements ta0.f_2<DataService> {
      public final ApplicationComponent applicationComponent;

      public ServiceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public DataService get() {
        return ta0.e_2.d(applicationComponent.dataService());
      }
    }

    /**
     * Supplies userProfileCache() to the user profile repository binding.
     */
    public static final class UserProfileProvider implements ta0.f_2<Cache<String, DomainUserProfile>> {
      public final ApplicationComponent applicationComponent;

      public UserProfileProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Cache<String, DomainUserProfile> get() {
        return ta0.e_2.d(applicationComponent.userProfileCache());
      }
    }

    /**
     * Supplies the Device from device(), which the ProfileUseCase binding takes as its second
     * dependency.
     */
    public static final class NavigationProvider implements ta0.f_2<Device> {
      public final ApplicationComponent applicationComponent;

      public NavigationProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Device get() {
        return ta0.e_2.d(applicationComponent.device());
      }
    }

    /**
     * Supplies appLocale() to the ProfileUseCase binding.
     */
    public static final class LocaleProvider implements ta0.f_2<AppLocale> {
      public final ApplicationComponent applicationComponent;

      public LocaleProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AppLocale get() {
        return ta0.e_2.d(applicationComponent.appLocale());
      }
    }

    /**
     * Supplies clock() for thirdPresenterProvider.
     */
    public static final class ClockProvider implements ta0.f_2<Clock> {
      public final ApplicationComponent applicationComponent;

      public ClockProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Clock get() {
        return ta0.e_2.d(applicationComponent.clock());
      }
    }
  }

  /**
   * Collects the two required inputs; the modules cannot be set and are instead created inside
   * build.
   */
  public static final class ProfileActivityComponentBuilder implements ProfileActivityComponent.Builder {
    public ApplicationComponent appComponent;

    public ProfileActivity activity;

    /**
     * Stores the argument after passing it through ta0.e_2.b and returns this for chaining. A
     * second call replaces the earlier value.
     */
    @Override
    public ProfileActivityComponentBuilder setAppComponent(ApplicationComponent appComponent) {
      this.appComponent = ta0.e_2.b(appComponent);
      return this;
    }

    @Override
    public ProfileActivityComponentBuilder setActivity(ProfileActivity activity) {
      this.activity = ta0.e_2.b(activity);
      return this;
    }

    @Override
    public ProfileActivityComponent build() {
      // Both stored values are passed with their classes to ta0.e_2.a before anything is
      // constructed.
      ta0.e_2.a(appComponent, ApplicationComponent.class);
      ta0.e_2.a(activity, ProfileActivity.class);
      // Each build creates four new modules, so two components from one builder share the
      // application component and activity but not modules or once-per-component bindings.
      return new ProfileActivityComponentImpl(new ProfileComponentModule(), new CoreComponentModule(), new DataModule(), new ProfilePresenterModule(), appComponent, activity);
    }

    /**
     * Private, so builder() is the only way to get an instance.
     */
    private ProfileActivityComponentBuilder() {}
  }
}
