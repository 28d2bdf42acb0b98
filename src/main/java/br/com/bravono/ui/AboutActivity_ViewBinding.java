/*
 * Connects AboutActivity's annotated fields and click methods to its layout. The constructor finds
 * each required view by id, casts it into the matching field, and attaches debounced click
 * listeners that call loadTermsLicense and loadPrivacyPolicy. It keeps the clicked views so unbind
 * can later remove their listeners and null every field.
 */
package br.com.bravono.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View termsLicenseView;

  private View privacyPolicyView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method bound to this id, for the error raised
    // when the view is absent.
    view = Utils.findRequiredView(source, R.id.about_terms_license, "field 'mLicenseCardView' and method 'loadTermsLicense'");
    target.mLicenseCardView = Utils.castView(view, R.id.about_terms_license, "field 'mLicenseCardView'", Button.class);
    // Kept only so unbind can detach this listener later.
    termsLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadTermsLicense();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_privacy_policy, "field 'mPrivacyCardView' and method 'loadPrivacyPolicy'");
    target.mPrivacyCardView = Utils.castView(view, R.id.about_privacy_policy, "field 'mPrivacyCardView'", Button.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadPrivacyPolicy();
      }
    });
    target.mAppVersionView = Utils.findRequiredViewAsType(source, R.id.about_app_version, "field 'mAppVersionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLicenseCardView = null;
    target.mPrivacyCardView = null;
    target.mAppVersionView = null;

    // Listeners are removed so the views no longer refer to the activity through the anonymous
    // click classes.
    termsLicenseView.setOnClickListener(null);
    termsLicenseView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
