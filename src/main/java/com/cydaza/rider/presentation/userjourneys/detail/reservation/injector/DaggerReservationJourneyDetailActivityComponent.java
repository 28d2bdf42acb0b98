/*
 * Builds the object graph for ReservationJourneyDetailActivity and injects the result into that
 * activity. A caller gets a Builder from builder(), supplies an ApplicationComponent and the
 * activity, and build() passes both, together with fresh module instances, to the component
 * constructor. The constructor fills every Provider field in two passes, initialize and then
 * initializeRemaining. Each field takes providers set earlier as its inputs, so the order of
 * assignment matters. Values owned by the parent graph arrive through small adapter providers that
 * call an ApplicationComponent accessor on each get(), and inject() sets a worker-factory map and
 * a view-model factory built from these providers.
 */
package com.cydaza.rider.presentation.userjourneys.detail.reservation.injector;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import com.cydaza.rider.data.cancel.RiderCancelReasonApiDefinition;
import com.cydaza.rider.data.cancel.badpractices.RiderCancelBadPracticesApiDefinition;
import com.cydaza.rider.data.route.RouteApiDefinition;
import com.cydaza.rider.presentation.payment.injector.PaymentModule;
import com.cydaza.rider.presentation.states.injector.StatesModule;
import com.cydaza.rider.presentation.userjourneys.detail.injector.DetailModule;
import com.cydaza.rider.presentation.userjourneys.detail.reservation.ReservationJourneyDetailActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fj.ReservationDetails;

import g20.GatewayModule;
import g20.SafetyNavigationModule_ProvideCancelRepositoryFactory;
import g20.SafetyViewModule;

import hq.Presenter;

import i9.Device;

import java.util.Map;

import k70.Journey;

import ln.ApplicationComponent;

import tn.RouteApiModule_ProvideServiceFactory;
import tn.RouteModule_ProvideRouteRepositoryFactory;
import tn.RouteSourceModule_ProvideRouteUseCaseFactory;
import tn.TripModule;

import xm.Ticket;

/**
 * Holds the nested builder and component types. The private constructor prevents instantiation, so
 * builder() is the only way in.
 */
public final class DaggerReservationJourneyDetailActivityComponent {
  private DaggerReservationJourneyDetailActivityComponent() {
  }

  /**
   * Returns a new, empty Builder on each call, so no state is shared between builders.
   */
  public static ReservationJourneyDetailActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two outside inputs the graph needs. Both fields stay null until their setters
   * run, and build() rejects any that is still null.
   */
  public static final class Builder implements ReservationJourneyDetailActivityComponent.Builder {
    public ApplicationComponent applicationComponent;

    public ReservationJourneyDetailActivity activity;

    private Builder() {
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull, so a missing parent graph fails
     * here and not later inside a provider. Returns this so calls can be chained.
     */
    @Override
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Applies the same immediate null check. The stored activity is later wrapped by
     * InstanceFactory so the presenter and FragmentManager bindings can use it.
     */
    @Override
    public Builder activity(ReservationJourneyDetailActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ReservationJourneyDetailActivityComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was never called.
      // The setters may run in either order, as long as both run before build().
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activity, ReservationJourneyDetailActivity.class);
      // Creates every module here with its no-argument constructor, so each built component gets
      // its own module objects. Only the two supplied values come from outside.
      return new ReservationJourneyDetailActivityComponentImpl(new AirlineLoyaltyEvent(), new DetailModule(), new TripModule(), new PaymentModule(), new StatesModule(), new ReservationPresenterModule(), new GatewayModule(), applicationComponent, activity);
    }
  }

  /**
   * Holds one Provider field per binding. The fields are public and non-final, but they are filled
   * only during construction and afterwards only read by the map, factory and inject methods.
   */
  public static final class ReservationJourneyDetailActivityComponentImpl implements ReservationJourneyDetailActivityComponent {
    /**
     * Kept after construction because viewModelFactory() passes it again each time it builds the
     * view-model factory.
     */
    public final AirlineLoyaltyEvent reservationModule;

    public final ReservationJourneyDetailActivityComponentImpl reservationJourneyDetailActivityComponentImpl = this;

    public Provider<ed.Service2> service2Provider;

    public Provider<y2.Clock> clockProvider;

