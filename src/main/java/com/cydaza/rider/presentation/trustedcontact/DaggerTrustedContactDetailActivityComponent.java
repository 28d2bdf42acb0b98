/*
 * Builds and wires the dependency graph for TrustedContactDetailActivity. The nested builder
 * supplies default modules, requires an AppComponent and the activity, and hands itself to the
 * constructor, whose initialize step turns module factories and AppComponent lookups into
 * providers. Providers wrapped in DoubleCheck hand out one shared instance per component, while
 * the create methods build new objects on every call. Injection gives the activity a presenter map
 * keyed by view class and a freshly built view controller that ties together an interactor, a
 * screen presenter and a repository.
 */
package com.cydaza.rider.presentation.trustedcontact;

import androidx.appcompat.app.AppCompatActivity;

import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.common.main.analytics.Analytics;
import app.common.main.data.assets.AssetSource;
import app.common.main.data.cache.CacheConfig;
import app.common.main.data.cache.GeofenceCache;
import app.common.main.data.cache.PagedDataSource;
import app.common.main.data.cache.PagedDataSourceCache;
import app.common.main.data.cache.PagedDataSourceFactory;
import app.common.main.data.config.ConfigSource;
import app.common.main.di.AppComponent;
import app.common.main.di.ComponentDependency;
import app.common.main.di.component.activity.ActivityComponentBuilder;
import app.common.main.di.data.MobileDataCacheFactory;
import app.common.main.di.data.MobileDataLoaderFactory;
import app.common.main.di.data.MobileDataModule;
import app.common.main.di.data.MobileDataRepositoryFactory;
import app.common.main.di.data.MobileDataSourceFactory;
import app.common.main.domain.cache.PreviousJourneyDetailCache;
import app.common.main.domain.cache.memory.GeofenceLruCache;
import app.common.main.domain.cache.memory.MemoryCache;
import app.common.main.domain.interactor.ContactInteractor;
import app.common.main.domain.local.LocalDataSource;
import app.common.main.domain.locale.LocaleSource;
import app.common.main.presentation.base.BasePresenter;
import app.common.main.presentation.base.BaseView;
import app.common.main.presentation.contacts.di.ContactPresenterFactory;
import app.common.main.presentation.contacts.di.ContactRepositoryFactory;
import app.common.main.presentation.contacts.di.ContactRepositoryModule;
import app.common.main.presentation.contacts.di.ContactViewModelFactory;
import app.common.main.presentation.contacts.di.LocalDataSourceFactory;
import app.common.main.presentation.contacts.di.UserProfileCacheFactory;
import app.common.main.presentation.contacts.di.UserProfileLoaderFactory;
import app.common.main.presentation.contacts.view.detail.ContactDetailView;
import app.common.main.presentation.screen.ScreenPresenter;
import app.common.main.presentation.trustedcontact.ContactInteractorFactory;
import app.common.main.presentation.trustedcontact.DetailActivityInjector;
import app.common.main.presentation.trustedcontact.DetailActivityModule;
import app.common.main.presentation.trustedcontact.DetailAnalyticsFactory;
import app.common.main.presentation.trustedcontact.DetailPresenterFactory;
import app.common.main.presentation.trustedcontact.DetailPresenterModule;
import app.common.main.presentation.trustedcontact.DetailScreenPresenterFactory;
import app.common.main.presentation.trustedcontact.DetailUserModule;
import app.common.main.presentation.trustedcontact.DetailViewController;
import app.common.main.presentation.trustedcontact.DetailViewControllerFactory;
import app.common.main.repository.ContactRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerTrustedContactDetailActivityComponent implements TrustedContactDetailActivityComponent {
    public DetailActivityModule activityModule;
    public DetailUserModule userModule;
    public AppComponent appComponent;
    public ContactRepositoryModule repositoryModule;
    public TrustedContactDetailActivity activity;
    public DetailPresenterFactory presenterModule;
    public SessionComponentProvider sessionProvider;
    /**
     * Providers from here down are filled only by initialize; the DoubleCheck-wrapped ones return
     * the same object for the life of this component.
     */
    public Provider<PagedDataSource<String, MobileData>> mobileDataCacheProvider;
    public CacheComponentProvider cacheProvider;
    public Provider<PagedDataSourceCache<String, MobileData>> mobileDataProvider;
    public Provider<PagedDataSourceFactory<String, MobileData>> mobileDataLoaderProvider;
    /**
     * The memoized mobile-data repository that every LocalDataSource built by this component
     * receives.
     */
    public Provider<PreviousJourneyDetailCache<String, MobileData>> mobileDataRepositoryProvider;
    public ProfileComponentProvider profileProvider;
    /**
     * This field holds the adapter that reads AssetSource and the next one holds the adapter that
     * reads ConfigSource; both feed ContactPresenterFactory in initialize.
     */
    public ClockComponentProvider contextProvider;
    public ClientComponentProvider clockProvider;
    public ContactPresenterFactory contactPresenter;
    public ContactViewModelFactory contactViewModel;
    public Provider<MemoryCache<String, DomainUserProfile>> userProfileCacheProvider;
    /**
     * Memoized user-profile loader, built over the AppComponent's GeofenceCache and the
     * user-profile cache provider above it.
     */
    public Provider<GeofenceLruCache<String, DomainUserProfile>> userProfileLoaderProvider;


    /**
     * Collects the modules and the two required inputs; the setters return this builder so calls
     * can be chained before build.
     */
    public static final class DetailActivityComponentBuilder
            implements TrustedContactDetailActivityComponent.Builder {
        public DetailPresenterModule presenterModule;
        public DetailActivityModule activityModule;
        public DetailUserModule userModule;
        public ContactRepositoryModule repositoryModule;
        public MobileDataModule networkModule;
        public AppComponent appComponent;
        public TrustedContactDetailActivity activity;

        public DetailActivityComponentBuilder() {
        }

        @Override
        public final TrustedContactDetailActivityComponent build() {
            // Each module the caller left unset is replaced by a new default instance, so only the
            // AppComponent and the activity are mandatory.
            if (presenterModule == null) {
                presenterModule = new DetailPresenterModule();
            }
            if (activityModule == null) {
                activityModule = new DetailActivityModule();
            }
            if (userModule == null) {
                userModule = new DetailUserModule();
            }
            if (repositoryModule == null) {
                repositoryModule = new ContactRepositoryModule();
            }
            if (networkModule == null) {
                networkModule = new MobileDataModule();
            }
            // The AppComponent is checked before the activity, so when both are missing the
            // exception names the AppComponent.
            if (appComponent != null) {
                if (activity != null) {
                    return new DaggerTrustedContactDetailActivityComponent(this);
                }
                throw new IllegalStateException(TrustedContactDetailActivity.class.getCanonicalName() + " must be set");
            }
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }


        public final DetailActivityComponentBuilder activity(TrustedContactDetailActivity trustedContactDetailActivity) {
            // Preconditions.checkNotNull throws NullPointerException, so a null is rejected at
            // this call instead of later at build.
            Preconditions.checkNotNull(trustedContactDetailActivity);
            activity = trustedContactDetailActivity;
            return this;
        }


        public final DetailActivityComponentBuilder appComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        @Override
        public final ActivityComponentBuilder dependency(ComponentDependency componentDependency) {
            return appComponent((AppComponent) componentDependency);
        }

        @Override
        public final ActivityComponentBuilder activity(AppCompatActivity appCompatActivity) {
            return activity((TrustedContactDetailActivity) appCompatActivity);
        }

    }

    /**
     * Each adapter below calls its AppComponent accessor on every get and turns a null result into
     * a NullPointerException with the message shown; none of them caches the value, which is left
     * to the DoubleCheck wrappers that use them.
     */
    public static class SessionComponentProvider implements Provider<LocaleSource> {
        public final AppComponent appComponent;

        public SessionComponentProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final LocaleSource get() {
            LocaleSource localeSource = appComponent.localeSource();
            Preconditions.checkNotNull(localeSource, "Cannot return null from a non-@Nullable component method");
            return localeSource;
        }
    }

    public static class CacheComponentProvider implements Provider<CacheConfig> {
        public final AppComponent appComponent;

        public CacheComponentProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final CacheConfig get() {
            CacheConfig cacheConfig = appComponent.cacheConfig();
            Preconditions.checkNotNull(cacheConfig, "Cannot return null from a non-@Nullable component method");
            return cacheConfig;
        }
    }

    public static class ProfileComponentProvider implements Provider<GeofenceCache<String, DomainUserProfile>> {
        public final AppComponent appComponent;

        public ProfileComponentProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final GeofenceCache<String, DomainUserProfile> get() {
            GeofenceCache<String, DomainUserProfile> geofenceCache = appComponent.geofenceCache();
            Preconditions.checkNotNull(geofenceCache, "Cannot return null from a non-@Nullable component method");
            return geofenceCache;
        }
    }

    public static class ClockComponentProvider implements Provider<AssetSource> {
        public final AppComponent appComponent;

        public ClockComponentProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final AssetSource get() {
            AssetSource assetSource = appComponent.assetSource();
            Preconditions.checkNotNull(assetSource, "Cannot return null from a non-@Nullable component method");
            return assetSource;
        }
    }

    public static class ClientComponentProvider implements Provider<ConfigSource> {
        public final AppComponent appComponent;

        public ClientComponentProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final ConfigSource get() {
            ConfigSource configSource = appComponent.configSource();
            Preconditions.checkNotNull(configSource, "Cannot return null from a non-@Nullable component method");
            return configSource;
        }
    }



    /**
     * Returns a new Analytics on every call, built from the AppComponent's event tracker and
     * resources provider plus the activity set on the builder.
     */
    public final Analytics createAnalytics() {
        return DetailAnalyticsFactory.provide(activityModule,
                Preconditions.checkNotNull(appComponent.eventTracker(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.resourcesProvider(), "Cannot return null from a non-@Nullable component method"),
                activity);
    }

    /**
     * Each call builds its own LocalDataSource through createLocalDataSource, but all of those
     * share the memoized providers underneath.
     */
    public final ContactRepository createRepository() {
        return ContactRepositoryFactory.provide(repositoryModule, createLocalDataSource(),
                Preconditions.checkNotNull(appComponent.threadScheduler(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.hostConfig(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Only ContactDetailView has an entry, and presenterModule serves as its presenter provider.
     */
    public final Map<Class<? extends BaseView>, Provider<BasePresenter<?>>> memberInjectorMap() {
        return ImmutableMap.of(ContactDetailView.class, presenterModule);
    }

    public final ScreenPresenter createPresenter() {
        // Builds a new screen presenter on each call, from the AppComponent navigator and a fresh
        // Analytics.
        return DetailScreenPresenterFactory.provide(activityModule,
                Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"),
                createAnalytics());
    }

    /**
     * The two provider lookups return the memoized mobile-data repository and user-profile loader,
     * so every LocalDataSource built here wraps the same pair of objects.
     */
    public final LocalDataSource createLocalDataSource() {
        return LocalDataSourceFactory.provide(repositoryModule, mobileDataRepositoryProvider.get(), userProfileLoaderProvider.get());
    }

    /**
     * One call builds the whole chain anew: createInteractor and createRepository each call
     * createLocalDataSource, so a single view controller ends up with two LocalDataSource
     * instances, and createPresenter builds one new Analytics.
     */
    public final DetailViewController createViewController() {
        return DetailViewControllerFactory.provide(activityModule, createInteractor(),
                Preconditions.checkNotNull(appComponent.resourcesFormatter(), "Cannot return null from a non-@Nullable component method"),
                createPresenter(), createRepository());
    }

    public final ContactInteractor createInteractor() {
        // Reads hostConfig and threadScheduler from the AppComponent again and builds a separate
        // LocalDataSource for the interactor.
        return ContactInteractorFactory.provide(userModule,
                Preconditions.checkNotNull(appComponent.hostConfig(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.threadScheduler(), "Cannot return null from a non-@Nullable component method"),
                createLocalDataSource());
    }



    /**
     * Order matters because each factory takes providers created on earlier lines. sessionProvider
     * must exist before the mobile-data source and loader, the cache and loader before the
     * repository provider, and the profile cache before the profile loader; moving a line up would
     * pass null into a create call.
     */
    public final void initialize(final DetailActivityComponentBuilder builder) {
        // The builder's presenter module is wrapped in its factory, which memberInjectorMap later
        // hands out as the ContactDetailView presenter provider.
        presenterModule = DetailPresenterFactory.create(builder.presenterModule);
        activityModule = builder.activityModule;
        userModule = builder.userModule;
        appComponent = builder.appComponent;
        repositoryModule = builder.repositoryModule;
        sessionProvider = new SessionComponentProvider(builder.appComponent);
        mobileDataCacheProvider = DoubleCheck.provider(MobileDataSourceFactory.create(builder.networkModule, sessionProvider));
        cacheProvider = new CacheComponentProvider(builder.appComponent);
        mobileDataProvider = DoubleCheck.provider(MobileDataCacheFactory.create(builder.networkModule));
        // The loader draws on the locale source, the cache config and the memoized cache provider
        // created just above it.
        mobileDataLoaderProvider = DoubleCheck.provider(MobileDataLoaderFactory.create(builder.networkModule, sessionProvider, cacheProvider, mobileDataProvider));
        mobileDataRepositoryProvider = DoubleCheck.provider(MobileDataRepositoryFactory.create(builder.networkModule, mobileDataCacheProvider, mobileDataLoaderProvider));
        profileProvider = new ProfileComponentProvider(builder.appComponent);
        contextProvider = new ClockComponentProvider(builder.appComponent);
        clockProvider = new ClientComponentProvider(builder.appComponent);
        // The presenter and view-model factories are not wrapped in DoubleCheck; only the
        // user-profile cache and loader built from them are.
        contactPresenter = ContactPresenterFactory.create(builder.repositoryModule, contextProvider, clockProvider);
        contactViewModel = ContactViewModelFactory.create(builder.repositoryModule, contactPresenter);
        userProfileCacheProvider = DoubleCheck.provider(UserProfileCacheFactory.create(builder.repositoryModule, contactViewModel));
        userProfileLoaderProvider = DoubleCheck.provider(UserProfileLoaderFactory.create(builder.repositoryModule, profileProvider, userProfileCacheProvider));
        // The activity is read later, only by createAnalytics.
        activity = builder.activity;
    }

    @CanIgnoreReturnValue
    public final TrustedContactDetailActivity injectMembers(TrustedContactDetailActivity trustedContactDetailActivity) {
        DetailActivityInjector.injectPresenters(trustedContactDetailActivity, memberInjectorMap());
        DetailActivityInjector.injectViewController(trustedContactDetailActivity, createViewController());
        return trustedContactDetailActivity;
    }

    /**
     * Reached through DetailActivityComponentBuilder.build, which has already filled every module
     * and checked the required inputs.
     */
    public DaggerTrustedContactDetailActivityComponent(DetailActivityComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Returns a new, empty builder on each call.
     */
    public static TrustedContactDetailActivityComponent.Builder builder() {
        return new DetailActivityComponentBuilder();
    }

    @Override
    public final void inject(TrustedContactDetailActivity trustedContactDetailActivity) {
        injectMembers(trustedContactDetailActivity);
    }
}
