/*
 * Builds the objects behind the national-ID screen. The constructor wires providers in two passes.
 * initializeProviders connects parent services, the API client, the profile API and feature, the
 * mobile-data cache, store, repository and loader, the user-profile loader and the profile
 * updater. initializeViewProviders then joins those into the view-model provider. On inject, the
 * activity receives a map from NationalIdPresenter to that view-model provider, plus a
 * FeatureInjector built through direct factory calls. The four mobile-data providers and the
 * user-profile loader are memoized with DoubleCheck once per component; the nested providers read
 * the parent on each get().
 */
package com.cydaza.rider.presentation.nationalid.injector;

import af.Cache;
import af.Remote;
import af.Repository;
import af.Store;

import an.ApiClient;
import an.ProfileUpdater;

import com.cydaza.rider.data.profile.ProfileApiDefinition;
import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.profile.UserProfileUseCase;
import com.cydaza.rider.presentation.nationalid.NationalIdActivity;
import com.cydaza.rider.presentation.profile.injector.CoreComponentModule;
import com.cydaza.rider.presentation.profile.injector.ProfileApiFactory;
import com.cydaza.rider.presentation.profile.injector.ProfileFeatureFactory;
import com.cydaza.rider.presentation.profile.injector.UserProfileLoaderFactory;
import com.cydaza.rider.presentation.profile.injector.UserProfileUseCaseFactory;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ec.Environment;
import ed.ServiceFactory;
import eo.Presenter;
import fa.Analytics;
import fl.ProfileFeature;
import fq.BasePresenter;
import hq.ViewModel;
import i9.Device;
import j40.Config;

import java.util.Map;

import ln.ApplicationComponent;

import nl.Loader;

import nv.FeatureHelper;
import nv.FeatureInjector;
import nv.NationalIdMembersInjector;

import nx.ResourceLoader;

import ov.NationalIdPresenter;

import p9.Profile;

import rm.Storage;

import rn.MobileDataCacheFactory;
import rn.MobileDataLoaderFactory;
import rn.MobileDataModule;
import rn.MobileDataRepositoryFactory;
import rn.MobileDataStoreFactory;

import tn.ApiClientFactory;
import tn.NetworkModule;

import xm.SessionStore;
import xm.TokenStore;

public final class DaggerNationalIdActivityComponent {
    private DaggerNationalIdActivityComponent() {
    }

    public static NationalIdActivityComponent.Builder builder() {
        return new NationalIdActivityBuilder();
    }

    public static final class NationalIdActivityComponentImpl implements NationalIdActivityComponent {
        /**
         * These fields are assigned only inside initializeProviders and initializeViewProviders,
         * which the constructor calls. Each one must be assigned before any factory that takes it
         * is created, because a factory created earlier would receive null instead.
         */
        public Provider<UserProfileUseCase> profileRepositoryProvider;
        public Provider<ProfileUpdater> profileUpdaterProvider;
        public Provider<Profile> profileProvider;
        public Provider<ViewModel<?>> viewModelProvider;
        public Provider<ResourceLoader> resourceLoaderProvider;
        public Provider<Analytics> analyticsProvider;
        public Provider<Config> configProvider;
        public Provider<NationalIdActivity> activityProvider;
        public Provider<Presenter> presenterProvider;
        public Provider<FeatureHelper> featureHelperProvider;
        public Provider<Device> deviceProvider;
        public Provider<SessionStore> sessionStoreProvider;
        public Provider<TokenStore> tokenStoreProvider;
        public Provider<ApiClient> apiClientProvider;
        public Provider<ServiceFactory> serviceFactoryProvider;
        public Provider<Environment> environmentProvider;
        public Provider<ProfileApiDefinition> profileApiProvider;
        public Provider<ProfileFeature> profileFeatureProvider;
        public Provider<Storage> storageProvider;
        public Provider<Cache<String, MobileData>> mobileDataCacheProvider;
        public Provider<Remote> remoteProvider;
        public Provider<Store<String, MobileData>> mobileDataStoreProvider;
        public Provider<Repository<String, MobileData>> mobileDataRepositoryProvider;
        public Provider<Loader<String, MobileData>> mobileDataProvider;
        public Provider<Cache<String, DomainUserProfile>> userProfileCacheProvider;
        public Provider<Loader<String, DomainUserProfile>> userProfileLoaderProvider;
        public final NationalIdActivityComponentImpl nationalIdActivityComponentImpl = this;
        /**
         * Used by the direct createPresenter, createFeatureHelper and createFeatureInjector path;
         * the provider path gets the same module instance through initializeProviders.
         */
        public final NationalIdActivityModule module;
        /**
         * Kept for the direct path; each nested provider holds its own reference to the same
         * parent component.
         */
        public final ApplicationComponent parentComponent;
        public final NationalIdActivity activity;

