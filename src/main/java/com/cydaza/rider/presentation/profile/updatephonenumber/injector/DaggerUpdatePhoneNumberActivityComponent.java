/*
 * Assembles the object graph for the phone number update screen and injects it into an
 * UpdatePhoneNumberActivity. The builder supplies the application component and activity and
 * creates five fresh modules. The constructor then runs initialize and initialize2 in that order,
 * filling provider fields that end in one presenter provider for UpdatePhoneNumberFragment. No
 * presenter is built at injection; the activity only receives a one-entry map from view class to
 * presenter provider.
 */
package com.cydaza.rider.presentation.profile.updatephonenumber.injector;

import datastore.Cache;
import datastore.DataService;
import datastore.MobileDataMap;
import datastore.MobileDataStore;

import flow.PhoneNumberFlow;
import flow.ProfileFlow;

import analytics.AnalyticsService;

import android.content.Context;

import app.ApplicationComponent;

import com.cydaza.rider.data.profile.ProfileApiDefinition;
import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.profile.UserProfileUseCase;
import com.cydaza.rider.presentation.profile.injector.CoreComponentModule;
import com.cydaza.rider.presentation.profile.injector.ProfileApiModule;
import com.cydaza.rider.presentation.profile.injector.ProfileFlowModule;
import com.cydaza.rider.presentation.profile.injector.ProfileRepositoryModule;
import com.cydaza.rider.presentation.profile.injector.ProfileUseCaseModule;
import com.cydaza.rider.presentation.profile.injector.UserProfileRepositoryModule;
import com.cydaza.rider.presentation.profile.injector.UserProfileUseCaseModule;
import com.cydaza.rider.presentation.profile.updatephonenumber.UpdatePhoneNumberActivity;
import com.cydaza.rider.presentation.profile.updatephonenumber.UpdatePhoneNumberFragment;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import config.AppConfig;

import deps.PresenterDeps;

import device.Device;

import injection.FragmentInjector;

import mvp.Presenter;

import java.util.Map;

import javax.inject.Provider;

import modules.DataModule;
import modules.MobileDataCacheModule;
import modules.MobileDataMapModule;
import modules.MobileDataRepositoryModule;
import modules.MobileDataStoreModule;
import modules.SafetyNetworkModule;
import modules.PhoneVerifierModule;
import modules.PhoneNumberValidatorModule;
import modules.TimerModule;

import navigation.Router;

import phoneverification.PhoneNumberValidator;
import phoneverification.PhoneVerifierService;

import platform.Config;

import profiledata.ProfileRepository;

import repository.Repository;

import services.Analytics;
import services.Validator;

import session.Session;

import timer.Timer;

import usecase.ProfileUseCase;
import usecase.Resource;

import userprofile.Profile;

import verification.PhoneVerifier;

import locale.AppLocale;

import view.BaseView;

/**
 * Holds the builder entry point and the two nested types, and its private constructor keeps it
 * from being instantiated.
 */
public final class DaggerUpdatePhoneNumberActivityComponent {
  private DaggerUpdatePhoneNumberActivityComponent() {}

  /**
   * Returns a new builder on each call, typed as the component interface's
   * UpdatePhoneNumberComponentBuilder.
   */
  public static UpdatePhoneNumberActivityComponent.UpdatePhoneNumberComponentBuilder builder() {
    return new UpdatePhoneNumberActivityComponentBuilder();
  }

  /**
   * This component keeps no module, application component or activity fields. Everything it needs
   * after construction lives in the provider fields, which stay fixed for the component's life.
   */
  public static final class UpdatePhoneNumberActivityComponentImpl implements UpdatePhoneNumberActivityComponent {
    public final UpdatePhoneNumberActivityComponentImpl updatePhoneNumberActivityComponentImpl = this;

    /**
     * Provider fields start null and are filled in dependency order across initialize and
     * initialize2. Each field must be assigned before any later field that takes it as an
     * argument.
     */
    public ta0.f_2<Device> navigationProvider;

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

    public ta0.f_2<AppLocale> appLocaleProvider;

    public ta0.f_2<ProfileFlow> profileFlowProvider;

    public ta0.f_2<Analytics> provideAnalyticsProvider;

    public ta0.f_2<Config> configProvider;

    /**
     * Wraps the activity given to the builder, and is the only field that reaches back to the
     * activity.
     */
    public ta0.f_2<UpdatePhoneNumberActivity> activityProvider;

    /**
     * Holds a Router binding, not a presenter; the phone number validator binding takes it as its
     * first dependency.
     */
    public ta0.f_2<Router> provideUpdatePhonePresenterProvider;

    public ta0.f_2<Context> contextProvider;

    public ta0.f_2<PhoneNumberFlow> phoneNumberFlowProvider;

    public ta0.f_2<Resource> resourceProvider;

