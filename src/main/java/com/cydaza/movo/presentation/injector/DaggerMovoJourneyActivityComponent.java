/*
 * Builds and wires the object graph for one AssetSharingJourneyActivity. A Builder collects the
 * ApplicationComponent and the activity, fills in default module instances, and passes itself to
 * the constructor. The constructor runs initialize and then initializeFeatures, which store a
 * chain of Provider objects; each factory receives the providers it depends on, so the order of
 * assignment matters. Objects owned by the parent come in through small adapter classes that query
 * the ApplicationComponent on every get() and reject null. inject(activity) finishes the work by
 * handing the activity a newly built JourneyCoordinator and a map from view classes to view-model
 * providers.
 */
package com.cydaza.movo.presentation.injector;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.cydaza.movo.domain.regions.AssetGeofence;
import com.cydaza.movo.presentation.journey.AssetSharingJourneyActivity;
import com.cydaza.rider.domain.previousjourneys.PreviousJourneyDetail;
import com.cydaza.rider.domain.previousjourneys.PreviousJourneysPage;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.core.rider.di.trips.TripModule;
import app.core.rider.di.trips.VehicleModule;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds two kinds of state. The module instances and the activity are copied from the Builder for
 * the create methods, which call static provide methods directly and call them again on every use.
 * The Provider fields are filled once by initialize and initializeFeatures and are then shared by
 * every later call to createViewModelProviders.
 */
public final class DaggerMovoJourneyActivityComponent implements MovoJourneyActivityComponent {
  /**
   * Collects the inputs for one component. Every module field is public and may be preset by the
   * caller. build() only replaces fields that are still null, so a preset module wins over the
   * default. The ApplicationComponent and the activity have no defaults and must arrive through
   * the setters or through the two interface overrides.
   */
  public static final class Builder implements MovoJourneyActivityComponent.ComponentBuilder {
    /**
     * Named appModule but holds the JourneyActivityModule. The component copies it into its own
     * appModule field, where createAnalyticsTracker, createNavigator, createCoordinator and
     * several other create methods pass it as the first argument.
     */
    public app.core.assets.presentation.injector.JourneyActivityModule appModule;

    public app.core.rider.di.modules.SessionModule sessionModule;

    public app.core.assets.presentation.journey.navigation.NavigationModule navigationModule;

    public app.core.assets.presentation.network.NetworkModule networkModule;

    public app.core.assets.presentation.injector.JourneyModule journeyModule;

    public TripModule tripModule;

    /**
     * Named sharingModule but holds the ViewModelsModule. Every view-model factory in initialize
     * and initializeFeatures is created from this one instance, including home, ride history, ride
     * flow and help.
     */
    public app.core.assets.presentation.injector.ViewModelsModule sharingModule;

    public app.core.assets.presentation.screens.home.di.HomeModule homeModule;

    public app.core.assets.presentation.injector.PricingModule pricingModule;

    /**
     * Named vehicleModuleFactory but holds the VehicleStateModule. It is used only for the
     * vehicle-state chain of API client, API and resource in initialize.
     */
    public app.core.assets.presentation.injector.VehicleStateModule vehicleModuleFactory;

    public app.core.rider.presentation.mapstyle.MapStyleModule mapStyleModule;

    public app.core.assets.presentation.screens.journey.JourneyModuleAdapter journeyModuleAdapter;

    public app.core.assets.presentation.journey.navigation.NavigationFeatureModule navigationFeatureModule;

    public app.core.assets.presentation.screens.sharing.di.SharingFeatureModule sharingFeatureModule;

    public app.core.assets.presentation.screens.journey.JourneyFeatureModule journeyFeatureModule;

    public app.core.assets.presentation.screens.sharing.di.SharingMapModule sharingMapModule;

    public app.core.assets.presentation.screens.ridehistory.di.RideHistoryModule rideHistoryModule;

    /**
     * Named routeHistoryModule but holds the PreviousJourneysModule. It is the source for both
     * previous-journeys repository chains and for their API client, API and resource.
     */
    public app.core.rider.presentation.previousjourneys.di.PreviousJourneysModule routeHistoryModule;

    public app.core.assets.presentation.screens.reservation.di.PresenterModule presenterModule;

    public app.core.assets.presentation.screens.ridedetail.di.RideDetailModule rideDetailModule;

    public app.core.assets.presentation.screens.rideflow.di.RideFlowModule rideFlowModule;

    public app.core.rider.presentation.tickets.di.TicketModule ticketModule;

    /**
     * Named sharingRepositoryFactory but holds the ShareModule. It is read only when
     * shareUseCaseProvider is built in initializeFeatures.
     */
    public app.core.rider.presentation.share.di.ShareModule sharingRepositoryFactory;

    /**
     * Required: build() throws if this is still null. Almost every adapter Provider in the
     * component wraps this instance.
     */
    public app.core.rider.di.ApplicationComponent appComponent;

    /**
     * Required. InstanceFactory wraps it as journeyActivityProvider, and the component also keeps
     * it as journeyActivity for direct provide calls.
     */
    public AssetSharingJourneyActivity activity;

