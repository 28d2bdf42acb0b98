/*
 * Builds the object graph for WorkProfileActivity: a Builder collects the application component
 * and the activity, and build() passes them with fresh module instances to
 * WorkProfileActivityComponentImpl. The constructor wires providers in two passes. The first pass
 * creates small wrappers that read single dependencies from ApplicationComponent, plus factory
 * providers that chain on them. The second pass adds the billing and map view models, which reuse
 * providers from the first pass. inject() then gives the activity a view-model factory, backed by
 * a class-keyed map of seven view-model providers, and an ActivityDependencies object built at
 * that moment.
 */
package com.cydaza.rider.presentation.workprofile.injector;

import account.Navigator;

import address.AddressViewModel;
import address.EventBus;

import androidx.lifecycle.ViewModel;

import billing.BillingViewModel;

import com.cydaza.rider.data.workprofile.WorkProfileApiDefinition;
import com.cydaza.rider.presentation.workprofile.WorkProfileActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import component.ApplicationComponent;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import device.Device;

import errors.ErrorHandler;

import experiments.Experiments;

import injection.ActivityDependencies;
import injection.ActivityInjection;

import java.util.Map;

import map.MapViewModel;

import navigation.NavigationModule;
import navigation.NavigatorFactory;

import payment.PaymentViewModel;

import presenter.Presenter;

import profile.Dispatcher;
import profile.DomainRepository;
import profile.DomainUseCase;
import profile.MapProvider;
import profile.MapUseCase;
import profile.ProfilePresenter;
import profile.ProfileRepository;
import profile.ProfileUseCase;
import profile.ProfileUser;
import profile.WorkProfileInteractor;

import profileview.ProfileViewModel;

import scheduling.Scheduler;

import service.Service2;

import settings.ProfileConfig;
import settings.Router;

import time.Clock;

import userprofile.Profile;

import viewmodel.AppViewModelFactory;

import work.WorkViewModel;

import workprofileview.WorkProfileViewModel;

public final class DaggerWorkProfileActivityComponent {
  /**
   * The private constructor leaves builder() as the only way to obtain a component.
   */
  private DaggerWorkProfileActivityComponent() {
  }

  /**
   * Each call returns a new, empty Builder; both setters must be called before build().
   */
  public static WorkProfileActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements WorkProfileActivityComponent.Builder {
    public ApplicationComponent appComponent;

    public WorkProfileActivity activity;

    private Builder() {
    }

    @Override
    public Builder setActivity(WorkProfileActivity activity) {
      // checkNotNull throws NullPointerException at once, so a null activity fails here rather
      // than later in build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder setAppComponent(ApplicationComponent appComponent) {
      // Same early null check as setActivity; calling a setter again simply replaces the stored
      // value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public WorkProfileActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type when a setter
      // was never called; the application component is checked before the activity.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activity, WorkProfileActivity.class);
      // Every build() creates new AirlineLoyaltyEvent, NavigationModule and WorkProfileModule
      // instances, so two components never share module objects.
      return new WorkProfileActivityComponentImpl(
          new AirlineLoyaltyEvent(), new NavigationModule(), new WorkProfileModule(), appComponent, activity);
    }
  }

  public static final class WorkProfileActivityComponentImpl implements WorkProfileActivityComponent {
    public final WorkProfileActivityComponentImpl self = this;

    /**
     * The two modules, the application component and the activity are stored because
     * injection-time methods (provideActivityHelper, viewModelFactory, createActivityInjector)
     * need them after the constructor returns; the NavigationModule is only used while wiring and
     * is not kept.
     */
    public final WorkProfileModule workProfileModule;

    public final AirlineLoyaltyEvent injectorModule;

    public final ApplicationComponent appComponent;

    public final WorkProfileActivity activity;

    /**
     * All Provider fields are non-final and stay null until the constructor has run both
     * initializers.
     */
    public Provider<Scheduler> schedulerProvider;

    public Provider<ErrorHandler> errorHandlerProvider;

    public Provider<EventBus> eventBus;

    public Provider<Navigator> navigator;

    public Provider<Experiments> experimentsProvider;

    public Provider<WorkProfileApiDefinition> apiDefinition;