        public NationalIdActivityComponentImpl(NationalIdActivityModule module, NationalIdPresenterModule presenterModule, NetworkModule networkModule, CoreComponentModule coreComponentModule, MobileDataModule mobileDataModule, ApplicationComponent parentComponent, NationalIdActivity activity) {
            this.module = module;
            this.parentComponent = parentComponent;
            this.activity = activity;
            // Must run before initializeViewProviders, because the view-model factory takes
            // featureHelperProvider, apiClientProvider, profileUpdaterProvider and
            // profileProvider, which stay null until this pass assigns them.
            initializeProviders(module, presenterModule, networkModule, coreComponentModule, mobileDataModule, parentComponent, activity);
            initializeViewProviders(module, presenterModule, networkModule, coreComponentModule, mobileDataModule, parentComponent, activity);
        }

        /**
         * This direct path builds a new Presenter on each call, separate from presenterProvider,
         * and only createFeatureHelper calls it.
         */
        private Presenter createPresenter() {
            return NationalIdPresenterFactory.providePresenter(module, Preconditions.checkNotNullFromComponent(parentComponent.analytics()), Preconditions.checkNotNullFromComponent(parentComponent.config()), activity);
        }

        public final FeatureHelper createFeatureHelper() {
            // The helper built here goes to the feature injector, while the view model gets its
            // helper through featureHelperProvider, so this component does not hand one shared
            // helper object to both paths.
            return NationalIdFeatureFactory.provideFeatureHelper(module, Preconditions.checkNotNullFromComponent(parentComponent.resourceLoader()), createPresenter(), activity);
        }

        public final FeatureInjector createFeatureInjector() {
            return NationalIdFeatureInjectorFactory.provideFeatureInjector(module, createFeatureHelper());
        }

        private Map<Class<? extends BasePresenter>, javax.inject.Provider<ViewModel<?>>> createProviderMap() {
            // Single-entry map keyed by the presenter class. The activity receives the provider
            // rather than a view model, so no view model is built during injection. Because
            // viewModelProvider is not wrapped in DoubleCheck, this component keeps no single
            // view-model instance.
            return ImmutableMap.of(NationalIdPresenter.class, viewModelProvider);
        }

        public final void initializeProviders(NationalIdActivityModule module, NationalIdPresenterModule presenterModule, NetworkModule networkModule, CoreComponentModule coreComponentModule, MobileDataModule mobileDataModule, ApplicationComponent parentComponent, NationalIdActivity activity) {
            // The parent-service providers hold only the parent component and ask it on each
            // get(), so construction fetches nothing from the parent and a null service shows up
            // only on first use.
            this.resourceLoaderProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.ResourceLoaderProvider(parentComponent);
            this.analyticsProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.AnalyticsProvider(parentComponent);
            this.configProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.ConfigProvider(parentComponent);
            // Wraps the activity given to build() as a fixed-value provider, so every get()
            // returns that same activity.
            this.activityProvider = InstanceFactory.create(activity);
            // The provider-path presenter reuses the analytics and config providers just assigned;
            // feature helpers built from it come from featureHelperProvider on the next line.
            this.presenterProvider = NationalIdPresenterFactory.create(module, analyticsProvider, configProvider, activityProvider);
            this.featureHelperProvider = NationalIdFeatureFactory.create(module, resourceLoaderProvider, presenterProvider, activityProvider);
            this.deviceProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.DeviceProvider(parentComponent);
            this.sessionStoreProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.SessionStoreProvider(parentComponent);
            this.tokenStoreProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.TokenStoreProvider(parentComponent);
            // The API client depends on the device, session store and token store, which is why
            // those three providers are assigned just above it.
            this.apiClientProvider = ApiClientFactory.create(networkModule, deviceProvider, sessionStoreProvider, tokenStoreProvider);
            this.serviceFactoryProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.ServiceFactoryProvider(parentComponent);
            this.environmentProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.EnvironmentProvider(parentComponent);
            // The profile API needs the service factory and environment providers from the two
            // lines above, and the profile feature on the next line is built on top of it.
            this.profileApiProvider = ProfileApiFactory.create(coreComponentModule, serviceFactoryProvider, environmentProvider);
            this.profileFeatureProvider = ProfileFeatureFactory.create(coreComponentModule, profileApiProvider);
            this.storageProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.StorageProvider(parentComponent);
            // DoubleCheck runs the factory on the first get() and returns that same cache
            // afterwards, so the mobile-data loader and any later user see one cache per
            // component.
            this.mobileDataCacheProvider = DoubleCheck.provider(MobileDataCacheFactory.create(mobileDataModule, storageProvider));
            this.remoteProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.RemoteProvider(parentComponent);
            // The store is memoized on its own, so the repository on the next line and any other
            // user of mobileDataStoreProvider get the same store instance.
            this.mobileDataStoreProvider = DoubleCheck.provider(MobileDataStoreFactory.create(mobileDataModule));
            // storageProvider is shared with the cache factory above but is not memoized, so every
            // get() on it asks the parent's storage() again.
            this.mobileDataRepositoryProvider = DoubleCheck.provider(MobileDataRepositoryFactory.create(mobileDataModule, storageProvider, remoteProvider, mobileDataStoreProvider));
            // The loader is built from the memoized cache and repository and is memoized itself,
            // so the profile use case gets one loader per component.
            this.mobileDataProvider = DoubleCheck.provider(MobileDataLoaderFactory.create(mobileDataModule, mobileDataCacheProvider, mobileDataRepositoryProvider));
            this.userProfileCacheProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.UserProfileCacheProvider(parentComponent);
            // The user-profile cache is read from the parent on each get(), but the loader built
            // on it is memoized once per component.
            this.userProfileLoaderProvider = DoubleCheck.provider(UserProfileLoaderFactory.create(coreComponentModule, userProfileCacheProvider));
            // The profile use case is not wrapped in DoubleCheck, so this component keeps no
            // single instance of it, but the mobile-data and user-profile loaders it receives are
            // the memoized ones.
            this.profileRepositoryProvider = UserProfileUseCaseFactory.create(coreComponentModule, profileFeatureProvider, mobileDataProvider, userProfileLoaderProvider);
            // The profile updater reuses the token store and device providers already set for the
            // API client, and it needs profileRepositoryProvider from the line before.
            this.profileUpdaterProvider = ProfileUpdaterFactory.create(presenterModule, tokenStoreProvider, deviceProvider, profileRepositoryProvider);
            // Assigned last because only initializeViewProviders reads it.
            this.profileProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.ProfileProvider(parentComponent);
        }

