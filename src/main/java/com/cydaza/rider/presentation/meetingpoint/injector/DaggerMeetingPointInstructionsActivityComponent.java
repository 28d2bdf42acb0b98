/*
 * Builds the object graph that MeetingPointActivity receives. A builder collects the application
 * component and the activity, and build() creates a MeetingPointModule and a
 * MeetingPointNetworkModule before constructing the component. A single initialize pass wires a
 * chain of bindings: the API service and clock from the application component feed an API
 * definition, which feeds a repository and then a store. That store, together with the profile and
 * the device, feeds the view model provider. Injection sets a factory made from a one-entry map
 * that links MeetingPointViewModel to that provider.
 */
package com.cydaza.rider.presentation.meetingpoint.injector;

import androidx.lifecycle.ViewModel;

import app.ApplicationComponent;

import com.cydaza.rider.data.meetingpoint.MeetingPointApiDefinition;
import com.cydaza.rider.presentation.meetingpoint.MeetingPointActivity;
import com.cydaza.rider.presentation.meetingpoint.MeetingPointViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import device.Device;

import java.util.Map;

import javax.inject.Provider;

import meetingpointapi.MeetingPointApiService;

import meetingpointdata.MeetingPointRepository;
import meetingpointdata.MeetingPointStore;

import meetingpointscreen.MeetingPointActivityMembersInjector;

import profile.Profile;

import time.Clock;

import viewmodel.AppViewModelFactory;

public final class DaggerMeetingPointInstructionsActivityComponent {
  /**
   * The constructor is private, so builder() is the only entry point.
   */
  private DaggerMeetingPointInstructionsActivityComponent() {
  }

  /**
   * Each call returns a fresh builder; setActivity and setModule must both be called before
   * build().
   */
  public static MeetingPointInstructionsActivityComponent.Builder builder() {
    return new MeetingPointInstructionsActivityComponentBuilder();
  }

  public static final class MeetingPointInstructionsActivityComponentBuilder implements MeetingPointInstructionsActivityComponent.Builder {
    public ApplicationComponent applicationComponent;

    public MeetingPointActivity meetingPointActivity;

    private MeetingPointInstructionsActivityComponentBuilder() {
    }

    @Override
    public MeetingPointInstructionsActivityComponentBuilder setActivity(
        MeetingPointActivity activity) {
      // The activity is passed through ta0.e_2.b before it is stored, and returning this allows
      // chaining.
      this.meetingPointActivity = ta0.e_2.b(activity);
      return this;
    }

    @Override
    public MeetingPointInstructionsActivityComponentBuilder setModule(ApplicationComponent module) {
      // The value passed in as module is the application component that every nested provider
      // reads from.
      this.applicationComponent = ta0.e_2.b(module);
      return this;
    }

    @Override
    public MeetingPointInstructionsActivityComponent build() {
      // Both builder fields are handed to ta0.e_2.a with their expected classes before the modules
      // are created.
      ta0.e_2.a(applicationComponent, ApplicationComponent.class);
      ta0.e_2.a(meetingPointActivity, MeetingPointActivity.class);
      // Both modules are created with no arguments, so each build() has its own module instances
      // and callers cannot supply their own.
      return new MeetingPointInstructionsActivityComponentImpl(new MeetingPointModule(), new MeetingPointNetworkModule(), applicationComponent, meetingPointActivity);
    }
  }

  public static final class MeetingPointInstructionsActivityComponentImpl implements MeetingPointInstructionsActivityComponent {
    public ta0.f_2<Profile> profileProvider;

    public ta0.f_2<MeetingPointApiService> meetingPointApiServiceProvider;

    public ta0.f_2<Clock> clockProvider;

    public ta0.f_2<MeetingPointApiDefinition> meetingPointApiDefinitionProvider;

    public ta0.f_2<MeetingPointRepository> meetingPointRepositoryProvider;

    public ta0.f_2<MeetingPointStore> meetingPointStoreProvider;

    public ta0.f_2<Device> deviceProvider;

    public ta0.f_2<ViewModel> meetingPointViewModelProvider;

    public final MeetingPointInstructionsActivityComponentImpl meetingPointInstructionsActivityComponentImpl = this;

