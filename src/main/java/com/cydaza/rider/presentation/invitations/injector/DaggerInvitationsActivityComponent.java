/*
 * Wires the invitations screen's object graph. A builder collects an application-level component
 * and the activity, and build creates a component whose constructor sets up a chain of providers.
 * Values owned by the application component are reached through small provider classes that
 * forward each get to it. Data-layer and presenter objects come from module factory classes fed
 * with those providers. Injection hands the activity a map from view class to presenter provider
 * plus a screen view, so the overview, code and share presenters exist only once their providers
 * are asked.
 */
package com.cydaza.rider.presentation.invitations.injector;

import com.cydaza.rider.data.invitations.InvitationsApiDefinition;
import com.cydaza.rider.presentation.invitations.InvitationsActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import api.ApiClient;

import base.ScreenActivityInjector;
import base.ScreenPresenter;
import base.ScreenView;

import code.InvitationCodeView;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import device.Device;

import di.ApplicationComponent;

import errors.ErrorHandler;

import invites.DeviceInvitationsUseCase;
import invites.InvitationsApi;
import invites.InvitationsRepository;
import invites.InvitationsUseCase;

import java.util.Map;

import modules.SharingModule;
import modules.SharingModule_ProvideShareTextBuilderFactory;

import navigation.Navigator;

import overview.InvitationsOverviewView;

import presenter.Presenter;

import profile.Profile;

import settings.LocaleResolver;
import settings.SettingsRepository;

import share.InvitationShareView;

import sharing.ShareTextBuilder;

import time.Clock;

import view.PresenterView;

public final class DaggerInvitationsActivityComponent {

    private DaggerInvitationsActivityComponent() {
    }

    /**
     * Returns a fresh builder on every call, so builders are never shared between activities.
     */
    public static InvitationsActivityComponent.Builder builder() {
        return new InvitationsActivityBuilder();
    }

    /**
     * Holds the two required inputs until build; each setter returns the builder itself, so the
     * calls can be chained in either order.
     */
    public static final class InvitationsActivityBuilder implements InvitationsActivityComponent.Builder {
        public ApplicationComponent component;

        public InvitationsActivity activity;

        @Override
        public InvitationsActivityBuilder component(ApplicationComponent component) {
            this.component = Preconditions.b(component);
            return this;
        }

        @Override
        public InvitationsActivityBuilder activity(InvitationsActivity activity) {
            this.activity = Preconditions.b(activity);
            return this;
        }

        @Override
        public InvitationsActivityComponent build() {
            // Both inputs are checked here, before anything is wired, so a missing setter call
            // shows up at build rather than later inside a provider.
            Preconditions.checkBuilderRequirement(component, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(activity, InvitationsActivity.class);
            // The four modules are new instances with nothing passed in, so each component gets
            // its own module objects, while the application component and activity are passed
            // through as supplied.
            return new InvitationsActivityComponentImpl(new InvitationsActivityModule(), new InvitationsPresentersModule(), new InvitationsDataModule(), new SharingModule(), component, activity);
        }

        private InvitationsActivityBuilder() {
        }
    }

    /**
     * Component for one activity; its provider fields form the invitation graph, and inject
     * applies that graph to the activity.
     */
    public static final class InvitationsActivityComponentImpl implements InvitationsActivityComponent {
        /**
         * Filled once by initialize; factories receive these provider objects themselves, so each
         * field must be assigned before any provider built from it.
         */
        public Provider<InvitationsActivity> activityProvider;
        public Provider<ScreenPresenter> presenterProvider;
        public Provider<Device> deviceProvider;
        public Provider<SettingsRepository> settingsRepositoryProvider;
        public Provider<LocaleResolver> localeResolverProvider;
        public Provider<ShareTextBuilder> shareTextBuilderProvider;
        public Provider<ApiClient> apiClientProvider;
        public Provider<Clock> clockProvider;
        public Provider<InvitationsApiDefinition> invitationsApiDefinitionProvider;
        public Provider<InvitationsApi> invitationsApiProvider;
        public Provider<InvitationsRepository> invitationsRepositoryProvider;
        public Provider<InvitationsUseCase> invitationsUseCaseProvider;
        public Provider<Navigator> navigatorProvider;
        public Provider<Profile> profileProvider;
        public Provider<ErrorHandler> errorHandlerProvider;
        /**
         * Overview presenter provider, stored in providersMap under InvitationsOverviewView.
         */
        public Provider<Presenter<?>> firstMapProvider;
        public Provider<DeviceInvitationsUseCase> deviceInvitationsUseCaseProvider;
        /**
         * Code presenter provider, stored in providersMap under InvitationCodeView.
         */
        public Provider<Presenter<?>> secondMapProvider;
        /**
         * Share presenter provider, stored in providersMap under InvitationShareView.
         */
        public Provider<Presenter<?>> thirdMapProvider;

