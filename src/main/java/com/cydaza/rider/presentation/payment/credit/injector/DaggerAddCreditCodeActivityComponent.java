/*
 * Wires the add-credit-code activity with Dagger so it receives an AppViewModelFactory that can
 * create AddCreditCodeViewModel. Construction runs initialize once. That method chains providers
 * from the application component through the credit data module (API definition, repository, local
 * source, status map, cache, use case, remote) and the credit module (presenter, dialog-based code
 * factory, state holder) into a single view-model provider. Only the status map is memoized with
 * DoubleCheck, so it is shared for the component's lifetime. Each injection builds a new
 * view-model factory around a one-entry map that points at that provider.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.data.payment.credit.CreditApiDefinition;
import com.cydaza.rider.domain.payment.credit.CreditStatus;
import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import mapping.StatusMap;

import network.ApiClient;

import presenter.CreditCodeFactory;
import presenter.Presenter;

import creditdata.CreditApiFactory;
import creditdata.CreditDataModule;
import creditdata.CreditRemoteFactory;
import creditdata.CreditRepositoryFactory;
import creditdata.CreditStatusCacheFactory;
import creditdata.CreditStatusMapFactory;
import creditdata.CreditUseCaseFactory;

import device.Device;

import common.Dialog;

import injection.ApplicationComponent;

import cache.Cache;

import profile.Profile;

import creditdomain.CreditRemote;
import creditdomain.CreditRepository;
import creditdomain.CreditUseCase;

import creditlocal.CreditLocalSource;

import creditcode.AddCreditCodeViewModel;
import creditcode.CreditStateHolder;
import creditcode.ViewModelInjector_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import viewmodel.AppViewModelFactory;

import time.Clock;

import java.util.Map;

/**
 * Holds only static entry points; the private constructor keeps it from being instantiated.
 */
public final class DaggerAddCreditCodeActivityComponent {
    private DaggerAddCreditCodeActivityComponent() {
    }

    public static AddCreditCodeActivityComponent.Builder builder() {
        return new AddCreditCodeActivityComponentBuilder();
    }

    /**
     * Serves one activity; its providers are kept as fields so appViewModelFactory can reach the
     * view-model provider after construction.
     */
    public static final class AddCreditCodeActivityComponentImpl implements AddCreditCodeActivityComponent {
        /**
         * Kept because appViewModelFactory passes it to the view-model module method on every
         * injection; the credit data module is needed only during initialize and is not stored.
         */
        public final CreditModule creditModule;

        public final AddCreditCodeActivityComponentImpl addCreditCodeActivityComponentImpl = this;

        /**
         * Supplies the application component's ApiClient through UserProvider.
         */
        public Provider<ApiClient> userProvider;

        /**
         * Supplies the application component's Clock through BuilderProvider.
         */
        public Provider<Clock> builderProvider;

        public Provider<CreditApiDefinition> creditApiProvider;

        public Provider<CreditRepository> creditRepositoryProvider;

        public Provider<Cache<String, CreditStatus>> creditStatusCacheProvider;

        /**
         * Memoized, so there is one status map per component, and whatever the status cache
         * provider builds receives that same map.
         */
        public Provider<StatusMap<String, CreditStatus>> creditStatusMapProvider;

        public Provider<CreditLocalSource> creditLocalSourceProvider;

        public Provider<CreditUseCase> creditUseCaseProvider;

        public Provider<CreditRemote> creditRemoteProvider;

        /**
         * Supplies the application component's Device through DispatcherProvider.
         */
        public Provider<Device> dispatchersProvider;

        public Provider<AddCreditCodeActivity> addCreditCodeActivityProvider;

        public Provider<Presenter> presenterProvider;

        public Provider<Dialog> dialogProvider;

        public Provider<CreditCodeFactory> creditCodeFactoryProvider;

        public Provider<CreditStateHolder> creditStateHolderProvider;

