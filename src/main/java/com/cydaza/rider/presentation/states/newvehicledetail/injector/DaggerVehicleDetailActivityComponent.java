/*
 * Builds an injection component that gives a VehicleDetailActivity its presenter factory and view
 * model factory. The builder collects a parent component and the activity, and build checks that
 * both are set before it creates the component. On inject, the component asks the parent for a
 * data source and a navigator to make the presenter factory.
 */
package com.cydaza.rider.presentation.states.newvehicledetail.injector;

import base.PresenterFactory;
import di.Preconditions;

import com.cydaza.rider.presentation.states.newvehicledetail.VehicleDetailActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dependencies.VehicleDetailParentComponent;
import vehicledetail.VehicleDetailInjector;
import vehicledetail.VehicleDetailPresenter;

public final class DaggerVehicleDetailActivityComponent {
  private DaggerVehicleDetailActivityComponent() {

  }

  /**
   * Each call returns a new, empty builder, so components never share builder state.
   */
  public static VehicleDetailActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements VehicleDetailActivityComponent.Builder {
    /**
     * Both fields start as null and are set by the setters below, in any order, before build is
     * called.
     */
    public VehicleDetailParentComponent parentComponent;
    public VehicleDetailActivity activity;

    private Builder() {
    }

    @Override
    public Builder activity(VehicleDetailActivity activity) {
      // A null activity is rejected here, at the setter, rather than later in build.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public VehicleDetailActivityComponent build() {
      // Checks that the setters were called at all, since each field stays null until its setter
      // runs.
      Preconditions.checkBuilderRequirement(parentComponent, VehicleDetailParentComponent.class);
      Preconditions.checkBuilderRequirement(activity, VehicleDetailActivity.class);
      // A new module is created on each build, so each component has its own module instance.
      return new VehicleDetailActivityComponentImpl(new VehicleDetailActivityModule(), parentComponent, activity);
    }

    @Override
    public Builder parentComponent(VehicleDetailParentComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }
  }

  public static final class VehicleDetailActivityComponentImpl implements VehicleDetailActivityComponent {
    public final VehicleDetailActivityComponentImpl vehicleDetailActivityComponentImpl = this;
    public final VehicleDetailActivityModule vehicleDetailActivityModule;
    public final VehicleDetailParentComponent parentComponent;

    public VehicleDetailActivityComponentImpl(VehicleDetailActivityModule vehicleDetailActivityModule,
        VehicleDetailParentComponent parentComponent, VehicleDetailActivity activity) {
      this.vehicleDetailActivityModule = vehicleDetailActivityModule;
      this.parentComponent = parentComponent;
    }

    @Override
    public void inject(VehicleDetailActivity target) {
      injectVehicleDetailActivity(target);
    }

    @CanIgnoreReturnValue
    public final VehicleDetailActivity injectVehicleDetailActivity(VehicleDetailActivity instance) {
      // The presenter factory and the view model factory are injected. The instance is returned
      // so the result can be ignored or chained.
      VehicleDetailInjector.injectPresenter(instance, presenterFactory());
      // The module builds the view model factory from the same activity that is being injected.
      instance.setViewModelFactory(vehicleDetailActivityModule.provideViewModelFactory(instance));
      return instance;
    }

    /**
     * Makes a new presenter factory on each call, and null-checks the data source and navigator
     * taken from the parent.
     */
    public final PresenterFactory<VehicleDetailPresenter> presenterFactory() {
      return VehicleDetailActivityModule_ProvidePresenterFactory.providePresenter(
          vehicleDetailActivityModule,
          Preconditions.checkNotNullFromComponent(parentComponent.vehicleDetailDataSource()),
          Preconditions.checkNotNullFromComponent(parentComponent.vehicleDetailNavigator()));
    }
  }
}