    /**
     * Dagger's checkNotNull rejects a null activity here, so the failure comes from this setter
     * and not later from build(). The method returns the builder so calls can be chained.
     */
    public Builder journeyActivity(AssetSharingJourneyActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Rejects null at once, in the same way as journeyActivity. A second call overwrites the first
     * value, because build() reads only the last one set.
     */
    public Builder applicationComponent(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.appComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public app.core.rider.di.base.activity.ActivityComponentBuilder dependencies(app.core.rider.di.ParentComponent componentDependency) {
      applicationComponent((app.core.rider.di.ApplicationComponent) componentDependency);
      return this;
    }

    @Override
    public app.core.rider.di.base.activity.ActivityComponentBuilder activity(AppCompatActivity activity) {
      journeyActivity((AssetSharingJourneyActivity) activity);
      return this;
    }

    @Override
    public MovoJourneyActivityComponent build() {
      if(appModule == null) {
        this.appModule = new app.core.assets.presentation.injector.JourneyActivityModule();
      }
      if(sessionModule == null) {
        this.sessionModule = new app.core.rider.di.modules.SessionModule();
      }
      if(navigationModule == null) {
        this.navigationModule = new app.core.assets.presentation.journey.navigation.NavigationModule();
      }
      if(networkModule == null) {
        this.networkModule = new app.core.assets.presentation.network.NetworkModule();
      }
      if(journeyModule == null) {
        this.journeyModule = new app.core.assets.presentation.injector.JourneyModule();
      }
      if(tripModule == null) {
        this.tripModule = new TripModule();
      }
      if(sharingModule == null) {
        this.sharingModule = new app.core.assets.presentation.injector.ViewModelsModule();
      }
      if(homeModule == null) {
        this.homeModule = new app.core.assets.presentation.screens.home.di.HomeModule();
      }
      if(pricingModule == null) {
        this.pricingModule = new app.core.assets.presentation.injector.PricingModule();
      }
      if(vehicleModuleFactory == null) {
        this.vehicleModuleFactory = new app.core.assets.presentation.injector.VehicleStateModule();
      }
      if(mapStyleModule == null) {
        this.mapStyleModule = new app.core.rider.presentation.mapstyle.MapStyleModule();
      }
      if(journeyModuleAdapter == null) {
        this.journeyModuleAdapter = new app.core.assets.presentation.screens.journey.JourneyModuleAdapter();
      }
      if(navigationFeatureModule == null) {
        this.navigationFeatureModule = new app.core.assets.presentation.journey.navigation.NavigationFeatureModule();
      }
      if(sharingFeatureModule == null) {
        this.sharingFeatureModule = new app.core.assets.presentation.screens.sharing.di.SharingFeatureModule();
      }
      if(journeyFeatureModule == null) {
        this.journeyFeatureModule = new app.core.assets.presentation.screens.journey.JourneyFeatureModule();
      }
      if(sharingMapModule == null) {
        this.sharingMapModule = new app.core.assets.presentation.screens.sharing.di.SharingMapModule();
      }
      if(rideHistoryModule == null) {
        this.rideHistoryModule = new app.core.assets.presentation.screens.ridehistory.di.RideHistoryModule();
      }
      if(routeHistoryModule == null) {
        this.routeHistoryModule = new app.core.rider.presentation.previousjourneys.di.PreviousJourneysModule();
      }
      if(presenterModule == null) {
        this.presenterModule = new app.core.assets.presentation.screens.reservation.di.PresenterModule();
      }
      if(rideDetailModule == null) {
        this.rideDetailModule = new app.core.assets.presentation.screens.ridedetail.di.RideDetailModule();
      }
      if(rideFlowModule == null) {
        this.rideFlowModule = new app.core.assets.presentation.screens.rideflow.di.RideFlowModule();
      }
      if(ticketModule == null) {
        this.ticketModule = new app.core.rider.presentation.tickets.di.TicketModule();
      }
      if(sharingRepositoryFactory == null) {
        this.sharingRepositoryFactory = new app.core.rider.presentation.share.di.ShareModule();
      }
      // Checked before the activity, so when both are missing the message names only
      // ApplicationComponent, in the form of its canonical class name followed by " must be set".
      if(appComponent == null) {
        throw new IllegalStateException(app.core.rider.di.ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      if(activity == null) {
        throw new IllegalStateException(AssetSharingJourneyActivity.class.getCanonicalName() + " must be set");
      }
      // The constructor reads the builder fields directly. Two builds from the same builder
      // therefore share the same module objects while creating separate Provider graphs.
      return new DaggerMovoJourneyActivityComponent(this);
    }

    /**
     * Kept public with no arguments so the static builder() and other callers can create a
     * builder. The builder begins with every field null.
     */
    public Builder() {
    }
  }

  /**
   * Adapter that passes analyticsService from the parent through as a Provider. Only the
   * ride-history and ride-flow presenter factories take it.
   */
  public static class AnalyticsProvider implements Provider<app.core.rider.domain.analytics.AnalyticsService> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public AnalyticsProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.domain.analytics.AnalyticsService get() {
      // Queries the parent on every get() and keeps nothing here. A null result makes checkNotNull
      // throw NullPointerException with the given message.
      return Preconditions.checkNotNull(applicationComponent.analyticsService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wrapped in h.a.h_2.a in initialize. createTokenStore and createDeviceStore each call get() on
   * it, and deviceStoreProvider receives the provider itself.
   */
  public Provider<app.core.assets.domain.regions.RegionsRepository> regionsRepositoryProvider;

  /**
   * The String-keyed detail repository. It is built from a memory data source and a remote data
   * source, each wrapped in h.a.h_2.a, and it feeds previousJourneysResourceProvider.
   */
  public Provider<app.core.rider.domain.repositories.DataRepository<String, PreviousJourneyDetail>> journeyDetailRepositoryProvider;

  public PermissionCheckerProvider permissionCheckerProvider;

  /**
   * The Integer-keyed page chain mirrors the String-keyed detail chain: a memory source built from
   * the clock, a key mapper, a remote source built from the clock, the API client and the mapper,
   * and a repository built from both sources.
   */
  public Provider<app.core.rider.data.datasource.MemoryDataSource<Integer, PreviousJourneysPage>> journeysPageMemoryDataSourceProvider;

  public JourneyStateProvider journeyStateProvider;

  public Provider<app.core.rider.data.datasource.DataKeyMapper<Integer, PreviousJourneysPage>> journeysPageKeyMapperProvider;

  /**
   * Factory form of the navigator, used only inside rideFlowStoreProvider. createNavigator calls
   * provideNavigator directly instead of going through this field.
   */
  public app.core.assets.presentation.injector.JourneyActivityModule_ProvideNavigatorFactory navigatorProvider;

  public Provider<app.core.rider.data.datasource.RemoteDataSource<Integer, PreviousJourneysPage>> journeysPageRemoteDataSourceProvider;

  /**
   * Factory form of the ride flow store, passed to the home, sharing, ride-history, reservation,
   * ride-detail and info presenter factories. createCoordinator uses createRideFlowStore instead.
   */
  public app.core.assets.presentation.injector.JourneyActivityModule_ProvideRideFlowStoreFactory rideFlowStoreProvider;

  public Provider<app.core.rider.domain.repositories.DataRepository<Integer, PreviousJourneysPage>> journeysPageRepositoryProvider;

  public FeatureFlagsProvider featureFlagsProvider;

  public app.core.rider.presentation.previousjourneys.di.PreviousJourneysModule_ProvidePreviousJourneysResourceFactory previousJourneysResourceProvider;

  public MapProviderProvider mapProviderProvider;

  public app.core.assets.presentation.screens.journey.JourneyModuleAdapter_ProvidePreviousJourneysUseCaseFactory previousJourneysUseCaseProvider;

  public app.core.assets.presentation.injector.JourneyActivityModule_ProvideMapConfigurationFactory mapConfigurationProvider;

  public LocationUpdatesProvider locationUpdatesProvider;

  public app.core.assets.presentation.injector.VehicleStateModule_ProvideVehicleStateApiClientFactory vehicleStateApiClientProvider;

  public app.core.assets.presentation.injector.JourneyActivityModule_ProvideJourneyStateUseCaseFactory journeyStateUseCaseProvider;

  public app.core.assets.presentation.injector.VehicleStateModule_ProvideVehicleStateApiFactory vehicleStateApiProvider;

  public AnalyticsProvider analyticsProvider;

  public app.core.assets.presentation.injector.VehicleStateModule_ProvideVehicleStateResourceFactory vehicleStateResourceProvider;

  public app.core.assets.presentation.screens.ridehistory.di.RideHistoryModule_ProvideRideHistoryPresenterFactory rideHistoryPresenterProvider;

  public app.core.assets.presentation.injector.PricingModule_ProvideVehicleStateUseCaseFactory vehicleStateUseCaseProvider;

  public app.core.assets.presentation.injector.ViewModelsModule_ProvideRideHistoryViewModelFactory rideHistoryViewModelProvider;

  public app.core.rider.presentation.mapstyle.MapStyleModule_ProvideMapStyleFactory mapStyleProvider;

  public app.core.assets.presentation.screens.reservation.di.PresenterModule_ProvideReservationPresenterFactory reservationPresenterProvider;

  public app.core.assets.presentation.screens.home.di.HomeModule_ProvideHomeNavigatorFactory homeNavigatorProvider;

  public app.core.assets.presentation.injector.ViewModelsModule_ProvideReservationViewModelFactory reservationViewModelProvider;

  public app.core.assets.presentation.screens.home.di.HomeModule_ProvideHomeMapPresenterFactory homeMapPresenterProvider;

  public app.core.assets.presentation.screens.ridedetail.di.RideDetailModule_ProvideRideDetailPresenterFactory rideDetailPresenterProvider;

  public JourneyStatusCacheProvider journeyStatusCacheProvider;

  public app.core.assets.presentation.injector.ViewModelsModule_ProvideRideDetailViewModelFactory rideDetailViewModelProvider;

  public JourneyStatusSourceProvider journeyStatusSourceProvider;

  public MessagesApiProvider messagesApiProvider;

  public CurrentUserProvider currentUserProvider;

  public app.core.rider.presentation.tickets.di.TicketModule_ProvideTicketsApiClientFactory ticketsApiClientProvider;

  public FeatureFlagStoreProvider featureFlagStoreProvider;

  public app.core.rider.presentation.tickets.di.TicketModule_ProvideTicketsApiFactory ticketsApiProvider;

  public FeatureFlagCacheProvider featureFlagCacheProvider;

  public app.core.rider.presentation.tickets.di.TicketModule_ProvideTicketsResourceFactory ticketsResourceProvider;

  public AccountRepositoryProvider accountRepositoryProvider;

  public app.core.rider.presentation.tickets.di.TicketModule_ProvideTicketsUseCaseFactory ticketsUseCaseProvider;

  public JourneyEventsRepositoryProvider journeyEventsRepositoryProvider;

  public ActiveJourneyRepositoryProvider activeJourneyRepositoryProvider;

  public Provider<app.core.assets.domain.device.DeviceSettings> deviceSettingsProvider;

  /**
   * Typed as VehicleModule but filled by VehicleModule.create with the TripModule, feature flags,
   * the active-journey repository and the journey-events repository. It is passed only to the
   * ride-flow presenter factory.
   */
  public VehicleModule tripStoreProvider;

  public app.core.assets.presentation.screens.journey.JourneyModuleAdapter_ProvideAccountUseCaseFactory accountUseCaseProvider;

  public app.core.assets.presentation.screens.rideflow.di.RideFlowModule_ProvideTicketsUseCaseFactory rideFlowTicketsUseCaseProvider;

  public DispatcherProvider dispatcherProvider;

  public app.core.assets.presentation.screens.rideflow.di.RideFlowModule_ProvideRideFlowAnalyticsFactory rideFlowAnalyticsProvider;

  public ScreenRouterProvider screenRouterProvider;

  public app.core.assets.presentation.screens.rideflow.di.RideFlowModule_ProvideResourcesFactory rideFlowResourcesProvider;

  /**
   * The module copies from here on exist because the create methods run after construction and
   * need the module instances without holding on to the Builder.
   */
  public app.core.assets.presentation.injector.JourneyActivityModule appModule;

  public ToolbarControllerProvider toolbarControllerProvider;

  public app.core.assets.presentation.screens.rideflow.di.RideFlowModule_ProvideFormatterFactory rideFlowFormatterProvider;

  public app.core.rider.di.ApplicationComponent appComponent;

  public AssetRepositoryProvider assetRepositoryProvider;

  public app.core.assets.presentation.screens.rideflow.di.RideFlowModule_ProvideMessagesFactory rideFlowMessagesProvider;

  /**
   * The activity itself. createAnalyticsTracker and createRideFlowStore pass it directly, while
   * the factories receive it through journeyActivityProvider.
   */
  public AssetSharingJourneyActivity journeyActivity;

  public DialogPresenterProvider dialogPresenterProvider;

  public app.core.assets.presentation.screens.rideflow.di.RideFlowModule_ProvideRideFlowPresenterFactory rideFlowPresenterProvider;

  public app.core.assets.presentation.journey.navigation.NavigationModule navigationModule;

  public app.core.assets.presentation.network.NetworkModule_ProvideDeviceStoreFactory deviceStoreProvider;

  public app.core.assets.presentation.injector.ViewModelsModule_ProvideRideFlowViewModelFactory rideFlowViewModelProvider;

  public app.core.assets.presentation.network.NetworkModule networkModule;

  public JourneyApiProvider journeyApiProvider;

  public app.core.rider.presentation.share.di.ShareModule_ProvideShareUseCaseFactory shareUseCaseProvider;

  public app.core.assets.presentation.injector.JourneyModule journeyModule;

  public app.core.assets.presentation.screens.home.di.HomeModule_ProvideJourneyUseCaseFactory homeJourneyUseCaseProvider;

  public ShareLauncherProvider shareLauncherProvider;

  public TripModule tripModule;

  public app.core.assets.presentation.screens.journey.JourneyModuleAdapter_ProvideAccountStatusUseCaseFactory accountStatusUseCaseProvider;

  public app.core.assets.presentation.screens.home.di.HomeModule_ProvideInfoPresenterFactory infoPresenterProvider;

  public AppStateProvider appStateProvider;

  public JourneyStatusObserverProvider journeyStatusObserverProvider;

  public app.core.assets.presentation.injector.ViewModelsModule_ProvideInfoViewModelFactory infoViewModelProvider;

  public ActivityNavigatorProvider activityNavigatorProvider;

  public app.core.assets.presentation.screens.home.di.HomeModule_ProvideHomePresenterFactory homePresenterProvider;

  public app.core.assets.presentation.screens.sharing.di.SharingFeatureModule_ProvideSharingDetailsPresenterFactory sharingDetailsPresenterProvider;

  /**
   * InstanceFactory holds the single activity instance, so every get() returns that same activity
   * to the analytics-tracker, ride-flow-store and journey-state-use-case factories.
   */
  public Provider<AssetSharingJourneyActivity> journeyActivityProvider;

  public app.core.assets.presentation.injector.ViewModelsModule_ProvideHomeViewModelFactory homeViewModelProvider;

  public app.core.assets.presentation.injector.ViewModelsModule_ProvideSharingDetailsViewModelFactory sharingDetailsViewModelProvider;

  public app.core.assets.presentation.injector.JourneyActivityModule_ProvideAnalyticsTrackerFactory analyticsTrackerProvider;

  public AccountStateProvider accountStateProvider;

  public app.core.assets.presentation.screens.rideflow.di.RideFlowModule_ProvideRideSummaryPresenterFactory rideSummaryPresenterProvider;

  public ContextProvider contextProvider;

  public app.core.assets.presentation.screens.journey.JourneyModuleAdapter_ProvideAccountStateUseCaseFactory accountStateUseCaseProvider;

  public app.core.assets.presentation.injector.ViewModelsModule_ProvideRideSummaryViewModelFactory rideSummaryViewModelProvider;

  public TripStateResourceProvider tripStateResourceProvider;

  public app.core.assets.presentation.screens.sharing.di.SharingFeatureModule_ProvideAccountUseCaseFactory sharingAccountUseCaseProvider;

  public app.core.assets.presentation.screens.rideflow.di.RideFlowModule_ProvideBannerPresenterFactory bannerPresenterProvider;

  public KeyValueStorageProvider keyValueStorageProvider;

  public app.core.assets.presentation.screens.journey.JourneyFeatureModule_ProvideJourneyApiClientFactory journeyApiClientProvider;

  public app.core.assets.presentation.injector.ViewModelsModule_ProvideBannerViewModelFactory bannerViewModelProvider;

  public DeepLinkRouterProvider deepLinkRouterProvider;

  public app.core.assets.presentation.screens.journey.JourneyFeatureModule_ProvideJourneyApiServiceFactory journeyApiServiceProvider;

  public app.core.assets.presentation.injector.JourneyActivityModule_ProvideHelpPresenterFactory helpPresenterProvider;

  public PaymentMethodsRepositoryProvider paymentMethodsRepositoryProvider;

  public app.core.assets.presentation.screens.journey.JourneyFeatureModule_ProvideJourneyResourceFactory journeyResourceProvider;

  public app.core.assets.presentation.injector.ViewModelsModule_ProvideHelpViewModelFactory helpViewModelProvider;

  /**
   * Wrapped in h.a.h_2.a. createNavigator calls get() on it, and navigatorProvider receives the
   * provider itself.
   */
  public Provider<app.core.rider.session.Session> sessionProvider;

  public app.core.assets.presentation.screens.sharing.di.SharingFeatureModule_ProvideSharingPresenterFactory sharingPresenterProvider;

  public ClockProvider clockProvider;

  public app.core.assets.presentation.injector.ViewModelsModule_ProvideSharingViewModelFactory sharingViewModelProvider;

  /**
   * The geofence memory cache, built with the clock. It is the only input of
   * geofenceCachedRepositoryProvider, which in turn feeds regionsRepositoryProvider.
   */
  public Provider<app.core.rider.data.datasource.TimedMemoryCache<String, AssetGeofence>> geofenceMemoryCacheProvider;

  public app.core.assets.presentation.screens.sharing.di.SharingMapModule_ProvideSharingMapPresenterFactory sharingMapPresenterProvider;

  public Provider<app.core.rider.domain.repositories.cached.CachedRepository<String, AssetGeofence>> geofenceCachedRepositoryProvider;

  public app.core.assets.presentation.injector.ViewModelsModule_ProvideSharingMapViewModelFactory sharingMapViewModelProvider;

  public NetworkClientFactoryProvider networkClientFactoryProvider;

  public app.core.rider.presentation.previousjourneys.di.PreviousJourneysModule_ProvideApiClientFactory previousJourneysApiClientProvider;

  public ServerEnvironmentProvider serverEnvironmentProvider;

  public app.core.rider.presentation.previousjourneys.di.PreviousJourneysModule_ProvideApiFactory previousJourneysApiProvider;

  public app.core.assets.presentation.network.NetworkModule_ProvideRegionsApiClientFactory regionsApiClientProvider;

  public Provider<app.core.rider.data.datasource.MemoryDataSource<String, PreviousJourneyDetail>> journeyDetailMemoryDataSourceProvider;

  public app.core.assets.presentation.network.NetworkModule_ProvideRegionsApiFactory regionsApiProvider;

  public ApiClientProvider apiClientProvider;

  public LocationRepositoryProvider locationRepositoryProvider;

  public Provider<app.core.rider.data.datasource.DataKeyMapper<String, PreviousJourneyDetail>> journeyDetailKeyMapperProvider;

  public AssetStoreProvider assetStoreProvider;

  public Provider<app.core.rider.data.datasource.RemoteDataSource<String, PreviousJourneyDetail>> journeyDetailRemoteDataSourceProvider;

  /**
   * initializeFeatures reads fields that initialize assigns, such as featureFlagsProvider,
   * ticketsResourceProvider, analyticsTrackerProvider and activeJourneyRepositoryProvider.
   * Swapping the two calls would hand null providers to those factories.
   */
  public DaggerMovoJourneyActivityComponent(Builder builder) {
    this.initialize(builder);
    this.initializeFeatures(builder);

  }

  /**
   * Returns a new Builder typed as the component's builder interface. Each call starts with every
   * field empty.
   */
  public static ComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Builds a tracker straight from the module and bypasses analyticsTrackerProvider. It reads
   * appState and activityNavigator from the parent each time, and a null from either throws
   * NullPointerException before the module is called.
   */
  public final app.core.rider.tracking.AnalyticsTracker createAnalyticsTracker() {
    return app.core.assets.presentation.injector.JourneyActivityModule_ProvideAnalyticsTrackerFactory.provideAnalyticsTracker(appModule, Preconditions.checkNotNull(appComponent.appState(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.activityNavigator(), "Cannot return null from a non-@Nullable component method"), journeyActivity);
  }

  /**
   * Gets a new tracker from createAnalyticsTracker but the session through sessionProvider.get().
   * The session therefore comes from the h.a.h_2.a-wrapped provider, while the tracker comes from
   * a fresh provide call.
   */
  public final app.core.assets.presentation.journey.Navigator createNavigator() {
    return app.core.assets.presentation.injector.JourneyActivityModule_ProvideNavigatorFactory.provideNavigator(appModule, createAnalyticsTracker(), Preconditions.checkNotNull(appComponent.journeyState(), "Cannot return null from a non-@Nullable component method"), sessionProvider.get());
  }

  public final app.core.assets.presentation.journey.JourneyCoordinator createCoordinator() {
    // Each call rebuilds every dependency that has no stored Provider. Worked count for one call:
    // provideAnalyticsTracker runs 3 times (once from createRideFlowStore, once from its
    // createNavigator and once from createSharingRepository), featureFlags is read 7 times,
    // journeyState 3 times, journeyApi and accountRepository 2 times each, and
    // regionsRepositoryProvider.get() 2 times. A null from any parent accessor aborts the whole
    // call with NullPointerException.
    return app.core.assets.presentation.injector.JourneyActivityModule_ProvideJourneyCoordinatorFactory.provideJourneyCoordinator(appModule, Preconditions.checkNotNull(appComponent.permissionChecker(), "Cannot return null from a non-@Nullable component method"), createRideFlowStore(), createUserRepository(), createPriceDisplay(), createTokenStore(), createSharingRepository(), Preconditions.checkNotNull(appComponent.currentUser(), "Cannot return null from a non-@Nullable component method"), createProfileStore(), createRepository(), Preconditions.checkNotNull(appComponent.assetRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deepLinkRouter(), "Cannot return null from a non-@Nullable component method"), createTripStore(), createDeviceStore(), Preconditions.checkNotNull(appComponent.journeyStatusSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.dispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  public final app.core.assets.domain.journey.RequestFactory createRequestFactory() {
    // Reads accountRepository and featureFlags from the parent on each call. createRepository is
    // its only caller.
    return app.core.assets.presentation.injector.JourneyModule_ProvideRequestFactoryFactory.provideRequestFactory(journeyModule, Preconditions.checkNotNull(appComponent.accountRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.featureFlags(), "Cannot return null from a non-@Nullable component method"));
  }

  public final app.core.assets.presentation.journey.JourneyRepository createRepository() {
    // Each call builds a new request factory first, so every repository gets its own factory
    // input.
    return app.core.assets.presentation.injector.JourneyModule_ProvideJourneyRepositoryFactory.provideJourneyRepository(journeyModule, createRequestFactory());
  }

  public final app.core.rider.domain.journeys.trip.TripStore createTripStore() {
    // Calls the same static provideTripStore that tripStoreProvider wraps, with the same
    // TripModule, but reads the three parent objects directly instead of through the adapter
    // Providers.
    return VehicleModule.provideTripStore(tripModule, Preconditions.checkNotNull(appComponent.featureFlags(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.activeJourneyRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.journeyEventsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  public final app.core.assets.domain.regions.TokenStore createTokenStore() {
    // Shares regionsRepositoryProvider with createDeviceStore, so the token store and the device
    // store both draw on that one provider for their regions data.
    return app.core.assets.presentation.network.NetworkModule_ProvideTokenStoreFactory.provideTokenStore(networkModule, regionsRepositoryProvider.get(), Preconditions.checkNotNull(appComponent.featureFlags(), "Cannot return null from a non-@Nullable component method"));
  }

  public final app.core.assets.domain.account.ProfileStore createProfileStore() {
    // Takes accountRepository and featureFlags from the parent, the same two inputs
    // createRequestFactory uses, but passes them to the JourneyActivityModule.
    return app.core.assets.presentation.injector.JourneyActivityModule_ProvideProfileStoreFactory.provideProfileStore(appModule, Preconditions.checkNotNull(appComponent.accountRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.featureFlags(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter providers keyed by the view they serve.
  public final Map<Class<? extends app.core.rider.presentation.base.ViewModel>, Provider<app.core.rider.presentation.base.ViewModelProvider<?>>> createViewModelProviders() {
    // Builds a new 12-entry ImmutableMap on each call; builderWithExpectedSize(12) only presizes
    // it. Each value is a view-model factory field from initialize or initializeFeatures, cast
    // through the raw Provider type so that differently typed fields fit the one value type.
    // Adding a screen means adding its entry here. Registering the same class twice makes build()
    // throw IllegalArgumentException.
    return ImmutableMap.<Class<? extends app.core.rider.presentation.base.ViewModel>, Provider<app.core.rider.presentation.base.ViewModelProvider<?>>>builderWithExpectedSize(12)
            .put(app.core.assets.presentation.screens.home.HomeView.class, (Provider) homeViewModelProvider)
            .put(app.core.assets.presentation.screens.sharing.SharingView.class, (Provider) sharingViewModelProvider)
            .put(app.core.assets.presentation.screens.sharing.map.SharingMapView.class, (Provider) sharingMapViewModelProvider)
            .put(app.core.assets.presentation.screens.ridehistory.RideHistoryView.class, (Provider) rideHistoryViewModelProvider)
            .put(app.core.assets.presentation.screens.reservation.ReservationView.class, (Provider) reservationViewModelProvider)
            .put(app.core.assets.presentation.screens.ridedetail.RideDetailView.class, (Provider) rideDetailViewModelProvider)
            .put(app.core.assets.presentation.screens.rideflow.RideFlowView.class, (Provider) rideFlowViewModelProvider)
            .put(app.core.assets.presentation.screens.info.InfoView.class, (Provider) infoViewModelProvider)
            .put(app.core.assets.presentation.screens.sharing.details.SharingDetailsView.class, (Provider) sharingDetailsViewModelProvider)
            .put(app.core.assets.presentation.screens.rideflow.summary.RideSummaryView.class, (Provider) rideSummaryViewModelProvider)
            .put(app.core.assets.presentation.banners.ui.BannerView.class, (Provider) bannerViewModelProvider)
            .put(app.core.assets.presentation.journey.help.HelpView.class, (Provider) helpViewModelProvider)
            .build();
  }

  public final app.core.assets.presentation.journey.SharingRepository createSharingRepository() {
    // Gets its own tracker from createAnalyticsTracker, so within createCoordinator this is the
    // third separate tracker provide call.
    return app.core.assets.presentation.injector.JourneyActivityModule_ProvideSharingRepositoryFactory.provideSharingRepository(appModule, createAnalyticsTracker(), Preconditions.checkNotNull(appComponent.journeyState(), "Cannot return null from a non-@Nullable component method"));
  }

  public final app.core.assets.presentation.flow.RideFlowStore createRideFlowStore() {
    // Passes the activity directly together with a new navigator. The navigator built its own
    // tracker, so the store and its navigator receive trackers from two separate provide calls.
    return app.core.assets.presentation.injector.JourneyActivityModule_ProvideRideFlowStoreFactory.provideRideFlowStore(appModule, createAnalyticsTracker(), Preconditions.checkNotNull(appComponent.journeyState(), "Cannot return null from a non-@Nullable component method"), journeyActivity, createNavigator());
  }

  public final app.core.assets.domain.journey.PriceDisplay createPriceDisplay() {
    // Uses the NavigationModule together with journeyApi, journeyStatusCache and featureFlags,
    // each read from the parent and checked for null.
    return app.core.assets.presentation.journey.navigation.NavigationModule_ProvidePriceDisplayFactory.providePriceDisplay(navigationModule, Preconditions.checkNotNull(appComponent.journeyApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.journeyStatusCache(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.featureFlags(), "Cannot return null from a non-@Nullable component method"));
  }

  public final app.core.assets.domain.account.UserRepository createUserRepository() {
    // Takes journeyApi from the parent just as createPriceDisplay does, but passes it to the
    // JourneyActivityModule together with featureFlags.
    return app.core.assets.presentation.injector.JourneyActivityModule_ProvideUserRepositoryFactory.provideUserRepository(appModule, Preconditions.checkNotNull(appComponent.journeyApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.featureFlags(), "Cannot return null from a non-@Nullable component method"));
  }

  public final app.core.assets.domain.regions.DeviceStore createDeviceStore() {
    // Builds the same kind of store as deviceStoreProvider, from the same NetworkModule and
    // regionsRepositoryProvider, but it is called directly each time.
    return app.core.assets.presentation.network.NetworkModule_ProvideDeviceStoreFactory.provideDeviceStore(networkModule, regionsRepositoryProvider.get(), Preconditions.checkNotNull(appComponent.featureFlags(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Assigns fields in dependency order: each factory only receives providers that have already
   * been set above it. Moving a line above the providers it uses would pass null into that
   * factory. Example: analyticsTrackerProvider needs appStateProvider, activityNavigatorProvider
   * and journeyActivityProvider, so those three come first.
   */
  public final void initialize(final Builder builder) {
    // The three fields the create methods read are copied before any Provider is built.
    this.appModule = builder.appModule;
    this.appComponent = builder.appComponent;
    this.journeyActivity = builder.activity;
    this.appStateProvider = new AppStateProvider(builder.appComponent);
    this.activityNavigatorProvider = new ActivityNavigatorProvider(builder.appComponent);
    this.journeyActivityProvider = InstanceFactory.create(builder.activity);
    // The analytics tracker factory comes early because sessionProvider, navigatorProvider,
    // rideFlowStoreProvider and, later, rideFlowAnalyticsProvider all take it.
    this.analyticsTrackerProvider = app.core.assets.presentation.injector.JourneyActivityModule_ProvideAnalyticsTrackerFactory.create(builder.appModule, appStateProvider, activityNavigatorProvider, journeyActivityProvider);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.tripStateResourceProvider = new TripStateResourceProvider(builder.appComponent);
    this.keyValueStorageProvider = new KeyValueStorageProvider(builder.appComponent);
    this.deepLinkRouterProvider = new DeepLinkRouterProvider(builder.appComponent);
    this.paymentMethodsRepositoryProvider = new PaymentMethodsRepositoryProvider(builder.appComponent);
    // The session factory takes 8 providers, all assigned above, and is then wrapped in h.a.h_2.a.
    this.sessionProvider = h.a.h_2.a(app.core.rider.di.modules.SessionModule_ProvideSessionFactory.create(builder.sessionModule, analyticsTrackerProvider, contextProvider, tripStateResourceProvider, keyValueStorageProvider, deepLinkRouterProvider, activityNavigatorProvider, appStateProvider, paymentMethodsRepositoryProvider));
    this.navigationModule = builder.navigationModule;
    this.networkModule = builder.networkModule;
    this.clockProvider = new ClockProvider(builder.appComponent);
    // The geofence cache and the cached repository are both wrapped in h.a.h_2.a, and both are
    // built from the NetworkModule taken from the builder.
    this.geofenceMemoryCacheProvider = h.a.h_2.a(app.core.assets.presentation.network.NetworkModule_ProvideGeofenceMemoryCacheFactory.create(builder.networkModule, clockProvider));
    this.geofenceCachedRepositoryProvider = h.a.h_2.a(app.core.assets.presentation.network.NetworkModule_ProvideGeofenceCachedRepositoryFactory.create(builder.networkModule, geofenceMemoryCacheProvider));
    this.networkClientFactoryProvider = new NetworkClientFactoryProvider(builder.appComponent);
    this.serverEnvironmentProvider = new ServerEnvironmentProvider(builder.appComponent);
    // The regions API client and API follow the same pattern as the vehicle-state, journey and
    // previous-journeys chains: client from the network client factory and server environment,
    // then API from the client.
    this.regionsApiClientProvider = app.core.assets.presentation.network.NetworkModule_ProvideRegionsApiClientFactory.create(builder.networkModule, networkClientFactoryProvider, serverEnvironmentProvider);
    this.regionsApiProvider = app.core.assets.presentation.network.NetworkModule_ProvideRegionsApiFactory.create(builder.networkModule, regionsApiClientProvider);
    this.locationRepositoryProvider = new LocationRepositoryProvider(builder.appComponent);
    this.assetStoreProvider = new AssetStoreProvider(builder.appComponent);
    // Combines the cached geofence repository, the regions API, the location repository and the
    // asset store, then wraps the result in h.a.h_2.a. createTokenStore, createDeviceStore and
    // deviceStoreProvider all read it.
    this.regionsRepositoryProvider = h.a.h_2.a(app.core.assets.presentation.network.NetworkModule_ProvideRegionsRepositoryFactory.create(builder.networkModule, geofenceCachedRepositoryProvider, regionsApiProvider, locationRepositoryProvider, assetStoreProvider));
    this.journeyModule = builder.journeyModule;
    this.tripModule = builder.tripModule;
    this.permissionCheckerProvider = new PermissionCheckerProvider(builder.appComponent);
    this.journeyStateProvider = new JourneyStateProvider(builder.appComponent);
    // navigatorProvider must exist before rideFlowStoreProvider, which takes it as its last
    // argument.
    this.navigatorProvider = app.core.assets.presentation.injector.JourneyActivityModule_ProvideNavigatorFactory.create(builder.appModule, analyticsTrackerProvider, journeyStateProvider, sessionProvider);
    this.rideFlowStoreProvider = app.core.assets.presentation.injector.JourneyActivityModule_ProvideRideFlowStoreFactory.create(builder.appModule, analyticsTrackerProvider, journeyStateProvider, journeyActivityProvider, navigatorProvider);
    this.featureFlagsProvider = new FeatureFlagsProvider(builder.appComponent);
    this.mapProviderProvider = new MapProviderProvider(builder.appComponent);
    // mapConfigurationProvider goes to the home, sharing, ride-history and help presenters.
    this.mapConfigurationProvider = app.core.assets.presentation.injector.JourneyActivityModule_ProvideMapConfigurationFactory.create(builder.appModule, featureFlagsProvider, mapProviderProvider);
    // Vehicle-state chain: API client, then API, then resource, all from the VehicleStateModule.
    // The use case that consumes them comes from the PricingModule and is shared by the home and
    // help presenters.
    this.vehicleStateApiClientProvider = app.core.assets.presentation.injector.VehicleStateModule_ProvideVehicleStateApiClientFactory.create(builder.vehicleModuleFactory, networkClientFactoryProvider, serverEnvironmentProvider);
    this.vehicleStateApiProvider = app.core.assets.presentation.injector.VehicleStateModule_ProvideVehicleStateApiFactory.create(builder.vehicleModuleFactory, vehicleStateApiClientProvider);
    this.vehicleStateResourceProvider = app.core.assets.presentation.injector.VehicleStateModule_ProvideVehicleStateResourceFactory.create(builder.vehicleModuleFactory, vehicleStateApiProvider);
    this.vehicleStateUseCaseProvider = app.core.assets.presentation.injector.PricingModule_ProvideVehicleStateUseCaseFactory.create(builder.pricingModule, vehicleStateResourceProvider, assetStoreProvider, featureFlagsProvider);
    this.mapStyleProvider = app.core.rider.presentation.mapstyle.MapStyleModule_ProvideMapStyleFactory.create(builder.mapStyleModule, contextProvider);
    this.homeNavigatorProvider = app.core.assets.presentation.screens.home.di.HomeModule_ProvideHomeNavigatorFactory.create(builder.homeModule);
    // homeMapPresenterProvider is passed to both the home presenter and the sharing presenter
    // factories.
    this.homeMapPresenterProvider = app.core.assets.presentation.screens.home.di.HomeModule_ProvideHomeMapPresenterFactory.create(builder.homeModule, assetStoreProvider, mapProviderProvider, mapStyleProvider, homeNavigatorProvider, featureFlagsProvider);
    this.journeyStatusCacheProvider = new JourneyStatusCacheProvider(builder.appComponent);
    this.journeyStatusSourceProvider = new JourneyStatusSourceProvider(builder.appComponent);
    this.currentUserProvider = new CurrentUserProvider(builder.appComponent);
    this.featureFlagStoreProvider = new FeatureFlagStoreProvider(builder.appComponent);
    this.featureFlagCacheProvider = new FeatureFlagCacheProvider(builder.appComponent);
    this.accountRepositoryProvider = new AccountRepositoryProvider(builder.appComponent);
    this.journeyEventsRepositoryProvider = new JourneyEventsRepositoryProvider(builder.appComponent);
    // Device settings are built from the context and wrapped in h.a.h_2.a. They feed only
    // accountUseCaseProvider.
    this.deviceSettingsProvider = h.a.h_2.a(app.core.assets.presentation.journey.navigation.NavigationFeatureModule_ProvideDeviceSettingsFactory.create(builder.navigationFeatureModule, contextProvider));
    this.accountUseCaseProvider = app.core.assets.presentation.screens.journey.JourneyModuleAdapter_ProvideAccountUseCaseFactory.create(builder.journeyModuleAdapter, accountRepositoryProvider, journeyEventsRepositoryProvider, deviceSettingsProvider, featureFlagsProvider);
    this.dispatcherProvider = new DispatcherProvider(builder.appComponent);
    this.screenRouterProvider = new ScreenRouterProvider(builder.appComponent);
    this.toolbarControllerProvider = new ToolbarControllerProvider(builder.appComponent);
    this.assetRepositoryProvider = new AssetRepositoryProvider(builder.appComponent);
    this.dialogPresenterProvider = new DialogPresenterProvider(builder.appComponent);
    this.deviceStoreProvider = app.core.assets.presentation.network.NetworkModule_ProvideDeviceStoreFactory.create(builder.networkModule, regionsRepositoryProvider, featureFlagsProvider);
    this.journeyApiProvider = new JourneyApiProvider(builder.appComponent);
    this.homeJourneyUseCaseProvider = app.core.assets.presentation.screens.home.di.HomeModule_ProvideJourneyUseCaseFactory.create(builder.homeModule, journeyApiProvider, featureFlagsProvider);
    this.accountStatusUseCaseProvider = app.core.assets.presentation.screens.journey.JourneyModuleAdapter_ProvideAccountStatusUseCaseFactory.create(builder.journeyModuleAdapter, accountRepositoryProvider);
    this.journeyStatusObserverProvider = new JourneyStatusObserverProvider(builder.appComponent);
    // The home presenter factory takes the HomeModule plus 20 providers. The argument order must
    // match the factory's create signature, and every one of those providers must already be
    // assigned at this point.
    this.homePresenterProvider = app.core.assets.presentation.screens.home.di.HomeModule_ProvideHomePresenterFactory.create(builder.homeModule, permissionCheckerProvider, rideFlowStoreProvider, mapConfigurationProvider, vehicleStateUseCaseProvider, homeMapPresenterProvider, journeyStatusCacheProvider, journeyStatusSourceProvider, currentUserProvider, featureFlagStoreProvider, featureFlagCacheProvider, accountUseCaseProvider, dispatcherProvider, screenRouterProvider, toolbarControllerProvider, assetRepositoryProvider, dialogPresenterProvider, deviceStoreProvider, homeJourneyUseCaseProvider, accountStatusUseCaseProvider, journeyStatusObserverProvider);
    // Each view-model factory wraps exactly one presenter provider and is the value
    // createViewModelProviders registers for that screen.
    this.homeViewModelProvider = app.core.assets.presentation.injector.ViewModelsModule_ProvideHomeViewModelFactory.create(builder.sharingModule, homePresenterProvider);
    this.accountStateProvider = new AccountStateProvider(builder.appComponent);
    this.accountStateUseCaseProvider = app.core.assets.presentation.screens.journey.JourneyModuleAdapter_ProvideAccountStateUseCaseFactory.create(builder.journeyModuleAdapter, accountRepositoryProvider, featureFlagsProvider);
    this.sharingAccountUseCaseProvider = app.core.assets.presentation.screens.sharing.di.SharingFeatureModule_ProvideAccountUseCaseFactory.create(builder.sharingFeatureModule, accountRepositoryProvider, featureFlagsProvider);
    // Journey API chain: client, service, then resource with feature flags. The resource feeds the
    // sharing, ride-history and reservation presenters.
    this.journeyApiClientProvider = app.core.assets.presentation.screens.journey.JourneyFeatureModule_ProvideJourneyApiClientFactory.create(builder.journeyFeatureModule, networkClientFactoryProvider, serverEnvironmentProvider);
    this.journeyApiServiceProvider = app.core.assets.presentation.screens.journey.JourneyFeatureModule_ProvideJourneyApiServiceFactory.create(builder.journeyFeatureModule, journeyApiClientProvider);
    this.journeyResourceProvider = app.core.assets.presentation.screens.journey.JourneyFeatureModule_ProvideJourneyResourceFactory.create(builder.journeyFeatureModule, journeyApiServiceProvider, featureFlagsProvider);
    // The sharing presenter factory takes 12 providers, among them two account use cases:
    // accountStateUseCaseProvider from JourneyModuleAdapter and sharingAccountUseCaseProvider from
    // SharingFeatureModule.
    this.sharingPresenterProvider = app.core.assets.presentation.screens.sharing.di.SharingFeatureModule_ProvideSharingPresenterFactory.create(builder.sharingFeatureModule, rideFlowStoreProvider, permissionCheckerProvider, homeMapPresenterProvider, accountStateProvider, currentUserProvider, dispatcherProvider, accountStateUseCaseProvider, sharingAccountUseCaseProvider, journeyResourceProvider, mapConfigurationProvider, accountStatusUseCaseProvider, clockProvider);
    this.sharingViewModelProvider = app.core.assets.presentation.injector.ViewModelsModule_ProvideSharingViewModelFactory.create(builder.sharingModule, sharingPresenterProvider);
    this.sharingMapPresenterProvider = app.core.assets.presentation.screens.sharing.di.SharingMapModule_ProvideSharingMapPresenterFactory.create(builder.sharingMapModule, accountStateProvider, dispatcherProvider);
    this.sharingMapViewModelProvider = app.core.assets.presentation.injector.ViewModelsModule_ProvideSharingMapViewModelFactory.create(builder.sharingModule, sharingMapPresenterProvider);
    // The previous-journeys API client and API feed only previousJourneysResourceProvider.
    this.previousJourneysApiClientProvider = app.core.rider.presentation.previousjourneys.di.PreviousJourneysModule_ProvideApiClientFactory.create(builder.routeHistoryModule, networkClientFactoryProvider, serverEnvironmentProvider);
    this.previousJourneysApiProvider = app.core.rider.presentation.previousjourneys.di.PreviousJourneysModule_ProvideApiFactory.create(builder.routeHistoryModule, previousJourneysApiClientProvider);
    // Detail chain, keyed by String. The memory source and the key mapper must be assigned before
    // the remote source, and both sources must be assigned before the repository.
    this.journeyDetailMemoryDataSourceProvider = h.a.h_2.a(app.core.rider.presentation.previousjourneys.di.PreviousJourneysModule_ProvideDetailMemoryDataSourceFactory.create(builder.routeHistoryModule, clockProvider));
    this.apiClientProvider = new ApiClientProvider(builder.appComponent);
    this.journeyDetailKeyMapperProvider = h.a.h_2.a(app.core.rider.presentation.previousjourneys.di.PreviousJourneysModule_ProvideDetailKeyMapperFactory.create(builder.routeHistoryModule));
    this.journeyDetailRemoteDataSourceProvider = h.a.h_2.a(app.core.rider.presentation.previousjourneys.di.PreviousJourneysModule_ProvideDetailRemoteDataSourceFactory.create(builder.routeHistoryModule, clockProvider, apiClientProvider, journeyDetailKeyMapperProvider));
    this.journeyDetailRepositoryProvider = h.a.h_2.a(app.core.rider.presentation.previousjourneys.di.PreviousJourneysModule_ProvideDetailRepositoryFactory.create(builder.routeHistoryModule, journeyDetailMemoryDataSourceProvider, journeyDetailRemoteDataSourceProvider));
    // Page chain, keyed by Integer. It has the same shape as the detail chain and the same
    // wrapping in h.a.h_2.a.
    this.journeysPageMemoryDataSourceProvider = h.a.h_2.a(app.core.rider.presentation.previousjourneys.di.PreviousJourneysModule_ProvidePageMemoryDataSourceFactory.create(builder.routeHistoryModule, clockProvider));
    this.journeysPageKeyMapperProvider = h.a.h_2.a(app.core.rider.presentation.previousjourneys.di.PreviousJourneysModule_ProvidePageKeyMapperFactory.create(builder.routeHistoryModule));
    this.journeysPageRemoteDataSourceProvider = h.a.h_2.a(app.core.rider.presentation.previousjourneys.di.PreviousJourneysModule_ProvidePageRemoteDataSourceFactory.create(builder.routeHistoryModule, clockProvider, apiClientProvider, journeysPageKeyMapperProvider));
    this.journeysPageRepositoryProvider = h.a.h_2.a(app.core.rider.presentation.previousjourneys.di.PreviousJourneysModule_ProvidePageRepositoryFactory.create(builder.routeHistoryModule, journeysPageMemoryDataSourceProvider, journeysPageRemoteDataSourceProvider));
    // The resource takes the API and both repositories, so it is assigned only after both chains
    // are complete.
    this.previousJourneysResourceProvider = app.core.rider.presentation.previousjourneys.di.PreviousJourneysModule_ProvidePreviousJourneysResourceFactory.create(builder.routeHistoryModule, previousJourneysApiProvider, journeyDetailRepositoryProvider, journeysPageRepositoryProvider);
    this.previousJourneysUseCaseProvider = app.core.assets.presentation.screens.journey.JourneyModuleAdapter_ProvidePreviousJourneysUseCaseFactory.create(builder.journeyModuleAdapter, accountRepositoryProvider, previousJourneysResourceProvider, featureFlagsProvider);
    this.locationUpdatesProvider = new LocationUpdatesProvider(builder.appComponent);
    // Built from journey state and the activity Provider. Only the ride-history presenter uses it.
    this.journeyStateUseCaseProvider = app.core.assets.presentation.injector.JourneyActivityModule_ProvideJourneyStateUseCaseFactory.create(builder.appModule, journeyStateProvider, journeyActivityProvider);
    this.analyticsProvider = new AnalyticsProvider(builder.appComponent);
    // The ride-history presenter combines the previous-journeys use case, location updates and the
    // parent analytics service with the shared permission, user and map providers.
    this.rideHistoryPresenterProvider = app.core.assets.presentation.screens.ridehistory.di.RideHistoryModule_ProvideRideHistoryPresenterFactory.create(builder.rideHistoryModule, permissionCheckerProvider, rideFlowStoreProvider, currentUserProvider, previousJourneysUseCaseProvider, screenRouterProvider, locationUpdatesProvider, journeyStateUseCaseProvider, mapConfigurationProvider, analyticsProvider, journeyResourceProvider);
    this.rideHistoryViewModelProvider = app.core.assets.presentation.injector.ViewModelsModule_ProvideRideHistoryViewModelFactory.create(builder.sharingModule, rideHistoryPresenterProvider);
    this.reservationPresenterProvider = app.core.assets.presentation.screens.reservation.di.PresenterModule_ProvideReservationPresenterFactory.create(builder.presenterModule, permissionCheckerProvider, accountStateProvider, accountStateUseCaseProvider, dispatcherProvider, currentUserProvider, rideFlowStoreProvider, journeyResourceProvider, clockProvider);
    this.reservationViewModelProvider = app.core.assets.presentation.injector.ViewModelsModule_ProvideReservationViewModelFactory.create(builder.sharingModule, reservationPresenterProvider);
    this.rideDetailPresenterProvider = app.core.assets.presentation.screens.ridedetail.di.RideDetailModule_ProvideRideDetailPresenterFactory.create(builder.rideDetailModule, permissionCheckerProvider, rideFlowStoreProvider, currentUserProvider, accountStateUseCaseProvider, accountStateProvider, dispatcherProvider, clockProvider);
    this.rideDetailViewModelProvider = app.core.assets.presentation.injector.ViewModelsModule_ProvideRideDetailViewModelFactory.create(builder.sharingModule, rideDetailPresenterProvider);
    this.messagesApiProvider = new MessagesApiProvider(builder.appComponent);
    // Tickets chain: the API client uses messagesApiProvider instead of a server environment, then
    // come the API, the resource and the use case. The resource is shared with
    // rideFlowTicketsUseCaseProvider.
    this.ticketsApiClientProvider = app.core.rider.presentation.tickets.di.TicketModule_ProvideTicketsApiClientFactory.create(builder.ticketModule, networkClientFactoryProvider, messagesApiProvider);
    this.ticketsApiProvider = app.core.rider.presentation.tickets.di.TicketModule_ProvideTicketsApiFactory.create(builder.ticketModule, ticketsApiClientProvider);
    this.ticketsResourceProvider = app.core.rider.presentation.tickets.di.TicketModule_ProvideTicketsResourceFactory.create(builder.ticketModule, ticketsApiProvider);
    this.ticketsUseCaseProvider = app.core.rider.presentation.tickets.di.TicketModule_ProvideTicketsUseCaseFactory.create(builder.ticketModule, featureFlagsProvider, ticketsResourceProvider);
    // Assigned last but consumed only by tripStoreProvider in initializeFeatures, which is why it
    // must be set before that method runs.
    this.activeJourneyRepositoryProvider = new ActiveJourneyRepositoryProvider(builder.appComponent);
  }

  /**
   * Relies on providers from initialize being set, for example featureFlagsProvider,
   * ticketsUseCaseProvider and accountStateUseCaseProvider. It assigns the remaining view-model
   * factories that createViewModelProviders reads.
   */
  public final void initializeFeatures(final Builder builder) {
    this.tripStoreProvider = VehicleModule.create(builder.tripModule, featureFlagsProvider, activeJourneyRepositoryProvider, journeyEventsRepositoryProvider);
    // Ride flow gets a second tickets use case built from the same ticketsResourceProvider but
    // from the RideFlowModule, so the presenter receives two tickets use-case providers.
    this.rideFlowTicketsUseCaseProvider = app.core.assets.presentation.screens.rideflow.di.RideFlowModule_ProvideTicketsUseCaseFactory.create(builder.rideFlowModule, ticketsResourceProvider, featureFlagsProvider);
    this.rideFlowAnalyticsProvider = app.core.assets.presentation.screens.rideflow.di.RideFlowModule_ProvideRideFlowAnalyticsFactory.create(builder.rideFlowModule, analyticsTrackerProvider, journeyStateProvider);
    // The formatter and the messages factories both take rideFlowResourcesProvider, so it must be
    // assigned first.
    this.rideFlowResourcesProvider = app.core.assets.presentation.screens.rideflow.di.RideFlowModule_ProvideResourcesFactory.create(builder.rideFlowModule, contextProvider);
    this.rideFlowFormatterProvider = app.core.assets.presentation.screens.rideflow.di.RideFlowModule_ProvideFormatterFactory.create(builder.rideFlowModule, rideFlowResourcesProvider);
    this.rideFlowMessagesProvider = app.core.assets.presentation.screens.rideflow.di.RideFlowModule_ProvideMessagesFactory.create(builder.rideFlowModule, rideFlowResourcesProvider);
    // The ride-flow presenter takes 13 providers, including tripStoreProvider from the top of this
    // method and the parent analytics service.
    this.rideFlowPresenterProvider = app.core.assets.presentation.screens.rideflow.di.RideFlowModule_ProvideRideFlowPresenterFactory.create(builder.rideFlowModule, permissionCheckerProvider, currentUserProvider, screenRouterProvider, ticketsUseCaseProvider, tripStoreProvider, rideFlowTicketsUseCaseProvider, accountStateUseCaseProvider, rideFlowAnalyticsProvider, toolbarControllerProvider, analyticsProvider, rideFlowFormatterProvider, rideFlowMessagesProvider, accountStateProvider);
    this.rideFlowViewModelProvider = app.core.assets.presentation.injector.ViewModelsModule_ProvideRideFlowViewModelFactory.create(builder.sharingModule, rideFlowPresenterProvider);
    // Uses the ShareModule and the journey-events repository. Only the info presenter consumes it,
    // together with the parent share launcher.
    this.shareUseCaseProvider = app.core.rider.presentation.share.di.ShareModule_ProvideShareUseCaseFactory.create(builder.sharingRepositoryFactory, journeyEventsRepositoryProvider);
    this.shareLauncherProvider = new ShareLauncherProvider(builder.appComponent);
    this.infoPresenterProvider = app.core.assets.presentation.screens.home.di.HomeModule_ProvideInfoPresenterFactory.create(builder.homeModule, rideFlowStoreProvider, assetRepositoryProvider, shareUseCaseProvider, shareLauncherProvider);
    this.infoViewModelProvider = app.core.assets.presentation.injector.ViewModelsModule_ProvideInfoViewModelFactory.create(builder.sharingModule, infoPresenterProvider);
    // The sharing-details and ride-summary presenters each take only currentUserProvider.
    this.sharingDetailsPresenterProvider = app.core.assets.presentation.screens.sharing.di.SharingFeatureModule_ProvideSharingDetailsPresenterFactory.create(builder.sharingFeatureModule, currentUserProvider);
    this.sharingDetailsViewModelProvider = app.core.assets.presentation.injector.ViewModelsModule_ProvideSharingDetailsViewModelFactory.create(builder.sharingModule, sharingDetailsPresenterProvider);
    this.rideSummaryPresenterProvider = app.core.assets.presentation.screens.rideflow.di.RideFlowModule_ProvideRideSummaryPresenterFactory.create(builder.rideFlowModule, currentUserProvider);
    this.rideSummaryViewModelProvider = app.core.assets.presentation.injector.ViewModelsModule_ProvideRideSummaryViewModelFactory.create(builder.sharingModule, rideSummaryPresenterProvider);
    // The banner presenter takes only the dispatcher.
    this.bannerPresenterProvider = app.core.assets.presentation.screens.rideflow.di.RideFlowModule_ProvideBannerPresenterFactory.create(builder.rideFlowModule, dispatcherProvider);
    this.bannerViewModelProvider = app.core.assets.presentation.injector.ViewModelsModule_ProvideBannerViewModelFactory.create(builder.sharingModule, bannerPresenterProvider);
    // The help presenter comes from the JourneyActivityModule, not from a feature module, and
    // reuses mapConfigurationProvider and vehicleStateUseCaseProvider.
    this.helpPresenterProvider = app.core.assets.presentation.injector.JourneyActivityModule_ProvideHelpPresenterFactory.create(builder.appModule, dispatcherProvider, mapConfigurationProvider, vehicleStateUseCaseProvider);
    this.helpViewModelProvider = app.core.assets.presentation.injector.ViewModelsModule_ProvideHelpViewModelFactory.create(builder.sharingModule, helpPresenterProvider);
  }

  @CanIgnoreReturnValue
  public final AssetSharingJourneyActivity injectActivity(AssetSharingJourneyActivity instance) {
    app.core.assets.presentation.journey.AssetSharingJourneyActivity_MembersInjector.injectCoordinator(instance, createCoordinator());
    app.core.assets.presentation.journey.AssetSharingJourneyActivity_MembersInjector.injectViewModelProviders(instance, createViewModelProviders());
    return instance;
  }

  @Override
  public void inject(AssetSharingJourneyActivity activity) {
    injectActivity(activity);
  }

  /**
   * Adapter for the parent's shareLauncher. Only infoPresenterProvider takes it.
   */
  public static class ShareLauncherProvider implements Provider<app.core.rider.social.ShareLauncher> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public ShareLauncherProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.social.ShareLauncher get() {
      return Preconditions.checkNotNull(applicationComponent.shareLauncher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for activeJourneyRepository, used by tripStoreProvider. createTripStore reads the
   * parent accessor directly instead.
   */
  public static class ActiveJourneyRepositoryProvider implements Provider<app.core.rider.domain.journeys.ActiveJourneyRepository> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public ActiveJourneyRepositoryProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.domain.journeys.ActiveJourneyRepository get() {
      return Preconditions.checkNotNull(applicationComponent.activeJourneyRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for messagesApi. It is the second input of the tickets API client factory.
   */
  public static class MessagesApiProvider implements Provider<app.core.rider.data.messages.MessagesApi> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public MessagesApiProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.data.messages.MessagesApi get() {
      return Preconditions.checkNotNull(applicationComponent.messagesApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for locationUpdates. Only the ride-history presenter takes it.
   */
  public static class LocationUpdatesProvider implements Provider<app.core.rider.domain.location.LocationUpdates> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public LocationUpdatesProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.domain.location.LocationUpdates get() {
      return Preconditions.checkNotNull(applicationComponent.locationUpdates(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for apiClient. Both remote data sources, for journey details and for journey pages,
   * take it.
   */
  public static class ApiClientProvider implements Provider<app.core.rider.data.datasource.ApiClient> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public ApiClientProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.data.datasource.ApiClient get() {
      return Preconditions.checkNotNull(applicationComponent.apiClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for accountState, taken by the sharing, sharing-map, reservation, ride-detail and
   * ride-flow presenters.
   */
  public static class AccountStateProvider implements Provider<app.core.assets.domain.account.AccountState> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public AccountStateProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.assets.domain.account.AccountState get() {
      return Preconditions.checkNotNull(applicationComponent.accountState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for journeyStatusObserver. It is the last argument of the home presenter factory.
   */
  public static class JourneyStatusObserverProvider implements Provider<app.core.assets.domain.journey.status.JourneyStatusObserver> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public JourneyStatusObserverProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.assets.domain.journey.status.JourneyStatusObserver get() {
      return Preconditions.checkNotNull(applicationComponent.journeyStatusObserver(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for journeyApi, used by the home journey use case. createPriceDisplay and
   * createUserRepository call the parent accessor directly.
   */
  public static class JourneyApiProvider implements Provider<app.core.assets.domain.journey.JourneyApi> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public JourneyApiProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.assets.domain.journey.JourneyApi get() {
      return Preconditions.checkNotNull(applicationComponent.journeyApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for dialogPresenter. Only the home presenter takes it.
   */
  public static class DialogPresenterProvider implements Provider<app.core.rider.presentation.dialogs.DialogPresenter> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public DialogPresenterProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.presentation.dialogs.DialogPresenter get() {
      return Preconditions.checkNotNull(applicationComponent.dialogPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for assetRepository, taken by the home and info presenters. createCoordinator reads
   * the parent accessor directly.
   */
  public static class AssetRepositoryProvider implements Provider<app.core.assets.domain.assets.AssetRepository> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public AssetRepositoryProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.assets.domain.assets.AssetRepository get() {
      return Preconditions.checkNotNull(applicationComponent.assetRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for toolbarController, taken by the home and ride-flow presenters.
   */
  public static class ToolbarControllerProvider implements Provider<app.core.rider.presentation.toolbar.ToolbarController> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public ToolbarControllerProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.presentation.toolbar.ToolbarController get() {
      return Preconditions.checkNotNull(applicationComponent.toolbarController(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for screenRouter, taken by the home, ride-history and ride-flow presenters.
   */
  public static class ScreenRouterProvider implements Provider<app.core.rider.presentation.navigation.ScreenRouter> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public ScreenRouterProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.presentation.navigation.ScreenRouter get() {
      return Preconditions.checkNotNull(applicationComponent.screenRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for dispatcher, taken by the home, sharing, sharing-map, reservation, ride-detail,
   * banner and help presenters.
   */
  public static class DispatcherProvider implements Provider<app.core.rider.domain.dispatch.Dispatcher> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public DispatcherProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.domain.dispatch.Dispatcher get() {
      return Preconditions.checkNotNull(applicationComponent.dispatcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for journeyEventsRepository, feeding the account use case, the trip store and the
   * share use case.
   */
  public static class JourneyEventsRepositoryProvider implements Provider<app.core.rider.domain.journeys.JourneyEventsRepository> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public JourneyEventsRepositoryProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.domain.journeys.JourneyEventsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.journeyEventsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for accountRepository, feeding the account, account-status, account-state,
   * sharing-account and previous-journeys use cases.
   */
  public static class AccountRepositoryProvider implements Provider<app.core.assets.domain.account.AccountRepository> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public AccountRepositoryProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.assets.domain.account.AccountRepository get() {
      return Preconditions.checkNotNull(applicationComponent.accountRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for featureFlagCache. Only the home presenter takes it, next to the feature flag
   * store.
   */
  public static class FeatureFlagCacheProvider implements Provider<app.core.rider.domain.features.FeatureFlagCache> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public FeatureFlagCacheProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.domain.features.FeatureFlagCache get() {
      return Preconditions.checkNotNull(applicationComponent.featureFlagCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for featureFlagStore, also taken only by the home presenter.
   */
  public static class FeatureFlagStoreProvider implements Provider<app.core.rider.domain.features.FeatureFlagStore> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public FeatureFlagStoreProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.domain.features.FeatureFlagStore get() {
      return Preconditions.checkNotNull(applicationComponent.featureFlagStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for currentUser, taken by the home, sharing, ride-history, reservation, ride-detail,
   * ride-flow, sharing-details and ride-summary presenters.
   */
  public static class CurrentUserProvider implements Provider<app.core.rider.domain.user.CurrentUser> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public CurrentUserProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.domain.user.CurrentUser get() {
      return Preconditions.checkNotNull(applicationComponent.currentUser(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for journeyStatusSource. Only the home presenter takes it. createCoordinator reads the
   * parent accessor directly.
   */
  public static class JourneyStatusSourceProvider implements Provider<app.core.assets.domain.journey.status.JourneyStatusSource> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public JourneyStatusSourceProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.assets.domain.journey.status.JourneyStatusSource get() {
      return Preconditions.checkNotNull(applicationComponent.journeyStatusSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for journeyStatusCache. Only the home presenter takes it. createPriceDisplay reads the
   * parent accessor directly.
   */
  public static class JourneyStatusCacheProvider implements Provider<app.core.assets.domain.journey.status.JourneyStatusCache> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public JourneyStatusCacheProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.assets.domain.journey.status.JourneyStatusCache get() {
      return Preconditions.checkNotNull(applicationComponent.journeyStatusCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for mapProvider, feeding the map configuration factory and the home map presenter.
   */
  public static class MapProviderProvider implements Provider<app.core.rider.domain.maps.MapProvider> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public MapProviderProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.domain.maps.MapProvider get() {
      return Preconditions.checkNotNull(applicationComponent.mapProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for featureFlags, the most widely shared input among the factories. The create methods
   * call the parent accessor directly instead.
   */
  public static class FeatureFlagsProvider implements Provider<app.core.rider.domain.features.FeatureFlags> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public FeatureFlagsProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.domain.features.FeatureFlags get() {
      return Preconditions.checkNotNull(applicationComponent.featureFlags(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for journeyState, feeding the navigator, the ride flow store, the journey-state use
   * case and the ride-flow analytics factories.
   */
  public static class JourneyStateProvider implements Provider<app.core.rider.presentation.navigation.JourneyState> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public JourneyStateProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.presentation.navigation.JourneyState get() {
      return Preconditions.checkNotNull(applicationComponent.journeyState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for permissionChecker, taken by the home, sharing, ride-history, reservation,
   * ride-detail and ride-flow presenters.
   */
  public static class PermissionCheckerProvider implements Provider<app.core.rider.domain.permissions.PermissionChecker> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public PermissionCheckerProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.domain.permissions.PermissionChecker get() {
      return Preconditions.checkNotNull(applicationComponent.permissionChecker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for assetStore, feeding the regions repository, the vehicle-state use case and the
   * home map presenter.
   */
  public static class AssetStoreProvider implements Provider<app.core.assets.domain.assets.AssetStore> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public AssetStoreProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.assets.domain.assets.AssetStore get() {
      return Preconditions.checkNotNull(applicationComponent.assetStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for locationRepository. Only the regions repository factory takes it.
   */
  public static class LocationRepositoryProvider implements Provider<app.core.rider.domain.location.LocationRepository> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public LocationRepositoryProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.domain.location.LocationRepository get() {
      return Preconditions.checkNotNull(applicationComponent.locationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for serverEnvironment, used by the regions, vehicle-state, journey and
   * previous-journeys API client factories but not by the tickets client.
   */
  public static class ServerEnvironmentProvider implements Provider<app.core.client.ServerEnvironment> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public ServerEnvironmentProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.client.ServerEnvironment get() {
      return Preconditions.checkNotNull(applicationComponent.serverEnvironment(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for networkClientFactory, used by all five API client factories, the tickets client
   * among them.
   */
  public static class NetworkClientFactoryProvider implements Provider<app.core.rider.data.network.NetworkClientFactory> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public NetworkClientFactoryProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.data.network.NetworkClientFactory get() {
      return Preconditions.checkNotNull(applicationComponent.networkClientFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for clock, feeding the geofence memory cache, the four previous-journeys data sources
   * and the sharing, reservation and ride-detail presenters.
   */
  public static class ClockProvider implements Provider<app.core.rider.domain.time.Clock> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public ClockProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.domain.time.Clock get() {
      return Preconditions.checkNotNull(applicationComponent.clock(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for paymentMethodsRepository. It is the last of the eight inputs to the session
   * factory.
   */
  public static class PaymentMethodsRepositoryProvider implements Provider<app.core.rider.domain.payment.PaymentMethodsRepository> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public PaymentMethodsRepositoryProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.domain.payment.PaymentMethodsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.paymentMethodsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for deepLinkRouter, used by the session factory. createCoordinator reads the parent
   * accessor directly.
   */
  public static class DeepLinkRouterProvider implements Provider<app.core.rider.deeplink.DeepLinkRouter> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public DeepLinkRouterProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.deeplink.DeepLinkRouter get() {
      return Preconditions.checkNotNull(applicationComponent.deepLinkRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for keyValueStorage. Only the session factory takes it.
   */
  public static class KeyValueStorageProvider implements Provider<app.core.rider.storage.KeyValueStorage> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public KeyValueStorageProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.storage.KeyValueStorage get() {
      return Preconditions.checkNotNull(applicationComponent.keyValueStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for tripStateResource. Only the session factory takes it.
   */
  public static class TripStateResourceProvider implements Provider<app.core.rider.domain.journeys.trip.TripStateResource> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public TripStateResourceProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.domain.journeys.trip.TripStateResource get() {
      return Preconditions.checkNotNull(applicationComponent.tripStateResource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the parent's Context, feeding the session, map style, device settings and
   * ride-flow resources factories.
   */
  public static class ContextProvider implements Provider<Context> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public ContextProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for activityNavigator, feeding the analytics tracker and session factories.
   * createAnalyticsTracker reads the parent accessor directly.
   */
  public static class ActivityNavigatorProvider implements Provider<app.core.rider.presentation.navigation.ActivityNavigator> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public ActivityNavigatorProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.presentation.navigation.ActivityNavigator get() {
      return Preconditions.checkNotNull(applicationComponent.activityNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for appState. Like activityNavigator, it feeds the analytics tracker and session
   * factories.
   */
  public static class AppStateProvider implements Provider<app.core.rider.session.state.AppState> {
    public final app.core.rider.di.ApplicationComponent applicationComponent;

    public AppStateProvider(app.core.rider.di.ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public app.core.rider.session.state.AppState get() {
      // As in every adapter here, the parent is queried anew on each get(), and a null result
      // throws NullPointerException instead of being passed on to a factory.
      return Preconditions.checkNotNull(applicationComponent.appState(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
