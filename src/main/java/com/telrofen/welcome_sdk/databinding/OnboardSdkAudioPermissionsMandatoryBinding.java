/*
 * Inflates a ScrollView-rooted screen holding a title, subtitle, disclaimer, an open-settings
 * button, two images, four separator lines and an instruction list whose five items and five order
 * numbers are separate text views. The static inflate method creates the layout without a parent
 * and looks up each child by ID in a fixed order. It stops at the first absent child and throws
 * with that child's resource name. Only when all twenty-one lookups succeed does it call the
 * private constructor, which stores the views together with the root. The root is reachable both
 * as a ScrollView and as a plain View.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkAudioPermissionsMandatoryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull public final IncodeButton btnOpenSettings;

  /**
   * Same instance as rootScrollView, filled by casting the root rather than by a child lookup.
   */
  @NonNull
  private ScrollView scrollView;

  /**
   * Plain View children found by ID, so only their presence is checked, not their concrete type.
   */
  @NonNull private View horizontalLine1;

  @NonNull private View horizontalLine2;

  @NonNull private View horizontalLine3;

  @NonNull private View horizontalLine4;

  @NonNull private ImageView imgSettings;

  @NonNull private ImageView imgSwitchToggle;

  @NonNull private IncodeTextView tvDisclaimer;

  /**
   * Items one to five and order numbers one to five are ten separate required views, each found by
   * its own ID.
   */
  @NonNull private IncodeTextView tvInstructionsListItem1;

  @NonNull private IncodeTextView tvInstructionsListItem2;

  @NonNull private IncodeTextView tvInstructionsListItem3;

  @NonNull private IncodeTextView tvInstructionsListItem4;

  @NonNull private IncodeTextView tvInstructionsListItem5;

  @NonNull private IncodeTextView tvInstructionsListItemOrderNumber1;

  @NonNull private IncodeTextView tvInstructionsListItemOrderNumber2;

  @NonNull private IncodeTextView tvInstructionsListItemOrderNumber3;

  @NonNull private IncodeTextView tvInstructionsListItemOrderNumber4;

  @NonNull private IncodeTextView tvInstructionsListItemOrderNumber5;

  @NonNull private IncodeTextView tvInstructionsListTitle;

  @NonNull private IncodeTextView tvSubtitle;

  @NonNull private IncodeTextView tvTitle;

  /**
   * Receives every view that inflate has already resolved, so no argument is null here; the
   * rootView argument is stored under the name rootScrollView.
   */
  private OnboardSdkAudioPermissionsMandatoryBinding(@NonNull ScrollView rootView,
      @NonNull IncodeButton btnOpenSettings, @NonNull ScrollView scrollView,
      @NonNull View horizontalLine1, @NonNull View horizontalLine2, @NonNull View horizontalLine3,
      @NonNull View horizontalLine4, @NonNull ImageView imgSettings,
      @NonNull ImageView imgSwitchToggle, @NonNull IncodeTextView tvDisclaimer,
      @NonNull IncodeTextView tvInstructionsListItem1,
      @NonNull IncodeTextView tvInstructionsListItem2,
      @NonNull IncodeTextView tvInstructionsListItem3,
      @NonNull IncodeTextView tvInstructionsListItem4,
      @NonNull IncodeTextView tvInstructionsListItem5,
      @NonNull IncodeTextView tvInstructionsListItemOrderNumber1,
      @NonNull IncodeTextView tvInstructionsListItemOrderNumber2,
      @NonNull IncodeTextView tvInstructionsListItemOrderNumber3,
      @NonNull IncodeTextView tvInstructionsListItemOrderNumber4,
      @NonNull IncodeTextView tvInstructionsListItemOrderNumber5,
      @NonNull IncodeTextView tvInstructionsListTitle, @NonNull IncodeTextView tvSubtitle,
      @NonNull IncodeTextView tvTitle) {
    this.rootScrollView = rootView;
    this.btnOpenSettings = btnOpenSettings;
    this.scrollView = scrollView;
    this.horizontalLine1 = horizontalLine1;
    this.horizontalLine2 = horizontalLine2;
    this.horizontalLine3 = horizontalLine3;
    this.horizontalLine4 = horizontalLine4;
    this.imgSettings = imgSettings;
    this.imgSwitchToggle = imgSwitchToggle;
    this.tvDisclaimer = tvDisclaimer;
    this.tvInstructionsListItem1 = tvInstructionsListItem1;
    this.tvInstructionsListItem2 = tvInstructionsListItem2;
    this.tvInstructionsListItem3 = tvInstructionsListItem3;
    this.tvInstructionsListItem4 = tvInstructionsListItem4;
    this.tvInstructionsListItem5 = tvInstructionsListItem5;
    this.tvInstructionsListItemOrderNumber1 = tvInstructionsListItemOrderNumber1;
    this.tvInstructionsListItemOrderNumber2 = tvInstructionsListItemOrderNumber2;
    this.tvInstructionsListItemOrderNumber3 = tvInstructionsListItemOrderNumber3;
    this.tvInstructionsListItemOrderNumber4 = tvInstructionsListItemOrderNumber4;
    this.tvInstructionsListItemOrderNumber5 = tvInstructionsListItemOrderNumber5;
    this.tvInstructionsListTitle = tvInstructionsListTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Typed accessor for callers that need ScrollView methods without casting the result of getRoot.
   */
  @NonNull
  public final ScrollView getRootScrollView() {
    return rootScrollView;
  }

  /**
   * Satisfies ViewBinding by returning the same ScrollView, typed as View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootScrollView;
  }

  /**
   * Throws NullPointerException naming the first required view absent from the layout, checked in
   * the order below.
   */
  @NonNull
  public static OnboardSdkAudioPermissionsMandatoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned root is not attached anywhere, and
    // layout_ attributes on the root element produce no LayoutParams; the caller must add the view
    // to a container.
    View rootView = inflater.inflate(R.layout.onboard_sdk_audio_permissions_mandatory, null, false);
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btnOpenSettings;
      IncodeButton btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so this step cannot break out. A root that
      // is not a ScrollView throws ClassCastException here, after the button was found.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.horizontalLine1;
      View horizontalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine1 == null) {
        break missingId;
      }

      id = R.id.horizontalLine2;
      View horizontalLine2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine2 == null) {
        break missingId;
      }

      id = R.id.horizontalLine3;
      View horizontalLine3 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine3 == null) {
        break missingId;
      }

      id = R.id.horizontalLine4;
      View horizontalLine4 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine4 == null) {
        break missingId;
      }

      id = R.id.imgSettings;
      // findChildViewById returns the found view cast to the target type, so a view with this ID
      // of another class fails here with ClassCastException instead of reaching the missing-view
      // message.
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.imgSwitchToggle;
      ImageView imgSwitchToggle = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchToggle == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      IncodeTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      // From here the five list items are checked, then their five order numbers. A layout missing
      // both item 3 and order number 1 therefore reports item 3.
      id = R.id.tvInstructionsListItem1;
      IncodeTextView tvInstructionsListItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsListItem1 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsListItem2;
      IncodeTextView tvInstructionsListItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsListItem2 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsListItem3;
      IncodeTextView tvInstructionsListItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsListItem3 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsListItem4;
      IncodeTextView tvInstructionsListItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsListItem4 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsListItem5;
      IncodeTextView tvInstructionsListItem5 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsListItem5 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsListItemOrderNumber1;
      IncodeTextView tvInstructionsListItemOrderNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsListItemOrderNumber1 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsListItemOrderNumber2;
      IncodeTextView tvInstructionsListItemOrderNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsListItemOrderNumber2 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsListItemOrderNumber3;
      IncodeTextView tvInstructionsListItemOrderNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsListItemOrderNumber3 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsListItemOrderNumber4;
      IncodeTextView tvInstructionsListItemOrderNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsListItemOrderNumber4 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsListItemOrderNumber5;
      IncodeTextView tvInstructionsListItemOrderNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsListItemOrderNumber5 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsListTitle;
      IncodeTextView tvInstructionsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsListTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      IncodeTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all twenty-one children were found.
      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the constructor's first argument and is also passed as
      // scrollView, so both fields reference one object.
      return new OnboardSdkAudioPermissionsMandatoryBinding((ScrollView) rootView, btnOpenSettings,
          scrollView, horizontalLine1, horizontalLine2, horizontalLine3, horizontalLine4,
          imgSettings, imgSwitchToggle, tvDisclaimer, tvInstructionsListItem1,
          tvInstructionsListItem2, tvInstructionsListItem3, tvInstructionsListItem4,
          tvInstructionsListItem5, tvInstructionsListItemOrderNumber1,
          tvInstructionsListItemOrderNumber2, tvInstructionsListItemOrderNumber3,
          tvInstructionsListItemOrderNumber4, tvInstructionsListItemOrderNumber5,
          tvInstructionsListTitle, tvSubtitle, tvTitle);
    }
    // id still holds the ID whose lookup returned null. For example, if only tvSubtitle is
    // missing, the message ends with package:id/tvSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
