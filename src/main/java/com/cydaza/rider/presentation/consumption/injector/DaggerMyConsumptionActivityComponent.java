/*
 * Builds the object graph for MyConsumptionActivity and injects it. A caller gets a builder from
 * builder(), sets the application component and the activity, then calls build(), which checks
 * that both were set and creates the component. The component's constructor wires a chain of
 * providers. Application-level Service2 and Clock feed the labels API, then the labels repository,
 * then the use case. The use case, together with Device, feeds the presenter, the interactor and
 * finally the one ViewModel provider. inject() hands the activity an AppViewModelFactory built
 * from a one-entry map holding that ViewModel provider.
 */
package com.cydaza.rider.presentation.consumption.injector;

import androidx.lifecycle.ViewModel;

import application.ApplicationComponent;

import com.cydaza.rider.data.consumption.LabelsExpensesApiDefinition;
import com.cydaza.rider.presentation.consumption.MyConsumptionActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import consumption.InjectionSupport;
import consumption.SafetyRepositoryModule;

import dagger.internal.Preconditions;

import device.Device;

import java.util.Map;

import javax.inject.Provider;

import labels.LabelsInteractor;
import labels.LabelsPresenter;
import labels.LabelsRepository;
import labels.LabelsUseCase;

import viewmodel.AppViewModelFactory;

/**
 * Holds only the static builder() entry point; the private constructor keeps it from being
 * instantiated.
 */
public final class DaggerMyConsumptionActivityComponent {
  private DaggerMyConsumptionActivityComponent() {
  }

  /**
   * Returns a new, empty builder on each call, so state never carries over between components.
   */
  public static MyConsumptionActivityComponent.ConsumptionActivityComponentBuilder builder() {
    return new MyConsumptionActivityComponentBuilder();
  }

  /**
   * Collects the two required inputs; each field stays null until its setter runs, and build()
   * checks that state.
   */
  public static final class MyConsumptionActivityComponentBuilder implements MyConsumptionActivityComponent.ConsumptionActivityComponentBuilder {
    public ApplicationComponent applicationComponent;

    public MyConsumptionActivity activity;

    private MyConsumptionActivityComponentBuilder() {
    }

    /**
     * Returns this so calls can be chained, e.g.
     * builder().applicationComponent(app).bindActivity(activity).build().
     */
    @Override
    public MyConsumptionActivityComponentBuilder applicationComponent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.b(applicationComponent);
      return this;
    }

    @Override
    public MyConsumptionActivityComponentBuilder bindActivity(MyConsumptionActivity activity) {
      this.activity = Preconditions.b(activity);
      return this;
    }

