/*
 * Builds the object that injects a DeprecationActivity. The builder collects a
 * DevPreviewDependencies source and the activity, and build() checks that both were set before
 * creating the component with a new DeprecationActivityModule. Each inject call makes a fresh
 * SafetyModule from the module and the source's location() and profile() values, then hands it to
 * DeprecationActivityMembersInjector. Nothing is cached between calls.
 */
package com.cydaza.rider.presentation.deprecation.injector;

import com.cydaza.rider.presentation.deprecation.DeprecationActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import deprecation.DeprecationActivityMembersInjector;
import deprecation.SafetyModule;

import appcomponent.DevPreviewDependencies;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDeprecationActivityComponent {
  // Not instantiable, so builder() is the only entry point.
  private DaggerDeprecationActivityComponent() {
  }

  public static DeprecationActivityComponent.Builder builder() {
    return new DeprecationActivityBuilder();
  }

  public static final class DeprecationActivityBuilder implements DeprecationActivityComponent.Builder {
    public DevPreviewDependencies appComponent;

    public DeprecationActivity activity;

    private DeprecationActivityBuilder() {
    }

    @Override
    public DeprecationActivityBuilder withAppComponent(DevPreviewDependencies appComponent) {
      // A null argument throws NullPointerException here rather than at build(); calling again
      // replaces the earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DeprecationActivityBuilder withActivity(DeprecationActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DeprecationActivityComponent build() {
      // Throws IllegalStateException if withAppComponent was never called, before any component is
      // created.
      Preconditions.checkBuilderRequirement(appComponent, DevPreviewDependencies.class);
      Preconditions.checkBuilderRequirement(activity, DeprecationActivity.class);
      return new DeprecationActivityComponentImpl(new DeprecationActivityModule(), appComponent, activity);
    }
  }

  public static final class DeprecationActivityComponentImpl implements DeprecationActivityComponent {
    public final DeprecationActivityComponentImpl self = this;

    public final DeprecationActivityModule module;

    public final DevPreviewDependencies appComponent;

    public DeprecationActivityComponentImpl(DeprecationActivityModule module,
        DevPreviewDependencies appComponent, DeprecationActivity activity)  {
      this.module = module;
      this.appComponent = appComponent;

    }

    public final SafetyModule createDependencies() {
      // Runs on every call, so each injection gets its own SafetyModule; a null location() or
      // profile() throws NullPointerException here.
      return SafetyModuleFactory.provide(module, Preconditions.checkNotNullFromComponent(appComponent.location()), Preconditions.checkNotNullFromComponent(appComponent.profile()));
    }

    @Override
    public void inject(DeprecationActivity activity) {
      injectActivity(activity);
    }

    @CanIgnoreReturnValue
    public final DeprecationActivity injectActivity(DeprecationActivity instance) {
      DeprecationActivityMembersInjector.injectMembers(instance, createDependencies());
      return instance;
    }
  }
}
