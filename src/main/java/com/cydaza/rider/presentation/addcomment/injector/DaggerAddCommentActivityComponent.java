/*
 * Builds the dependency graph for AddCommentActivity with Dagger types. The builder collects the
 * application component and the activity, checks that both were set, and creates the component.
 * The component's constructor wraps the parent's repository accessor in a provider and turns that
 * into a view-model provider through the module. Injection puts that provider into a one-entry
 * map, has the module build an AppViewModelFactory from the map, and stores the factory on the
 * activity.
 */
package com.cydaza.rider.presentation.addcomment.injector;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.addcomment.AddCommentActivity;
import com.cydaza.rider.presentation.addcomment.AddCommentViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

import di.ApplicationComponent;

import comments.AddCommentRepository;

import addcommentui.AddCommentMembersInjector;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import viewmodel.AppViewModelFactory;

public final class DaggerAddCommentActivityComponent {
  private DaggerAddCommentActivityComponent() {
  }

  /**
   * Callers must set both parentComponent and activity on the returned builder before build, or
   * build throws.
   */
  public static AddCommentActivityComponent.AddCommentActivityBuilder newBuilder() {
    return new Builder();
  }

  public static final class AddCommentActivityComponentImpl
      implements AddCommentActivityComponent {
    public final AddCommentActivityComponentImpl self = this;

    public final AddCommentModule injectorModule;

    /**
     * Holds the repository source despite its name; it must be assigned before viewModelFactory,
     * because the module call captures the field's value at that moment.
     */
    public Provider<AddCommentRepository> viewModelProvider;

    public Provider<ViewModel> viewModelFactory;

    public AddCommentActivityComponentImpl(AddCommentModule injectorModule,
        ApplicationComponent parentComponent, AddCommentActivity activity) {

      this.injectorModule = injectorModule;
      initialize(injectorModule, parentComponent, activity);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final AddCommentModule injectorModule,
        final ApplicationComponent parentComponent, final AddCommentActivity activity) {
      // Order matters: the next line passes this provider to the module, so swapping the two lines
      // would pass the still-unset field.
      this.viewModelProvider = new ParentComponentProvider(parentComponent);
      this.viewModelFactory = AddCommentViewModelProvider.provideViewModelProvider(injectorModule, viewModelProvider);
    }

    @Override
    public void inject(AddCommentActivity activity) {
      injectMembers(activity);
    }

    /**
     * A new one-entry map is made on every call, keyed by the AddCommentViewModel class; Guava's
     * ImmutableMap.of throws on a null value, so this relies on initialize having set
     * viewModelFactory.
     */
    private Map<Class <? extends ViewModel>,javax.inject.Provider<ViewModel>> viewModelMap() {
      return ImmutableMap.<Class <? extends ViewModel>,javax.inject.Provider<ViewModel>>of(AddCommentViewModel.class, viewModelFactory);
    }

    private AppViewModelFactory viewModelFactoryProvider() {
      return AddCommentViewModelFactoryProvider.provideViewModelFactory(injectorModule, viewModelMap());
    }

    @CanIgnoreReturnValue
    public final AddCommentActivity injectMembers(AddCommentActivity instance) {
      // The factory is rebuilt from a fresh map on each injection rather than kept on the
      // component.
      AddCommentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider());
      return instance;
    }

    public static final class ParentComponentProvider implements Provider<AddCommentRepository> {
      public final ApplicationComponent parentComponent;

      public ParentComponentProvider(ApplicationComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public AddCommentRepository get() {
        // Asks the parent component again on every get; this wrapper keeps no copy.
        return Preconditions.d(parentComponent.addCommentRepository());
      }
    }
  }

  public static final class Builder implements AddCommentActivityComponent.AddCommentActivityBuilder {
    public ApplicationComponent parentComponent;

    public AddCommentActivity activity;

    @Override
    public Builder parentComponent(ApplicationComponent parentComponent) {
      this.parentComponent = Preconditions.b(parentComponent);
      return this;
    }

    @Override
    public Builder activity(AddCommentActivity activity) {
      this.activity = Preconditions.b(activity);
      return this;
    }

    @Override
    public AddCommentActivityComponent build() {
      // Dagger's builder check throws IllegalStateException naming the type if that value was
      // never set.
      Preconditions.checkBuilderRequirement(parentComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activity, AddCommentActivity.class);
      // Each built component gets its own new AddCommentModule.
      return new AddCommentActivityComponentImpl(new AddCommentModule(), parentComponent, activity);
    }

    private Builder() {
    }
  }
}