    public Provider<RiderCancelReasonApiDefinition> cancelReasonApiProvider;

    public Provider<kh.CancelReasonSource> cancelReasonSourceProvider;

    public Provider<kh.CancelReasonRepository> cancelReasonRepositoryProvider;

    public Provider<Device> deviceProvider;

    public Provider<kh.CancelReasonMapper> cancelReasonMapperProvider;

    public Provider<kh.CancelReasonUseCase> cancelReasonUseCaseProvider;

    public Provider<p9.Profile> profileProvider;

    public Provider<SafetyViewModule> safetyViewModuleProvider;

    /**
     * Presenter provider built on the safety path, and the only value exposed through
     * workerFactoryMap().
     */
    public Provider<Presenter<?>> workerProvider;

    public Provider<RouteApiDefinition> routeApiProvider;

    public Provider<pl.RouteRepository> routeRepositoryProvider;

    public Provider<pl.RouteUseCase> routeUseCaseProvider;

    public Provider<hj.DetailPresenter> detailPresenterProvider;

    public Provider<Journey> journeyProvider;

    public Provider<gj.ReservationRouteHandler> reservationRouteHandlerProvider;

    public Provider<gj.RouteJourneyStore> routeJourneyStoreProvider;

    public Provider<fa.Analytics> analyticsProvider;

    public Provider<j40.Config> configProvider;

    public Provider<ReservationJourneyDetailActivity> activityProvider;

    public Provider<eo.ReservationPresenter> presenterProvider;

    public Provider<j40.Fare> fareProvider;

    public Provider<FragmentManager> fragmentManagerProvider;

    public Provider<z30.CancelBadPracticesApi> cancelBadPracticesApi;

    public Provider<ReservationDetails> reservationDetailsProvider;

    public Provider<Ticket> ticketProvider;

    public Provider<uk.PaymentSdk> paymentSdkProvider;

    public Provider<RiderCancelBadPracticesApiDefinition> badPracticesCancelApiProvider;

    public Provider<jh.BadPracticesStore> badPracticesStoreProvider;

    public Provider<jh.BadPracticesMapper> badPracticesMapperProvider;

    public Provider<jh.BadPracticesUseCase> badPracticesUseCaseProvider;

    public Provider<n50.DetailSource> detailSourceProvider;

    /**
     * Provider for the reservation view model, the last link of the graph. Its factory takes
     * eleven providers directly, and each of those reaches further providers through its own
     * chain.
     */
    public Provider<ViewModel> viewModelProvider;

    public ReservationJourneyDetailActivityComponentImpl(AirlineLoyaltyEvent reservationModuleParam,
        DetailModule detailModuleParam, TripModule tripModuleParam,
        PaymentModule paymentModuleParam, StatesModule statesModuleParam,
        ReservationPresenterModule reservationPresenterModuleParam,
        GatewayModule gatewayModuleParam, ApplicationComponent applicationComponentParam,
        ReservationJourneyDetailActivity activityParam) {
      this.reservationModule = reservationModuleParam;
      // Construction runs in two fixed steps. initializeRemaining reads fields that initialize
      // sets, such as journeyProvider, deviceProvider, service2Provider, clockProvider and
      // detailPresenterProvider, so running it first would hand null providers to the factories.
      initialize(reservationModuleParam, detailModuleParam, tripModuleParam, paymentModuleParam, statesModuleParam, reservationPresenterModuleParam, gatewayModuleParam, applicationComponentParam, activityParam);
      initializeRemaining(reservationModuleParam, detailModuleParam, tripModuleParam, paymentModuleParam, statesModuleParam, reservationPresenterModuleParam, gatewayModuleParam, applicationComponentParam, activityParam);
    }

