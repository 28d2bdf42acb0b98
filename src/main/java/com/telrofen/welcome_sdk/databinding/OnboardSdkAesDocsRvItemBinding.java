/*
 * Binds one row of a documents list: a document icon, a contract name, a view-document label and a
 * bottom divider. Unlike the screen bindings, inflate takes a parent that may be null. It inflates
 * the row against that parent without attaching it, checks the four children in order and throws
 * with the name of the first missing id. Callers fill in the row through the public name and
 * view-document text views.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeDividerView;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkAesDocsRvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  private IncodeDividerView dividerBottom;

  @NonNull
  private ImageView ivDocumentIcon;

  @NonNull
  public final IncodeTextView tvContractName;

  @NonNull
  public final IncodeTextView tvViewDoc;

  private OnboardSdkAesDocsRvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeDividerView dividerBottom, @NonNull ImageView ivDocumentIcon,
      @NonNull IncodeTextView tvContractName, @NonNull IncodeTextView tvViewDoc) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.ivDocumentIcon = ivDocumentIcon;
    this.tvContractName = tvContractName;
    this.tvViewDoc = tvViewDoc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkAesDocsRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing the parent with attachToRoot false lets the root's layout_ attributes be turned into
    // layout params for that parent's type, while the row stays unattached so its container adds
    // it; with a null parent those attributes are dropped.
    View view = inflater.inflate(R.layout.onboard_sdk_aes_docs_rv_item, parent, false);
    // id is reassigned before each lookup, so after a break it names the child that was missing,
    // for example R.id.tvContractName if only that view is absent.
    int id = R.id.dividerBottom;
    missingId: {
      IncodeDividerView dividerBottom = ViewBindings.findChildViewById(view, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.ivDocumentIcon;
      ImageView ivDocumentIcon = ViewBindings.findChildViewById(view, id);
      if (ivDocumentIcon == null) {
        break missingId;
      }

      id = R.id.tvContractName;
      IncodeTextView tvContractName = ViewBindings.findChildViewById(view, id);
      if (tvContractName == null) {
        break missingId;
      }

      id = R.id.tvViewDoc;
      IncodeTextView tvViewDoc = ViewBindings.findChildViewById(view, id);
      if (tvViewDoc == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new OnboardSdkAesDocsRvItemBinding((ConstraintLayout) view, dividerBottom,
          ivDocumentIcon, tvContractName, tvViewDoc);
    }
    // Reached only by a break, and it reports the package-qualified resource name of the id that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
