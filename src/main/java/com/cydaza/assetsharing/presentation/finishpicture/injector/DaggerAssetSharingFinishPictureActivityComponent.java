/*
 * Builds the object graph for the finish-picture activity and injects it into that activity. The
 * builder collects the application component and the activity, and build() creates the component
 * implementation. That implementation's constructor wires a chain of providers in initialize():
 * service and clock feed the API provider, which with the module feeds the repository provider,
 * which with the device feeds the use-case provider, which feeds the view model provider. inject()
 * then sets the activity's view model factory, back navigator and permission handler. The nested
 * provider classes read each app-wide dependency from the application component when asked.
 */
package com.cydaza.assetsharing.presentation.finishpicture.injector;

import androidx.lifecycle.ViewModel;

import com.cydaza.assetsharing.data.finishpicture.AssetSharingFinishPictureApiDefinition;
import com.cydaza.assetsharing.presentation.finishpicture.AssetSharingFinishPictureActivity;
import com.cydaza.rider.permission.PermissionHandler;
import com.cydaza.rider.permission.PermissionManager;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

import javax.inject.Provider;

import application.ApplicationComponent;

import device.Device;

import finishpicture.AssetSharingFinishPictureActivity_MembersInjector;
import finishpicture.BackNavigator;
import finishpicture.FinishPictureViewModel;

import launcher.ActivityLauncher;

import module.Module;

import navigation.ActivityNavigator;

import profile.Profile;

import routing.Router;

import service.Service;

import time.Clock;

import viewmodel.AppViewModelFactory;

public final class DaggerAssetSharingFinishPictureActivityComponent {
    private DaggerAssetSharingFinishPictureActivityComponent() {
    }

    /**
     * Returns a fresh Builder on each call, so components built from separate calls share no
     * builder state.
     */
    public static AssetSharingFinishPictureActivityComponent.ComponentBuilder builder() {
        return new DaggerAssetSharingFinishPictureActivityComponent.Builder();
    }

    /**
     * The two setters may be called in any order, but both values are passed to ta0.e_2.a in
     * build() before any component exists.
     */
    public static final class Builder implements AssetSharingFinishPictureActivityComponent.ComponentBuilder {
        public ApplicationComponent applicationComponent;
        public AssetSharingFinishPictureActivity activity;

        private Builder() {
        }

        @Override
        public DaggerAssetSharingFinishPictureActivityComponent.Builder applicationComponent(ApplicationComponent applicationComponent) {
            // A later call to the same setter replaces the stored value, so the last one set
            // before build() is used.
            this.applicationComponent = ta0.e_2.b(applicationComponent);
            return this;
        }

        @Override
        public DaggerAssetSharingFinishPictureActivityComponent.Builder activity(AssetSharingFinishPictureActivity activity) {
            this.activity = ta0.e_2.b(activity);
            return this;
        }

        @Override
        public AssetSharingFinishPictureActivityComponent build() {
            ta0.e_2.a(applicationComponent, ApplicationComponent.class);
            ta0.e_2.a(activity, AssetSharingFinishPictureActivity.class);
            // A new AssetSharingFinishPictureModule is created inside build(), so each built
            // component gets its own module instance rather than one held by the builder.
            return new DaggerAssetSharingFinishPictureActivityComponent.AssetSharingFinishPictureActivityComponentImpl(new AssetSharingFinishPictureModule(), applicationComponent, activity);
        }
    }

    /**
     * All provider fields are non-final and stay unset until initialize() runs from the
     * constructor. Any method that reads them must only be called after construction has finished.
     */
    public static final class AssetSharingFinishPictureActivityComponentImpl implements AssetSharingFinishPictureActivityComponent {
        public final AssetSharingFinishPictureModule assetSharingFinishPictureModule;
        public final ApplicationComponent appComponent;
        public final AssetSharingFinishPictureActivity activity;
        public final AssetSharingFinishPictureActivityComponentImpl self = this;
        public ta0.f_2<Profile> profileProvider;
        public ta0.f_2<PermissionManager> permissionProvider;
        public ta0.f_2<Module> moduleProvider;
        public ta0.f_2<Service> serviceProvider;
        public ta0.f_2<Clock> clockProvider;
        public ta0.f_2<AssetSharingFinishPictureApiDefinition> apiProvider;
        public ta0.f_2<repository.Api> repositoryProvider;
        public ta0.f_2<Device> deviceProvider;
        public ta0.f_2<repository.Repository> useCaseProvider;
        public ta0.f_2<ViewModel> viewModelProvider;
        public ta0.f_2<AssetSharingFinishPictureActivity> activityProvider;
        public ta0.f_2<Router> routerProvider;
        public ta0.f_2<ActivityLauncher> activityLauncherProvider;
        public ta0.f_2<ActivityNavigator> activityNavigatorProvider;
        public ta0.f_2<BackNavigator> backNavigatorProvider;

