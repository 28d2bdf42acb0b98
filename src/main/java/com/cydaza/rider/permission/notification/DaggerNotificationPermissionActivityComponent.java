/*
 * Builds the object graph for NotificationPermissionActivity from an ApplicationComponent and the
 * activity. The Builder collects both, and build hands them, with new NotificationModule and
 * NetworkModule objects, to the Impl. The Impl's initialize chains app-level lookups up to one
 * provider of ViewModel. On inject, a view-model factory is made from a one-entry map keyed by
 * NotificationViewModel.class and set on the activity. All providers are assigned during
 * construction, before any inject call can read them.
 */
package com.cydaza.rider.permission.notification;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import com.cydaza.rider.permission.PermissionHandler;
import com.cydaza.rider.permission.PermissionManager;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

import javax.inject.Provider;

import profile.Profile;

import device.Device;

import logging.Logger;

import ta0.d_2;
import ta0.e_2;
import ta0.f_2;

import modules.NetworkModule;
import modules.ViewModelModule;

import tracking.NetworkStatus;
import tracking.Tracker;

import app.AppViewModel;

import viewmodel.AppViewModelFactory;

import di.ApplicationComponent;

public final class DaggerNotificationPermissionActivityComponent {
  private DaggerNotificationPermissionActivityComponent() {}

  public static NotificationPermissionActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * activity() accepts any AppCompatActivity, but the component needs a
   * NotificationPermissionActivity. Both setters must be called before build.
   */
  public static final class Builder implements NotificationPermissionActivityComponent.Builder {
    public NotificationPermissionActivity activity;

    public ApplicationComponent appComponent;

    private Builder() {}

    @Override
    public Builder activity(AppCompatActivity activity) {
      // The value from e_2.b is cast here. Anything other than a NotificationPermissionActivity
      // fails at this point with ClassCastException rather than in build.
      this.activity = (NotificationPermissionActivity) e_2.b(activity);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.appComponent = e_2.b(appComponent);
      return this;
    }

    @Override
    public NotificationPermissionActivityComponent build() {
      e_2.a(this.appComponent, ApplicationComponent.class);
      e_2.a(this.activity, NotificationPermissionActivity.class);
      // A new NetworkModule is created per build and used only inside initialize. The Impl keeps
      // just the NotificationModule.
      return new NotificationPermissionActivityComponentImpl(new NotificationModule(), new NetworkModule(), this.appComponent, activity);
    }
  }

  /**
   * Only module is kept as a final field. The app component and activity reach the graph solely
   * through the providers made in initialize.
   */
  public static final class NotificationPermissionActivityComponentImpl implements NotificationPermissionActivityComponent {
    public final NotificationPermissionActivityComponentImpl self = this;

    public final NotificationModule module;

    /**
     * Each provider field is null until initialize assigns it during construction.
     */
    public f_2<PermissionManager> permissionCheckerField;

    public f_2<Profile> loggerFactory;

    public f_2<NotificationPermissionActivity> activityProviderField;

    public f_2<PermissionHandler> presenterProviderField;

    public f_2<Logger> analyticsProviderField;

    public f_2<Device> trackerProviderField;

    public f_2<NetworkStatus> contextProvider;

    public f_2<Tracker> viewModelFactoryProvider;

    public f_2<AppViewModel> viewModelProvider;

    public f_2<ViewModel> viewModelMapProvider;

    public NotificationPermissionActivityComponentImpl(NotificationModule notificationModuleParam,
        NetworkModule networkModule, ApplicationComponent appComponentParam,
        NotificationPermissionActivity activityParam) {
      this.module = notificationModuleParam;
      initialize(notificationModuleParam, networkModule, appComponentParam, activityParam);
    }