    /**
     * Kept as a field because viewModelFactory needs it at injection time, whereas the network
     * module is used only during initialize.
     */
    public final MeetingPointModule meetingPointModule;

    public MeetingPointInstructionsActivityComponentImpl(MeetingPointModule meetingPointModuleParam,
        MeetingPointNetworkModule meetingPointNetworkModuleParam,
        ApplicationComponent applicationComponentParam,
        MeetingPointActivity meetingPointActivityParam) {

      this.meetingPointModule = meetingPointModuleParam;
      // One pass is enough here; each assignment in initialize reads only fields assigned above
      // it.
      initialize(meetingPointModuleParam, meetingPointNetworkModuleParam, applicationComponentParam, meetingPointActivityParam);
    }

    private AppViewModelFactory viewModelFactory() {
      // A new factory and map are made on each call, sharing the same view model provider field.
      return MeetingViewModelFactoryProvider.provideViewModelFactory(meetingPointModule, viewModelMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // MeetingPointViewModel is the only entry, so any additional view model needs its own
      // provider field and a map entry here.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MeetingPointViewModel.class, meetingPointViewModelProvider);
    }

    public final void initialize(final MeetingPointModule meetingPointModuleParam,
        final MeetingPointNetworkModule meetingPointNetworkModuleParam,
        final ApplicationComponent applicationComponentParam,
        MeetingPointActivity meetingPointActivityParam) {

      this.profileProvider = new CurrentProfileProvider(applicationComponentParam);
      this.meetingPointApiServiceProvider = new MeetingPointApiServiceProvider(applicationComponentParam);
      this.clockProvider = new ClockProvider(applicationComponentParam);
      // The API definition combines the application's API service and clock, both assigned on the
      // two lines above.
      this.meetingPointApiDefinitionProvider = MeetingPointApiFactory.create(meetingPointNetworkModuleParam, meetingPointApiServiceProvider, clockProvider);
      // Repository and store form a chain, each built from the one before it, so these lines must
      // stay in this order.
      this.meetingPointRepositoryProvider = MeetingPointRepositoryFactory.create(meetingPointNetworkModuleParam, meetingPointApiDefinitionProvider);
      this.meetingPointStoreProvider = MeetingPointStoreFactory.create(meetingPointNetworkModuleParam, meetingPointRepositoryProvider);
      this.deviceProvider = new DeviceProvider(applicationComponentParam);
      // Assigned last because it needs the profile, store and device providers.
      this.meetingPointViewModelProvider = MeetingViewModelsProvider.create(meetingPointModuleParam, profileProvider, meetingPointStoreProvider, deviceProvider);
    }

    @Override
    public void inject(MeetingPointActivity activity) {
      injectMeetingPointActivity(activity);
    }

    @CanIgnoreReturnValue
    public final MeetingPointActivity injectMeetingPointActivity(MeetingPointActivity instance) {
      // The view-model factory is the only member set on the activity.
      MeetingPointActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * This class is separate from the one with the same name in the loyalty component; it reads
     * profile() from the application component and passes the result through ta0.e_2.d.
     */
    public static final class CurrentProfileProvider implements ta0.f_2<Profile> {
      public final ApplicationComponent applicationComponent;

      public CurrentProfileProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public Profile get() {
        return ta0.e_2.d(applicationComponent.profile());
      }
    }

    /**
     * Supplies the raw API service that MeetingPointApiFactory wraps together with the clock.
     */
    public static final class MeetingPointApiServiceProvider implements ta0.f_2<MeetingPointApiService> {
      public final ApplicationComponent applicationComponent;

      public MeetingPointApiServiceProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public MeetingPointApiService get() {
        return ta0.e_2.d(applicationComponent.meetingPointApiService());
      }
    }

    public static final class ClockProvider implements ta0.f_2<Clock> {
      public final ApplicationComponent applicationComponent;

      public ClockProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public Clock get() {
        return ta0.e_2.d(applicationComponent.clock());
      }
    }

    /**
     * The device binding is passed only to the meeting point view model.
     */
    public static final class DeviceProvider implements ta0.f_2<Device> {
      public final ApplicationComponent applicationComponent;

      public DeviceProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public Device get() {
        return ta0.e_2.d(applicationComponent.device());
      }
    }
  }
}