        /**
         * Supplies the application component's Profile through ResourcesProvider.
         */
        public Provider<Profile> resourcesProvider;

        /**
         * Typed as ViewModel so it fits the map in viewModelProviders under the
         * AddCreditCodeViewModel key.
         */
        public Provider<ViewModel> addCreditCodeViewModelProvider;

        public AddCreditCodeActivityComponentImpl(CreditModule creditModuleParam,
                CreditDataModule creditDataModuleParam, ApplicationComponent applicationComponentParam,
                AddCreditCodeActivity addCreditCodeActivityParam) {
            this.creditModule = creditModuleParam;
            initialize(creditModuleParam, creditDataModuleParam, applicationComponentParam,
                    addCreditCodeActivityParam);
        }

        /**
         * Builds an ImmutableMap with a single entry on each call, so the map has no entry for any
         * other ViewModel class. It stores the provider rather than an instance, so a view model
         * is created only when the factory asks for one.
         */
        private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelProviders() {
            return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
                    AddCreditCodeViewModel.class, addCreditCodeViewModelProvider);
        }

        /**
         * Creates a new AppViewModelFactory on each call, but every one wraps the same
         * addCreditCodeViewModelProvider.
         */
        private AppViewModelFactory appViewModelFactory() {
            return CreditViewModelModule_AppViewModelFactoryFactory.appViewModelFactory(creditModule,
                    viewModelProviders());
        }

        public final void initialize(final CreditModule creditModuleParam,
                final CreditDataModule creditDataModuleParam,
                final ApplicationComponent applicationComponentParam,
                final AddCreditCodeActivity addCreditCodeActivityParam) {
            // Assignment order follows the dependencies: each factory receives the field's current
            // value, so a provider must be assigned before a later line passes it on, or a null
            // would be captured. For example, creditUseCaseProvider needs creditRepositoryProvider
            // and creditStatusCacheProvider, which in turn need creditApiProvider and
            // creditStatusMapProvider.
            this.userProvider = new UserProvider(applicationComponentParam);
            this.builderProvider = new BuilderProvider(applicationComponentParam);
            this.creditApiProvider = CreditApiFactory.creditApi(creditDataModuleParam, userProvider,
                    builderProvider
            );
            this.creditRepositoryProvider = CreditRepositoryFactory.creditRepository(
                    creditDataModuleParam, creditApiProvider
            );
            // CreditRepositoryProvider returns the application component's CreditLocalSource,
            // which feeds the status map below.
            this.creditLocalSourceProvider = new CreditRepositoryProvider(applicationComponentParam);
            // DoubleCheck makes the first get build the map and later gets return it, so status
            // data stays in one map for this component's life.
            this.creditStatusMapProvider = DoubleCheck.provider(CreditStatusMapFactory
                    .creditStatusMap(creditDataModuleParam, creditLocalSourceProvider));
            // Not memoized itself; it wraps the memoized map provider, so every cache it yields is
            // fed the same map.
            this.creditStatusCacheProvider = CreditStatusCacheFactory.creditStatusCache(
                    creditDataModuleParam, creditStatusMapProvider
            );
            this.creditUseCaseProvider = CreditUseCaseFactory.creditUseCase(creditDataModuleParam,
                    creditRepositoryProvider, creditStatusCacheProvider
            );
            this.creditRemoteProvider = CreditRemoteFactory.creditRemote(creditDataModuleParam,
                    creditUseCaseProvider
            );
            this.dispatchersProvider = new DispatcherProvider(applicationComponentParam);
            // Wraps the activity given to the builder, so the presenter factory always sees that
            // same object.
            this.addCreditCodeActivityProvider = InstanceFactory.create(addCreditCodeActivityParam);
            this.presenterProvider = CreditActivityModule_PresenterFactoryFactory.presenterFactory(
                    creditModuleParam, addCreditCodeActivityProvider
            );
            this.dialogProvider = new DialogProvider(applicationComponentParam);
            // Needs both the dialog and presenter providers, so it comes after both; the state
            // holder on the next step needs it in turn.
            this.creditCodeFactoryProvider = CreditStateModule_CreditCodeFactoryFactory
                    .creditCodeFactory(creditModuleParam, dialogProvider, presenterProvider);
            this.creditStateHolderProvider = CreditStatusModule_CreditStateHolderFactory.creditStateHolder(
                    creditModuleParam, presenterProvider, creditCodeFactoryProvider
            );
            this.resourcesProvider = new ResourcesProvider(applicationComponentParam);
            // The final step, combining the remote chain, the Device, the state holder and the
            // Profile; it must follow every provider it receives.
            this.addCreditCodeViewModelProvider = CreditViewModelFactoryModule_AddCreditCodeViewModelFactory
                    .addCreditCodeViewModel(creditModuleParam, creditRemoteProvider,
                            dispatchersProvider, creditStateHolderProvider, resourcesProvider);
        }

