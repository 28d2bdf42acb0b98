/*
 * Builds the object graph for ContactDriverActivity and injects an AppViewModelFactory into it.
 * Once builder() has the application component and the activity, build() checks both and creates
 * the component with new ContactDriverModule, NavigationModule and ContactNetworkModule instances.
 * initialize() wires three branches that meet in the ContactDriverViewModel provider. The first is
 * a phone-mask chain running from Clock and Service2 through API, repository, use case and
 * presenter. The second is a safety navigation provider built from Device, TripRepository and
 * TripDetailsRepository. The third is a contact-driver factory resting on a presenter that takes
 * Analytics, Config and the activity itself.
 */
package com.cydaza.rider.presentation.contactdriver.injector;

import androidx.lifecycle.ViewModel;

import application.ApplicationComponent;

import com.cydaza.rider.data.phonemask.PhoneMaskApiDefinition;
import com.cydaza.rider.presentation.contactdriver.ContactDriverActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import contactdriver.ActivityInjection;
import contactdriver.ContactDriverFactory;
import contactdriver.ContactDriverViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import device.Device;

import java.util.Map;

import javax.inject.Provider;

import navigation.NavigationModule;
import navigation.SafetyNavigationFactory;

import phonemask.PhoneMaskPresenter;
import phonemask.PhoneMaskRepository;
import phonemask.PhoneMaskUseCase;

import safety.SafetyNavigationModule;

import trip.TripDetailsRepository;
import trip.TripRepository;

import viewmodel.AppViewModelFactory;

/**
 * Holds only the static builder() entry point; the private constructor prevents instances.
 */
public final class DaggerContactDriverActivityComponent {
  private DaggerContactDriverActivityComponent() {
  }

  /**
   * Returns a new, empty builder on each call; both setters must run before build().
   */
  public static ContactDriverActivityComponent.Builder builder() {
    return new ContactDriverActivityComponentBuilder();
  }

  /**
   * Each field stays null until its setter runs; build() refuses to continue while either one is
   * null.
   */
  public static final class ContactDriverActivityComponentBuilder implements ContactDriverActivityComponent.Builder {
    public ApplicationComponent applicationComponent;

    public ContactDriverActivity activity;

    private ContactDriverActivityComponentBuilder() {
    }

    /**
     * Returns this so the setters chain, e.g.
     * builder().applicationComponent(app).bindActivity(activity).build().
     */
    @Override
    public ContactDriverActivityComponentBuilder applicationComponent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.b(applicationComponent);
      return this;
    }

    @Override
    public ContactDriverActivityComponentBuilder bindActivity(ContactDriverActivity activity) {
      this.activity = Preconditions.b(activity);
      return this;
    }

