/*
 * Wires the object graph for AirlineLoyaltyActivity from an ApplicationComponent parent and the
 * activity, and injects a single view model factory into that activity. Parent objects enter
 * through small providers that call the parent on every get(). Module factories then layer a
 * profile API, a profile repository, keyed mobile data and user profile caches, a user profile use
 * case and loyalty collaborators into one ViewModel provider, registered under
 * AirlineLoyaltyViewModel. Five cache and store bindings are wrapped in DoubleCheck, so each is
 * built once per component and shared by every binding that depends on it. The Builder needs both
 * the parent and the activity before build().
 */
package com.cydaza.rider.presentation.airlineloyalty.injector;

import com.cydaza.rider.data.profile.ProfileApiDefinition;
import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.profile.UserProfileUseCase;
import com.cydaza.rider.presentation.airlineloyalty.AirlineLoyaltyActivity;
import com.cydaza.rider.presentation.airlineloyalty.AirlineLoyaltyViewModel;
import com.cydaza.rider.presentation.profile.injector.CoreComponentModule;
import com.cydaza.rider.presentation.profile.injector.ProfileApiProviderModule;
import com.cydaza.rider.presentation.profile.injector.ProfileModule;
import com.cydaza.rider.presentation.profile.injector.UserProfileCoordinatorModule;
import com.cydaza.rider.presentation.profile.injector.UserProfileFactoryModule;
import com.cydaza.rider.presentation.profile.injector.UserProfileMemoryCacheModule;
import com.cydaza.rider.presentation.profile.injector.UserProfileModule;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import af.MobileDataCache;
import af.MobileDataHolder;
import af.MobileDataService;
import af.MobileDataStore;

import an.LoyaltyInteractor;
import an.SessionCoordinator;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ec.ConfigService;

import ed.Service2;

import eo.Presenter;

import fl.ProfileRepository;

import i9.Device;

import java.util.Map;

import ln.ApplicationComponent;

import nl.Keyed;

import rm.TokenRepository;

import rn.KeyedMobileDataModule;
import rn.MobileDataModule;
import rn.ProfileCacheModule;
import rn.ProfileMemoryCacheModule;
import rn.ProfileStoreModule;

import t60.UserProfileFactory;

import tn.LoyaltyInteractorModule;
import tn.LoyaltyPresenterModule;

import vn.AppViewModelFactory;

import hp.AirlineInjector;

import p9.Profile;

import n50.ReceiptData;

import xm.LoyaltyRepository;
import xm.PointsRepository;

/**
 * Holds no state; builder() is the only way in.
 */
public final class DaggerAirlineLoyaltyActivityComponent {
    private DaggerAirlineLoyaltyActivityComponent() {
    }

    /**
     * A new Builder on each call, so components never share builder state.
     */
    public static AirlineLoyaltyActivityComponent.AirlineLoyaltyActivityBuilder builder() {
        return new Builder();
    }

    public static final class Builder implements AirlineLoyaltyActivityComponent.AirlineLoyaltyActivityBuilder {
        public ApplicationComponent appComponent;

        public AirlineLoyaltyActivity activity;

        @Override
        public AirlineLoyaltyActivityComponent build() {
            // A setter that was never called fails here with IllegalStateException naming the
            // missing type, before any module is created.
            Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(activity, AirlineLoyaltyActivity.class);
            // Four new modules per build; only AirlineModule is kept by the component, and the
            // other three are used only during initialize.
            return new AirlineLoyaltyActivityComponentImpl(new AirlineModule(), new CoreComponentModule(), new LoyaltyPresenterModule(), new MobileDataModule(), appComponent, activity);
        }

        @Override
        public Builder setAppComponent(ApplicationComponent app) {
            // Null is rejected at once with NullPointerException.
            this.appComponent = Preconditions.checkNotNull(app);
            return this;
        }

        @Override
        public Builder setActivity(AirlineLoyaltyActivity activity) {
            // Same immediate null check, so InstanceFactory never receives a null activity.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        private Builder() {
        }
    }

