/*
 * Wires the dependencies for MyAccountActivity and gives it a view-model factory for
 * MyAccountViewModel. A Builder collects the application component and the activity; build adds
 * fresh MyAccountActivityModule, MyAccountModule and DeviceInformationModule instances. One
 * initialize pass fills the provider fields in dependency order. Application-level objects come
 * through adapter classes, then the user use case, device information and the presenter, which is
 * the only part given the activity, then account options and last the view model. inject stores on
 * the activity, through AccountActivityInjector, an AppViewModelFactory built from a one-entry
 * map.
 */
package com.cydaza.rider.presentation.personalize.injector;

import account.AccountActivityInjector;
import account.AccountOptions;

import accountmenu.Presenter;

import accountstate.AccountState;
import accountstate.AccountStateUpdater;

import analytics.Analytics;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.my_account.MyAccountActivity;
import com.cydaza.rider.presentation.my_account.MyAccountViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import common.Logger;
import common.Settings;

import config.Config;
import config.FeatureFlags;

import device.Device;

import deviceinfo.DeviceInformation;

import di.ApplicationComponent;

import java.util.Map;

import javax.inject.Provider;

import links.LinkOpener;

import modules.DeviceInformationModule;
import modules.DeviceInformationModule_ProvideDeviceInformationFactory;

import myaccount.MyAccountActivityModule;
import myaccount.MyAccountActivityModule_ProvidePresenterFactory;
import myaccount.MyAccountActivityModule_ProvideViewModelFactory;
import myaccount.MyAccountActivityModule_ProvideViewModelFactoryFactory;
import myaccount.MyAccountModule;
import myaccount.MyAccountModule_ProvideAccountOptionsFactory;
import myaccount.MyAccountModule_ProvideGetUserUseCaseFactory;

import profile.Profile;

import user.UserRepository;

import userdomain.GetUserUseCase;

import viewmodel.AppViewModelFactory;

public final class DaggerMyAccountActivityComponent {
  private DaggerMyAccountActivityComponent() {
  }

  /**
   * Each call returns a new Builder, so each activity gets its own component.
   */
  public static MyAccountActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build; the fields start as null.
   */
  public static final class Builder implements MyAccountActivityComponent.Builder {
    public ApplicationComponent applicationComponent;

    public MyAccountActivity activity;

    private Builder() {
    }

    @Override
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Stores the argument after passing it through ta0.e_2.b and returns this for chaining;
      // calling again overwrites the value.
      this.applicationComponent = ta0.e_2.b(applicationComponent);
      return this;
    }

    @Override
    public Builder activity(MyAccountActivity activity) {
      this.activity = ta0.e_2.b(activity);
      return this;
    }