        public final InvitationsActivityComponentImpl self = this;

        /**
         * Kept so provideLabelsPresenter can call the module method again with the same activity
         * after construction.
         */
        public final InvitationsActivityModule module;
        public final InvitationsActivity activity;


        /**
         * Forwards to the application component on every get and caches nothing here, so whether
         * the same device comes back each time depends on the application component.
         */
        public static final class DeviceProvider implements Provider<Device> {
            public final ApplicationComponent component;

            public DeviceProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Device get() {
                return Preconditions.d(component.device());
            }
        }

        /**
         * Same forwarding pattern; feeds the API definition factory together with the API client
         * provider.
         */
        public static final class ClockProvider implements Provider<Clock> {
            public final ApplicationComponent component;

            public ClockProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Clock get() {
                return Preconditions.d(component.clock());
            }
        }

        public static final class ApiClientProvider implements Provider<ApiClient> {
            public final ApplicationComponent component;

            public ApiClientProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public ApiClient get() {
                return Preconditions.d(component.apiClient());
            }
        }

        /**
         * Its only consumer is the share text builder factory, together with the device and
         * settings providers.
         */
        public static final class LocaleResolverProvider implements Provider<LocaleResolver> {
            public final ApplicationComponent component;

            public LocaleResolverProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public LocaleResolver get() {
                return Preconditions.d(component.localeResolver());
            }
        }

        public static final class SettingsRepositoryProvider implements Provider<SettingsRepository> {
            public final ApplicationComponent component;

            public SettingsRepositoryProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public SettingsRepository get() {
                return Preconditions.d(component.settingsRepository());
            }
        }

        /**
         * Passed to both the overview and the share presenter factories.
         */
        public static final class NavigatorProvider implements Provider<Navigator> {
            public final ApplicationComponent component;

            public NavigatorProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Navigator get() {
                return Preconditions.d(component.navigator());
            }
        }

        public static final class ProfileProvider implements Provider<Profile> {
            public final ApplicationComponent component;

            public ProfileProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Profile get() {
                return Preconditions.d(component.profile());
            }
        }

        /**
         * Only the overview presenter factory receives this; the share presenter factory is built
         * without it.
         */
        public static final class ErrorHandlerProvider implements Provider<ErrorHandler> {
            public final ApplicationComponent component;

            public ErrorHandlerProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public ErrorHandler get() {
                return Preconditions.d(component.errorHandler());
            }
        }

        /**
         * The module and activity are stored before initialize because the direct build methods
         * used at injection need them; the presenters, data and sharing modules are used only
         * inside initialize and are not kept.
         */
        public InvitationsActivityComponentImpl(InvitationsActivityModule moduleLink, InvitationsPresentersModule viewModuleLink, InvitationsDataModule navigationModuleLink, SharingModule sharingModuleLink, ApplicationComponent componentLink, InvitationsActivity activityLink) {
            module = moduleLink;
            activity = activityLink;
            initialize(moduleLink, viewModuleLink, navigationModuleLink, sharingModuleLink, componentLink, activityLink);
        }

        // Presenter providers keyed by the view class they serve.
        private Map<Class<? extends PresenterView>, javax.inject.Provider<Presenter<?>>> providersMap() {
            // A new immutable map is built on each call and holds providers rather than
            // presenters, so no presenter is created until one of these providers' get is called.
            return ImmutableMap.of(InvitationsOverviewView.class, firstMapProvider, InvitationCodeView.class, secondMapProvider, InvitationShareView.class, thirdMapProvider);
        }

