/*
 * Builds the object graph for a news activity with Dagger and gives the activity its presenter.
 * The builder collects the activity and an application component, then creates the component with
 * fresh modules. The constructor wires every provider once in initialize, and most of those
 * providers pull objects from the application component on demand. Three providers, for the news
 * data source, the repository and the presenter factory, are wrapped in DoubleCheck, so each
 * component instance keeps one of each. inject then creates a NewsPresenter from the cached
 * presenter factory and data source and stores it on the activity.
 */
package com.cydaza.rider.presentation.news.injector;

import android.content.Context;

import com.cydaza.rider.presentation.news.NewsActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import navigation.Navigator;

import news.NewsDataSource;
import news.NewsPresenterFactory;

import presenter.Presenter;

import analytics.Analytics;

import repository.NewsRepository;

import common.Config;

import injection.ApplicationComponent;

import session.SessionScreen;
import store.ConfigStore;

import newsview.NewsPresenter;
import newsview.PresenterInjector_MembersInjector;

import safety.SafetyDataSourceModule_NewsDataSourceFactory;
import safety.SafetyNetworkModule;
import safety.SafetyPresenterModule_NewsPresenterFactoryFactory;
import safety.SafetyRepositoryModule_NewsRepositoryFactory;

import payment.PaymentService;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


/**
 * Holds only static entry points; the private constructor keeps it from being instantiated.
 */
public final class DaggerNewsActivityComponent {
    private DaggerNewsActivityComponent() {
    }

    /**
     * Returns a new builder on each call, so two activities being wired never share builder state.
     */
    public static NewsActivityComponent.Builder builder() {
        return new NewsActivityComponentBuilder();
    }

    /**
     * One instance serves one activity; its providers are kept as fields so createPresenter can
     * reach them after initialize has run.
     */
    public static final class NewsActivityComponentImpl implements NewsActivityComponent {
        /**
         * Kept past construction because createPresenter passes it to the presenter module method
         * on every injection.
         */
        public final NewsActivityModule injectorModule;

        public final NewsActivityComponentImpl newsActivityComponentImpl = this;

        /**
         * Each provider field here is null until initialize assigns it, so none may be read during
         * construction before that call.
         */
        public Provider<Analytics> analyticsProvider;

        /**
         * Supplies the application component's Config, read through SessionProvider.
         */
        public Provider<Config> sessionProvider;

        public Provider<NewsActivity> newsActivityProvider;

        public Provider<Presenter> presenterProvider;

        public Provider<Context> contextProvider;

        public Provider<Navigator> navigatorProvider;

        public Provider<PaymentService> paymentServiceProvider;

        /**
         * Supplies the SessionScreen returned by the application component's
         * setupSessionModuleBase.
         */
        public Provider<SessionScreen> apiProvider;

        public Provider<ConfigStore> configStoreProvider;

        /**
         * Holds a DoubleCheck wrapper, so the first get builds the data source and later calls
         * return that same instance, both from createPresenter and from the presenter factory.
         */
        public Provider<NewsDataSource> newsDataSourceProvider;

        public Provider<NewsRepository> newsRepositoryProvider;

        public Provider<NewsPresenterFactory> newsPresenterProvider;

        public NewsActivityComponentImpl(NewsActivityModule injectorModule,
                SafetyNetworkModule safetyNetworkModule,
                ApplicationComponent applicationComponentParam, NewsActivity newsActivityParam) {
            // Must be stored before anything calls createPresenter; initialize itself reads only
            // its parameter, not this field.
            this.injectorModule = injectorModule;
            initialize(injectorModule, safetyNetworkModule, applicationComponentParam,
                    newsActivityParam);
        }

        /**
         * Asks both memoized providers on every call, so repeated injections share one presenter
         * factory and one data source, while the module method runs again each time.
         */
        public final NewsPresenter createPresenter() {
            return NewsPresenterModule_NewsPresenterFactory.newsPresenter(injectorModule,
                    newsPresenterProvider.get(), newsDataSourceProvider.get());
        }