        public final void initializeViewProviders(NationalIdActivityModule module, NationalIdPresenterModule presenterModule, NetworkModule networkModule, CoreComponentModule coreComponentModule, MobileDataModule mobileDataModule, ApplicationComponent parentComponent, NationalIdActivity activity) {
            // Every provider passed here must already have been assigned in initializeProviders.
            this.viewModelProvider = NationalIdViewModelFactory.create(presenterModule, featureHelperProvider, apiClientProvider, profileUpdaterProvider, profileProvider);
        }

        @Override
        public void inject(NationalIdActivity activity) {
            injectActivity(activity);
        }

        @CanIgnoreReturnValue
        public final NationalIdActivity injectActivity(NationalIdActivity instance) {
            // Presenters are injected before the feature injector. Each injection builds a new map
            // and a new FeatureInjector, while the providers inside the map are the ones wired
            // once in the constructor.
            NationalIdMembersInjector.injectPresenters(instance, createProviderMap());
            NationalIdMembersInjector.injectFeatureInjector(instance, createFeatureInjector());
            return instance;
        }

        /**
         * Forwards get() to the parent's analytics() on every call and throws NullPointerException
         * if that returns null. The other nested providers follow the same pattern with their own
         * parent getter.
         */
        public static final class AnalyticsProvider implements Provider<Analytics> {
            public final ApplicationComponent parentComponent;

            public AnalyticsProvider(ApplicationComponent parentComponent) {
                this.parentComponent = parentComponent;
            }

            @Override
            public Analytics get() {
                return Preconditions.checkNotNullFromComponent(parentComponent.analytics());
            }
        }

        /**
         * Shared by the API client and profile updater factories, and each get() reads the
         * parent's tokenStore() again.
         */
        public static final class TokenStoreProvider implements Provider<TokenStore> {
            public final ApplicationComponent parentComponent;

            public TokenStoreProvider(ApplicationComponent parentComponent) {
                this.parentComponent = parentComponent;
            }

            @Override
            public TokenStore get() {
                return Preconditions.checkNotNullFromComponent(parentComponent.tokenStore());
            }
        }

        /**
         * Shared by the API client and profile updater factories, and it is not memoized, so each
         * get() reads the parent's device() again.
         */
        public static final class DeviceProvider implements Provider<Device> {
            public final ApplicationComponent parentComponent;

            public DeviceProvider(ApplicationComponent parentComponent) {
                this.parentComponent = parentComponent;
            }

            @Override
            public Device get() {
                return Preconditions.checkNotNullFromComponent(parentComponent.device());
            }
        }

        /**
         * Feeds only presenterProvider; createPresenter reads config() from the parent directly
         * instead of through this provider.
         */
        public static final class ConfigProvider implements Provider<Config> {
            public final ApplicationComponent parentComponent;