    public ta0.f_2<AnalyticsService> analyticsProvider;

    public ta0.f_2<PhoneVerifier> phoneVerifierProvider;

    public ta0.f_2<PhoneVerifierService> providePhoneVerifierProvider;

    public ta0.f_2<Timer> provideTimerProvider;

    public ta0.f_2<PhoneNumberValidator> providePhoneNumberValidatorProvider;

    public ta0.f_2<ProfileUseCase> profileUseCaseProvider;

    public ta0.f_2<Profile> profileProvider;

    public ta0.f_2<Validator> validatorProvider;

    /**
     * The end of the chain and the only value exposed to the activity, through the presenter map.
     */
    public ta0.f_2<Presenter<?>> fragmentPresenterProvider;

    /**
     * Splits the wiring across two methods. initialize2 reads fields assigned in initialize, such
     * as phoneVerifierProvider, contextProvider and provideUpdatePhonePresenterProvider, so
     * swapping the two calls would hand null providers to the modules.
     */
    public UpdatePhoneNumberActivityComponentImpl(
        PresenterModule presenterModuleParam,
        RepositoryModule repositoryModuleParam,
        CoreComponentModule coreComponentModuleParam,
        DataModule dataModuleParam,
        SafetyNetworkModule safetyNetworkModuleParam,
        ApplicationComponent applicationComponentParam,
        UpdatePhoneNumberActivity activityParam) {

      initialize(
          presenterModuleParam,
          repositoryModuleParam,
          coreComponentModuleParam,
          dataModuleParam,
          safetyNetworkModuleParam,
          applicationComponentParam,
          activityParam);
      initialize2(
          presenterModuleParam,
          repositoryModuleParam,
          coreComponentModuleParam,
          dataModuleParam,
          safetyNetworkModuleParam,
          applicationComponentParam,
          activityParam);

    }

