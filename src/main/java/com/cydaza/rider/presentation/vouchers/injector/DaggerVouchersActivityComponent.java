/*
 * Wires the vouchers screen to its dependencies along two paths. The constructor runs initialize()
 * and then initialize2(), which fill provider fields that let the list and detail presenters be
 * built later on demand. The main vouchers presenter is instead built at injection time by direct
 * factory calls that read the application component each time. injectVouchersActivity() hands the
 * activity both a map from view class to presenter provider and that directly built presenter.
 */
package com.cydaza.rider.presentation.vouchers.injector;

import com.cydaza.rider.data.discounts.DiscountsApiDefinition;
import com.cydaza.rider.domain.discounts.Discount;
import com.cydaza.rider.presentation.vouchers.VouchersActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

import javax.inject.Provider;

import modules.WalletDataSourceFactory;
import modules.WalletModule;
import modules.WalletRepositoryFactory;

import navigation.AppNavigator;

import wallet.WalletDataSource;
import wallet.WalletRepository;

/**
 * Holds no instance state; instances come only from builder().
 */
public final class DaggerVouchersActivityComponent {
  private DaggerVouchersActivityComponent() {
  }

  /**
   * Each call returns a new Builder typed as the component's builder interface.
   */
  public static VouchersActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements VouchersActivityComponent.Builder {
    public app.ApplicationComponent applicationComponent;
    public VouchersActivity vouchersActivity;
    private Builder() {
    }
    @Override
    public Builder activity(VouchersActivity vouchersActivity) {
      // The activity passes through ta0.e_2.b before it is kept for build().
      this.vouchersActivity = ta0.e_2.b(vouchersActivity);
      return this;
    }
    @Override
    public VouchersActivityComponent build() {
      // Both values given to the builder are passed to ta0.e_2.a with their class before the
      // component is constructed.
      ta0.e_2.a(applicationComponent, app.ApplicationComponent.class);
      ta0.e_2.a(vouchersActivity, VouchersActivity.class);
      // The six module instances are made fresh per build and passed in the order the constructor
      // declares them.
      return new VouchersActivityComponentImpl(new VouchersActivityModule(), new WalletModule(), new flows.FlowModule(), new VoucherViewsModule(), new DiscountsModule(), new DiscountsApiModule(), applicationComponent, vouchersActivity);
    }
    @Override
    public Builder applicationComponent(app.ApplicationComponent applicationComponent) {
      this.applicationComponent = ta0.e_2.b(applicationComponent);
      return this;
    }
  }
  public static final class VouchersActivityComponentImpl implements VouchersActivityComponent {
    /**
     * These provider fields stay null until the constructor has run both initialize methods; each
     * is assigned exactly once there.
     */
    public ta0.f_2<WalletRepository> walletRepositoryProvider;
    public ta0.f_2<wallet.WalletUseCase> walletUseCaseProvider;
    public ta0.f_2<navigation.ActivityNavigator> activityNavigatorProvider;
    public ta0.f_2<AppNavigator> appNavigatorProvider;
    public ta0.f_2<flows.FlowCoordinator> flowCoordinatorProvider;
    public ta0.f_2<presenters.Presenter<?>> voucherListPresenterProvider;
    public ta0.f_2<discounts.DiscountsService> discountsServiceProvider;
    public ta0.f_2<tracking.EventTracker> eventTrackerProvider;
    public ta0.f_2<messages.MessageCatalog> messageCatalogProvider;
    public ta0.f_2<settings.FeatureFlags> featureFlagsProvider;
    public ta0.f_2<presenters.Presenter<?>> voucherDetailPresenterProvider;
    public ta0.f_2<VouchersActivity> vouchersActivityProvider;
    public ta0.f_2<vouchers.VouchersNavigator> vouchersNavigatorProvider;
    public ta0.f_2<tracking.AnalyticsService> analyticsServiceProvider;
    public ta0.f_2<common.Router> routerProvider;
    public ta0.f_2<common.AppResources> appResourcesProvider;
    public ta0.f_2<profile.Profile> profileProvider;
    public ta0.f_2<state.AppState> appStateProvider;
    public ta0.f_2<device.Device> deviceProvider;
    public ta0.f_2<api.Service2> service2Provider;
    public ta0.f_2<time.Clock> clockProvider;
    public ta0.f_2<DiscountsApiDefinition> discountsApiDefinitionProvider;
    public ta0.f_2<discounts.DiscountsApiClient> discountsApiClientProvider;
    public ta0.f_2<storage.LocalStorage> localStorageProvider;
    public ta0.f_2<datasource.KeyValueDataSource<String, Discount>> discountDataSourceProvider;
    public ta0.f_2<cache.KeyValueCache<String, Discount>> discountsCacheProvider;
    public ta0.f_2<discounts.DiscountsRepository> discountsRepositoryProvider;
    public ta0.f_2<discounts.GetDiscountsUseCase> getDiscountsUseCaseProvider;
    public ta0.f_2<session.SessionRepository> sessionRepositoryProvider;
    public ta0.f_2<config.RemoteSettings> remoteSettingsProvider;
    public ta0.f_2<session.UserResource> userResourceProvider;
    public ta0.f_2<WalletDataSource> walletDataSourceProvider;
    /**
     * Only the activity module, flow module, application component and activity are kept; the
     * other modules are read only while the initialize methods run.
     */
    public final VouchersActivityComponentImpl vouchersActivityComponentImpl;
    public final app.ApplicationComponent applicationComponent;
    public final VouchersActivityModule vouchersActivityModule;
    public final VouchersActivity vouchersActivity;
    public final flows.FlowModule flowModule;
    public VouchersActivityComponentImpl(VouchersActivityModule vouchersActivityModuleParam, WalletModule walletModuleParam, flows.FlowModule flowModuleParam, VoucherViewsModule voucherViewsModuleParam, DiscountsModule discountsModuleParam, DiscountsApiModule discountsApiModuleParam, app.ApplicationComponent applicationComponentParam, VouchersActivity vouchersActivityParam) {
      vouchersActivityComponentImpl = this;
      this.vouchersActivityModule = vouchersActivityModuleParam;
      this.vouchersActivity = vouchersActivityParam;
      this.applicationComponent = applicationComponentParam;
      this.flowModule = flowModuleParam;
      // Order matters: initialize2 reads fields that initialize sets, such as
      // activityNavigatorProvider, appNavigatorProvider, vouchersNavigatorProvider and
      // routerProvider, so swapping the calls would pass null to those factories.
      initialize(vouchersActivityModuleParam, walletModuleParam, flowModuleParam, voucherViewsModuleParam, discountsModuleParam, discountsApiModuleParam, applicationComponentParam, vouchersActivityParam);
      initialize2(vouchersActivityModuleParam, walletModuleParam, flowModuleParam, voucherViewsModuleParam, discountsModuleParam, discountsApiModuleParam, applicationComponentParam, vouchersActivityParam);
    }
    @Override
    public void inject(VouchersActivity vouchersActivity) {
      injectVouchersActivity(vouchersActivity);
    }
    private navigation.ActivityNavigator activityNavigator() {
      // Makes a new activity navigator on each call; this direct path is separate from
      // activityNavigatorProvider set up in initialize.
      return VouchersActivityNavigatorFactory.provide(vouchersActivityModule,vouchersActivity);
    }
    // Presenter providers keyed by the view they serve
    private Map<Class<? extends views.BaseView>,Provider<presenters.Presenter<?>>> presenterProviders() {
      // A new two-entry map is built on each call; the fields are stored as ta0.f_2 but must be
      // accepted here as javax.inject.Provider values, and ImmutableMap.of would throw if the two
      // view classes were equal.
      return ImmutableMap.of(voucherlist.VoucherListView.class, voucherListPresenterProvider, voucherdetail.VoucherDetailView.class, voucherDetailPresenterProvider);
    }
    private AppNavigator appNavigator() {
      // Calls activityNavigator(), so every app navigator made here wraps its own activity
      // navigator.
      return AppNavigatorFactory.provide(vouchersActivityModule,ta0.e_2.d(applicationComponent.router()),activityNavigator());
    }
    public final flows.FlowCoordinator flowCoordinator() {
      // One call reaches VouchersActivityNavigatorFactory.provide twice, once directly and once
      // inside appNavigator().
      return flows.FlowCoordinatorFactory.provide(flowModule,activityNavigator(),appNavigator());
    }
    public final void initialize(VouchersActivityModule vouchersActivityModuleParam, WalletModule walletModuleParam, flows.FlowModule flowModuleParam, VoucherViewsModule voucherViewsModuleParam, DiscountsModule discountsModuleParam, DiscountsApiModule discountsApiModuleParam, app.ApplicationComponent applicationComponentParam, VouchersActivity vouchersActivityParam) {
      // The activity is given to ta0.d_2.a so it can sit in a ta0.f_2 field and feed the
      // provider-based factories below.
      this.vouchersActivityProvider = ta0.d_2.a(vouchersActivityParam);
      this.vouchersNavigatorProvider = VouchersNavigatorFactory.create(vouchersActivityModuleParam,vouchersActivityProvider);
      // Each of these provider objects keeps only the application component and reads the service
      // from it on every get(), so no service value is captured here.
      this.analyticsServiceProvider = new AnalyticsServiceProvider(applicationComponentParam);
      this.routerProvider = new RouterProvider(applicationComponentParam);
      this.appResourcesProvider = new AppResourcesProvider(applicationComponentParam);
      this.profileProvider = new ProfileProvider(applicationComponentParam);
      this.appStateProvider = new AppStateProvider(applicationComponentParam);
      this.deviceProvider = new DeviceProvider(applicationComponentParam);
      this.service2Provider = new Service2Provider(applicationComponentParam);
      this.clockProvider = new ClockProvider(applicationComponentParam);
      // The discounts API definition is wired from the service and clock providers, and the API
      // client from that definition.
      this.discountsApiDefinitionProvider = DiscountsApiDefinitionFactory.create(discountsApiModuleParam,service2Provider,clockProvider);
      this.discountsApiClientProvider = DiscountsApiClientFactory.create(discountsApiModuleParam,discountsApiDefinitionProvider);
      this.localStorageProvider = new LocalStorageProvider(applicationComponentParam);
      // Only the discount data source and the discounts cache are passed through ta0.i.a; the
      // other provider fields are stored as the factories return them.
      this.discountDataSourceProvider = ta0.i.a(DiscountDataSourceFactory.create(discountsApiModuleParam,localStorageProvider));
      this.discountsCacheProvider = ta0.i.a(DiscountsCacheFactory.create(discountsModuleParam,discountDataSourceProvider));
      // The repository combines the API client with the cache, and the use case below adds the
      // device provider on top of it.
      this.discountsRepositoryProvider = DiscountsRepositoryFactory.create(discountsModuleParam,discountsApiClientProvider,discountsCacheProvider);
      this.getDiscountsUseCaseProvider = GetDiscountsUseCaseFactory.create(discountsModuleParam,deviceProvider,discountsRepositoryProvider);
      this.sessionRepositoryProvider = new SessionRepositoryProvider(applicationComponentParam);
      this.remoteSettingsProvider = new RemoteSettingsProvider(applicationComponentParam);
      this.userResourceProvider = new UserResourceProvider(applicationComponentParam);
      // Wallet chain: data source from remote settings and user resource, repository from that
      // data source and remote settings, then the use case from the session repository and wallet
      // repository.
      this.walletDataSourceProvider = WalletDataSourceFactory.create(walletModuleParam,remoteSettingsProvider,userResourceProvider);
      this.walletRepositoryProvider = WalletRepositoryFactory.create(walletModuleParam,walletDataSourceProvider,remoteSettingsProvider);
      // Unlike the two wallet factories above, the wallet use case is created with the discounts
      // module.
      this.walletUseCaseProvider = WalletUseCaseFactory.create(discountsModuleParam,sessionRepositoryProvider,walletRepositoryProvider);
      // These two navigator providers are assigned last here because initialize2 needs both to
      // build the flow coordinator provider.
      this.activityNavigatorProvider = VouchersActivityNavigatorFactory.create(vouchersActivityModuleParam,vouchersActivityProvider);
      this.appNavigatorProvider = AppNavigatorFactory.create(vouchersActivityModuleParam,routerProvider,activityNavigatorProvider);
    }
    public final void initialize2(VouchersActivityModule vouchersActivityModuleParam, WalletModule walletModuleParam, flows.FlowModule flowModuleParam, VoucherViewsModule voucherViewsModuleParam, DiscountsModule discountsModuleParam, DiscountsApiModule discountsApiModuleParam, app.ApplicationComponent applicationComponentParam, VouchersActivity vouchersActivityParam) {
      // The flow coordinator provider is needed by the list presenter provider on the next line,
      // so it must be assigned first.
      this.flowCoordinatorProvider = flows.FlowCoordinatorFactory.create(flowModuleParam,activityNavigatorProvider,appNavigatorProvider);
      // The list presenter provider receives nine providers from initialize plus the flow
      // coordinator, covering navigation, analytics, resources, profile, app state, discounts and
      // wallet use cases.
      this.voucherListPresenterProvider = VoucherListPresenterFactory.create(voucherViewsModuleParam,vouchersNavigatorProvider,analyticsServiceProvider,routerProvider,appResourcesProvider,profileProvider,appStateProvider,getDiscountsUseCaseProvider,walletUseCaseProvider,flowCoordinatorProvider);
      // These four providers are read only by the detail presenter provider, which is why they are
      // created here rather than in initialize.
      this.discountsServiceProvider = new DiscountsServiceProvider(applicationComponentParam);
      this.eventTrackerProvider = new EventTrackerProvider(applicationComponentParam);
      this.messageCatalogProvider = new MessageCatalogProvider(applicationComponentParam);
      this.featureFlagsProvider = new FeatureFlagsProvider(applicationComponentParam);
      // The detail presenter provider shares the vouchers navigator, resources, profile, device
      // and app navigator providers with other wiring, and adds discounts service, event tracker,
      // message catalog and feature flags.
      this.voucherDetailPresenterProvider = VoucherDetailPresenterFactory.create(voucherViewsModuleParam,vouchersNavigatorProvider,discountsServiceProvider,appResourcesProvider,eventTrackerProvider,messageCatalogProvider,featureFlagsProvider,appNavigatorProvider,profileProvider,deviceProvider);
    }
    @CanIgnoreReturnValue()
    public final VouchersActivity injectVouchersActivity(VouchersActivity vouchersActivity) {
      // The presenter map is set first, then the main presenter, which is built fresh by
      // vouchersPresenter() on each call.
      vouchers.VouchersActivityInjector.injectPresenters(vouchersActivity, presenterProviders());
      vouchers.VouchersActivityInjector.injectPresenter(vouchersActivity, vouchersPresenter());
      return vouchersActivity;
    }
    public final vouchers.VouchersNavigator vouchersNavigator() {
      // Builds a vouchers navigator directly from the held activity, separate from
      // vouchersNavigatorProvider used by the list and detail presenters.
      return VouchersNavigatorFactory.provide(vouchersActivityModule,vouchersActivity);
    }
    public final vouchers.VouchersPresenter vouchersPresenter() {
      // Services come straight from the application component rather than from the provider
      // fields. One call reaches VouchersActivityNavigatorFactory.provide three times: once
      // through appNavigator() and twice through flowCoordinator(), which calls
      // activityNavigator() and appNavigator().
      return VouchersPresenterFactory.provide(vouchersActivityModule,vouchersNavigator(),ta0.e_2.d(applicationComponent.appResources()),ta0.e_2.d(applicationComponent.router()),ta0.e_2.d(applicationComponent.discountsService()),ta0.e_2.d(applicationComponent.eventTracker()),ta0.e_2.d(applicationComponent.featureFlags()),appNavigator(),ta0.e_2.d(applicationComponent.profile()),ta0.e_2.d(applicationComponent.device()),flowCoordinator());
    }
    /**
     * Every nested provider class follows this pattern: it keeps the application component it was
     * made with and returns that component's accessor result, passed through ta0.e_2.d, on each
     * get().
     */
    public static final class AnalyticsServiceProvider implements ta0.f_2<tracking.AnalyticsService> {
      public final app.ApplicationComponent applicationComponent;
      public AnalyticsServiceProvider(app.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }
      @Override
      public tracking.AnalyticsService get() {
        // Reads analyticsService() again on each call, so each get() returns what the component
        // returns at that moment.
        return ta0.e_2.d(applicationComponent.analyticsService());
      }
    }
    public static final class RouterProvider implements ta0.f_2<common.Router> {
      public final app.ApplicationComponent applicationComponent;
      public RouterProvider(app.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }
      @Override
      public common.Router get() {
        return ta0.e_2.d(applicationComponent.router());
      }
    }
    public static final class AppResourcesProvider implements ta0.f_2<common.AppResources> {
      public final app.ApplicationComponent applicationComponent;
      public AppResourcesProvider(app.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }
      @Override
      public common.AppResources get() {
        return ta0.e_2.d(applicationComponent.appResources());
      }
    }
    public static final class ProfileProvider implements ta0.f_2<profile.Profile> {
      public final app.ApplicationComponent applicationComponent;
      public ProfileProvider(app.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }
      @Override
      public profile.Profile get() {
        return ta0.e_2.d(applicationComponent.profile());
      }
    }
    public static final class AppStateProvider implements ta0.f_2<state.AppState> {
      public final app.ApplicationComponent applicationComponent;
      public AppStateProvider(app.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }
      @Override
      public state.AppState get() {
        return ta0.e_2.d(applicationComponent.appState());
      }
    }
    public static final class DeviceProvider implements ta0.f_2<device.Device> {
      public final app.ApplicationComponent applicationComponent;
      public DeviceProvider(app.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }
      @Override
      public device.Device get() {
        return ta0.e_2.d(applicationComponent.device());
      }
    }
    public static final class Service2Provider implements ta0.f_2<api.Service2> {
      public final app.ApplicationComponent applicationComponent;
      public Service2Provider(app.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }
      @Override
      public api.Service2 get() {
        // This provider's get() reads the component's service() accessor, whose result is typed
        // api.Service2.
        return ta0.e_2.d(applicationComponent.service());
      }
    }
    public static final class ClockProvider implements ta0.f_2<time.Clock> {
      public final app.ApplicationComponent applicationComponent;
      public ClockProvider(app.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }
      @Override
      public time.Clock get() {
        return ta0.e_2.d(applicationComponent.clock());
      }
    }
    public static final class LocalStorageProvider implements ta0.f_2<storage.LocalStorage> {
      public final app.ApplicationComponent applicationComponent;
      public LocalStorageProvider(app.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }
      @Override
      public storage.LocalStorage get() {
        // Feeds the discount data source factory in initialize.
        return ta0.e_2.d(applicationComponent.localStorage());
      }
    }
    public static final class SessionRepositoryProvider implements ta0.f_2<session.SessionRepository> {
      public final app.ApplicationComponent applicationComponent;
      public SessionRepositoryProvider(app.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }
      @Override
      public session.SessionRepository get() {
        return ta0.e_2.d(applicationComponent.sessionRepository());
      }
    }
    public static final class RemoteSettingsProvider implements ta0.f_2<config.RemoteSettings> {
      public final app.ApplicationComponent applicationComponent;
      public RemoteSettingsProvider(app.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }
      @Override
      public config.RemoteSettings get() {
        // Read by both the wallet data source and the wallet repository factories.
        return ta0.e_2.d(applicationComponent.remoteSettings());
      }
    }
    public static final class UserResourceProvider implements ta0.f_2<session.UserResource> {
      public final app.ApplicationComponent applicationComponent;
      public UserResourceProvider(app.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }
      @Override
      public session.UserResource get() {
        return ta0.e_2.d(applicationComponent.userResource());
      }
    }
    public static final class DiscountsServiceProvider implements ta0.f_2<discounts.DiscountsService> {
      public final app.ApplicationComponent applicationComponent;
      public DiscountsServiceProvider(app.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }
      @Override
      public discounts.DiscountsService get() {
        // Feeds only the detail presenter provider through initialize2; the main presenter reads
        // discountsService() directly instead.
        return ta0.e_2.d(applicationComponent.discountsService());
      }
    }
    public static final class EventTrackerProvider implements ta0.f_2<tracking.EventTracker> {
      public final app.ApplicationComponent applicationComponent;
      public EventTrackerProvider(app.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }
      @Override
      public tracking.EventTracker get() {
        return ta0.e_2.d(applicationComponent.eventTracker());
      }
    }
    public static final class MessageCatalogProvider implements ta0.f_2<messages.MessageCatalog> {
      public final app.ApplicationComponent applicationComponent;
      public MessageCatalogProvider(app.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }
      @Override
      public messages.MessageCatalog get() {
        return ta0.e_2.d(applicationComponent.messageCatalog());
      }
    }
    public static final class FeatureFlagsProvider implements ta0.f_2<settings.FeatureFlags> {
      public final app.ApplicationComponent applicationComponent;
      public FeatureFlagsProvider(app.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }
      @Override
      public settings.FeatureFlags get() {
        // Used only by the detail presenter provider; vouchersPresenter() calls featureFlags() on
        // the component itself.
        return ta0.e_2.d(applicationComponent.featureFlags());
      }
    }
  }
}