    /**
     * First wiring pass. Each assignment may use only fields assigned earlier in this method. For
     * example, cancelReasonApiProvider needs service2Provider and clockProvider, so moving it
     * above them would capture null values.
     */
    public final void initialize(final AirlineLoyaltyEvent reservationModuleParam,
        final DetailModule detailModuleParam, final TripModule tripModuleParam,
        final PaymentModule paymentModuleParam, final StatesModule statesModuleParam,
        final ReservationPresenterModule reservationPresenterModuleParam,
        final GatewayModule gatewayModuleParam, final ApplicationComponent applicationComponentParam,
        final ReservationJourneyDetailActivity activityParam) {
      // The Service2 and Clock providers are shared by three chains: the cancel-reason API here,
      // the route API below, and the bad-practices cancel API in initializeRemaining.
      this.service2Provider = new EdProvider(applicationComponentParam);
      this.clockProvider = new CapabilitiesProvider(applicationComponentParam);
      // Cancel-reason chain: the API is built from the service and the clock, then the source,
      // then the repository. The mapper and the use case each take the repository plus the device
      // provider, and the safety module combines the mapper, the use case and the profile.
      this.cancelReasonApiProvider = g20.CancelReasonModule_ProvideCancelApiFactory.create(gatewayModuleParam, service2Provider, clockProvider);
      this.cancelReasonSourceProvider = g20.CancelApiModule_ProvideCancelSourceFactory.create(gatewayModuleParam, cancelReasonApiProvider);
      this.cancelReasonRepositoryProvider = SafetyNavigationModule_ProvideCancelRepositoryFactory.create(gatewayModuleParam, cancelReasonSourceProvider);
      this.deviceProvider = new OrderProvider(applicationComponentParam);
      this.cancelReasonMapperProvider = g20.CancelMapperModule_ProvideCancelMapperFactory.create(gatewayModuleParam, cancelReasonRepositoryProvider, deviceProvider);
      this.cancelReasonUseCaseProvider = g20.CancelRepositoryModule_ProvideCancelUseCaseFactory.create(gatewayModuleParam, cancelReasonRepositoryProvider, deviceProvider);
      this.profileProvider = new PaymentSdkProvider(applicationComponentParam);
      this.safetyViewModuleProvider = g20.CancelUseCaseModule_ProvideSafetyModuleFactory.create(gatewayModuleParam, cancelReasonMapperProvider, cancelReasonUseCaseProvider, profileProvider);
      // Wraps the safety module provider as the presenter that workerFactoryMap() exposes under
      // ReservationPresenterKey.
      this.workerProvider = ReservationWorkerModule_ProvideWorkerFactoryFactory.create(reservationPresenterModuleParam, safetyViewModuleProvider);
      // Route chain: the API is built from the same service and clock providers, then the
      // repository, then the use case. The use case feeds the detail presenter together with the
      // device provider.
      this.routeApiProvider = RouteApiModule_ProvideServiceFactory.create(tripModuleParam, service2Provider, clockProvider);
      this.routeRepositoryProvider = RouteModule_ProvideRouteRepositoryFactory.create(tripModuleParam, routeApiProvider);
      this.routeUseCaseProvider = RouteSourceModule_ProvideRouteUseCaseFactory.create(tripModuleParam, routeRepositoryProvider);
      this.detailPresenterProvider = com.cydaza.rider.presentation.userjourneys.detail.injector.DetailViewModelModule_ProvidePresenterFactory.create(detailModuleParam, routeUseCaseProvider, deviceProvider);
      // journeyProvider and deviceProvider are also read by reservationDetailsProvider in
      // initializeRemaining, which is one reason that pass must come second.
      this.journeyProvider = new JourneyProvider(applicationComponentParam);
      this.reservationRouteHandlerProvider = ReservationRouteModule_ProvideReservationRouteHandlerFactory.create(reservationModuleParam, journeyProvider, deviceProvider);
      this.routeJourneyStoreProvider = new RouteApiProvider(applicationComponentParam);
      this.analyticsProvider = new AccountProvider(applicationComponentParam);
      this.configProvider = new ProfileProvider(applicationComponentParam);
      // Wraps the single activity instance given to build(), so every get() returns that same
      // object.
      this.activityProvider = InstanceFactory.create(activityParam);
      // The presenter needs analytics and config from the parent graph plus the activity. Its
      // provider is reused by cancelBadPracticesApi and by the view model.
      this.presenterProvider = AirlineLoyaltyViewModel_ProvidePresenterFactory.create(reservationModuleParam, analyticsProvider, configProvider, activityProvider);
      this.fareProvider = new FareProvider(applicationComponentParam);
      // Obtains the FragmentManager through the activity provider, so it belongs to the activity
      // this component was built for.
      this.fragmentManagerProvider = SafetyModule_ProvideFragmentManager$presentation_defaultReleaseFactory.create(reservationModuleParam, activityProvider);
      // Worked chain: cancelBadPracticesApi takes the presenter, fare and fragment-manager
      // providers, and the presenter in turn takes analytics, config and the activity. A value
      // from this provider therefore depends on three parent-graph accessors (analytics, config
      // and fare) and on the activity.
      this.cancelBadPracticesApi = com.cydaza.rider.presentation.userjourneys.detail.injector.DetailPresenterModule_ProvideCancelBadPracticesApi$presentation_defaultReleaseFactory.create(detailModuleParam, presenterProvider, fareProvider, fragmentManagerProvider);
    }

