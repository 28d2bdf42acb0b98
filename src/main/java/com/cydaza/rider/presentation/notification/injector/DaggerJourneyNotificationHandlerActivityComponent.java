/*
 * Supplies a journey notification handler activity with its HandlerPresenter, built directly from
 * a DevPreviewDependencies object. The component stores only the module, the dependencies and the
 * activity, and rebuilds the presenter chain on every injection. First a Presenter is made from
 * analytics, config and the activity; then a HandlerPresenter is made from the navigator, that
 * presenter and the payment service. The builder must receive both the dependencies and the
 * activity before build.
 */
package com.cydaza.rider.presentation.notification.injector;

import com.cydaza.rider.presentation.notification.JourneyNotificationHandlerActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import presenter.Presenter;

import injection.DevPreviewDependencies;

import journey.HandlerPresenter;
import journey.JourneyInjector_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerJourneyNotificationHandlerActivityComponent {
    private DaggerJourneyNotificationHandlerActivityComponent() {
    }

    public static JourneyNotificationHandlerActivityComponent.ComponentBuilder builder() {
        return new JourneyNotificationHandlerActivityComponentBuilder();
    }

    public static final class JourneyNotificationHandlerActivityComponentImpl
            implements JourneyNotificationHandlerActivityComponent {
        public final JourneyNotificationModule injectorModule;

        public final JourneyNotificationHandlerActivityComponentImpl
                journeyNotificationHandlerActivityComponentImpl = this;

        /**
         * Read on every createSessionComponent call and never cached, so each injection asks it
         * again for analytics, config, navigator and payment service.
         */
        public final DevPreviewDependencies devPreviewDependencies;

        /**
         * The activity given to the builder; createPresenterModule passes this field to the
         * presenter module, not the instance handed to inject.
         */
        public final JourneyNotificationHandlerActivity journeyNotificationHandlerActivity;

        public JourneyNotificationHandlerActivityComponentImpl(
                JourneyNotificationModule injectorModule,
                DevPreviewDependencies devPreviewDependenciesParam,
                JourneyNotificationHandlerActivity journeyNotificationHandlerActivityParam) {
            this.injectorModule = injectorModule;
            this.devPreviewDependencies = devPreviewDependenciesParam;
            this.journeyNotificationHandlerActivity = journeyNotificationHandlerActivityParam;
        }

        /**
         * Each accessor result goes through checkNotNullFromComponent, which throws a
         * NullPointerException when the dependencies object returns null.
         */
        private Presenter createPresenterModule() {
            return JourneyPresenterModule_JourneyPresenterFactory.journeyPresenter(injectorModule,
                    Preconditions.checkNotNullFromComponent(devPreviewDependencies.analytics()),
                    Preconditions.checkNotNullFromComponent(devPreviewDependencies.config()),
                    journeyNotificationHandlerActivity);
        }

        /**
         * Calls createPresenterModule internally, so each HandlerPresenter gets its own fresh
         * Presenter.
         */
        public final HandlerPresenter createSessionComponent() {
            return JourneyFactoryModule_JourneyFactoryFactory.journeyFactory(injectorModule,
                    Preconditions.checkNotNullFromComponent(devPreviewDependencies.navigator()),
                    createPresenterModule(),
                    Preconditions.checkNotNullFromComponent(devPreviewDependencies.paymentService()));
        }

        @CanIgnoreReturnValue
        public final JourneyNotificationHandlerActivity injectJourneyNotificationHandlerActivity(
                JourneyNotificationHandlerActivity instance) {
            // Builds and stores a new HandlerPresenter on each call, then returns the instance for
            // chaining.
            JourneyInjector_MembersInjector.injectPresenter(instance, createSessionComponent());
            return instance;
        }

        @Override
        public void inject(JourneyNotificationHandlerActivity activity) {
            injectJourneyNotificationHandlerActivity(activity);
        }
    }

    public static final class JourneyNotificationHandlerActivityComponentBuilder
            implements JourneyNotificationHandlerActivityComponent.ComponentBuilder {
        public DevPreviewDependencies devPreviewDependencies;

        public JourneyNotificationHandlerActivity journeyNotificationHandlerActivity;

        private JourneyNotificationHandlerActivityComponentBuilder() {
        }

        @Override
        public JourneyNotificationHandlerActivityComponentBuilder activity(
                JourneyNotificationHandlerActivity activity) {
            this.journeyNotificationHandlerActivity = Preconditions.checkNotNull(activity);
            return this;
        }

        /**
         * Stores the DevPreviewDependencies object through the appComponent setter and rejects
         * null at once.
         */
        @Override
        public JourneyNotificationHandlerActivityComponentBuilder appComponent(
                DevPreviewDependencies dependencies) {
            this.devPreviewDependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        @Override
        public JourneyNotificationHandlerActivityComponent build() {
            // Throws IllegalStateException if either value is missing; each build creates a new
            // JourneyNotificationModule for the component.
            Preconditions.checkBuilderRequirement(devPreviewDependencies,
                    DevPreviewDependencies.class);
            Preconditions.checkBuilderRequirement(journeyNotificationHandlerActivity,
                    JourneyNotificationHandlerActivity.class);
            return new JourneyNotificationHandlerActivityComponentImpl(
                    new JourneyNotificationModule(), devPreviewDependencies,
                    journeyNotificationHandlerActivity);
        }
    }
}
