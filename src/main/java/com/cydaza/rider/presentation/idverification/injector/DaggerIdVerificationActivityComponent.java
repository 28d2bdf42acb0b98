/*
 * Builds the object that injects an IdVerificationActivity with an IdVerificationPresenter. The
 * builder requires an ApplicationComponent and the activity; build() adds new IdVerificationModule
 * and SafetyNetworkModule instances, and the constructor runs initialize once to build the
 * provider graph. Three providers there are wrapped in DoubleCheck, so within one component the
 * first get() creates their value and later calls return it. Each inject call rebuilds the chain
 * createViewModel → createPresenter → createPresenterDependencies, so those parts are new each
 * time, while the VerificationPresenter from presenterProvider is shared.
 */
package com.cydaza.rider.presentation.idverification.injector;

import settings.Settings;

import android.content.Context;

import com.cydaza.rider.presentation.idverification.IdVerificationActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import appcomponent.ApplicationComponent;

import safety.PresenterProviderFactory;
import safety.RepositoryFactory;
import safety.SafetyNetworkModule;
import safety.StateFactory;

import routing.Navigator;

import idverification.IdVerificationMembersInjector;
import idverification.IdVerificationPresenter;
import idverification.Verifier;

import verify.Verify;

import analytics.Analytics;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import location.Location;
import navigation.ActivityNavigator;
import state.State;
import tracking.TrackingConfig;
import verification.VerificationPresenter;
import verification.ViewModelFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerIdVerificationActivityComponent {
  private DaggerIdVerificationActivityComponent() {
  }

  public static IdVerificationActivityComponent.Builder builder() {
    return new IdVerificationActivityBuilder();
  }

  public static final class IdVerificationActivityBuilder implements IdVerificationActivityComponent.Builder {
    public ApplicationComponent appComponent;

    public IdVerificationActivity activity;

    private IdVerificationActivityBuilder() {
    }

    @Override
    public IdVerificationActivityBuilder withAppComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public IdVerificationActivityBuilder withActivity(IdVerificationActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public IdVerificationActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activity, IdVerificationActivity.class);
      // The SafetyNetworkModule is only passed to initialize and is not kept as a field.
      return new IdVerificationActivityComponentImpl(new IdVerificationModule(), new SafetyNetworkModule(), appComponent, activity);
    }
  }

  public static final class IdVerificationActivityComponentImpl implements IdVerificationActivityComponent {
    public final IdVerificationActivityComponentImpl self = this;

    public final IdVerificationModule module;

    public final ApplicationComponent appComponent;

    public final IdVerificationActivity activity;

    /**
     * The provider fields are null until initialize runs, and after construction only
     * presenterProvider is read, by createPresenter. Here cacheProvider serves Analytics.
     */
    public Provider<Analytics> cacheProvider;

    public Provider<TrackingConfig> analyticsProvider;

    public Provider<ActivityNavigator> verifierProvider;

    public Provider<Context> contextProvider;

    public Provider<Settings> dialogProvider;

    public Provider<Navigator> navigatorProvider;

    public Provider<Verify> verifyProvider;

    public Provider<Location> repositoryProvider;

    public Provider<ViewModelFactory> viewModelFactoryProvider;

    public Provider<State> stateProvider;

    public Provider<VerificationPresenter> presenterProvider;

    /**
     * Built from the builder's activity with InstanceFactory, so get() always returns that same
     * object.
     */
    public Provider<IdVerificationActivity> activityProvider;

    public IdVerificationActivityComponentImpl(IdVerificationModule module,
        SafetyNetworkModule safetyNetworkModule, ApplicationComponent appComponent,
        IdVerificationActivity activity)  {
      this.module = module;
      this.appComponent = appComponent;
      this.activity = activity;
      initialize(module, safetyNetworkModule, appComponent, activity);

    }

    private ActivityNavigator createPresenterDependencies() {
      // Builds an ActivityNavigator directly from the analytics() and trackingConfig() values and
      // the stored activity, unlike verifierProvider, which builds one from providers; a null
      // getter result throws NullPointerException.
      return PresenterFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.analytics()), Preconditions.checkNotNullFromComponent(appComponent.trackingConfig()), activity);
    }

    public final Verifier createPresenter() {
      // presenterProvider.get() creates the VerificationPresenter on the first call only; later
      // calls, including those from later inject calls, return the same instance.
      return VerifierFactory.provide(module, Preconditions.checkNotNullFromComponent(appComponent.config()), createPresenterDependencies(), presenterProvider.get());
    }

    public final IdVerificationPresenter createViewModel() {
      // Arguments are evaluated left to right, so resources() is checked first, and a null from
      // any getter stops the call before the factory runs; createPresenter and
      // ContextFactory.provide also run on every call.
      return IdVerificationPresenterFactory.provide(module, Preconditions.checkNotNullFromComponent(appComponent.resources()), createPresenter(), Preconditions.checkNotNullFromComponent(appComponent.errorHandler()), ContextFactory.provide(module), Preconditions.checkNotNullFromComponent(appComponent.profile()));
    }

    @Override
    public void inject(IdVerificationActivity activity) {
      injectActivity(activity);
    }

    @CanIgnoreReturnValue
    public final IdVerificationActivity injectActivity(IdVerificationActivity instance) {
      // The instance passed here receives the presenter, while createPresenterDependencies uses
      // the builder's activity.
      IdVerificationMembersInjector.injectMembers(instance, createViewModel());
      return instance;
    }

    // The safety module bindings are scoped, so their providers are cached once per component.
    public final void initialize(final IdVerificationModule module,
        final SafetyNetworkModule safetyNetworkModule, final ApplicationComponent appComponent,
        final IdVerificationActivity activity) {
      // The order is fixed by use: cacheProvider, analyticsProvider and activityProvider must
      // exist before verifierProvider is built from them, and every provider below must be
      // assigned before it is passed on, or null is passed instead.
      this.cacheProvider = new GetAnalyticsProvider(appComponent);
      this.analyticsProvider = new GetTrackingConfigProvider(appComponent);
      // InstanceFactory.create rejects null; the builder already guarantees a non-null activity.
      this.activityProvider = InstanceFactory.create(activity);
      this.verifierProvider = PresenterFactory.provide(module, cacheProvider, analyticsProvider, activityProvider);
      this.contextProvider = new GetContextProvider(appComponent);
      this.dialogProvider = new GetSettingsProvider(appComponent);
      this.navigatorProvider = new GetNavigatorProvider(appComponent);
      this.verifyProvider = new GetVerifyProvider(appComponent);
      this.repositoryProvider = new GetLocationProvider(appComponent);
      // DoubleCheck makes the first get() call the wrapped factory and cache the result, with
      // locking so concurrent callers receive the same instance.
      this.viewModelFactoryProvider = DoubleCheck.provider(RepositoryFactory.provide(safetyNetworkModule, repositoryProvider));
      this.stateProvider = DoubleCheck.provider(StateFactory.provide(safetyNetworkModule, contextProvider));
      // Takes nine providers, including the two cached ones above; once its own instance is
      // cached, later get() calls return it without invoking PresenterProviderFactory again.
      this.presenterProvider = DoubleCheck.provider(PresenterProviderFactory.provide(safetyNetworkModule, verifierProvider, contextProvider, dialogProvider, navigatorProvider, analyticsProvider, cacheProvider, verifyProvider, viewModelFactoryProvider, stateProvider));
    }

    /**
     * Each Get*Provider calls its getter on every get() and throws NullPointerException if the
     * getter returns null.
     */
    public static final class GetAnalyticsProvider implements Provider<Analytics> {
      public final ApplicationComponent appComponent;

      public GetAnalyticsProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Analytics get() {
        return Preconditions.checkNotNullFromComponent(appComponent.analytics());
      }
    }

    public static final class GetTrackingConfigProvider implements Provider<TrackingConfig> {
      public final ApplicationComponent appComponent;

      public GetTrackingConfigProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TrackingConfig get() {
        return Preconditions.checkNotNullFromComponent(appComponent.trackingConfig());
      }
    }

    public static final class GetContextProvider implements Provider<Context> {
      public final ApplicationComponent appComponent;

      public GetContextProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        // Feeds both stateProvider and presenterProvider.
        return Preconditions.checkNotNullFromComponent(appComponent.context());
      }
    }

    public static final class GetSettingsProvider implements Provider<Settings> {
      public final ApplicationComponent appComponent;

      public GetSettingsProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Settings get() {
        return Preconditions.checkNotNullFromComponent(appComponent.settings());
      }
    }

    public static final class GetNavigatorProvider implements Provider<Navigator> {
      public final ApplicationComponent appComponent;

      public GetNavigatorProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Navigator get() {
        return Preconditions.checkNotNullFromComponent(appComponent.navigator());
      }
    }

    public static final class GetVerifyProvider implements Provider<Verify> {
      public final ApplicationComponent appComponent;

      public GetVerifyProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Verify get() {
        return Preconditions.checkNotNullFromComponent(appComponent.verify());
      }
    }

    public static final class GetLocationProvider implements Provider<Location> {
      public final ApplicationComponent appComponent;

      public GetLocationProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Location get() {
        // Backs repositoryProvider, which is the input to viewModelFactoryProvider.
        return Preconditions.checkNotNullFromComponent(appComponent.location());
      }
    }
  }
}