    /**
     * Sets up the profile chain of session, config, API, repositories, user profile use case and
     * flow in the same way as the profile screen's initialize. It then builds the Router binding
     * and the leaf providers that the phone verification bindings need.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(
        final PresenterModule presenterModuleParam,
        final RepositoryModule repositoryModuleParam,
        final CoreComponentModule coreComponentModuleParam,
        final DataModule dataModuleParam,
        final SafetyNetworkModule safetyNetworkModuleParam,
        final ApplicationComponent applicationComponentParam,
        final UpdatePhoneNumberActivity activityParam) {
      this.navigationProvider =
          new NavigationProvider(applicationComponentParam);
      this.sessionProvider =
          new SessionProvider(applicationComponentParam);
      this.appConfigProvider =
          new ConfigProvider(applicationComponentParam);
      this.profileApiDefinitionProvider =
          ProfileApiModule.create(coreComponentModuleParam, sessionProvider, appConfigProvider);
      this.profileRepositoryProvider =
          ProfileRepositoryModule.create(coreComponentModuleParam, profileApiDefinitionProvider);
      this.presenterDepsProvider =
          new PresenterDepsProvider(applicationComponentParam);
      // Bindings wrapped in ta0.i.a are created once per component.
      this.provideCacheProvider =
          ta0.i.a(MobileDataCacheModule.create(dataModuleParam, presenterDepsProvider));
      this.serviceProvider =
          new ServiceProvider(applicationComponentParam);
      this.mobileDataMapProvider =
          ta0.i.a(MobileDataMapModule.create(dataModuleParam));
      this.provideStoreProvider =
          ta0.i.a(MobileDataStoreModule.create(dataModuleParam, presenterDepsProvider, serviceProvider, mobileDataMapProvider));
      this.provideRepositoryProvider =
          ta0.i.a(MobileDataRepositoryModule.create(dataModuleParam, provideCacheProvider, provideStoreProvider));
      this.cacheProvider =
          new UserProfileProvider(applicationComponentParam);
      this.provideUserProfileRepositoryProvider =
          ta0.i.a(UserProfileRepositoryModule.create(coreComponentModuleParam, cacheProvider));
      this.userProfileUseCaseProvider =
          UserProfileUseCaseModule.create(coreComponentModuleParam, profileRepositoryProvider, provideRepositoryProvider, provideUserProfileRepositoryProvider);
      this.appLocaleProvider =
          new LocaleProvider(applicationComponentParam);
      // The profile flow is built from the Device, the user profile use case and the locale, and
      // fragmentPresenterProvider is its only consumer.
      this.profileFlowProvider =
          ProfileFlowModule.create(coreComponentModuleParam, navigationProvider, userProfileUseCaseProvider, appLocaleProvider);
      // RouterProvider supplies Analytics and TimerProvider supplies Config. Both feed the Router
      // binding and, again, the phone number validator binding.
      this.provideAnalyticsProvider =
          new RouterProvider(applicationComponentParam);
      this.configProvider =
          new TimerProvider(applicationComponentParam);
      // Wraps the constructor's activity argument with ta0.d_2.a so it can be passed where the
      // module factory takes a provider.
      this.activityProvider =
          ta0.d_2.a(activityParam);
      // Builds the Router binding from the presenter module with analytics, config and the
      // activity, and only the validator binding in initialize2 consumes it.
      this.provideUpdatePhonePresenterProvider =
          PhoneNumberPresenterModule.create(presenterModuleParam, provideAnalyticsProvider, configProvider, activityProvider);
      // This and the next four providers only forward to the application component, and
      // initialize2 consumes all five.
      this.contextProvider =
          new ContextProvider(applicationComponentParam);
      this.phoneNumberFlowProvider =
          new FlowProvider(applicationComponentParam);
      this.resourceProvider =
          new ResourceProvider(applicationComponentParam);
      this.analyticsProvider =
          new AnalyticsProvider(applicationComponentParam);
      this.phoneVerifierProvider =
          new PhoneVerifierProvider(applicationComponentParam);
    }

    /**
     * Builds the phone verification bindings and the fragment presenter. It reads fields set by
     * initialize, so it must run second, and its three safety-network bindings are
     * once-per-component.
     */
    @SuppressWarnings("unchecked")
    public final void initialize2(
        final PresenterModule presenterModuleParam,
        final RepositoryModule repositoryModuleParam,
        final CoreComponentModule coreComponentModuleParam,
        final DataModule dataModuleParam,
        final SafetyNetworkModule safetyNetworkModuleParam,
        final ApplicationComponent applicationComponentParam,
        final UpdatePhoneNumberActivity activityParam) {
      // The verifier service's only input is phoneVerifierProvider, assigned at the end of
      // initialize.
      this.providePhoneVerifierProvider =
          ta0.i.a(PhoneVerifierModule.create(safetyNetworkModuleParam, phoneVerifierProvider));
      // The timer is built from the Android Context.
      this.provideTimerProvider =
          ta0.i.a(TimerModule.create(safetyNetworkModuleParam, contextProvider));
      // The widest binding takes nine providers, including the once-per-component verifier service
      // and timer from the two lines above, so those two must be assigned first. Analytics reaches
      // it both directly and through the Router binding.
      this.providePhoneNumberValidatorProvider =
          ta0.i.a(PhoneNumberValidatorModule.create(safetyNetworkModuleParam, provideUpdatePhonePresenterProvider, contextProvider, phoneNumberFlowProvider, resourceProvider, configProvider, provideAnalyticsProvider, analyticsProvider, providePhoneVerifierProvider, provideTimerProvider));
      // Built the same way as the profile screen's ProfileUseCase binding, reusing
      // navigationProvider for the Device.
      this.profileUseCaseProvider =
          ProfileUseCaseModule.create(coreComponentModuleParam, userProfileUseCaseProvider, navigationProvider, appLocaleProvider);
      // DialogProvider supplies the Profile returned by profile().
      this.profileProvider =
          new DialogProvider(applicationComponentParam);
      this.validatorProvider =
          new ValidatorProvider(applicationComponentParam);
      // Assembled from the repository module, not the presenter module, with the flow, validator
      // binding, use case, profile and validator. This is the only provider field that injection
      // uses.
      this.fragmentPresenterProvider =
          FragmentPresenterModule.create(repositoryModuleParam, profileFlowProvider, providePhoneNumberValidatorProvider, profileUseCaseProvider, profileProvider, validatorProvider);
    }

    /**
     * A single-entry map keyed by UpdatePhoneNumberFragment; ImmutableMap.of throws if a key
     * repeats.
     */
    private Map<Class<? extends BaseView>, Provider<Presenter<?>>> getMapOfClassOfAndProviderOfValue() {
      return ImmutableMap.of(UpdatePhoneNumberFragment.class, fragmentPresenterProvider);
    }

    /**
     * Injects only the provider map, so no presenter is created during injection.
     */
    @CanIgnoreReturnValue
    public final UpdatePhoneNumberActivity injectUpdatePhoneNumberActivity(UpdatePhoneNumberActivity instance) {
      FragmentInjector.injectPresenterProviders(instance, getMapOfClassOfAndProviderOfValue());
      return instance;
    }

    /**
     * The interface entry point, which discards the returned activity.
     */
    @Override
    public void inject(UpdatePhoneNumberActivity activity) {
      injectUpdatePhoneNumberActivity(activity);
    }

    /**
     * Each nested provider keeps the application component and forwards get() through ta0.e_2.d to
     * one accessor, which runs on every get() call. These are separate types from the same-named
     * classes in the profile component, and this one supplies device().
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
     * Supplies session() to the API binding.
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
     * Supplies appConfig() to the API binding.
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
     * Supplies presenterDeps() to both the mobile data cache binding and the store binding.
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
     * Supplies appLocale() to both the profile flow and the ProfileUseCase binding.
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
     * Supplies Analytics from analytics(), which the Router binding and the validator binding
     * read.
     */
    public static final class RouterProvider implements ta0.f_2<Analytics> {
      public final ApplicationComponent applicationComponent;