    public Provider<ProfileUseCase> profileUseCase;

    public Provider<Profile> locationProvider;

    public Provider<ProfilePresenter> profilePresenter;

    public Provider<ProfileRepository> profileRepository;

    public Provider<Router> navigatorProvider;

    public Provider<DomainRepository> domainRepository;

    public Provider<DomainUseCase> domainUseCase;

    public Provider<ProfileConfig> configProvider;

    public Provider<Device> paymentProvider;

    public Provider<MapUseCase> mapUseCase;

    public Provider<WorkProfileInteractor> workProfileInteractor;

    /**
     * The seven Provider<ViewModel> fields are what viewModelMap exposes, each under its own
     * view-model class.
     */
    public Provider<ViewModel> profileViewModel;

    public Provider<ViewModel> billingViewModel;

    public Provider<ViewModel> workViewModel;

    public Provider<Clock> sessionProvider;

    public Provider<ViewModel> addressViewModel;

    public Provider<ProfileUser> userProvider;

    public Provider<Dispatcher> dispatcher;

    public Provider<MapProvider> mapProvider;

    public Provider<ViewModel> mapViewModel;

    public Provider<ViewModel> paymentViewModel;

    public Provider<Service2> trackerProvider;

    public Provider<ViewModel> workProfileViewModel;

    public WorkProfileActivityComponentImpl(AirlineLoyaltyEvent injectorModuleParam,
        NavigationModule navigationModuleParam, WorkProfileModule workProfileModuleParam,
        ApplicationComponent appComponentParam, WorkProfileActivity activityParam) {
      this.workProfileModule = workProfileModuleParam;
      this.injectorModule = injectorModuleParam;
      this.activity = activityParam;
      // These assignments must precede the initializers, because initializeProviders reads the
      // appComponent field rather than its parameter when creating the wrapper providers.
      this.appComponent = appComponentParam;
      // initializeProviders must run first: initializeViewModels passes userProvider, dispatcher,
      // navigator, eventBus, paymentProvider, profilePresenter, schedulerProvider and
      // locationProvider, which are null until then.
      initializeProviders(injectorModuleParam, navigationModuleParam, workProfileModuleParam, appComponentParam, activityParam);
      initializeViewModels(injectorModuleParam, navigationModuleParam, workProfileModuleParam, appComponentParam, activityParam);
    }