    /**
     * Only airlineModule is kept as a field, because createViewModelFactory is the only code that
     * uses a module after construction; the parent and the activity stay reachable only through
     * the providers that received them.
     */
    public static final class AirlineLoyaltyActivityComponentImpl implements AirlineLoyaltyActivityComponent {
        public final AirlineModule airlineModule;

        public final AirlineLoyaltyActivityComponentImpl componentImpl = this;

        /**
         * Wraps the activity for the presenter binding, its only consumer.
         */
        public Provider<AirlineLoyaltyActivity> activityProvider;

        public Provider<Presenter> presenterProvider;

        /**
         * Holds Device objects despite the name of the class behind it, and feeds the profile
         * factory, coordinator, interactor and ViewModel bindings.
         */
        public Provider<Device> deviceProvider;

        public Provider<Service2> service2Provider;

        public Provider<ConfigService> configProvider;

        public Provider<ProfileApiDefinition> profileApiProvider;

        public Provider<ProfileRepository> profileRepositoryProvider;

        public Provider<TokenRepository> tokenRepositoryProvider;

        /**
         * Memoized through DoubleCheck, so the token-based memory cache is one object per
         * component.
         */
        public Provider<MobileDataCache<String, MobileData>> mobileDataCacheProvider;

        public Provider<MobileDataService> mobileDataServiceProvider;

        public Provider<MobileDataHolder<String, MobileData>> mobileDataHolderProvider;

        public Provider<MobileDataStore<String, MobileData>> mobileDataStoreProvider;

        public Provider<Keyed<String, MobileData>> keyedMobileDataProvider;

        /**
         * Not memoized: each get() asks the parent's userProfileCache() again, though the keyed
         * wrapper built over it is memoized.
         */
        public Provider<MobileDataCache<String, DomainUserProfile>> userProfileCacheProvider;

        public Provider<Keyed<String, DomainUserProfile>> keyedUserProfileProvider;

        public Provider<UserProfileUseCase> userProfileUseCaseProvider;

        public Provider<PointsRepository> pointsRepositoryProvider;

        public Provider<UserProfileFactory> userProfileFactoryProvider;

        public Provider<SessionCoordinator> sessionCoordinatorProvider;

        public Provider<LoyaltyRepository> loyaltyRepositoryProvider;

        public Provider<LoyaltyInteractor> loyaltyInteractorProvider;

        /**
         * Holds ReceiptData from the parent, passed to the ViewModel binding.
         */
        public Provider<ReceiptData> receiptProviderHolder;

        public Provider<Profile> profileProvider;

        public Provider<ViewModel> viewModelProvider;

        /**
         * Stores the module, then runs a single initialize pass, after which every Provider field
         * is set.
         */
        public AirlineLoyaltyActivityComponentImpl(AirlineModule airlineModuleParam,
                                                   CoreComponentModule coreComponentModuleParam,
                                                   LoyaltyPresenterModule loyaltyPresenterModuleParam, MobileDataModule mobileDataModuleParam, ApplicationComponent appComponentParam,
                                                   AirlineLoyaltyActivity activityParam) {
            this.airlineModule = airlineModuleParam;
            initialize(airlineModuleParam, coreComponentModuleParam, loyaltyPresenterModuleParam, mobileDataModuleParam, appComponentParam, activityParam);
        }

        /**
         * A single entry, so only AirlineLoyaltyViewModel is registered, backed by
         * viewModelProvider.
         */
        private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> createViewModelMap() {
            return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(AirlineLoyaltyViewModel.class, viewModelProvider);
        }

        /**
         * A new factory and map are built on every call.
         */
        private AppViewModelFactory createViewModelFactory() {
            return AirlineViewModelFactoryModule.provideViewModelFactory(this.airlineModule, createViewModelMap());
        }