    @Override
    public MyAccountActivityComponent build() {
      // Each required input is handed with its class token to ta0.e_2.a before the modules are
      // created.
      ta0.e_2.a(applicationComponent, ApplicationComponent.class);
      ta0.e_2.a(activity, MyAccountActivity.class);
      // Modules are always created here, never supplied by the caller.
      return new MyAccountActivityComponentImpl(new MyAccountActivityModule(), new MyAccountModule(), new DeviceInformationModule(), applicationComponent, activity);
    }
  }

  /**
   * One provider field per dependency, all filled by the single initialize call in the
   * constructor.
   */
  public static final class MyAccountActivityComponentImpl implements MyAccountActivityComponent {
    public ta0.f_2<UserRepository> userRepositoryProvider;

    public ta0.f_2<GetUserUseCase> getUserUseCaseProvider;

    public ta0.f_2<Device> deviceProvider;

    public ta0.f_2<Settings> settingsProvider;

    public ta0.f_2<Logger> loggerProvider;

    public ta0.f_2<DeviceInformation> deviceInformationProvider;

    public ta0.f_2<AccountState> accountStateProvider;

    public ta0.f_2<Analytics> analyticsProvider;

    public ta0.f_2<Config> configProvider;

    public ta0.f_2<MyAccountActivity> activityProvider;

    public ta0.f_2<Presenter> presenterProvider;

    public ta0.f_2<AccountStateUpdater> accountStateUpdaterProvider;

    public ta0.f_2<FeatureFlags> featureFlagsProvider;

    public ta0.f_2<AccountOptions> accountOptionsProvider;

    public ta0.f_2<LinkOpener> linkOpenerProvider;

    public ta0.f_2<Profile> profileProvider;

    public ta0.f_2<ViewModel> viewModelProvider;

    public final MyAccountActivityComponentImpl impl = this;

    /**
     * Kept as a field because appViewModelFactory needs it on every inject; the other two modules
     * are used only during initialization.
     */
    public final MyAccountActivityModule myAccountActivityModule;

    public MyAccountActivityComponentImpl(MyAccountActivityModule myAccountActivityModule, MyAccountModule myAccountModule,
        DeviceInformationModule deviceInformationModule, ApplicationComponent applicationComponent,
        MyAccountActivity activityParam) {
      this.myAccountActivityModule = myAccountActivityModule;
      // Every provider is assigned by this call before the constructor returns, which inject
      // depends on.
      initialize(myAccountActivityModule, myAccountModule, deviceInformationModule, applicationComponent, activityParam);
    }

    public final void initialize(final MyAccountActivityModule myAccountActivityModule,
        final MyAccountModule myAccountModule, final DeviceInformationModule deviceInformationModule,
        final ApplicationComponent applicationComponent,
        final MyAccountActivity activityParam) {
      // Fields are passed by their current value, so each must be set before the factory call that
      // takes it; reordering could pass a null provider.
      userRepositoryProvider = new UserRepositoryProvider(applicationComponent);
      getUserUseCaseProvider = MyAccountModule_ProvideGetUserUseCaseFactory.create(myAccountModule, userRepositoryProvider);
      deviceProvider = new DeviceProvider(applicationComponent);
      settingsProvider = new SettingsProvider(applicationComponent);
      loggerProvider = new LoggerProvider(applicationComponent);
      // Device information combines device, settings and logger; deviceProvider is also handed
      // straight to the view model.
      deviceInformationProvider = DeviceInformationModule_ProvideDeviceInformationFactory.create(deviceInformationModule, deviceProvider, settingsProvider, loggerProvider);
      accountStateProvider = new AccountStateProvider(applicationComponent);
      analyticsProvider = new AnalyticsProvider(applicationComponent);
      configProvider = new ConfigProvider(applicationComponent);
      // Wraps the activity so the presenter factory can take it as a provider; the presenter is
      // its only consumer.
      activityProvider = ta0.d_2.a(activityParam);
      presenterProvider = MyAccountActivityModule_ProvidePresenterFactory.create(myAccountActivityModule, analyticsProvider, configProvider, activityProvider);
      accountStateUpdaterProvider = new AccountStateUpdaterProvider(applicationComponent);
      featureFlagsProvider = new FeatureFlagsProvider(applicationComponent);
      // Depends on the presenter, so presenterProvider must already be set, together with the
      // state updater and feature flags assigned just above.
      accountOptionsProvider = MyAccountModule_ProvideAccountOptionsFactory.create(myAccountModule, presenterProvider, accountStateUpdaterProvider, featureFlagsProvider);
      linkOpenerProvider = new LinkOpenerProvider(applicationComponent);
      profileProvider = new ProfileProvider(applicationComponent);
      // Last provider set, built from seven others, and the only one placed in the view-model map.
      viewModelProvider = MyAccountActivityModule_ProvideViewModelFactory.create(myAccountActivityModule, getUserUseCaseProvider, deviceInformationProvider, accountStateProvider, accountOptionsProvider, linkOpenerProvider, deviceProvider, profileProvider);
    }

    @Override
    public void inject(MyAccountActivity activity) {
      injectMyAccountActivity(activity);
    }

    @CanIgnoreReturnValue
    public final MyAccountActivity injectMyAccountActivity(MyAccountActivity instance) {
      // A factory is requested on every call and stored on the instance; nothing is cached between
      // calls.
      AccountActivityInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // One entry, so the factory can supply only MyAccountViewModel.
      return ImmutableMap.of(MyAccountViewModel.class, viewModelProvider);
    }

    private AppViewModelFactory appViewModelFactory() {
      // Combines the retained activity module with the one-entry map.
      return MyAccountActivityModule_ProvideViewModelFactoryFactory.provideViewModelFactory(myAccountActivityModule, viewModelMap());
    }

    /**
     * Adapter exposing the application component's user repository as a provider; the other nested
     * classes follow the same pattern for their own accessor, and each get asks the component
     * again through ta0.e_2.d.
     */
    public static final class UserRepositoryProvider implements ta0.f_2<UserRepository> {
      public final ApplicationComponent applicationComponent;

      public UserRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public UserRepository get() {
        return ta0.e_2.d(applicationComponent.userRepository());
      }
    }

    public static final class DeviceProvider implements ta0.f_2<Device> {
      public final ApplicationComponent applicationComponent;

      public DeviceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Device get() {
        return ta0.e_2.d(applicationComponent.device());
      }
    }

    /**
     * Read only by the device information factory.
     */
    public static final class SettingsProvider implements ta0.f_2<Settings> {
      public final ApplicationComponent applicationComponent;

      public SettingsProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Settings get() {
        return ta0.e_2.d(applicationComponent.settings());
      }
    }

    /**
     * Read only by the device information factory.
     */
    public static final class LoggerProvider implements ta0.f_2<Logger> {
      public final ApplicationComponent applicationComponent;

      public LoggerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Logger get() {
        return ta0.e_2.d(applicationComponent.logger());
      }
    }

    /**
     * Passed straight to the view model.
     */
    public static final class AccountStateProvider implements ta0.f_2<AccountState> {
      public final ApplicationComponent applicationComponent;

      public AccountStateProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AccountState get() {
        return ta0.e_2.d(applicationComponent.accountState());
      }
    }

    /**
     * Read only by the presenter, together with config.
     */
    public static final class AnalyticsProvider implements ta0.f_2<Analytics> {
      public final ApplicationComponent applicationComponent;

      public AnalyticsProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Analytics get() {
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
        return ta0.e_2.d(applicationComponent.config());
      }
    }

    /**
     * Read only by the account options factory.
     */
    public static final class AccountStateUpdaterProvider implements ta0.f_2<AccountStateUpdater> {
      public final ApplicationComponent applicationComponent;

      public AccountStateUpdaterProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AccountStateUpdater get() {
        return ta0.e_2.d(applicationComponent.accountStateUpdater());
      }
    }

    /**
     * Read only by the account options factory.
     */
    public static final class FeatureFlagsProvider implements ta0.f_2<FeatureFlags> {
      public final ApplicationComponent applicationComponent;

      public FeatureFlagsProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public FeatureFlags get() {
        return ta0.e_2.d(applicationComponent.featureFlags());
      }
    }

    /**
     * Passed straight to the view model.
     */
    public static final class LinkOpenerProvider implements ta0.f_2<LinkOpener> {
      public final ApplicationComponent applicationComponent;

      public LinkOpenerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public LinkOpener get() {
        return ta0.e_2.d(applicationComponent.linkOpener());
      }
    }

    /**
     * Passed straight to the view model.
     */
    public static final class ProfileProvider implements ta0.f_2<Profile> {
      public final ApplicationComponent applicationComponent;

      public ProfileProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Profile get() {
        return ta0.e_2.d(applicationComponent.profile());
      }
    }
  }
}