      public RouterProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Analytics get() {
        return ta0.e_2.d(applicationComponent.analytics());
      }
    }

    /**
     * Supplies Config from config(), which has the same two consumers as RouterProvider.
     */
    public static final class TimerProvider implements ta0.f_2<Config> {
      public final ApplicationComponent applicationComponent;

      public TimerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Config get() {
        return ta0.e_2.d(applicationComponent.config());
      }
    }

    /**
     * Supplies the Android Context from context(), which the timer binding and the validator
     * binding read.
     */
    public static final class ContextProvider implements ta0.f_2<Context> {
      public final ApplicationComponent applicationComponent;

      public ContextProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Context get() {
        return ta0.e_2.d(applicationComponent.context());
      }
    }

    /**
     * Supplies phoneNumberFlow() to the validator binding.
     */
    public static final class FlowProvider implements ta0.f_2<PhoneNumberFlow> {
      public final ApplicationComponent applicationComponent;

      public FlowProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PhoneNumberFlow get() {
        return ta0.e_2.d(applicationComponent.phoneNumberFlow());
      }
    }

    /**
     * Supplies resource() to the validator binding.
     */
    public static final class ResourceProvider implements ta0.f_2<Resource> {
      public final ApplicationComponent applicationComponent;

      public ResourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Resource get() {
        return ta0.e_2.d(applicationComponent.resource());
      }
    }

    /**
     * Supplies analyticsService() to the validator binding, separate from the Analytics supplied
     * by RouterProvider.
     */
    public static final class AnalyticsProvider implements ta0.f_2<AnalyticsService> {
      public final ApplicationComponent applicationComponent;

      public AnalyticsProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AnalyticsService get() {
        return ta0.e_2.d(applicationComponent.analyticsService());
      }
    }

    /**
     * Supplies phoneVerifier(), the sole input of the once-per-component verifier service.
     */
    public static final class PhoneVerifierProvider implements ta0.f_2<PhoneVerifier> {
      public final ApplicationComponent applicationComponent;

      public PhoneVerifierProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PhoneVerifier get() {
        return ta0.e_2.d(applicationComponent.phoneVerifier());
      }
    }

    /**
     * Supplies profile() to the fragment presenter binding.
     */
    public static final class DialogProvider implements ta0.f_2<Profile> {
      public final ApplicationComponent applicationComponent;

      public DialogProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Profile get() {
        return ta0.e_2.d(applicationComponent.profile());
      }
    }

    /**
     * Supplies validator() to the fragment presenter binding.
     */
    public static final class ValidatorProvider implements ta0.f_2<Validator> {
      public final ApplicationComponent applicationComponent;

      public ValidatorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Validator get() {
        return ta0.e_2.d(applicationComponent.validator());
      }
    }
  }

  /**
   * Collects the application component and the activity; the modules cannot be set and are created
   * in build.
   */
  public static final class UpdatePhoneNumberActivityComponentBuilder implements UpdatePhoneNumberActivityComponent.UpdatePhoneNumberComponentBuilder {
    public ApplicationComponent appComponent;

    public UpdatePhoneNumberActivity activity;

    @Override
    public UpdatePhoneNumberActivityComponentBuilder setAppComponent(
        ApplicationComponent appComponent) {
      // Stores the argument after passing it through ta0.e_2.b and returns this for chaining. A
      // later call replaces the earlier value.
      this.appComponent = ta0.e_2.b(appComponent);
      return this;
    }

    @Override
    public UpdatePhoneNumberActivityComponentBuilder setActivity(UpdatePhoneNumberActivity activity) {
      this.activity = ta0.e_2.b(activity);
      return this;
    }

    @Override
    public UpdatePhoneNumberActivityComponent build() {
      // Both stored values are passed with their classes to ta0.e_2.a before anything is
      // constructed.
      ta0.e_2.a(appComponent, ApplicationComponent.class);
      ta0.e_2.a(activity, UpdatePhoneNumberActivity.class);
      // Each build creates five new modules, in the constructor's order of presenter, repository,
      // core, data and safety network. CoreComponentModule is the type from the profile injector
      // package.
      return new UpdatePhoneNumberActivityComponentImpl(new PresenterModule(), new RepositoryModule(), new CoreComponentModule(), new DataModule(), new SafetyNetworkModule(), appComponent, activity);
    }

    /**
     * Private, so builder() is the only way to get an instance.
     */
    private UpdatePhoneNumberActivityComponentBuilder() {}
  }
}