        /**
         * Arguments are read as each line runs, so every provider must be assigned before a later
         * line passes it on; otherwise a factory would receive null.
         */
        public final void initialize(final AirlineModule airlineModuleParam, final CoreComponentModule coreComponentModuleParam,
                                     final LoyaltyPresenterModule loyaltyPresenterModuleParam, final MobileDataModule mobileDataModuleParam,
                                     final ApplicationComponent appComponentParam, final AirlineLoyaltyActivity activityParam) {
            this.activityProvider = InstanceFactory.create(activityParam);
            this.presenterProvider = AirlinePresenterModule.create(airlineModuleParam, this.activityProvider);
            this.deviceProvider = new AccountProvider(appComponentParam);
            this.service2Provider = new SessionProvider(appComponentParam);
            this.configProvider = new ConfigProvider(appComponentParam);
            // The profile API binding combines the Service2 and ConfigService providers; the
            // repository on the next line wraps it.
            this.profileApiProvider = ProfileApiProviderModule.create(coreComponentModuleParam, this.service2Provider, this.configProvider);
            this.profileRepositoryProvider = ProfileModule.create(coreComponentModuleParam, this.profileApiProvider);
            this.tokenRepositoryProvider = new TokenProvider(appComponentParam);
            // DoubleCheck builds the cache on the first get() and returns that same object
            // afterwards, thread-safely, so keyedMobileDataProvider sees the one shared cache.
            this.mobileDataCacheProvider = DoubleCheck.provider(ProfileMemoryCacheModule.create(mobileDataModuleParam, this.tokenRepositoryProvider));
            this.mobileDataServiceProvider = new ProfileProvider(appComponentParam);
            // The holder needs only the module, and is memoized for reuse by the store.
            this.mobileDataHolderProvider = DoubleCheck.provider(ProfileStoreModule.create(mobileDataModuleParam));
            // The store combines the token repository, the MobileDataService and the memoized
            // holder, and is itself memoized.
            this.mobileDataStoreProvider = DoubleCheck.provider(ProfileCacheModule.create(mobileDataModuleParam, this.tokenRepositoryProvider, this.mobileDataServiceProvider, this.mobileDataHolderProvider));
            // Combines the memoized cache and store into one memoized keyed view of MobileData.
            this.keyedMobileDataProvider = DoubleCheck.provider(KeyedMobileDataModule.create(mobileDataModuleParam, this.mobileDataCacheProvider, this.mobileDataStoreProvider));
            this.userProfileCacheProvider = new UserProfileProvider(appComponentParam);
            // Wraps the parent's user profile cache in a memoized keyed view, shared by the use
            // case.
            this.keyedUserProfileProvider = DoubleCheck.provider(UserProfileMemoryCacheModule.create(coreComponentModuleParam, this.userProfileCacheProvider));
            // The use case draws on the profile repository and both keyed views; the factory and
            // coordinator below both consume it.
            this.userProfileUseCaseProvider = UserProfileModule.create(coreComponentModuleParam, this.profileRepositoryProvider, this.keyedMobileDataProvider, this.keyedUserProfileProvider);
            this.pointsRepositoryProvider = new PointsProvider(appComponentParam);
            this.userProfileFactoryProvider = UserProfileFactoryModule.create(coreComponentModuleParam, this.userProfileUseCaseProvider, this.deviceProvider, this.pointsRepositoryProvider);
            // Takes the same three inputs as the factory on the line above, with Device passed
            // first.
            this.sessionCoordinatorProvider = UserProfileCoordinatorModule.create(coreComponentModuleParam, this.deviceProvider, this.userProfileUseCaseProvider, this.pointsRepositoryProvider);
            this.loyaltyRepositoryProvider = new LoyaltyProvider(appComponentParam);
            // The loyalty interactor combines Device, LoyaltyRepository and PointsRepository.
            this.loyaltyInteractorProvider = LoyaltyInteractorModule.create(loyaltyPresenterModuleParam, this.deviceProvider, this.loyaltyRepositoryProvider, this.pointsRepositoryProvider);
            this.receiptProviderHolder = new ReceiptProvider(appComponentParam);
            this.profileProvider = new StatusProvider(appComponentParam);
            // Must come last, because it consumes seven providers, all assigned above.
            this.viewModelProvider = AirlineViewModelModule.create(airlineModuleParam, this.presenterProvider, this.deviceProvider, this.userProfileFactoryProvider, this.sessionCoordinatorProvider, this.loyaltyInteractorProvider, this.receiptProviderHolder, this.profileProvider);
        }