    /**
     * Second wiring pass. It depends on fields set in initialize and must run after it.
     */
    public final void initializeRemaining(final AirlineLoyaltyEvent reservationModuleParam,
        final DetailModule detailModuleParam, final TripModule tripModuleParam,
        final PaymentModule paymentModuleParam, final StatesModule statesModuleParam,
        final ReservationPresenterModule reservationPresenterModuleParam,
        final GatewayModule gatewayModuleParam, final ApplicationComponent applicationComponentParam,
        final ReservationJourneyDetailActivity activityParam) {
      // Uses journeyProvider and deviceProvider, which the first pass sets.
      this.reservationDetailsProvider = ReservationDetailsModule_ProvideReservationDetailsFactory.create(reservationModuleParam, journeyProvider, deviceProvider);
      this.ticketProvider = new TripProvider(applicationComponentParam);
      // Builds the payment SDK from the Ticket provider, which reads the parent graph's ticket()
      // accessor.
      this.paymentSdkProvider = com.cydaza.rider.presentation.payment.injector.PaymentSdkModule_ProvidePaySdkFactory.create(paymentModuleParam, ticketProvider);
      // The bad-practices chain mirrors the cancel-reason chain. The API is built from the service
      // and the clock, then the store, the mapper and the use case each wrap the provider before
      // them.
      this.badPracticesCancelApiProvider = com.cydaza.rider.presentation.states.injector.StatesEdModule_ProvideCancelApiFactory.create(statesModuleParam, service2Provider, clockProvider);
      this.badPracticesStoreProvider = com.cydaza.rider.presentation.states.injector.StatesAccountModule_ProvideBadPracticeStoreFactory.create(statesModuleParam, badPracticesCancelApiProvider);
      this.badPracticesMapperProvider = com.cydaza.rider.presentation.states.injector.StatesProfileModule_ProvideBadPracticesMapperFactory.create(statesModuleParam, badPracticesStoreProvider);
      this.badPracticesUseCaseProvider = com.cydaza.rider.presentation.states.injector.StatesFareModule_ProvideBadPracticesUseCaseFactory.create(statesModuleParam, badPracticesMapperProvider);
      this.detailSourceProvider = new DetailProvider(applicationComponentParam);
      // Assembled last because it takes eleven providers from both passes. The deviceProvider and
      // profileProvider passed here are the same instances used in the cancel and route chains.
      this.viewModelProvider = ViewModelModule_ProvideReservationViewModelFactory.create(reservationModuleParam, detailPresenterProvider, reservationRouteHandlerProvider, routeJourneyStoreProvider, presenterProvider, cancelBadPracticesApi, profileProvider, reservationDetailsProvider, paymentSdkProvider, badPracticesUseCaseProvider, detailSourceProvider, deviceProvider);
    }

    /**
     * Builds a new one-entry immutable map on each call, keyed by the ReservationPresenterKey
     * class. A lookup with any other key class finds nothing in this map.
     */
    private Map<Class<? extends fq.PresenterKey>, javax.inject.Provider<Presenter<?>>> workerFactoryMap() {
      return ImmutableMap.<Class<? extends fq.PresenterKey>, javax.inject.Provider<Presenter<?>>>of(g20.ReservationPresenterKey.class, workerProvider);
    }

    /**
     * One-entry map from the ReservationViewModel class to viewModelProvider. The factory built
     * from it can resolve only that class through this map.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelMap() {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(com.cydaza.rider.presentation.userjourneys.detail.reservation.ReservationViewModel.class, viewModelProvider);
    }

    /**
     * Creates a new AppViewModelFactory on every call, from the reservation module and a freshly
     * built map. No instance is cached across injections.
     */
    private vn.AppViewModelFactory viewModelFactory() {
      return ViewModelFactoryModule_Companion_ProvideFactory$presentation_defaultReleaseFactory.provideFactory$presentation_defaultRelease(reservationModule, viewModelMap());
    }