        /**
         * The three arguments are stored in fields first and only then is initialize() called.
         * permissionHandler() and appViewModelFactory() read the stored fields, while initialize()
         * wires providers from the parameters.
         */
        public AssetSharingFinishPictureActivityComponentImpl(AssetSharingFinishPictureModule assetSharingFinishPictureModuleParam, ApplicationComponent applicationComponentParam, AssetSharingFinishPictureActivity activityParam) {
            this.assetSharingFinishPictureModule = assetSharingFinishPictureModuleParam;
            this.appComponent = applicationComponentParam;
            this.activity = activityParam;
            initialize(assetSharingFinishPictureModuleParam, applicationComponentParam, activityParam);
        }

        /**
         * Builds a new handler on every call from the module, the profile and permission manager
         * read from the application component at that moment, and the stored activity. Nothing is
         * kept in a field.
         */
        public final PermissionHandler permissionHandler() {
            return AssetSharingFinishPictureModule_PermissionHandlerFactory.permissionHandler(assetSharingFinishPictureModule, ta0.e_2.d(appComponent.profile()), ta0.e_2.d(appComponent.permissionManager()), activity);
        }

        /**
         * Has one entry, keyed by FinishPictureViewModel.class. ImmutableMap.of rejects null
         * values, so calling this before initialize() has set viewModelProvider would throw a
         * NullPointerException.
         */
        public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(FinishPictureViewModel.class, viewModelProvider);
        }

        /**
         * A new factory and a new map are built on every call. Both share the same
         * viewModelProvider instance set up in initialize().
         */
        public final AppViewModelFactory appViewModelFactory() {
            return ViewModelFactoryModule_ViewModelFactoryFactory.viewModelFactory(assetSharingFinishPictureModule, mapOfClassOfAndProviderOfViewModel());
        }

        /**
         * The order of assignments matters, because each factory call receives provider fields
         * already assigned above it. Moving apiProvider below repositoryProvider, for example,
         * would hand RepositoryFactory a null.
         */
        public final void initialize(final AssetSharingFinishPictureModule assetSharingFinishPictureModule,
                                     final ApplicationComponent applicationComponentParam,
                                     final AssetSharingFinishPictureActivity activityParam) {
            this.profileProvider = new ProfileProvider(applicationComponentParam);
            this.permissionProvider = new PermissionProvider(applicationComponentParam);
            this.moduleProvider = ModuleProviderFactory.create(assetSharingFinishPictureModule);
            this.serviceProvider = new ServiceProvider(applicationComponentParam);
            this.clockProvider = new ClockProvider(applicationComponentParam);
            // The API provider depends only on the service and clock providers from the
            // application component.
            this.apiProvider = AssetSharingFinishPictureModule_UseCaseFactory.create(assetSharingFinishPictureModule, serviceProvider, clockProvider);
            this.repositoryProvider = RepositoryFactory.create(assetSharingFinishPictureModule, moduleProvider, apiProvider);
            this.deviceProvider = new DeviceProvider(applicationComponentParam);
            // The use-case provider combines the repository provider with the device provider.
            this.useCaseProvider = SetupSessionModuleBase_UseCaseFactory.create(assetSharingFinishPictureModule, repositoryProvider, deviceProvider);
            // This is the provider exposed through mapOfClassOfAndProviderOfViewModel(). It is
            // built from profile, permission and use-case providers, so the view model's inputs
            // come only from this chain.
            this.viewModelProvider = AssetSharingFinishPictureModule_ViewModelFactory.create(assetSharingFinishPictureModule, profileProvider, permissionProvider, useCaseProvider);
            // The activity passed in is the same object later injected in most uses. Its provider
            // feeds both navigator factories below.
            this.activityProvider = ta0.d_2.a(activityParam);
            this.routerProvider = new RouterProvider(applicationComponentParam);
            this.activityLauncherProvider = new ActivityLauncherProvider(applicationComponentParam);
            // The navigator is assembled from the app-wide router and activity launcher plus this
            // component's activity provider.
            this.activityNavigatorProvider = AssetSharingFinishPictureModule_ActivityNavigatorFactory.create(assetSharingFinishPictureModule, routerProvider, activityLauncherProvider, activityProvider);
            // The back navigator factory is given activityNavigatorProvider, so it must stay after
            // that assignment. Its result is passed through ta0.i.a before being stored.
            this.backNavigatorProvider = ta0.i.a(AssetSharingFinishPictureModule_BackNavigatorFactory.create(assetSharingFinishPictureModule, activityProvider, activityNavigatorProvider));
        }

