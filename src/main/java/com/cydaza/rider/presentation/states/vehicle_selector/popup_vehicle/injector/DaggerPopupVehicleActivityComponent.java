package com.cydaza.rider.presentation.states.vehicle_selector.popup_vehicle.injector;

import com.cydaza.rider.presentation.states.vehicle_selector.popup_vehicle.PopupVehicleActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import mn.PopupVehiclePresenter;
import sb0.e_2;
import um.AppComponent;
import v00.PopupVehicleActivityInjector;
import v00.PopupVehicleActivityMembersInjector;

/**
 * Holds only the builder entry point; the private constructor keeps it from being instantiated.
 */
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
      // Members go into the instance passed here, but the presenter is always built with the
      // activity given to the builder, so the two may differ.
      PopupVehicleActivityInjector.injectMembers(instance, getMembersInjector());
      return instance;
    }

    private PopupVehiclePresenter createPresenter() {
      // Each call builds a new presenter; nothing here is cached between calls.
      return PopupVehiclePresenter_Factory.create(module, e_2.d(appComponent.a1()), e_2.d(appComponent.h0()), activity);
    }

    public final PopupVehicleActivityMembersInjector getMembersInjector() {
      return PopupVehicleMembersInjector_Factory.create(module, e_2.d(appComponent.n0()), createPresenter(), e_2.d(appComponent.w()));
    }
  }

  public static final class PopupVehicleActivityComponentBuilder implements PopupVehicleActivityComponent.ComponentBuilder {
    public PopupVehicleActivity activity;

    public AppComponent appComponent;

    private PopupVehicleActivityComponentBuilder() {
    }

    @Override
    public PopupVehicleActivityComponentBuilder setActivity(PopupVehicleActivity activity) {
      this.activity = e_2.b(activity);
      return this;
    }

    @Override
    public PopupVehicleActivityComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = e_2.b(appComponent);
      return this;
    }

    @Override
    public PopupVehicleActivityComponent build() {
      // Both required inputs are checked before the component is created. The module has no
      // setter.
      e_2.a(appComponent, AppComponent.class);
      e_2.a(activity, PopupVehicleActivity.class);
      // Every build gets its own new module instance; modules are never shared between components.
      return new PopupVehicleActivityComponentImpl(new PopupVehicleModule(), appComponent, activity);
    }
  }
}
