/*
 * Builds the dependency graph for the service onboarding screen from an ApplicationComponent and
 * the activity. The builder collects both, and build() hands them, with a new
 * ServiceOnboardingModule, to the component implementation. That implementation's constructor
 * wires a chain of providers once: each factory receives the module plus the providers it depends
 * on, so no object is made until a get() reaches down the chain. Injection places a view model
 * factory into the activity, and that factory maps ServiceOnboardingViewModel to the last provider
 * in the chain.
 */
package com.cydaza.rider.presentation.serviceonboarding.injector;

import androidx.lifecycle.ViewModel;

import com.cydaza.assetsharing.data.termsofservice.AssetSharingTermsOfServiceApiDefinition;
import com.cydaza.rider.presentation.serviceonboarding.ServiceOnboardingActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import analytics.Analytics;
import api.Service;
import config.Config;
import device.Device;
import injection.ApplicationComponent;
import onboarding.OnboardingRepository;
import onboarding.OnboardingStorage;
import preferences.PreferencesStore;
import profile.Profile;
import serviceonboardingui.ServiceOnboardingActivityInjector;
import serviceonboardingui.ServiceOnboardingNavigator;
import serviceonboardingui.ServiceOnboardingViewModel;
import terms.TermsAcceptanceReader;
import terms.TermsAcceptanceWriter;
import terms.TermsOfServiceRepository;
import terms.TermsOfServiceUseCase;
import termsacceptance.TermsAcceptanceRepository;
import termsapi.TermsOfServiceApi;
import time.Clock;
import ui.Presenter;
import viewmodel.AppViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Exposes only the static builder() entry point; the private constructor keeps the class from
 * being instantiated.
 */
public final class DaggerServiceOnboardingActivityComponent {
    private DaggerServiceOnboardingActivityComponent() {
    }

    /**
     * Returns a fresh Builder on each call, so two activities never share builder state.
     */
    public static ServiceOnboardingActivityComponent.ServiceOnboardingBuilder builder() {
        return new Builder();
    }

    public static final class Builder implements ServiceOnboardingActivityComponent.ServiceOnboardingBuilder {
        /**
         * Assigned only through applicationComponent(); it is still null at build() if that setter
         * was never called.
         */
        public ApplicationComponent applicationComponent;

        /**
         * Assigned only through activity(); build() reads it together with applicationComponent.
         */
        public ServiceOnboardingActivity activity;

        @Override
        public Builder activity(ServiceOnboardingActivity activity) {
            // Stores the value returned by ta0.e_2.b rather than the raw argument, and returns
            // this so the setters can be chained.
            this.activity = ta0.e_2.b(activity);
            return this;
        }

        @Override
        public ServiceOnboardingActivityComponent build() {
            // Both stored values are passed to ta0.e_2.a with their classes before either is used
            // to create the component.
            ta0.e_2.a(applicationComponent, ApplicationComponent.class);
            ta0.e_2.a(activity, ServiceOnboardingActivity.class);
            // A new ServiceOnboardingModule is made on every build(), so each component gets its
            // own module instance.
            return new ServiceOnboardingActivityComponentImpl(new ServiceOnboardingModule(), applicationComponent, activity);
        }

        @Override
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = ta0.e_2.b(applicationComponent);
            return this;
        }