            public ConfigProvider(ApplicationComponent parentComponent) {
                this.parentComponent = parentComponent;
            }

            @Override
            public Config get() {
                return Preconditions.checkNotNullFromComponent(parentComponent.config());
            }
        }

        /**
         * Feeds only featureHelperProvider; createFeatureHelper reads resourceLoader() from the
         * parent directly.
         */
        public static final class ResourceLoaderProvider implements Provider<ResourceLoader> {
            public final ApplicationComponent parentComponent;

            public ResourceLoaderProvider(ApplicationComponent parentComponent) {
                this.parentComponent = parentComponent;
            }

            @Override
            public ResourceLoader get() {
                return Preconditions.checkNotNullFromComponent(parentComponent.resourceLoader());
            }
        }

        /**
         * Used only by the view-model factory, and each get() reads the parent's profile() afresh.
         */
        public static final class ProfileProvider implements Provider<Profile> {
            public final ApplicationComponent parentComponent;

            public ProfileProvider(ApplicationComponent parentComponent) {
                this.parentComponent = parentComponent;
            }

            @Override
            public Profile get() {
                return Preconditions.checkNotNullFromComponent(parentComponent.profile());
            }
        }

        /**
         * Passed to both the mobile-data cache and repository factories, and each get() asks the
         * parent's storage() again.
         */
        public static final class StorageProvider implements Provider<Storage> {
            public final ApplicationComponent parentComponent;

            public StorageProvider(ApplicationComponent parentComponent) {
                this.parentComponent = parentComponent;
            }

            @Override
            public Storage get() {
                return Preconditions.checkNotNullFromComponent(parentComponent.storage());
            }
        }

        /**
         * Feeds only the memoized user-profile loader.
         */
        public static final class UserProfileCacheProvider implements Provider<Cache<String, DomainUserProfile>> {
            public final ApplicationComponent parentComponent;

            public UserProfileCacheProvider(ApplicationComponent parentComponent) {
                this.parentComponent = parentComponent;
            }

            @Override
            public Cache<String, DomainUserProfile> get() {
                return Preconditions.checkNotNullFromComponent(parentComponent.userProfileCache());
            }
        }

        /**
         * Feeds only the memoized mobile-data repository.
         */
        public static final class RemoteProvider implements Provider<Remote> {
            public final ApplicationComponent parentComponent;

            public RemoteProvider(ApplicationComponent parentComponent) {
                this.parentComponent = parentComponent;
            }

            @Override
            public Remote get() {
                return Preconditions.checkNotNullFromComponent(parentComponent.remote());
            }
        }

        /**
         * Used only by the profile API factory, together with ServiceFactoryProvider.
         */
        public static final class EnvironmentProvider implements Provider<Environment> {
            public final ApplicationComponent parentComponent;

            public EnvironmentProvider(ApplicationComponent parentComponent) {
                this.parentComponent = parentComponent;
            }

            @Override
            public Environment get() {
                return Preconditions.checkNotNullFromComponent(parentComponent.environment());
            }
        }

        public static final class ServiceFactoryProvider implements Provider<ServiceFactory> {
            public final ApplicationComponent parentComponent;

            public ServiceFactoryProvider(ApplicationComponent parentComponent) {
                this.parentComponent = parentComponent;
            }

            @Override
            public ServiceFactory get() {
                return Preconditions.checkNotNullFromComponent(parentComponent.serviceFactory());
            }
        }

        /**
         * Used only by the API client factory.
         */
        public static final class SessionStoreProvider implements Provider<SessionStore> {
            public final ApplicationComponent parentComponent;

            public SessionStoreProvider(ApplicationComponent parentComponent) {
                this.parentComponent = parentComponent;
            }

            @Override
            public SessionStore get() {
                return Preconditions.checkNotNullFromComponent(parentComponent.sessionStore());
            }
        }
    }

    public static final class NationalIdActivityBuilder implements NationalIdActivityComponent.Builder {
        public NationalIdActivity activity;
        public ApplicationComponent appComponent;

        private NationalIdActivityBuilder() {
        }

        @Override
        public NationalIdActivityBuilder activity(NationalIdActivity activity) {
            // A null argument is rejected at once with NullPointerException.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public NationalIdActivityBuilder appComponent(ApplicationComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public NationalIdActivityComponent build() {
            // appComponent is checked first, so when both setters were skipped the
            // IllegalStateException names ApplicationComponent.
            Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(activity, NationalIdActivity.class);
            // Every module is created new here, so the memoized providers built from them belong
            // to this component alone, and two build() calls share none of them.
            return new NationalIdActivityComponentImpl(new NationalIdActivityModule(), new NationalIdPresenterModule(), new NetworkModule(), new CoreComponentModule(), new MobileDataModule(), appComponent, activity);
        }
    }
}