        /**
         * Only the view model factory is injected, and a new one is built on each call; the same
         * instance is returned.
         */
        @CanIgnoreReturnValue
        public final AirlineLoyaltyActivity injectAirlineActivity(AirlineLoyaltyActivity instance) {
            AirlineInjector.injectViewModelFactory(instance, createViewModelFactory());
            return instance;
        }

        @Override
        public void inject(AirlineLoyaltyActivity activity) {
            injectAirlineActivity(activity);
        }

        /**
         * Returns the parent's device() on each get(), with no caching; a null result throws
         * NullPointerException.
         */
        public static final class AccountProvider implements Provider<Device> {
            public final ApplicationComponent appComponent;

            public AccountProvider(ApplicationComponent appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public Device get() {
                return Preconditions.checkNotNullFromComponent(appComponent.device());
            }
        }

        /**
         * Supplies Service2 for the profile API binding.
         */
        public static final class SessionProvider implements Provider<Service2> {
            public final ApplicationComponent appComponent;

            public SessionProvider(ApplicationComponent appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public Service2 get() {
                return Preconditions.checkNotNullFromComponent(appComponent.service2());
            }
        }

        /**
         * Supplies ConfigService for the profile API binding.
         */
        public static final class ConfigProvider implements Provider<ConfigService> {
            public final ApplicationComponent appComponent;

            public ConfigProvider(ApplicationComponent appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public ConfigService get() {
                return Preconditions.checkNotNullFromComponent(appComponent.configService());
            }
        }

        /**
         * Supplies TokenRepository to the memoized memory cache and store bindings.
         */
        public static final class TokenProvider implements Provider<TokenRepository> {
            public final ApplicationComponent appComponent;

            public TokenProvider(ApplicationComponent appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public TokenRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.tokenRepository());
            }
        }

        /**
         * Returns the parent's userProfileCache(), typed as a cache from String keys to
         * DomainUserProfile.
         */
        public static final class UserProfileProvider implements Provider<MobileDataCache<String, DomainUserProfile>> {
            public final ApplicationComponent appComponent;

            public UserProfileProvider(ApplicationComponent appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public MobileDataCache<String, DomainUserProfile> get() {
                return Preconditions.checkNotNullFromComponent(appComponent.userProfileCache());
            }
        }

        /**
         * Supplies MobileDataService to the store binding.
         */
        public static final class ProfileProvider implements Provider<MobileDataService> {
            public final ApplicationComponent appComponent;

            public ProfileProvider(ApplicationComponent appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public MobileDataService get() {
                return Preconditions.checkNotNullFromComponent(appComponent.mobileDataService());
            }
        }

        /**
         * Supplies PointsRepository to the profile factory, coordinator and loyalty interactor.
         */
        public static final class PointsProvider implements Provider<PointsRepository> {
            public final ApplicationComponent appComponent;

            public PointsProvider(ApplicationComponent appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public PointsRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.pointsRepository());
            }
        }

        /**
         * Supplies LoyaltyRepository, used only by the loyalty interactor.
         */
        public static final class LoyaltyProvider implements Provider<LoyaltyRepository> {
            public final ApplicationComponent appComponent;

            public LoyaltyProvider(ApplicationComponent appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public LoyaltyRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.loyaltyRepository());
            }
        }

        /**
         * Supplies ReceiptData, used only by the ViewModel binding.
         */
        public static final class ReceiptProvider implements Provider<ReceiptData> {
            public final ApplicationComponent appComponent;

            public ReceiptProvider(ApplicationComponent appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public ReceiptData get() {
                return Preconditions.checkNotNullFromComponent(appComponent.receiptData());
            }
        }

        /**
         * Returns the parent's profile() as a Profile, used only by the ViewModel binding.
         */
        public static final class StatusProvider implements Provider<Profile> {
            public final ApplicationComponent appComponent;

            public StatusProvider(ApplicationComponent appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public Profile get() {
                return Preconditions.checkNotNullFromComponent(appComponent.profile());
            }
        }
    }
}