        /**
         * Assignments run in dependency order. For example, the overview presenter near the end
         * needs the screen presenter, share text, use case, navigator, profile and error handler
         * providers, all assigned earlier; moving a line above its inputs would hand a factory a
         * null field.
         */
        public final void initialize(final InvitationsActivityModule moduleLink, final InvitationsPresentersModule viewModuleLink, final InvitationsDataModule navigationModuleLink, final SharingModule sharingModuleLink, final ApplicationComponent componentLink, final InvitationsActivity activityLink) {
            this.activityProvider = InstanceFactory.a(activityLink);
            this.presenterProvider = InvitationsActivityModule_ProvideScreenPresenterFactory.create(moduleLink, activityProvider);
            this.deviceProvider = new DeviceProvider(componentLink);
            this.settingsRepositoryProvider = new SettingsRepositoryProvider(componentLink);
            this.localeResolverProvider = new LocaleResolverProvider(componentLink);
            this.shareTextBuilderProvider = SharingModule_ProvideShareTextBuilderFactory.create(sharingModuleLink, deviceProvider, settingsRepositoryProvider, localeResolverProvider);
            this.apiClientProvider = new ApiClientProvider(componentLink);
            this.clockProvider = new ClockProvider(componentLink);
            // The data chain runs API client and clock into the API definition, then the API, the
            // repository and finally the use case, which also takes the device.
            this.invitationsApiDefinitionProvider = InvitationsDataModule_ProvideInvitationsApiDefinitionFactory.create(navigationModuleLink, apiClientProvider, clockProvider);
            this.invitationsApiProvider = InvitationsDataModule_ProvideInvitationsApiFactory.create(navigationModuleLink, invitationsApiDefinitionProvider);
            this.invitationsRepositoryProvider = InvitationsDataModule_ProvideInvitationsRepositoryFactory.create(navigationModuleLink, invitationsApiProvider);
            this.invitationsUseCaseProvider = InvitationsDataModule_ProvideInvitationsUseCaseFactory.create(navigationModuleLink, deviceProvider, invitationsRepositoryProvider);
            this.navigatorProvider = new NavigatorProvider(componentLink);
            this.profileProvider = new ProfileProvider(componentLink);
            this.errorHandlerProvider = new ErrorHandlerProvider(componentLink);
            this.firstMapProvider = InvitationsPresentersModule_ProvideOverviewPresenterFactory.create(viewModuleLink, presenterProvider, shareTextBuilderProvider, invitationsUseCaseProvider, navigatorProvider, profileProvider, errorHandlerProvider);
            // The code presenter depends only on this device-based use case, not on the repository
            // chain above.
            this.deviceInvitationsUseCaseProvider = InvitationsDataModule_ProvideDeviceInvitationsUseCaseFactory.create(navigationModuleLink, deviceProvider);
            this.secondMapProvider = InvitationsPresentersModule_ProvideCodePresenterFactory.create(viewModuleLink, deviceInvitationsUseCaseProvider);
            // Takes the same screen presenter, share text, use case, navigator and profile
            // providers as the overview presenter, but no error handler.
            this.thirdMapProvider = InvitationsPresentersModule_ProvideSharePresenterFactory.create(viewModuleLink, presenterProvider, shareTextBuilderProvider, invitationsUseCaseProvider, navigatorProvider, profileProvider);
        }

        @CanIgnoreReturnValue
        public final InvitationsActivity injectInvitationsActivity(InvitationsActivity instance) {
            // Presenter providers go in first, then the screen view, which is built right away
            // here while the presenters stay behind their providers.
            ScreenActivityInjector.injectPresenterProviders(instance, providersMap());
            ScreenActivityInjector.injectScreenView(instance, provideLabelsView());
            return instance;
        }

        @Override
        public void inject(InvitationsActivity activity) {
            // Discards the returned activity; the return value only helps callers that chain.
            injectInvitationsActivity(activity);
        }

        public final ScreenPresenter provideLabelsPresenter() {
            // Calls the module method directly with the stored module and activity instead of
            // using presenterProvider, so each call asks the module again.
            return InvitationsActivityModule_ProvideScreenPresenterFactory.provideScreenPresenter(module, activity);
        }

        public final ScreenView provideLabelsView() {
            // Each injection builds its screen view from the presenter provideLabelsPresenter
            // returns at that moment.
            return InvitationsActivityModule_ProvideScreenViewFactory.provideScreenView(module, provideLabelsPresenter());
        }
    }
}