    /**
     * Each provider is assigned on an earlier line than any factory call that takes it. For
     * example, trackerProvider and sessionProvider come before apiDefinition, apiDefinition before
     * profileRepository, and profileRepository before profilePresenter; moving a line upward would
     * hand a null provider to a factory.
     */
    public final void initializeProviders(AirlineLoyaltyEvent injectorModuleParam,
        NavigationModule navigationModuleParam, WorkProfileModule workProfileModuleParam,
        ApplicationComponent appComponentParam, WorkProfileActivity activityParam) {
      // The nested wrapper classes only hold appComponent and query it inside get(), so no
      // application dependency is fetched by creating them.
      this.trackerProvider = new TrackerProvider(appComponent);
      this.sessionProvider = new SessionProvider(appComponent);
      this.apiDefinition = ApiDefinitionFactory.provideApiDefinition(injectorModuleParam, trackerProvider, sessionProvider);
      this.profileRepository = ProfileRepositoryFactory.provideProfileRepository(injectorModuleParam, apiDefinition);
      this.profilePresenter = ProfilePresenterFactory.providePresenter(injectorModuleParam, profileRepository);
      this.configProvider = new ConfigProvider(appComponent);
      this.profileUseCase = ProfileUseCaseFactory.provideProfileUseCase(injectorModuleParam, profilePresenter, configProvider);
      this.locationProvider = new ProfileRepositoryProvider(appComponent);
      this.paymentProvider = new PaymentProvider(appComponent);
      this.profileViewModel = ProfileViewModelFactory.provideProfileViewModel(workProfileModuleParam, profileUseCase, locationProvider, paymentProvider);
      this.paymentViewModel = PaymentViewModelFactory.providePaymentViewModel(workProfileModuleParam, locationProvider);
      this.navigatorProvider = new NavigatorProvider(appComponent);
      // The navigator combines the Device provider, the Router provider and the ProfileConfig
      // provider, all assigned above.
      this.navigator = NavigatorFactory.provideNavigator(navigationModuleParam, paymentProvider, navigatorProvider, configProvider);
      this.schedulerProvider = new SchedulerProvider(appComponent);
      this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);
      this.eventBus = EventBusFactory.provideEventBus(injectorModuleParam, errorHandlerProvider);
      this.experimentsProvider = new ExperimentsProvider(appComponent);
      // addressViewModel takes navigator and eventBus, so both must already be assigned; it also
      // uses the scheduler, experiments and location providers.
      this.addressViewModel = AddressViewModelFactory.provideAddressViewModel(workProfileModuleParam, navigator, schedulerProvider, eventBus, experimentsProvider, locationProvider);
      this.workViewModel = WorkViewModelFactory.provideWorkViewModel(workProfileModuleParam, schedulerProvider, locationProvider);
      // domainUseCase and domainRepository receive the same four inputs, navigator,
      // profilePresenter and paymentProvider plus the module, through different factories.
      this.domainUseCase = DomainUseCaseFactory.provideDomainUseCase(injectorModuleParam, navigator, profilePresenter, paymentProvider);
      this.domainRepository = DomainRepositoryFactory.provideDomainRepository(injectorModuleParam, navigator, profilePresenter, paymentProvider);
      this.workProfileInteractor = WorkProfileInteractorFactory.provideWorkProfileInteractor(injectorModuleParam, profilePresenter, configProvider, paymentProvider);
      // workProfileViewModel needs the three providers assigned just above, plus the scheduler,
      // location and error-handler providers.
      this.workProfileViewModel = WorkProfileViewModelFactory.provideWorkProfileViewModel(workProfileModuleParam, domainUseCase, domainRepository, workProfileInteractor, schedulerProvider, locationProvider, errorHandlerProvider);
      // userProvider and dispatcher are consumed only by billingViewModel in initializeViewModels.
      this.userProvider = ProfileUserFactory.provideUser(injectorModuleParam, profileRepository);
      this.dispatcher = DispatcherFactory.provideDispatcher(injectorModuleParam);
    }

    public final void initializeViewModels(AirlineLoyaltyEvent injectorModuleParam,
        NavigationModule navigationModuleParam, WorkProfileModule workProfileModuleParam,
        ApplicationComponent appComponentParam, WorkProfileActivity activityParam) {
      // billingViewModel is the only view model here that does not take locationProvider.
      this.billingViewModel = BillingViewModelFactory.provideBillingViewModel(workProfileModuleParam, userProvider, dispatcher, navigator, eventBus, paymentProvider);
      this.mapProvider = MapProviderFactory.provideMapProvider(injectorModuleParam, profilePresenter);
      this.mapUseCase = MapUseCaseFactory.provideMapUseCase(injectorModuleParam, profilePresenter);
      // mapViewModel needs mapProvider and mapUseCase from the two lines above, so those lines
      // must stay first.
      this.mapViewModel = MapViewModelFactory.provideMapViewModel(workProfileModuleParam, mapProvider, schedulerProvider, mapUseCase, locationProvider, paymentProvider);
    }

    @Override
    public void inject(WorkProfileActivity workProfileActivity) {
      injectWorkProfileActivity(workProfileActivity);
    }

    /**
     * Builds a Presenter on each call from the stored module and activity; createActivityInjector
     * is its only caller.
     */
    private Presenter provideActivityHelper() {
      return ActivityPresenterModule.providePresenter(injectorModule, activity);
    }

    @CanIgnoreReturnValue
    public final WorkProfileActivity injectWorkProfileActivity(WorkProfileActivity instance) {
      // The view-model factory is injected before the dependencies. Each call builds a new
      // factory, map and ActivityDependencies, so injecting twice gives the activity fresh objects
      // wrapping the same providers.
      ActivityInjection.injectViewModelFactory(instance, viewModelFactory());
      ActivityInjection.injectDependencies(instance, createActivityInjector());
      return instance;
    }

