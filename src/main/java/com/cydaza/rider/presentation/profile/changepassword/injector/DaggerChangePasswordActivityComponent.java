/*
 * Wires a ChangePasswordActivity with a ChangePasswordPresenter. A builder takes the application
 * component and the activity, and build() passes them with three new modules to a component that
 * only stores them. No provider fields are kept. Each injection builds the presenter directly from
 * a repository (password API and device), a session from the session module, and an
 * ActivityPresenter (navigator, error handler and the stored activity).
 */
package com.cydaza.rider.presentation.profile.changepassword.injector;

import activitypresenter.ActivityPresenter;

import changepassword.ChangePasswordMembersInjector;
import changepassword.ChangePasswordPresenter;

import com.cydaza.rider.presentation.profile.changepassword.ChangePasswordActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import di.ApplicationComponent;

import password.ChangePasswordRepository;

import repositories.ChangePasswordRepositoryModule;
import repositories.ChangePasswordRepositoryModule_ProvideChangePasswordRepositoryFactory;

import ta0.e_2;

public final class DaggerChangePasswordActivityComponent {
  private DaggerChangePasswordActivityComponent() {}

  public static ChangePasswordActivityComponent.Builder builder() {
    return new ChangePasswordActivityComponentBuilder();
  }

  public static final class ChangePasswordActivityComponentBuilder implements ChangePasswordActivityComponent.Builder {
    public ApplicationComponent appComponent;

    public ChangePasswordActivity activity;

    private ChangePasswordActivityComponentBuilder() {}

    @Override
    public ChangePasswordActivityComponentBuilder setAppComponent(ApplicationComponent appComponent) {
      // Returns this for chaining; the value passes through e_2.b first.
      this.appComponent = e_2.b(appComponent);
      return this;
    }

    @Override
    public ChangePasswordActivityComponentBuilder activity(ChangePasswordActivity activity) {
      this.activity = e_2.b(activity);
      return this;
    }

    @Override
    public ChangePasswordActivityComponent build() {
      // Both stored values go through e_2.a with their expected class before the component is
      // created.
      e_2.a(appComponent, ApplicationComponent.class);
      e_2.a(activity, ChangePasswordActivity.class);
      // Three new modules are created per build(), one each for activity, repository and session.
      return new ChangePasswordActivityComponentImpl(new ChangePasswordActivityModule(), new ChangePasswordRepositoryModule(), new ChangePasswordSessionModule(), appComponent, activity);
    }
  }

  public static final class ChangePasswordActivityComponentImpl implements ChangePasswordActivityComponent {
    public final ChangePasswordActivityComponentImpl component = this;

    public final ChangePasswordActivityModule changePasswordActivityModule;

    public final ChangePasswordRepositoryModule changePasswordRepositoryModule;

    public final ApplicationComponent applicationComponent;

    public final ChangePasswordSessionModule changePasswordSessionModule;

    public final ChangePasswordActivity activity;

    /**
     * Only stores its arguments. There is no initialize() step because every dependency is built
     * on demand in the methods below.
     */
    public ChangePasswordActivityComponentImpl(
        ChangePasswordActivityModule changePasswordActivityModuleParam,
        ChangePasswordRepositoryModule changePasswordRepositoryModuleParam,
        ChangePasswordSessionModule changePasswordSessionModuleParam,
        ApplicationComponent applicationComponentParam, ChangePasswordActivity activityParam) {
      this.changePasswordActivityModule = changePasswordActivityModuleParam;
      this.changePasswordRepositoryModule = changePasswordRepositoryModuleParam;
      this.applicationComponent = applicationComponentParam;
      this.changePasswordSessionModule = changePasswordSessionModuleParam;
      this.activity = activityParam;

    }

    @Override
    public void inject(ChangePasswordActivity activity) {
      injectChangePasswordActivity(activity);
    }

    @CanIgnoreReturnValue
    public final ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
      // Each injection calls changePasswordPresenter(), which builds a new repository and
      // ActivityPresenter through the factory methods.
      ChangePasswordMembersInjector.injectMembers(instance, changePasswordPresenter());

      return instance;
    }

    public final ChangePasswordRepository changePasswordRepository() {
      // Reads the password API and device from the application component on each call.
      return ChangePasswordRepositoryModule_ProvideChangePasswordRepositoryFactory.provideChangePasswordRepository(changePasswordRepositoryModule, e_2.d(applicationComponent.passwordApi()), e_2.d(applicationComponent.device()));
    }

    /**
     * Uses the activity stored at construction, not the instance passed to inject().
     */
    private ActivityPresenter presenter() {
      return ChangePasswordPresenterFactory.providePresenter(changePasswordActivityModule, e_2.d(applicationComponent.navigator()), e_2.d(applicationComponent.errorHandler()), activity);
    }

    public final ChangePasswordPresenter changePasswordPresenter() {
      // Argument order is repository, session, then ActivityPresenter. The session comes from the
      // session module alone, with nothing taken from the application component.
      return ChangePasswordPresenterProvider.provideChangePasswordPresenter(changePasswordActivityModule, changePasswordRepository(), ChangePasswordSessionProvider.provideSession(changePasswordSessionModule), presenter());
    }
  }
}