        private Builder() {
        }
    }

    /**
     * Holds the provider fields for one activity. They are assigned once in initialize(), which
     * the constructor calls. Afterwards only viewModelProvider is read again, through
     * viewModelProviderMap().
     */
    public static final class ServiceOnboardingActivityComponentImpl implements ServiceOnboardingActivityComponent {
        /**
         * Provider fields are non-final because initialize() assigns them, not the constructor
         * body, and each later field may take earlier ones as inputs.
         */
        public ta0.f_2<OnboardingStorage> onboardingStorageProvider;

        public ta0.f_2<OnboardingRepository> onboardingRepositoryProvider;

        public ta0.f_2<Service> serviceProvider;

        public ta0.f_2<Clock> clockProvider;

        public ta0.f_2<AssetSharingTermsOfServiceApiDefinition> termsOfServiceApiDefinitionProvider;

        public ta0.f_2<TermsOfServiceApi> termsOfServiceApiProvider;

        public ta0.f_2<TermsOfServiceRepository> termsOfServiceRepositoryProvider;

        public ta0.f_2<TermsOfServiceUseCase> termsOfServiceUseCaseProvider;

        public ta0.f_2<PreferencesStore> preferencesStoreProvider;

        public ta0.f_2<TermsAcceptanceRepository> termsAcceptanceRepositoryProvider;

        public ta0.f_2<Device> deviceProvider;

        public ta0.f_2<TermsAcceptanceWriter> termsAcceptanceWriterProvider;

        public ta0.f_2<Profile> profileProvider;

        public ta0.f_2<TermsAcceptanceReader> termsAcceptanceReaderProvider;

        public ta0.f_2<Analytics> analyticsProvider;

        public ta0.f_2<Config> configProvider;

        public ta0.f_2<ServiceOnboardingActivity> activityProvider;

        public ta0.f_2<Presenter> presenterProvider;

        public ta0.f_2<ServiceOnboardingNavigator> navigatorProvider;

        public ta0.f_2<ViewModel> viewModelProvider;

        public final ServiceOnboardingActivityComponentImpl component = this;

        /**
         * Kept so that viewModelFactory() can pass the same module to
         * ProvideViewModelFactoryFactory on every injection.
         */
        public final ServiceOnboardingModule module;

        /**
         * The map has exactly one entry, from ServiceOnboardingViewModel.class to its provider. A
         * fresh map is built on each call, and Guava's ImmutableMap.of rejects a null value, so
         * this needs initialize() to have run.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviderMap() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ServiceOnboardingViewModel.class, viewModelProvider);
        }

        /**
         * Creates a new AppViewModelFactory per call from the module and the one-entry map, so
         * each injection gets its own factory instance.
         */
        private AppViewModelFactory viewModelFactory() {
            return ProvideViewModelFactoryFactory.provideViewModelFactory(module, viewModelProviderMap());
        }

        /**
         * Order is required: each line passes providers assigned on earlier lines, and moving a
         * line above its inputs would hand its factory a null provider. The steps run: onboarding
         * storage to repository; service and clock to API definition, API, repository and use
         * case; preferences to acceptance repository to writer and reader; analytics, config and
         * activity to presenter to navigator; and finally the view model provider, which takes
         * seven of these.
         */
        public final void initialize(final ServiceOnboardingModule serviceOnboardingModuleParam, final ApplicationComponent applicationComponentParam, final ServiceOnboardingActivity activityParam) {
            this.onboardingStorageProvider = new OnboardingStorageProvider(applicationComponentParam);
            this.onboardingRepositoryProvider = ProvideOnboardingRepositoryFactory.create(serviceOnboardingModuleParam, onboardingStorageProvider);
            this.serviceProvider = new ServiceProvider(applicationComponentParam);
            this.clockProvider = new ClockProvider(applicationComponentParam);
            // The API definition depends on both the service and the clock providers, so both must
            // be assigned first.
            this.termsOfServiceApiDefinitionProvider = ProvideTermsOfServiceApiDefinitionFactory.create(serviceOnboardingModuleParam, serviceProvider, clockProvider);
            this.termsOfServiceApiProvider = ProvideTermsOfServiceApiFactory.create(serviceOnboardingModuleParam, termsOfServiceApiDefinitionProvider);
            this.termsOfServiceRepositoryProvider = ProvideTermsOfServiceRepositoryFactory.create(serviceOnboardingModuleParam, termsOfServiceApiProvider);
            this.termsOfServiceUseCaseProvider = ProvideTermsOfServiceUseCaseFactory.create(serviceOnboardingModuleParam, termsOfServiceRepositoryProvider);
            this.preferencesStoreProvider = new PreferencesStoreProvider(applicationComponentParam);
            this.termsAcceptanceRepositoryProvider = ProvideTermsAcceptanceRepositoryFactory.create(serviceOnboardingModuleParam, preferencesStoreProvider);
            this.deviceProvider = new DeviceProvider(applicationComponentParam);
            // The writer and the reader both wrap the same termsAcceptanceRepositoryProvider, and
            // the writer also takes the device provider.
            this.termsAcceptanceWriterProvider = ProvideTermsAcceptanceWriterFactory.create(serviceOnboardingModuleParam, termsAcceptanceRepositoryProvider, deviceProvider);
            this.profileProvider = new ProfileProvider(applicationComponentParam);
            this.termsAcceptanceReaderProvider = ProvideTermsAcceptanceReaderFactory.create(serviceOnboardingModuleParam, termsAcceptanceRepositoryProvider);
            this.analyticsProvider = new AnalyticsProvider(applicationComponentParam);
            this.configProvider = new ConfigProvider(applicationComponentParam);
            // The activity is passed through ta0.d_2.a so the presenter factory can receive it as
            // a provider, the same way it receives analytics and config.
            this.activityProvider = ta0.d_2.a(activityParam);
            this.presenterProvider = ProvidePresenterFactory.create(serviceOnboardingModuleParam, analyticsProvider, configProvider, activityProvider);
            this.navigatorProvider = ProvideServiceOnboardingNavigatorFactory.create(serviceOnboardingModuleParam, presenterProvider);
            // The device and profile providers reach the view model directly, as well as through
            // the other factories.
            this.viewModelProvider = ProvideServiceOnboardingViewModelFactory.create(serviceOnboardingModuleParam, onboardingRepositoryProvider, termsOfServiceUseCaseProvider, termsAcceptanceWriterProvider, profileProvider, termsAcceptanceReaderProvider, navigatorProvider, deviceProvider);
        }

        /**
         * Returns the same instance it was given, which is why inject() can drop the result.
         */
        @CanIgnoreReturnValue
        public final ServiceOnboardingActivity injectActivity(ServiceOnboardingActivity instance) {
            // Only the view model factory is set on the activity, and viewModelFactory() builds a
            // new one for this call.
            ServiceOnboardingActivityInjector.injectViewModelFactory(instance, viewModelFactory());
            return instance;
        }

        /**
         * Assigns module before wiring the providers; once the constructor returns, the component
         * is ready for inject().
         */
        public ServiceOnboardingActivityComponentImpl(ServiceOnboardingModule serviceOnboardingModuleParam, ApplicationComponent applicationComponentParam, ServiceOnboardingActivity activityParam) {
            this.module = serviceOnboardingModuleParam;
            initialize(serviceOnboardingModuleParam, applicationComponentParam, activityParam);
        }

        @Override
        public void inject(ServiceOnboardingActivity activity) {
            injectActivity(activity);
        }

        /**
         * Each nested provider keeps the application component and asks it again on every get(),
         * passing the result through ta0.e_2.d. Every provider class below has the same shape with
         * a different accessor.
         */
        public static final class OnboardingStorageProvider implements ta0.f_2<OnboardingStorage> {
            public final ApplicationComponent applicationComponent;

            public OnboardingStorageProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public OnboardingStorage get() {
                return ta0.e_2.d(applicationComponent.onboardingStorage());
            }
        }

        public static final class ServiceProvider implements ta0.f_2<Service> {
            public final ApplicationComponent applicationComponent;

            public ServiceProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Service get() {
                // The service feeds only the terms-of-service API definition factory, together
                // with the clock.
                return ta0.e_2.d(applicationComponent.service());
            }
        }

        public static final class ClockProvider implements ta0.f_2<Clock> {
            public final ApplicationComponent applicationComponent;

            public ClockProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Clock get() {
                // The clock is read on each get(), not captured when the component is built.
                return ta0.e_2.d(applicationComponent.clock());
            }
        }

        public static final class PreferencesStoreProvider implements ta0.f_2<PreferencesStore> {
            public final ApplicationComponent applicationComponent;

            public PreferencesStoreProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public PreferencesStore get() {
                // The preferences store backs the terms-acceptance repository, which the writer
                // and reader share.
                return ta0.e_2.d(applicationComponent.preferencesStore());
            }
        }

        public static final class DeviceProvider implements ta0.f_2<Device> {
            public final ApplicationComponent applicationComponent;

            public DeviceProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Device get() {
                // The device is consumed by the terms-acceptance writer and, directly, by the view
                // model factory.
                return ta0.e_2.d(applicationComponent.device());
            }
        }

        public static final class ProfileProvider implements ta0.f_2<Profile> {
            public final ApplicationComponent applicationComponent;

            public ProfileProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Profile get() {
                // The profile goes straight to the view model factory without any intermediate
                // factory.
                return ta0.e_2.d(applicationComponent.profile());
            }
        }

        public static final class AnalyticsProvider implements ta0.f_2<Analytics> {
            public final ApplicationComponent applicationComponent;

            public AnalyticsProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Analytics get() {
                // Analytics is consumed only by the presenter factory.
                return ta0.e_2.d(applicationComponent.analytics());
            }
        }

        public static final class ConfigProvider implements ta0.f_2<Config> {
            public final ApplicationComponent applicationComponent;

            public ConfigProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Config get() {
                // Config, like analytics, feeds only the presenter factory, alongside the activity
                // provider.
                return ta0.e_2.d(applicationComponent.config());
            }
        }
    }
}
