/*
 * Builds the object graph for AccessibilityActivity from an ApplicationComponent and the activity.
 * build creates new AccessibilityModule and StorageModule objects. initialize chains the API
 * service, mapper and storage providers into repository, use case and interactor providers, the
 * last three passing through i.a. On inject, a presenter is assembled through a chain of create
 * methods, from an API definition up through repository, use case and view helper, and set on the
 * activity. Each create method runs afresh on every call, while the provider fields are fixed at
 * construction.
 */
package com.cydaza.rider.presentation.accessibility.injector;

import datasource.ApiService;
import datasource.Mapper;
import datasource.Repository;
import datasource.UseCase;

import options.AccessibilityApi;
import options.OptionsRepository;
import options.OptionsUseCase;
import options.ViewHelper;

import com.cydaza.rider.data.accessibility.AccessibilityApiDefinition;
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption;
import com.cydaza.rider.presentation.accessibility.AccessibilityActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import di.ApplicationComponent;

import storage.Storage;

import ta0.e_2;
import ta0.f_2;
import ta0.i;

import interactor.Interactor;

import accessibilityview.Injector;
import accessibilityview.ViewPresenter;

public final class DaggerAccessibilityActivityComponent {
  private DaggerAccessibilityActivityComponent() {}

  public static AccessibilityActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build. build passes appComponent and then activity to e_2.a
   * before making any module.
   */
  public static final class Builder implements AccessibilityActivityComponent.Builder {
    public AccessibilityActivity activity;

    public ApplicationComponent appComponent;

    private Builder() {}

    @Override
    public Builder activity(AccessibilityActivity activity) {
      this.activity = e_2.b(activity);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.appComponent = e_2.b(appComponent);
      return this;
    }

    @Override
    public AccessibilityActivityComponent build() {
      e_2.a(this.appComponent, ApplicationComponent.class);
      e_2.a(this.activity, AccessibilityActivity.class);
      return new AccessibilityActivityComponentImpl(new AccessibilityModule(), new StorageModule(), this.appComponent, activity);
    }
  }

  /**
   * Keeps both modules and the app component for the create methods. The activity is handed to
   * initialize but not stored.
   */
  public static final class AccessibilityActivityComponentImpl implements AccessibilityActivityComponent {
    public final AccessibilityActivityComponentImpl self = this;

    public final AccessibilityModule accessibilityModule;

    public final StorageModule storageModule;

    public final ApplicationComponent appComponent;

    /**
     * Provider fields are null until initialize assigns them during construction.
     */
    public f_2<ApiService> apiServiceProvider;

    public f_2<Mapper<String, AccessibilityOption>> mapperProvider;

    public f_2<Storage> storageProvider;

    public f_2<Repository<String, AccessibilityOption>> repositoryProvider;

    public f_2<UseCase<String, AccessibilityOption>> useCaseProvider;

    public f_2<Interactor<String, AccessibilityOption>> interactorProvider;

    public AccessibilityActivityComponentImpl(AccessibilityModule accessibilityModuleParam,
        StorageModule storageModule, ApplicationComponent appComponentParam,
        AccessibilityActivity activityParam) {
      this.accessibilityModule = accessibilityModuleParam;
      this.storageModule = storageModule;
      this.appComponent = appComponentParam;
      initialize(accessibilityModuleParam, storageModule, appComponentParam, activityParam);
    }

    public final void initialize(final AccessibilityModule accessibilityModuleParam,
        final StorageModule storageModule, final ApplicationComponent appComponentParam,
        final AccessibilityActivity activityParam) {
      this.apiServiceProvider = new ApiServiceProvider(appComponentParam);
      // The mapper comes from StorageModule alone, so it has no app-level dependency.
      this.mapperProvider = MapperModule.create(storageModule);
      this.storageProvider = new StorageProvider(appComponentParam);
      // Needs the API service, mapper and storage providers above, which is why they are assigned
      // first. Reordering would pass null.
      this.repositoryProvider = i.a(RepositoryModule.create(storageModule, apiServiceProvider, mapperProvider, storageProvider));
      this.useCaseProvider = i.a(UseCaseModule.create(storageModule, storageProvider));
      // Assigned last because it takes both the repository and use case providers.
      // createRepository reads it through get().
      this.interactorProvider = i.a(ApiModule.create(storageModule, repositoryProvider, useCaseProvider));
    }

    /**
     * Start of the create chain. It reads the API client factory and environment from appComponent
     * on every call.
     */
    public final AccessibilityApiDefinition createApiDefinition() {
      return SafetyModule.provideApiDefinition(storageModule, e_2.d(appComponent.apiClientFactory()), e_2.d(appComponent.apiEnvironment()));
    }

    public final AccessibilityApi createApiService() {
      return ApiServiceModule.provideAccessibilityApi(storageModule, createApiDefinition());
    }

    /**
     * Combines interactorProvider.get() with a new AccessibilityApi, so each call also rebuilds
     * the API definition.
     */
    public final OptionsRepository createRepository() {
      return OptionsRepositoryModule.provideOptionsRepository(storageModule, interactorProvider.get(), createApiService());
    }

    /**
     * createViewHelper and createUseCase both call createRepository. One createPresenter call
     * therefore produces two OptionsRepository results and reads appComponent.device() twice.
     */
    public final ViewHelper createViewHelper() {
      return ViewHelperModule.provideViewHelper(storageModule, e_2.d(appComponent.device()), createRepository());
    }

    public final OptionsUseCase createUseCase() {
      return OptionsUseCaseModule.provideOptionsUseCase(storageModule, e_2.d(appComponent.device()), createRepository());
    }

    /**
     * Arguments are evaluated left to right: the use case chain runs first, then the view helper
     * chain, then the profile is read.
     */
    public final ViewPresenter createPresenter() {
      return PresenterModule.providePresenter(accessibilityModule, createUseCase(), createViewHelper(), e_2.d(appComponent.profile()));
    }

    @CanIgnoreReturnValue
    public final AccessibilityActivity injectActivity(AccessibilityActivity instance) {
      // The presenter is built at inject time, so each injectActivity call sets a new one.
      Injector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * Returns the app-level ApiService on every get() without caching. StorageProvider below
     * follows the same pattern.
     */
    public static final class ApiServiceProvider implements f_2<ApiService> {
      public final ApplicationComponent appComponent;

      public ApiServiceProvider(ApplicationComponent applicationComponent) {
        appComponent = applicationComponent;
      }

      @Override
      public ApiService get() {
        return e_2.d(appComponent.apiService());
      }
    }

    public static final class StorageProvider implements f_2<Storage> {
      public final ApplicationComponent appComponent;

      public StorageProvider(ApplicationComponent applicationComponent) {
        appComponent = applicationComponent;
      }

      @Override
      public Storage get() {
        return e_2.d(appComponent.storage());
      }
    }

    /**
     * Delegates to injectActivity and ignores the returned activity.
     */
    @Override
    public void inject(AccessibilityActivity activity) {
      injectActivity(activity);
    }
  }
}