        /**
         * Stores a freshly built view-model factory in the activity and returns the same instance
         * for chaining.
         */
        @CanIgnoreReturnValue
        public final AddCreditCodeActivity injectAddCreditCodeActivity(AddCreditCodeActivity instance) {
            ViewModelInjector_MembersInjector.injectAppViewModelFactory(instance,
                    appViewModelFactory());
            return instance;
        }

        @Override
        public void inject(AddCreditCodeActivity activity) {
            injectAddCreditCodeActivity(activity);
        }

        /**
         * Each nested provider keeps the application component and calls one accessor on every
         * get, so nothing is cached here. checkNotNullFromComponent throws a NullPointerException
         * if that accessor returns null.
         */
        public static final class UserProvider implements Provider<ApiClient> {
            public final ApplicationComponent applicationComponent;

            public UserProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public ApiClient get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.apiClient());
            }
        }

        public static final class BuilderProvider implements Provider<Clock> {
            public final ApplicationComponent applicationComponent;

            public BuilderProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Clock get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.clock());
            }
        }

        public static final class CreditRepositoryProvider implements Provider<CreditLocalSource> {
            public final ApplicationComponent applicationComponent;

            public CreditRepositoryProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public CreditLocalSource get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.creditLocalSource());
            }
        }

        public static final class DispatcherProvider implements Provider<Device> {
            public final ApplicationComponent applicationComponent;

            public DispatcherProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Device get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.device());
            }
        }

        public static final class DialogProvider implements Provider<Dialog> {
            public final ApplicationComponent applicationComponent;

            public DialogProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Dialog get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.dialog());
            }
        }

        public static final class ResourcesProvider implements Provider<Profile> {
            public final ApplicationComponent applicationComponent;

            public ResourcesProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Profile get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.profile());
            }
        }
    }

    /**
     * Both setters reject null immediately; a second call replaces the earlier value.
     */
    public static final class AddCreditCodeActivityComponentBuilder implements AddCreditCodeActivityComponent.Builder {
        public ApplicationComponent applicationComponent;

        public AddCreditCodeActivity addCreditCodeActivity;

        private AddCreditCodeActivityComponentBuilder() {
        }

        @Override
        public AddCreditCodeActivityComponentBuilder activity(AddCreditCodeActivity activity) {
            this.addCreditCodeActivity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public AddCreditCodeActivityComponentBuilder appComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        @Override
        public AddCreditCodeActivityComponent build() {
            // Throws IllegalStateException when either value is missing. Each build makes new
            // CreditModule and CreditDataModule instances, so each component gets its own memoized
            // status map provider.
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(addCreditCodeActivity, AddCreditCodeActivity.class);
            return new AddCreditCodeActivityComponentImpl(new CreditModule(), new CreditDataModule(),
                    applicationComponent, addCreditCodeActivity);
        }
    }
}