    /**
     * Delegates to injectReservationJourneyDetailActivity. Each call builds new maps and a new
     * factory, so injecting twice gives the activity new objects backed by the same providers.
     */
    @Override
    public void inject(ReservationJourneyDetailActivity activity) {
      injectReservationJourneyDetailActivity(activity);
    }

    /**
     * Sets the worker factories first and then the view-model factory. It returns the same
     * instance it received, so callers may ignore the result.
     */
    @CanIgnoreReturnValue
    public final ReservationJourneyDetailActivity injectReservationJourneyDetailActivity(
        ReservationJourneyDetailActivity instance) {
      e40.ActivityInjection_MembersInjector.injectWorkerFactories(instance, workerFactoryMap());
      e40.ActivityInjection_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Adapter from the parent graph. Each get() calls applicationComponent.service2() again, and
     * checkNotNullFromComponent throws NullPointerException if that returns null.
     */
    public static final class EdProvider implements Provider<ed.Service2> {
      public final ApplicationComponent applicationComponent;

      public EdProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ed.Service2 get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.service2());
      }
    }

    /**
     * Returns the parent graph's clock() on each get(), with the same null check as the other
     * adapters.
     */
    public static final class CapabilitiesProvider implements Provider<y2.Clock> {
      public final ApplicationComponent applicationComponent;

      public CapabilitiesProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public y2.Clock get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.clock());
      }
    }

    /**
     * Returns applicationComponent.device() on each get(). The deviceProvider built from it feeds
     * six factories, more than any other input in this graph.
     */
    public static final class OrderProvider implements Provider<Device> {
      public final ApplicationComponent applicationComponent;

      public OrderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Device get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.device());
      }
    }

    /**
     * Returns profile() from the parent graph. Its value is used by the safety module and by the
     * view model.
     */
    public static final class PaymentSdkProvider implements Provider<p9.Profile> {
      public final ApplicationComponent applicationComponent;

      public PaymentSdkProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public p9.Profile get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.profile());
      }
    }

    /**
     * Reads the journey() accessor, which feeds both the reservation route handler and the
     * reservation details.
     */
    public static final class JourneyProvider implements Provider<Journey> {
      public final ApplicationComponent applicationComponent;

      public JourneyProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Journey get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.journey());
      }
    }

    /**
     * Reads routeJourneyStore() from the parent graph and passes it straight to the view model,
     * with no local factory in between.
     */
    public static final class RouteApiProvider implements Provider<gj.RouteJourneyStore> {
      public final ApplicationComponent applicationComponent;

      public RouteApiProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public gj.RouteJourneyStore get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.routeJourneyStore());
      }
    }

    /**
     * Reads analytics() from the parent graph. Only the reservation presenter factory uses it.
     */
    public static final class AccountProvider implements Provider<fa.Analytics> {
      public final ApplicationComponent applicationComponent;

      public AccountProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public fa.Analytics get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.analytics());
      }
    }

    /**
     * Reads the config() accessor. Only the presenter factory uses it.
     */
    public static final class ProfileProvider implements Provider<j40.Config> {
      public final ApplicationComponent applicationComponent;

      public ProfileProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public j40.Config get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.config());
      }
    }

    /**
     * Reads the fare() accessor. Only the cancel-bad-practices API factory uses it.
     */
    public static final class FareProvider implements Provider<j40.Fare> {
      public final ApplicationComponent applicationComponent;

      public FareProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public j40.Fare get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.fare());
      }
    }

    /**
     * Reads the ticket() accessor. Only the payment SDK factory uses it.
     */
    public static final class TripProvider implements Provider<Ticket> {
      public final ApplicationComponent applicationComponent;

      public TripProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Ticket get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.ticket());
      }
    }

    /**
     * Reads the detailSource() accessor, which goes straight to the view model like the route
     * journey store.
     */
    public static final class DetailProvider implements Provider<n50.DetailSource> {
      public final ApplicationComponent applicationComponent;

      public DetailProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public n50.DetailSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.detailSource());
      }
    }
  }
}