    public final void initialize(final NotificationModule notificationModuleParam,
        final NetworkModule networkModule, final ApplicationComponent appComponentParam,
        final NotificationPermissionActivity activityParam) {
      // The Profile and PermissionManager providers go first because presenterProviderField is
      // built from them plus the activity provider.
      this.loggerFactory = new NotificationLoggerProvider(appComponentParam);
      this.permissionCheckerField = new PermissionCheckerProvider(appComponentParam);
      this.activityProviderField = d_2.a(activityParam);
      // Yields PermissionHandler. Its only reader is viewModelMapProvider.
      this.presenterProviderField = PermissionHandlerModule.create(notificationModuleParam, loggerFactory, permissionCheckerField, activityProviderField);
      // Supplies Logger and is read only by viewModelMapProvider. The next three providers must
      // precede viewModelProvider, which takes them.
      this.analyticsProviderField = new PreferencesStoreProvider(appComponentParam);
      this.trackerProviderField = new TrackerProvider(appComponentParam);
      this.contextProvider = new NetworkStatusProvider(appComponentParam);
      this.viewModelFactoryProvider = new NotificationViewModelProvider(appComponentParam);
      // Built from the NetworkModule and the Device, NetworkStatus and Tracker providers. It is
      // not injected directly, only passed on to viewModelMapProvider.
      this.viewModelProvider = ViewModelModule.create(networkModule, trackerProviderField, contextProvider, viewModelFactoryProvider);
      // Last in the chain: the handler, Profile, Logger and AppViewModel providers combine into
      // the one ViewModel provider that the factory map uses.
      this.viewModelMapProvider = ViewModelFactoryModule.create(notificationModuleParam, presenterProviderField, loggerFactory, analyticsProviderField, viewModelProvider);
    }

    /**
     * Builds a new AppViewModelFactory on every call, so two injections give two factories sharing
     * the same viewModelMapProvider.
     */
    private AppViewModelFactory viewModelFactory() {
      return AppViewModelFactoryModule.provideViewModelFactory(module, viewModelClasses());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelClasses(
        ) {
      // The map has exactly one entry. Supporting another view model class here means adding a key
      // in this map and a provider in initialize.
      return ImmutableMap.of(NotificationViewModel.class, viewModelMapProvider);
    }

    @CanIgnoreReturnValue
    public final NotificationPermissionActivity injectActivity(NotificationPermissionActivity instance) {
      // Only the factory is set on the activity. No view model is taken from any provider during
      // injection.
      NotificationInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Returns Profile from appComponent.profile() on every get() without caching. The providers
     * below follow the same pattern for their own lookups.
     */
    public static final class NotificationLoggerProvider implements f_2<Profile> {
      public final ApplicationComponent appComponent;

      public NotificationLoggerProvider(ApplicationComponent applicationComponent) {
        appComponent = applicationComponent;
      }

      @Override
      public Profile get() {
        return e_2.d(appComponent.profile());
      }
    }

    public static final class PermissionCheckerProvider implements f_2<PermissionManager> {
      public final ApplicationComponent appComponent;

      public PermissionCheckerProvider(ApplicationComponent applicationComponent) {
        appComponent = applicationComponent;
      }

      @Override
      public PermissionManager get() {
        return e_2.d(appComponent.permissionManager());
      }
    }

    public static final class NetworkStatusProvider implements f_2<NetworkStatus> {
      public final ApplicationComponent appComponent;

      public NetworkStatusProvider(ApplicationComponent applicationComponent) {
        appComponent = applicationComponent;
      }

      @Override
      public NetworkStatus get() {
        return e_2.d(appComponent.networkStatus());
      }
    }

    /**
     * Supplies Device, which viewModelProvider reads.
     */
    public static final class TrackerProvider implements f_2<Device> {
      public final ApplicationComponent appComponent;

      public TrackerProvider(ApplicationComponent applicationComponent) {
        appComponent = applicationComponent;
      }

      @Override
      public Device get() {
        return e_2.d(appComponent.device());
      }
    }

    /**
     * Supplies Logger through appComponent.logger(), for viewModelMapProvider.
     */
    public static final class PreferencesStoreProvider implements f_2<Logger> {
      public final ApplicationComponent appComponent;

      public PreferencesStoreProvider(ApplicationComponent applicationComponent) {
        appComponent = applicationComponent;
      }

      @Override
      public Logger get() {
        return e_2.d(appComponent.logger());
      }
    }

    /**
     * Supplies Tracker through appComponent.tracker(), for viewModelProvider.
     */
    public static final class NotificationViewModelProvider implements f_2<Tracker> {
      public final ApplicationComponent appComponent;

      public NotificationViewModelProvider(ApplicationComponent applicationComponent) {
        appComponent = applicationComponent;
      }

      @Override
      public Tracker get() {
        return e_2.d(appComponent.tracker());
      }
    }

    /**
     * Delegates to injectActivity and drops the activity it returns.
     */
    @Override
    public void inject(NotificationPermissionActivity activity) {
      injectActivity(activity);
    }
  }
}