    @Override
    public ContactDriverActivityComponent build() {
      // Dagger's checkBuilderRequirement throws IllegalStateException naming the missing type if a
      // setter was never called, so an incomplete builder fails here instead of during injection.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activity, ContactDriverActivity.class);
      // All three modules are created here rather than supplied by the caller, so every component
      // gets its own module objects. The activity is passed on so initialize() can bind it as a
      // node in the graph.
      return new ContactDriverActivityComponentImpl(new com.cydaza.rider.presentation.contactdriver.injector.ContactDriverModule(), new NavigationModule(), new com.cydaza.rider.presentation.contactdriver.injector.ContactNetworkModule(), applicationComponent, activity);
    }
  }

  /**
   * Owns the providers assigned in initialize(); they are created once per component and reused by
   * every later injection.
   */
  public static final class ContactDriverActivityComponentImpl implements ContactDriverActivityComponent {
    public final ContactDriverModule contactDriverModule;

    public final ContactDriverActivityComponentImpl contactDriverActivityComponentImpl = this;

    public dagger.internal.Provider<service.Service2> repositoryProvider;

    public dagger.internal.Provider<clock.Clock> repositoryProvider2;

    public dagger.internal.Provider<PhoneMaskApiDefinition> phoneMaskApiProvider;

    public dagger.internal.Provider<Device> repositoryProvider3;

    public dagger.internal.Provider<PhoneMaskRepository> phoneMaskRepositoryProvider;

    public dagger.internal.Provider<PhoneMaskUseCase> phoneMaskUseCaseProvider;

    public dagger.internal.Provider<PhoneMaskPresenter> phoneMaskPresenterProvider;

    public dagger.internal.Provider<TripRepository> repositoryProvider4;

    public dagger.internal.Provider<TripDetailsRepository> repositoryProvider5;

    public dagger.internal.Provider<SafetyNavigationModule> safetyNavigationProvider;

    public dagger.internal.Provider<analytics.Analytics> repositoryProvider6;

    public dagger.internal.Provider<config.Config> repositoryProvider7;

    /**
     * Wraps the exact activity given to the builder, so the presenter can depend on it like any
     * other node.
     */
    public dagger.internal.Provider<ContactDriverActivity> activityProvider;

    public dagger.internal.Provider<presenter.Presenter> presenterProvider;

    public dagger.internal.Provider<ContactDriverFactory> contactDriverFactoryProvider;

    public dagger.internal.Provider<profile.Profile> repositoryProvider8;

    public dagger.internal.Provider<ViewModel> contactDriverViewModelProvider;

    public ContactDriverActivityComponentImpl(com.cydaza.rider.presentation.contactdriver.injector.ContactDriverModule contactDriverModule, NavigationModule navigationModule,
        com.cydaza.rider.presentation.contactdriver.injector.ContactNetworkModule contactNetworkModule, ApplicationComponent applicationComponent,
        ContactDriverActivity activity) {

      // Kept as a field because injectorFactory() needs the module again on each injection, after
      // initialize() has finished.
      this.contactDriverModule = contactDriverModule;

      initialize(contactDriverModule, navigationModule, contactNetworkModule, applicationComponent, activity);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final com.cydaza.rider.presentation.contactdriver.injector.ContactDriverModule contactDriverModule, final NavigationModule navigationModule,
        final com.cydaza.rider.presentation.contactdriver.injector.ContactNetworkModule contactNetworkModule, final ApplicationComponent applicationComponent,
        final ContactDriverActivity activity) {

      // Order matters: each field is handed to later factories by its current value, so any
      // provider used before its assignment would be passed as null. Service2 and Clock come first
      // because the phone-mask API factory needs them.
      this.repositoryProvider = new EntityCacheProvider(applicationComponent);

      this.repositoryProvider2 = new ExpensesRepositoryProvider(applicationComponent);

      // The four phone-mask steps (API, repository, use case, presenter) are each passed through
      // DoubleCheck.a; the navigation, contact-driver presenter, factory and ViewModel providers
      // are not. Note that this factory takes the Clock provider before the Service2 provider.
      this.phoneMaskApiProvider = DoubleCheck.a(ContactNetworkModule_PhoneMaskApiFactory.create(contactNetworkModule, repositoryProvider2, repositoryProvider));

      this.phoneMaskRepositoryProvider = DoubleCheck.a(SetupSessionModuleBase_PhoneMaskSetupSessionRepositoryFactory.create(contactNetworkModule, phoneMaskApiProvider));

      this.phoneMaskUseCaseProvider = DoubleCheck.a(IdScanModuleBase_ProvidePhoneMaskUseCaseFactory.create(contactNetworkModule, phoneMaskRepositoryProvider));

      // The Device provider is assigned before both of its consumers, safety navigation and the
      // ViewModel provider.
      this.repositoryProvider3 = new PaymentProvider(applicationComponent);

      this.phoneMaskPresenterProvider = DoubleCheck.a(PhoneMaskPresenterModule_ProvidePhoneMaskPresenterFactory.create(contactNetworkModule, phoneMaskUseCaseProvider));

      this.repositoryProvider4 = new TripProvider(applicationComponent);

      this.repositoryProvider5 = new TripDetailsProvider(applicationComponent);

      // Safety navigation depends only on application-level data (Device, trips and trip details),
      // not on the activity or the phone-mask chain.
      this.safetyNavigationProvider = SafetyNavigationFactory.create(navigationModule, repositoryProvider3, repositoryProvider4, repositoryProvider5);

      this.repositoryProvider6 = new AnalyticsProvider(applicationComponent);

      this.repositoryProvider7 = new UserProvider(applicationComponent);

      // Must be assigned before presenterProvider below, which is the only provider here that
      // takes the activity.
      this.activityProvider = InstanceFactory.a(activity);

      // Together with the activity, the contact-driver presenter draws on Analytics and Config;
      // neither of these is used anywhere else in this graph.
      this.presenterProvider = ContactDriverPresenterModule_ProvidePresenterFactory.create(contactDriverModule, repositoryProvider6, repositoryProvider7, activityProvider);

      // The contact-driver factory depends only on the presenter provider, so it inherits that
      // provider's need for the activity.
      this.contactDriverFactoryProvider = ContactDriverFactoryModule_ProvideContactDriverFactoryFactory.create(contactDriverModule, presenterProvider);

      this.repositoryProvider8 = new SettingsProvider(applicationComponent);

      // All three branches meet here, joined by Profile and Device. Every provider it takes must
      // already be assigned, which is why this statement comes last.
      this.contactDriverViewModelProvider = ContactDriverViewModelModule_ProvideContactDriverViewModelFactory.create(contactDriverModule, phoneMaskPresenterProvider, safetyNavigationProvider, contactDriverFactoryProvider, repositoryProvider8, repositoryProvider3);
    }

    @Override
    public void inject(ContactDriverActivity injector) {
      injectMembers(injector);
    }

    @CanIgnoreReturnValue
    public final ContactDriverActivity injectMembers(ContactDriverActivity instance) {
      // A new provider map and a new factory are built on every injection; only the providers
      // wired in initialize() are shared between calls.
      ActivityInjection.injectViewModelFactory(instance, injectorFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      // Holds a single entry, mapping ContactDriverViewModel.class to the provider wired last in
      // initialize().
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ContactDriverViewModel.class, contactDriverViewModelProvider);
    }

    private AppViewModelFactory injectorFactory() {
      return ContactDriverViewModelFactoryModule_ProvideViewModelFactoryFactory.provideViewModelFactory(contactDriverModule, viewModelProviders());
    }

    /**
     * Each nested provider below keeps the application component and reads one accessor from it on
     * every get(); none of them reads anything at construction. This one supplies the Profile
     * passed straight to the ViewModel provider.
     */
    public static final class SettingsProvider implements dagger.internal.Provider<profile.Profile> {
      public final ApplicationComponent applicationComponent;

      public SettingsProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public profile.Profile get() {
        return Preconditions.d(applicationComponent.profile());
      }
    }

    /**
     * Supplies the Config consumed only by the contact-driver presenter.
     */
    public static final class UserProvider implements dagger.internal.Provider<config.Config> {
      public final ApplicationComponent applicationComponent;

      public UserProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public config.Config get() {
        return Preconditions.d(applicationComponent.config());
      }
    }

    /**
     * Supplies the Analytics consumed only by the contact-driver presenter.
     */
    public static final class AnalyticsProvider implements dagger.internal.Provider<analytics.Analytics> {
      public final ApplicationComponent applicationComponent;

      public AnalyticsProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public analytics.Analytics get() {
        return Preconditions.d(applicationComponent.analytics());
      }
    }

    /**
     * Supplies the TripDetailsRepository consumed only by safety navigation.
     */
    public static final class TripDetailsProvider implements dagger.internal.Provider<TripDetailsRepository> {
      public final ApplicationComponent applicationComponent;

      public TripDetailsProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public TripDetailsRepository get() {
        return Preconditions.d(applicationComponent.tripDetailsRepository());
      }
    }

    /**
     * Supplies the TripRepository consumed only by safety navigation.
     */
    public static final class TripProvider implements dagger.internal.Provider<TripRepository> {
      public final ApplicationComponent applicationComponent;

      public TripProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public TripRepository get() {
        return Preconditions.d(applicationComponent.tripRepository());
      }
    }

    /**
     * Supplies the Device shared by safety navigation and the ViewModel provider.
     */
    public static final class PaymentProvider implements dagger.internal.Provider<Device> {
      public final ApplicationComponent applicationComponent;

      public PaymentProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Device get() {
        return Preconditions.d(applicationComponent.device());
      }
    }

    /**
     * Supplies the Clock consumed only by the phone-mask API factory.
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
     * Supplies the Service2 consumed only by the phone-mask API factory.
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