        public final void initialize(final NewsActivityModule injectorModule,
                final SafetyNetworkModule safetyNetworkModule,
                final ApplicationComponent applicationComponentParam,
                final NewsActivity newsActivityParam) {
            // Assignment order matters: each factory call receives the field's current value, so a
            // provider must be set before any later line passes it on, or a null would be
            // captured. For example, presenterProvider needs analyticsProvider, sessionProvider
            // and newsActivityProvider assigned first.
            this.analyticsProvider = new AnalyticsProvider(applicationComponentParam);
            this.sessionProvider = new SessionProvider(applicationComponentParam);
            // Wraps the activity given to the builder, so the presenter factory always sees that
            // same activity object.
            this.newsActivityProvider = InstanceFactory.create(newsActivityParam);
            this.presenterProvider = NewsSessionModule_NewsPresenterFactoryFactory.newsPresenterFactory(
                    injectorModule, analyticsProvider, sessionProvider, newsActivityProvider
            );
            // These five wrappers hold the application component and fetch from it on each get;
            // nothing is cached at this level.
            this.contextProvider = new ContextProvider(applicationComponentParam);
            this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
            this.paymentServiceProvider = new PaymentServiceProvider(applicationComponentParam);
            this.apiProvider = new ApiProvider(applicationComponentParam);
            this.configStoreProvider = new ConfigStoreProvider(applicationComponentParam);
            // Memoized per component: the first get builds the source from the config store, and
            // later gets return it.
            this.newsDataSourceProvider = DoubleCheck.provider(SafetyDataSourceModule_NewsDataSourceFactory.newsDataSource(
                    safetyNetworkModule, configStoreProvider
            ));
            this.newsRepositoryProvider = DoubleCheck.provider(SafetyRepositoryModule_NewsRepositoryFactory.newsRepository(
                    safetyNetworkModule, contextProvider
            ));
            // Depends on every provider above, including both memoized ones, so it must stay last.
            // Because it is memoized too, createPresenter reuses one factory for the life of this
            // component.
            this.newsPresenterProvider = DoubleCheck.provider(SafetyPresenterModule_NewsPresenterFactoryFactory.newsPresenterFactory(
                    safetyNetworkModule,
                    presenterProvider,
                    contextProvider,
                    navigatorProvider,
                    paymentServiceProvider,
                    sessionProvider,
                    analyticsProvider,
                    apiProvider,
                    newsDataSourceProvider,
                    newsRepositoryProvider
            ));
        }

        /**
         * Returns the instance it received so a caller may chain; the annotation allows the result
         * to be ignored.
         */
        @CanIgnoreReturnValue
        public final NewsActivity injectNewsActivity(NewsActivity instance) {
            // Builds a new presenter for this call and writes it into the activity's presenter
            // member.
            PresenterInjector_MembersInjector.injectPresenter(instance, createPresenter());
            return instance;
        }

        /**
         * Satisfies the component interface by delegating to injectNewsActivity and discarding its
         * return value.
         */
        @Override
        public void inject(NewsActivity activity) {
            injectNewsActivity(activity);
        }

        /**
         * Each nested provider keeps a reference to the application component and calls one of its
         * accessors on every get, so values come live from that component rather than being cached
         * here.
         */
        public static final class AnalyticsProvider implements Provider<Analytics> {
            public final ApplicationComponent applicationComponent;

            public AnalyticsProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Analytics get() {
                // checkNotNullFromComponent throws a NullPointerException if the application
                // component returns null, so a missing binding fails at injection time instead of
                // later inside the presenter.
                return Preconditions.checkNotNullFromComponent(applicationComponent.analytics());
            }
        }

        public static final class SessionProvider implements Provider<Config> {
            public final ApplicationComponent applicationComponent;

            public SessionProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Config get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.config());
            }
        }

        public static final class ContextProvider implements Provider<Context> {
            public final ApplicationComponent applicationComponent;

            public ContextProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.context());
            }
        }

        public static final class NavigatorProvider implements Provider<Navigator> {
            public final ApplicationComponent applicationComponent;

            public NavigatorProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Navigator get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.navigator());
            }
        }

        public static final class PaymentServiceProvider implements Provider<PaymentService> {
            public final ApplicationComponent applicationComponent;

            public PaymentServiceProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public PaymentService get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.paymentService());
            }
        }

        public static final class ApiProvider implements Provider<SessionScreen> {
            public final ApplicationComponent applicationComponent;

            public ApiProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public SessionScreen get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.setupSessionModuleBase());
            }
        }

        public static final class ConfigStoreProvider implements Provider<ConfigStore> {
            public final ApplicationComponent applicationComponent;

            public ConfigStoreProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public ConfigStore get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.configStore());
            }
        }
    }

    /**
     * Both setters reject null at once through checkNotNull; calling one twice keeps the last
     * value.
     */
    public static final class NewsActivityComponentBuilder implements NewsActivityComponent.Builder {
        public NewsActivity newsActivity;

        public ApplicationComponent applicationComponent;

        private NewsActivityComponentBuilder() {
        }

        @Override
        public NewsActivityComponentBuilder activity(NewsActivity activity) {
            this.newsActivity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public NewsActivityComponentBuilder appComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        @Override
        public NewsActivityComponent build() {
            // Throws IllegalStateException when either value was never set. Each build creates new
            // NewsActivityModule and SafetyNetworkModule instances, giving a separate graph with
            // its own memoized providers.
            Preconditions.checkBuilderRequirement(applicationComponent,
                    ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(newsActivity, NewsActivity.class);
            return new NewsActivityComponentImpl(new NewsActivityModule(), new SafetyNetworkModule(),
                    applicationComponent, newsActivity);
        }
    }
}
