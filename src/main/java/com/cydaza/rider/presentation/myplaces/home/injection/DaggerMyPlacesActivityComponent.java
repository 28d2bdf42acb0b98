/*
 * Builds the objects behind the my-places home screen. The builder takes the activity and the
 * application component, and build() checks both before creating the component with a new
 * MyPlacesActivityModule and DataModule. On inject, a DataSource is made from the parent's device
 * and places API, and a Coordinator is made from a Presenter and the parent's navigator. Both feed
 * a MyPlacesPresenter together with the places repository, profile and event tracker, which
 * MyPlacesMembersInjector then puts on the activity. No object is cached, so every injection
 * builds a fresh data source, coordinator and presenter.
 */
package com.cydaza.rider.presentation.myplaces.home.injection;

import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

import eo.Presenter;

import iv.MyPlacesMembersInjector;
import iv.MyPlacesPresenter;

import ln.ApplicationComponent;

import lv.Coordinator;

import zj.DataSource;

public final class DaggerMyPlacesActivityComponent {
    private DaggerMyPlacesActivityComponent() {
    }

    public static MyPlacesActivityComponent.Builder builder() {
        return new MyPlacesActivityBuilder();
    }

    public static final class MyPlacesActivityComponentImpl implements MyPlacesActivityComponent {
        public final MyPlacesActivityComponentImpl myPlacesActivityComponentImpl = this;
        /**
         * Created once per build() and passed to both the data-source factory and the presenter
         * factory, so both of them work with the same DataModule instance.
         */
        public final DataModule dataModule;
        public final ApplicationComponent parentComponent;
        public final MyPlacesActivityModule navigationModule;
        public final MyPlacesActivity activity;

        public MyPlacesActivityComponentImpl(MyPlacesActivityModule navigationModule, DataModule dataModule, ApplicationComponent parentComponent, MyPlacesActivity activity) {
            this.dataModule = dataModule;
            this.parentComponent = parentComponent;
            this.navigationModule = navigationModule;
            this.activity = activity;
        }

        private Presenter createPresenter() {
            // The parent's analytics and config are read and null-checked on every call, so a null
            // from the application component throws NullPointerException at this point.
            return ActivityPresenterFactory.providePresenter(navigationModule, Preconditions.checkNotNullFromComponent(parentComponent.analytics()), Preconditions.checkNotNullFromComponent(parentComponent.config()), activity);
        }

        private Coordinator createCoordinator() {
            // Builds a new Presenter through createPresenter for each coordinator, since nothing
            // here is stored.
            return CoordinatorFactory.provideCoordinator(navigationModule, createPresenter(), Preconditions.checkNotNullFromComponent(parentComponent.navigator()));
        }

        public final DataSource createDataSource() {
            // The device and places API are read from the parent component on each call, and a
            // null from either one throws NullPointerException here.
            return DataSourceFactory.provideDataSource(dataModule, Preconditions.checkNotNullFromComponent(parentComponent.device()), Preconditions.checkNotNullFromComponent(parentComponent.placesApi()));
        }

        public final MyPlacesPresenter createActivityInjector() {
            // Builds one data source and one coordinator for each presenter; the places
            // repository, profile and event tracker are fetched from the parent and null-checked
            // only at this point.
            return MyPlacesPresenterFactory.providePresenter(dataModule, createDataSource(), createCoordinator(), Preconditions.checkNotNullFromComponent(parentComponent.placesRepository()), Preconditions.checkNotNullFromComponent(parentComponent.profile()), Preconditions.checkNotNullFromComponent(parentComponent.eventTracker()));
        }

        @Override
        public void inject(MyPlacesActivity activity) {
            injectActivity(activity);
        }

        @CanIgnoreReturnValue
        public final MyPlacesActivity injectActivity(MyPlacesActivity instance) {
            // Each call builds the whole chain again through createActivityInjector before handing
            // the presenter to the members injector.
            MyPlacesMembersInjector.injectMembers(instance, createActivityInjector());
            return instance;
        }
    }

    public static final class MyPlacesActivityBuilder implements MyPlacesActivityComponent.Builder {
        public MyPlacesActivity activity;
        public ApplicationComponent appComponent;

        private MyPlacesActivityBuilder() {
        }

        @Override
        public MyPlacesActivityBuilder activity(MyPlacesActivity activity) {
            // A null argument is rejected at once with NullPointerException.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public MyPlacesActivityBuilder appComponent(ApplicationComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public MyPlacesActivityComponent build() {
            // appComponent is checked before activity, so with both missing the
            // IllegalStateException names ApplicationComponent.
            Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(activity, MyPlacesActivity.class);
            // Both modules are new on every build(), so separate components never share them.
            return new MyPlacesActivityComponentImpl(new MyPlacesActivityModule(), new DataModule(), appComponent, activity);
        }
    }
}
