/*
 * Wires the dependencies of a ProductDetailActivity. A builder takes the application component and
 * the activity, and build() creates a component that fills provider fields in initialize(). The
 * activity feeds a presenter provider, which feeds a router provider. Session, profile and product
 * repository come from the application component. All four feed one view-model provider. Injection
 * gives the activity an AppViewModelFactory built from a one-entry map of that provider.
 */
package com.cydaza.rider.presentation.product.injector;

import activitypresenter.ActivityPresenter;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.product.ProductDetailActivity;
import com.cydaza.rider.presentation.product.ProductDetailViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import di.ApplicationComponent;

import product.ProductRepository;

import productdetail.ProductDetailMembersInjector;
import productdetail.ProductDetailRouter;

import profile.Profile;

import session.Session;

import ta0.d_2;
import ta0.e_2;
import ta0.f_2;

import viewmodel.AppViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerProductDetailActivityComponent {
  private DaggerProductDetailActivityComponent() {}

  public static ProductDetailActivityComponent.Builder builder() {
    return new ProductDetailActivityComponentBuilder();
  }

  public static final class ProductDetailActivityComponentBuilder implements ProductDetailActivityComponent.Builder {
    public ApplicationComponent appComponent;

    public ProductDetailActivity activity;

    private ProductDetailActivityComponentBuilder() {}

    @Override
    public ProductDetailActivityComponentBuilder setAppComponent(ApplicationComponent appComponent) {
      // Returns this for chaining; the value passes through e_2.b before it is stored.
      this.appComponent = e_2.b(appComponent);
      return this;
    }

    @Override
    public ProductDetailActivityComponentBuilder activity(ProductDetailActivity activity) {
      this.activity = e_2.b(activity);
      return this;
    }

    @Override
    public ProductDetailActivityComponent build() {
      // Both values go through e_2.a with their expected class before the component is created.
      e_2.a(appComponent, ApplicationComponent.class);
      e_2.a(activity, ProductDetailActivity.class);
      // Only ProductDetailModule is created here. The application component and activity are not
      // stored as fields; they survive only inside the providers made in initialize().
      return new ProductDetailActivityComponentImpl(new ProductDetailModule(), appComponent, activity);
    }
  }

  public static final class ProductDetailActivityComponentImpl implements ProductDetailActivityComponent {
    public final ProductDetailActivityComponentImpl component = this;

    public f_2<Session> sessionProvider;

    public f_2<Profile> profileProvider;

    public f_2<ProductDetailActivity> activityProvider;

    public f_2<ActivityPresenter> presenterProvider;

    public f_2<ProductDetailRouter> routerProvider;

    public f_2<ProductRepository> productRepositoryProvider;

    public f_2<ViewModel> viewModelProvider;

    public final ProductDetailModule productDetailModule;

    /**
     * Stores the module for viewModelFactory(), then fills the provider fields. They stay null
     * until initialize() returns.
     */
    public ProductDetailActivityComponentImpl(ProductDetailModule productDetailModuleParam,
        ApplicationComponent applicationComponentParam, ProductDetailActivity activityParam) {
      this.productDetailModule = productDetailModuleParam;
      initialize(productDetailModuleParam, applicationComponentParam, activityParam);

    }

    public final void initialize(final ProductDetailModule productDetailModuleParam,
        final ApplicationComponent applicationComponentParam,
        final ProductDetailActivity activityParam) {
      this.sessionProvider = new ProductSessionProvider(applicationComponentParam);
      this.profileProvider = new ProductProfileProvider(applicationComponentParam);
      // The activity passes through d_2.a and is then handed to the presenter factory as
      // activityProvider.
      this.activityProvider = d_2.a(activityParam);
      this.presenterProvider = ProductPresenterModule_ProvidePresenterFactory.create(productDetailModuleParam, activityProvider);
      // Must follow the presenter line, because the router factory takes presenterProvider and
      // would otherwise receive null.
      this.routerProvider = ProductRouterModule_ProvideRouterFactory.create(productDetailModuleParam, presenterProvider);
      this.productRepositoryProvider = new ProductRepositoryProvider(applicationComponentParam);
      // Every provider it takes must already be assigned, including productRepositoryProvider from
      // the line above.
      this.viewModelProvider = ProductViewModelProviderFactory.create(productDetailModuleParam, sessionProvider, profileProvider, routerProvider, productRepositoryProvider);
    }

    /**
     * Builds a new single-entry map per call, keyed by ProductDetailViewModel.class.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ProductDetailViewModel.class, viewModelProvider);
    }

    @Override
    public void inject(ProductDetailActivity activity) {
      injectProductDetailActivity(activity);
    }

    @CanIgnoreReturnValue
    public final ProductDetailActivity injectProductDetailActivity(ProductDetailActivity instance) {
      // Each injection builds a new AppViewModelFactory from the stored module and a new map. The
      // view-model provider inside it is the one shared field.
      ProductDetailMembersInjector.injectMembers(instance, viewModelFactory());
      return instance;
    }

    private AppViewModelFactory viewModelFactory() {
      return ViewModelFactoryModule.provideViewModelFactory(productDetailModule, viewModels());
    }

    /**
     * These adapters hold the application component and call its accessor on each get(), so they
     * cache nothing.
     */
    public static final class ProductSessionProvider implements f_2<Session> {
      public final ApplicationComponent applicationComponent;

      public ProductSessionProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Session get() {
        return e_2.d(applicationComponent.session());
      }
    }

    public static final class ProductProfileProvider implements f_2<Profile> {
      public final ApplicationComponent applicationComponent;

      public ProductProfileProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Profile get() {
        return e_2.d(applicationComponent.profile());
      }
    }

    public static final class ProductRepositoryProvider implements f_2<ProductRepository> {
      public final ApplicationComponent applicationComponent;

      public ProductRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ProductRepository get() {
        return e_2.d(applicationComponent.productRepository());
      }
    }
  }
}
