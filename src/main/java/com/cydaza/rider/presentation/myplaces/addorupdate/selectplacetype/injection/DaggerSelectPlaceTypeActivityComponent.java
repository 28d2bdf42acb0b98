/*
 * Builds the objects behind the select-place-type screen. The builder collects the activity and
 * the application component, and build() checks that both were given before creating the component
 * with a new SelectPlaceTypeActivityModule. On inject, the component makes a Presenter from the
 * parent's analytics and config, wraps it with the parent's navigator in a Coordinator, and builds
 * a SelectPlaceTypePresenter from that coordinator plus the event tracker, places repository and
 * resource loader. SelectPlaceTypeMembersInjector then hands that presenter to the activity, and
 * nothing is cached between injections.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.injection;

import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.SelectPlaceTypeActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

import ev.SelectPlaceTypeMembersInjector;
import ev.SelectPlaceTypePresenter;

import eo.Presenter;

import lv.Coordinator;

import ln.ApplicationComponent;

public final class DaggerSelectPlaceTypeActivityComponent {
    private DaggerSelectPlaceTypeActivityComponent() {
    }

    public static SelectPlaceTypeActivityComponent.Builder builder() {
        return new SelectPlaceTypeActivityBuilder();
    }

    public static final class SelectPlaceTypeActivityComponentImpl implements SelectPlaceTypeActivityComponent {
        public final SelectPlaceTypeActivityComponentImpl selectPlaceTypeActivityComponentImpl = this;
        public final ApplicationComponent parentComponent;
        public final SelectPlaceTypeActivityModule navigationModule;
        public final SelectPlaceTypeActivity activity;

        public SelectPlaceTypeActivityComponentImpl(SelectPlaceTypeActivityModule navigationModule, ApplicationComponent parentComponent, SelectPlaceTypeActivity activity) {
            this.parentComponent = parentComponent;
            this.navigationModule = navigationModule;
            this.activity = activity;
        }

        private Presenter createPresenter() {
            // Each parent service is read at call time, and checkNotNullFromComponent throws
            // NullPointerException if the application component returns null, so a missing service
            // fails here and not later inside the presenter.
            return ActivityPresenterFactory.providePresenter(navigationModule, Preconditions.checkNotNullFromComponent(parentComponent.analytics()), Preconditions.checkNotNullFromComponent(parentComponent.config()), activity);
        }

        public final Coordinator createCoordinator() {
            // Calls createPresenter again, so every coordinator is given its own new Presenter.
            return CoordinatorFactory.provideCoordinator(navigationModule, createPresenter(), Preconditions.checkNotNullFromComponent(parentComponent.navigator()));
        }

        public final SelectPlaceTypePresenter createActivityInjector() {
            // This is where the whole chain is built: createCoordinator runs first, then the event
            // tracker, places repository and resource loader are fetched from the parent and
            // null-checked.
            return SelectPlaceTypePresenterFactory.providePresenter(navigationModule, createCoordinator(), Preconditions.checkNotNullFromComponent(parentComponent.eventTracker()), Preconditions.checkNotNullFromComponent(parentComponent.placesRepository()), Preconditions.checkNotNullFromComponent(parentComponent.resourceLoader()));
        }

        @Override
        public void inject(SelectPlaceTypeActivity activity) {
            injectActivity(activity);
        }

        @CanIgnoreReturnValue
        public final SelectPlaceTypeActivity injectActivity(SelectPlaceTypeActivity instance) {
            // Each call builds a fresh presenter chain through createActivityInjector before
            // handing it over, so two injections never receive the same presenter object from this
            // component.
            SelectPlaceTypeMembersInjector.injectMembers(instance, createActivityInjector());
            return instance;
        }
    }

    public static final class SelectPlaceTypeActivityBuilder implements SelectPlaceTypeActivityComponent.Builder {
        public SelectPlaceTypeActivity activity;
        public ApplicationComponent appComponent;

        private SelectPlaceTypeActivityBuilder() {
        }

        @Override
        public SelectPlaceTypeActivityBuilder activity(SelectPlaceTypeActivity activity) {
            // A null argument is rejected at once with NullPointerException, so build() can only
            // fail for a setter that was never called.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public SelectPlaceTypeActivityBuilder appComponent(ApplicationComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public SelectPlaceTypeActivityComponent build() {
            // appComponent is checked before activity, so when neither setter was called the
            // IllegalStateException names ApplicationComponent.
            Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(activity, SelectPlaceTypeActivity.class);
            // A new module is created on every build(), so separate components share no module
            // state.
            return new SelectPlaceTypeActivityComponentImpl(new SelectPlaceTypeActivityModule(), appComponent, activity);
        }
    }
}
