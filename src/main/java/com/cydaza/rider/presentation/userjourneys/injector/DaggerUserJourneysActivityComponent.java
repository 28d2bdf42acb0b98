/*
 * Wires the user journeys screen to its dependencies. A builder collects the application-wide
 * component and the activity, and build() hands them, with new module instances, to the
 * implementation class. inject() then gives the activity a presenter assembled from a navigator, a
 * journeys use case, journey history, a content provider and a trips repository, plus services
 * read from the application component. No result is stored in a field: each factory method below
 * rebuilds its part of the graph every time it runs.
 */
package com.cydaza.rider.presentation.userjourneys.injector;

import com.cydaza.rider.presentation.userjourneys.UserJourneysActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import journeys.UserJourneysActivityInjector;
import journeys.UserJourneysPresenter;

import modules.JourneyContentModule;
import modules.JourneyContentProviderFactory;

import trips.TripsRepository;

/**
 * Holds no instance state; the only way in is builder().
 */
public final class DaggerUserJourneysActivityComponent {
  private DaggerUserJourneysActivityComponent() {
  }

  /**
   * Each call returns a new, empty Builder, typed as the component's builder interface so callers
   * depend only on that contract.
   */
  public static UserJourneysActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both setters return this, so calls can be chained in either order before build().
   */
  public static final class Builder implements UserJourneysActivityComponent.Builder {
    public app.ApplicationComponent applicationComponent;
    public UserJourneysActivity userJourneysActivity;
    private Builder() {
    }
    @Override
    public Builder activity(UserJourneysActivity userJourneysActivity) {
      // The activity is passed through ta0.e_2.b before it is kept, and is later handed to the
      // activity navigator factory.
      this.userJourneysActivity = ta0.e_2.b(userJourneysActivity);
      return this;
    }
    @Override
    public UserJourneysActivityComponent build() {
      // Both collected values are passed to ta0.e_2.a along with their class before the component
      // is made.
      ta0.e_2.a(applicationComponent, app.ApplicationComponent.class);
      ta0.e_2.a(userJourneysActivity, UserJourneysActivity.class);
      // Each build() creates its own module objects, so two components built from separate
      // builders share no module instance.
      return new UserJourneysActivityComponentImpl(new UserJourneysActivityModule(), new JourneyContentModule(), applicationComponent, userJourneysActivity);
    }
    @Override
    public Builder applicationComponent(app.ApplicationComponent applicationComponent) {
      this.applicationComponent = ta0.e_2.b(applicationComponent);
      return this;
    }
  }
  public static final class UserJourneysActivityComponentImpl implements UserJourneysActivityComponent {
    public final UserJourneysActivityComponentImpl userJourneysActivityComponentImpl;
    public final UserJourneysActivityModule userJourneysActivityModule;
    public final app.ApplicationComponent applicationComponent;
    public final UserJourneysActivity userJourneysActivity;
    public final JourneyContentModule journeyContentModule;
    public UserJourneysActivityComponentImpl(UserJourneysActivityModule userJourneysActivityModuleParam, JourneyContentModule journeyContentModuleParam, app.ApplicationComponent applicationComponentParam, UserJourneysActivity userJourneysActivityParam) {
      userJourneysActivityComponentImpl = this;
      this.userJourneysActivityModule = userJourneysActivityModuleParam;
      this.applicationComponent = applicationComponentParam;
      this.userJourneysActivity = userJourneysActivityParam;
      this.journeyContentModule = journeyContentModuleParam;
    }
    @Override
    public void inject(UserJourneysActivity userJourneysActivity) {
      injectUserJourneysActivity(userJourneysActivity);
    }
    /**
     * Combines navigation config and intent factory from the application component with the
     * activity held by this component.
     */
    private navigation.ActivityNavigator activityNavigator() {
      return UserJourneysActivityNavigatorFactory.provide(userJourneysActivityModule,ta0.e_2.d(applicationComponent.navigationConfig()),ta0.e_2.d(applicationComponent.intentFactory()),userJourneysActivity);
    }
    private content.JourneyContentProvider journeyContentProvider() {
      // Gathers device, locale, and content API from the application component for the journey
      // content factory.
      return JourneyContentProviderFactory.provide(journeyContentModule, ta0.e_2.d(applicationComponent.device()),ta0.e_2.d(applicationComponent.localeProvider()),ta0.e_2.d(applicationComponent.contentApi()));
    }
    private TripsRepository tripsRepository() {
      return TripsRepositoryFactory.provide(userJourneysActivityModule,ta0.e_2.d(applicationComponent.tripsApi()),ta0.e_2.d(applicationComponent.tripsCache()));
    }
    public final history.JourneyHistory journeyHistory() {
      return JourneyHistoryFactory.provide(userJourneysActivityModule,ta0.e_2.d(applicationComponent.historyApi()),ta0.e_2.d(applicationComponent.device()));
    }
    @CanIgnoreReturnValue()
    public final UserJourneysActivity injectUserJourneysActivity(UserJourneysActivity userJourneysActivity) {
      UserJourneysActivityInjector.injectPresenter(userJourneysActivity, userJourneysPresenter());
      return userJourneysActivity;
    }
    public final journeys.UserJourneysNavigator userJourneysNavigator() {
      // Calls activityNavigator() again, so each navigator built here gets its own activity
      // navigator.
      return UserJourneysNavigatorFactory.provide(userJourneysActivityModule,ta0.e_2.d(applicationComponent.router()),activityNavigator());
    }
    public final domain.JourneysUseCase journeysUseCase() {
      return JourneysUseCaseFactory.provide(userJourneysActivityModule,ta0.e_2.d(applicationComponent.journeysApi()),ta0.e_2.d(applicationComponent.device()));
    }
    public final UserJourneysPresenter userJourneysPresenter() {
      // One call runs the navigator, use case, history, content provider and repository factories
      // once each, for five fresh dependencies plus four services read from the application
      // component.
      return UserJourneysPresenterFactory.provide(userJourneysActivityModule,userJourneysNavigator(),journeysUseCase(),journeyHistory(),journeyContentProvider(),tripsRepository(),ta0.e_2.d(applicationComponent.messageCatalog()),ta0.e_2.d(applicationComponent.profile()),ta0.e_2.d(applicationComponent.appState()),ta0.e_2.d(applicationComponent.userResource()));
    }
  }
}
