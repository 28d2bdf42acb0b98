/*
 * Builds the dependency-injection component that fills in a PopupVehicleActivity's fields. Callers
 * get the builder, set both the app component and the activity, and then call build. Build checks
 * that both were set and creates a component that holds a new PopupVehicleModule. Each call to
 * inject builds a new presenter and a new members injector from the app component's dependencies,
 * and passes them to PopupVehicleActivityInjector. Nothing is cached between injections.
 */
package com.cydaza.rider.presentation.states.vehicle_selector.popup_vehicle.injector;

import com.cydaza.rider.presentation.states.vehicle_selector.popup_vehicle.PopupVehicleActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import mn.PopupVehiclePresenter;
import um.AppComponent;
import v00.PopupVehicleActivityInjector;
import v00.PopupVehicleActivityMembersInjector;

public final class DaggerPopupVehicleActivityComponent {
  private DaggerPopupVehicleActivityComponent() {
  }

  public static PopupVehicleActivityComponent.ComponentBuilder builder() {
    return new PopupVehicleActivityComponentBuilder();
  }

  public static final class PopupVehicleActivityComponentImpl implements PopupVehicleActivityComponent {
    public final AppComponent appComponent;

    public final PopupVehicleModule module;

    public final PopupVehicleActivity activity;

    public final PopupVehicleActivityComponentImpl self = this;

    public PopupVehicleActivityComponentImpl(PopupVehicleModule popupVehicleModuleParam,
        AppComponent appComponentParam, PopupVehicleActivity popupVehicleActivityParam) {
      this.appComponent = appComponentParam;
      this.module = popupVehicleModuleParam;
      this.activity = popupVehicleActivityParam;
    }

    @Override
    public void inject(PopupVehicleActivity activity) {
      injectActivity(activity);
    }

    @CanIgnoreReturnValue
    public final PopupVehicleActivity injectActivity(PopupVehicleActivity instance) {
      PopupVehicleActivityInjector.injectMembers(instance, getMembersInjector());
      return instance;
    }

    private PopupVehiclePresenter createPresenter() {
      // Each app-component dependency goes through checkNotNullFromComponent, so a null coming
      // from the app component throws here instead of reaching the presenter.
      return PopupVehiclePresenter_Factory.create(module, Preconditions.checkNotNullFromComponent(appComponent.a1()), Preconditions.checkNotNullFromComponent(appComponent.h0()), activity);
    }

    public final PopupVehicleActivityMembersInjector getMembersInjector() {
      // The presenter is created inside this call, so every members injector gets its own
      // presenter, tied to the activity stored at build time.
      return PopupVehicleMembersInjector_Factory.create(module, Preconditions.checkNotNullFromComponent(appComponent.n0()), createPresenter(), Preconditions.checkNotNullFromComponent(appComponent.w()));
    }
  }

  public static final class PopupVehicleActivityComponentBuilder implements PopupVehicleActivityComponent.ComponentBuilder {
    public PopupVehicleActivity activity;

    public AppComponent appComponent;

    private PopupVehicleActivityComponentBuilder() {
    }

    @Override
    public PopupVehicleActivityComponentBuilder setActivity(PopupVehicleActivity activity) {
      // Null is rejected as soon as it is set, so build only has to check that the setter was
      // called.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public PopupVehicleActivityComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PopupVehicleActivityComponent build() {
      // checkBuilderRequirement throws if either setter was never called, so both setters are
      // required before build.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(activity, PopupVehicleActivity.class);
      // A new module is created for each component, so components built separately share no module
      // state.
      return new PopupVehicleActivityComponentImpl(new PopupVehicleModule(), appComponent, activity);
    }
  }
}