        /**
         * Sets the view model factory, then the back navigator, then the permission handler, and
         * returns the same instance it was given. Each call fetches a new factory and handler, and
         * asks backNavigatorProvider again.
         */
        @CanIgnoreReturnValue
        public final AssetSharingFinishPictureActivity injectAssetSharingFinishPictureActivity(AssetSharingFinishPictureActivity instance) {
            AssetSharingFinishPictureActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
            AssetSharingFinishPictureActivity_MembersInjector.injectBack(instance, backNavigatorProvider.get());
            AssetSharingFinishPictureActivity_MembersInjector.injectPermissionHandler(instance, permissionHandler());
            return instance;
        }

        /**
         * Delegates to the injecting method and drops its return value, which is the activity
         * passed in.
         */
        @Override
        public void inject(AssetSharingFinishPictureActivity activity) {
            injectAssetSharingFinishPictureActivity(activity);
        }

        /**
         * Each nested provider stores the application component and, on every get(), asks it again
         * and passes the result through ta0.e_2.d. So no value is held inside the provider itself.
         */
        public static final class ProfileProvider implements ta0.f_2<Profile> {
            public final ApplicationComponent appComponent;

            public ProfileProvider(ApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Profile get() {
                return ta0.e_2.d(appComponent.profile());
            }
        }

        /**
         * The same application-component permission manager is also read directly by
         * permissionHandler(), without going through this provider.
         */
        public static final class PermissionProvider implements ta0.f_2<PermissionManager> {
            public final ApplicationComponent appComponent;

            public PermissionProvider(ApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PermissionManager get() {
                return ta0.e_2.d(appComponent.permissionManager());
            }
        }

        /**
         * Used only as an input to the API provider in initialize().
         */
        public static final class ServiceProvider implements ta0.f_2<Service> {
            public final ApplicationComponent appComponent;

            public ServiceProvider(ApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Service get() {
                return ta0.e_2.d(appComponent.service());
            }
        }

        /**
         * Used only as an input to the API provider in initialize().
         */
        public static final class ClockProvider implements ta0.f_2<Clock> {
            public final ApplicationComponent appComponent;

            public ClockProvider(ApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Clock get() {
                return ta0.e_2.d(appComponent.clock());
            }
        }

        /**
         * Used only as an input to the use-case provider in initialize().
         */
        public static final class DeviceProvider implements ta0.f_2<Device> {
            public final ApplicationComponent appComponent;

            public DeviceProvider(ApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Device get() {
                return ta0.e_2.d(appComponent.device());
            }
        }

        /**
         * Used only as an input to the activity navigator factory.
         */
        public static final class RouterProvider implements ta0.f_2<Router> {
            public final ApplicationComponent appComponent;

            public RouterProvider(ApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Router get() {
                return ta0.e_2.d(appComponent.router());
            }
        }

        /**
         * Used only as an input to the activity navigator factory, next to the router provider.
         */
        public static final class ActivityLauncherProvider implements ta0.f_2<ActivityLauncher> {
            public final ApplicationComponent appComponent;

            public ActivityLauncherProvider(ApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ActivityLauncher get() {
                return ta0.e_2.d(appComponent.activityLauncher());
            }
        }
    }
}
