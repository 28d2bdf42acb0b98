/*
 * Builds the injection graph for TrustedContactEmptyActivity, which consists only of a view
 * controller over a screen presenter and analytics. The builder supplies a default
 * EmptyActivityModule and requires an AppComponent and the activity. initialize only copies these
 * three, and nothing is memoized, so every inject call builds a new view controller, presenter and
 * Analytics.
 */
package com.cydaza.rider.presentation.trustedcontact;

import androidx.appcompat.app.AppCompatActivity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.common.main.analytics.Analytics;
import app.common.main.di.AppComponent;
import app.common.main.di.ComponentDependency;
import app.common.main.di.component.activity.ActivityComponentBuilder;
import app.common.main.presentation.screen.ScreenPresenter;
import app.common.main.presentation.trustedcontact.EmptyActivityInjector;
import app.common.main.presentation.trustedcontact.EmptyActivityModule;
import app.common.main.presentation.trustedcontact.EmptyAnalyticsFactory;
import app.common.main.presentation.trustedcontact.EmptyScreenPresenterFactory;
import app.common.main.presentation.trustedcontact.EmptyViewController;
import app.common.main.presentation.trustedcontact.EmptyViewControllerFactory;

import dagger.internal.Preconditions;

public final class DaggerTrustedContactEmptyActivityComponent implements TrustedContactEmptyActivityComponent {
    public EmptyActivityModule activityModule;
    public AppComponent appComponent;
    public TrustedContactEmptyActivity activity;

    public static final class EmptyActivityComponentBuilder implements TrustedContactEmptyActivityComponent.Builder {
        public EmptyActivityModule activityModule;
        public AppComponent appComponent;
        public TrustedContactEmptyActivity activity;

        public EmptyActivityComponentBuilder() {
        }

        @Override
        public final TrustedContactEmptyActivityComponent build() {
            // Only the module has a default; the AppComponent is checked before the activity, so
            // when both are missing the exception names the AppComponent.
            if (activityModule == null) {
                activityModule = new EmptyActivityModule();
            }
            if (appComponent != null) {
                if (activity != null) {
                    return new DaggerTrustedContactEmptyActivityComponent(this);
                }
                throw new IllegalStateException(TrustedContactEmptyActivity.class.getCanonicalName() + " must be set");
            }
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }


        public final EmptyActivityComponentBuilder activity(TrustedContactEmptyActivity trustedContactEmptyActivity) {
            // checkNotNull throws NullPointerException, which rejects a null at this call instead
            // of at build.
            Preconditions.checkNotNull(trustedContactEmptyActivity);
            activity = trustedContactEmptyActivity;
            return this;
        }


        public final EmptyActivityComponentBuilder appComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        @Override
        public final ActivityComponentBuilder dependency(ComponentDependency componentDependency) {
            return appComponent((AppComponent) componentDependency);
        }

        @Override
        public final ActivityComponentBuilder activity(AppCompatActivity appCompatActivity) {
            return activity((TrustedContactEmptyActivity) appCompatActivity);
        }

    }


    /**
     * Pulls the event tracker and resources provider from the AppComponent on each call, throwing
     * NullPointerException if either is null, and pairs them with the builder's activity.
     */
    public final Analytics createAnalytics() {
        return EmptyAnalyticsFactory.provide(activityModule,
                Preconditions.checkNotNull(appComponent.eventTracker(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.resourcesProvider(), "Cannot return null from a non-@Nullable component method"),
                activity);
    }

    public final ScreenPresenter createPresenter() {
        // Each call builds a new Analytics for the new presenter.
        return EmptyScreenPresenterFactory.provide(activityModule,
                Preconditions.checkNotNull(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"),
                createAnalytics());
    }

    /**
     * Returns the view controller that injectMembers places in the activity, built over a new
     * ScreenPresenter.
     */
    public final EmptyViewController createMemberInjector() {
        return EmptyViewControllerFactory.provide(activityModule, createPresenter());
    }



    public final void initialize(final EmptyActivityComponentBuilder builder) {
        // No providers are prepared here; every dependency is created only when injection asks for
        // it.
        activityModule = builder.activityModule;
        appComponent = builder.appComponent;
        activity = builder.activity;
    }

    @CanIgnoreReturnValue
    public final TrustedContactEmptyActivity injectMembers(TrustedContactEmptyActivity trustedContactEmptyActivity) {
        EmptyActivityInjector.injectViewController(trustedContactEmptyActivity, createMemberInjector());
        return trustedContactEmptyActivity;
    }

    public DaggerTrustedContactEmptyActivityComponent(EmptyActivityComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Each call returns a fresh builder.
     */
    public static TrustedContactEmptyActivityComponent.Builder builder() {
        return new EmptyActivityComponentBuilder();
    }

    @Override
    public final void inject(TrustedContactEmptyActivity trustedContactEmptyActivity) {
        injectMembers(trustedContactEmptyActivity);
    }
}
