/*
 * Builds the component that injects PublicWebActivity. The Builder requires a
 * DevPreviewDependencies and the activity, and build() passes them with a new PublicWebModule to
 * PublicWebActivityComponentImpl. The implementation keeps only that module, and each inject()
 * gives the activity a presenter made from it by SafetyModule.provideWebPresenter.
 */
package com.cydaza.rider.web.injector;

import com.cydaza.rider.web.PublicWebActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import component.DevPreviewDependencies;

import dagger.internal.Preconditions;

import webview.PublicWebInjector;

public final class DaggerPublicWebActivityComponent {
  private DaggerPublicWebActivityComponent() {
  }

  public static PublicWebActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements PublicWebActivityComponent.Builder {
    public DevPreviewDependencies appComponent;

    public PublicWebActivity activity;

    private Builder() {
    }

    @Override
    public Builder setActivity(PublicWebActivity activity) {
      // checkNotNull throws NullPointerException immediately on a null activity.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder setAppComponent(DevPreviewDependencies appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PublicWebActivityComponent build() {
      // Throws IllegalStateException naming DevPreviewDependencies or PublicWebActivity if its
      // setter was never called.
      Preconditions.checkBuilderRequirement(appComponent, DevPreviewDependencies.class);
      Preconditions.checkBuilderRequirement(activity, PublicWebActivity.class);
      return new PublicWebActivityComponentImpl(new PublicWebModule(), appComponent, activity);
    }
  }

  public static final class PublicWebActivityComponentImpl implements PublicWebActivityComponent {
    public final PublicWebActivityComponentImpl self = this;

    public final PublicWebModule publicWebModule;

    public PublicWebActivityComponentImpl(PublicWebModule publicWebModuleParam,
        DevPreviewDependencies appComponentParam, PublicWebActivity activityParam) {
      this.publicWebModule = publicWebModuleParam;
    }

    @Override
    public void inject(PublicWebActivity publicWebActivity) {
      injectPublicWebActivity(publicWebActivity);
    }

    @CanIgnoreReturnValue
    public final PublicWebActivity injectPublicWebActivity(PublicWebActivity instance) {
      // provideWebPresenter is called on every injection; the component holds no presenter between
      // calls.
      PublicWebInjector.injectPresenter(instance, SafetyModule.provideWebPresenter(publicWebModule));
      return instance;
    }
  }
}