    // Providers of every view model the activity can create, keyed by class.
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelMap() {
      // The expected size 7 matches the seven entries; a repeated class key would make build()
      // throw IllegalArgumentException.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>builderWithExpectedSize(7)
          .put(ProfileViewModel.class, profileViewModel)
          .put(PaymentViewModel.class, paymentViewModel)
          .put(AddressViewModel.class, addressViewModel)
          .put(WorkViewModel.class, workViewModel)
          .put(WorkProfileViewModel.class, workProfileViewModel)
          .put(BillingViewModel.class, billingViewModel)
          .put(MapViewModel.class, mapViewModel)
          .build();
    }

    private AppViewModelFactory viewModelFactory() {
      // The map is rebuilt on each call, so the factory always sees the providers currently in the
      // fields.
      return ViewModelFactoryFactory.provideViewModelFactory(workProfileModule, viewModelMap());
    }

    public final ActivityDependencies createActivityInjector() {
      // locale() is fetched from appComponent at injection time, and checkNotNullFromComponent
      // throws NullPointerException if the application component returns null.
      return ActivityDependenciesFactory.provideActivityDependencies(injectorModule, provideActivityHelper(), Preconditions.checkNotNullFromComponent(appComponent.locale()));
    }

    /**
     * Returns appComponent.service2() on every get() without caching; a null result throws
     * NullPointerException from checkNotNullFromComponent. The other wrappers below follow the
     * same pattern for one component method each.
     */
    public static final class TrackerProvider implements Provider<Service2> {
      public final ApplicationComponent appComponent;

      public TrackerProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Service2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.service2());
      }
    }

    /**
     * Supplies clock() as Provider<Clock>; it feeds the API definition together with the Service2
     * provider.
     */
    public static final class SessionProvider implements Provider<Clock> {
      public final ApplicationComponent appComponent;

      public SessionProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Clock get() {
        return Preconditions.checkNotNullFromComponent(appComponent.clock());
      }
    }

    /**
     * Supplies profile(); stored as locationProvider and passed to six of the seven view-model
     * factories.
     */
    public static final class ProfileRepositoryProvider implements Provider<Profile> {
      public final ApplicationComponent appComponent;

      public ProfileRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Profile get() {
        return Preconditions.checkNotNullFromComponent(appComponent.profile());
      }
    }

    /**
     * Supplies device(); stored as paymentProvider and passed to the navigator, the domain
     * providers, the interactor and several view models.
     */
    public static final class PaymentProvider implements Provider<Device> {
      public final ApplicationComponent appComponent;

      public PaymentProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Device get() {
        return Preconditions.checkNotNullFromComponent(appComponent.device());
      }
    }

    /**
     * Supplies scheduler() for the address, work, work-profile and map view models.
     */
    public static final class SchedulerProvider implements Provider<Scheduler> {
      public final ApplicationComponent appComponent;

      public SchedulerProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.scheduler());
      }
    }

    /**
     * Supplies errorHandler(), used both by the event bus and by the work-profile view model.
     */
    public static final class ErrorHandlerProvider implements Provider<ErrorHandler> {
      public final ApplicationComponent appComponent;

      public ErrorHandlerProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ErrorHandler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.errorHandler());
      }
    }

    /**
     * Supplies experiments(), consumed only by the address view model.
     */
    public static final class ExperimentsProvider implements Provider<Experiments> {
      public final ApplicationComponent appComponent;

      public ExperimentsProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Experiments get() {
        return Preconditions.checkNotNullFromComponent(appComponent.experiments());
      }
    }

    /**
     * Supplies router() as Provider<Router>, consumed only by the navigator factory.
     */
    public static final class NavigatorProvider implements Provider<Router> {
      public final ApplicationComponent appComponent;

      public NavigatorProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Router get() {
        return Preconditions.checkNotNullFromComponent(appComponent.router());
      }
    }

    /**
     * Supplies profileConfig(), used by the profile use case, the navigator and the interactor.
     */
    public static final class ConfigProvider implements Provider<ProfileConfig> {
      public final ApplicationComponent appComponent;

      public ConfigProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ProfileConfig get() {
        return Preconditions.checkNotNullFromComponent(appComponent.profileConfig());
      }
    }
  }
}