    @Override
    public MyConsumptionActivityComponent build() {
      // Dagger's checkBuilderRequirement throws IllegalStateException naming the missing type when
      // a setter was never called, so a half-configured builder fails here rather than later
      // during injection.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activity, MyConsumptionActivity.class);
      // The modules are created here rather than passed in, so every built component has its own
      // MyConsumptionModule and NetworkModule.
      return new MyConsumptionActivityComponentImpl(new com.cydaza.rider.presentation.consumption.injector.MyConsumptionModule(), new NetworkModule(), applicationComponent, activity);
    }
  }

  /**
   * Holds the providers created once in initialize(); each built component owns its own set of
   * providers for as long as the instance lives.
   */
  public static final class MyConsumptionActivityComponentImpl implements MyConsumptionActivityComponent {
    public final MyConsumptionModule myConsumptionModule;

    public final MyConsumptionActivityComponentImpl myConsumptionActivityComponentImpl = this;

    public dagger.internal.Provider<LabelsExpensesApiDefinition> labelsApiProvider;

    public dagger.internal.Provider<LabelsRepository> labelsRepositoryProvider;

    public dagger.internal.Provider<service.Service2> repositoryProvider;

    public dagger.internal.Provider<clock.Clock> repositoryProvider2;

    public dagger.internal.Provider<LabelsUseCase> labelsUseCaseProvider;

    public dagger.internal.Provider<Device> repositoryProvider3;

    public dagger.internal.Provider<LabelsPresenter> labelsPresenterProvider;

    public dagger.internal.Provider<LabelsInteractor> interactorProvider;

    public dagger.internal.Provider<ViewModel> ubiVmProvider;

    public MyConsumptionActivityComponentImpl(com.cydaza.rider.presentation.consumption.injector.MyConsumptionModule myConsumptionModule, NetworkModule networkModule, ApplicationComponent applicationComponent,
        MyConsumptionActivity activity) {

      // Kept as a field because injectorFactory() needs the module again on every injection, long
      // after initialize() has returned.
      this.myConsumptionModule = myConsumptionModule;

      initialize(myConsumptionModule, networkModule, applicationComponent, activity);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final com.cydaza.rider.presentation.consumption.injector.MyConsumptionModule myConsumptionModule, final NetworkModule networkModule, final ApplicationComponent applicationComponent,
        final MyConsumptionActivity activity) {

      // Order matters: each field is passed to later factories by its current value, so a provider
      // used before it is assigned would be passed as null. Service2 and Clock are wired first
      // because the labels API factory needs both.
      this.repositoryProvider = new EntityCacheProvider(applicationComponent);

      this.repositoryProvider2 = new ExpensesRepositoryProvider(applicationComponent);

      this.labelsApiProvider = LabelsApiModule_ProvideLabelsApiFactory.create(networkModule, repositoryProvider, repositoryProvider2);

      this.labelsRepositoryProvider = LabelsRepositoryModule_ProvideLabelsRepositoryFactory.create(networkModule, labelsApiProvider);

      this.labelsUseCaseProvider = SetupSessionModuleBase_ProvideLabelsUseCaseFactory.create(networkModule, labelsRepositoryProvider);

      // Device is wired after the use case because it is first needed by the presenter, interactor
      // and ViewModel factories that follow.
      this.repositoryProvider3 = new ProfileRepositoryProvider(applicationComponent);

      // The presenter and interactor receive the same use-case provider object and the same Device
      // provider object, so they share one upstream chain.
      this.labelsPresenterProvider = AirlineLoyaltyModule_ProvidePresenterFactory.create(myConsumptionModule, labelsUseCaseProvider, repositoryProvider3);

      this.interactorProvider = com.cydaza.rider.presentation.consumption.injector.InteractorModule_ProvideInteractorFactory.create(myConsumptionModule, labelsUseCaseProvider, repositoryProvider3);

      // The ViewModel provider takes both the presenter and interactor providers plus Device; it
      // is the only entry exposed through viewModelProviders().
      this.ubiVmProvider = com.cydaza.rider.presentation.consumption.injector.ViewModelProviderModule_ProvideViewModelProviderFactory.create(myConsumptionModule, labelsPresenterProvider, interactorProvider, repositoryProvider3);
    }

    @Override
    public void inject(MyConsumptionActivity injector) {
      injectMembers(injector);
    }

    @CanIgnoreReturnValue
    public final MyConsumptionActivity injectMembers(MyConsumptionActivity instance) {
      // A new provider map and a new factory are assembled on every injection; only the providers
      // from initialize() are reused across calls.
      InjectionSupport.injectViewModelFactory(instance, injectorFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      // Holds a single entry, keyed by SafetyRepositoryModule.class and mapped to ubiVmProvider.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(SafetyRepositoryModule.class, ubiVmProvider);
    }

    private AppViewModelFactory injectorFactory() {
      return AirlineLoyaltyViewModel_ViewModelFactoryFactory.provideViewModelFactory(myConsumptionModule, viewModelProviders());
    }

    /**
     * Reads device() from the application component on each get() instead of at construction, so
     * nothing is read until a value is requested. The two nested providers below follow the same
     * pattern for clock() and service2().
     */
    public static final class ProfileRepositoryProvider implements dagger.internal.Provider<Device> {
      public final ApplicationComponent applicationComponent;

      public ProfileRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Device get() {
        return Preconditions.d(applicationComponent.device());
      }
    }

    /**
     * Supplies the Clock that only the labels API factory consumes.
     */
    public static final class ExpensesRepositoryProvider implements dagger.internal.Provider<clock.Clock> {
      public final ApplicationComponent applicationComponent;

      public ExpensesRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public clock.Clock get() {
        return Preconditions.d(applicationComponent.clock());
      }
    }

    /**
     * Supplies the Service2 that only the labels API factory consumes.
     */
    public static final class EntityCacheProvider implements dagger.internal.Provider<service.Service2> {
      public final ApplicationComponent applicationComponent;

      public EntityCacheProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public service.Service2 get() {
        return Preconditions.d(applicationComponent.service2());
      }
    }
  }
}
