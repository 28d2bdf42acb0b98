/*
 * Binds the permissions screen's layout: an icon, a title, a description and two buttons, each
 * found once by id in the constructor. The root is inflated without a parent and handed back by
 * getRoot.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout activity_permissions (written by hand: the build has no view binding generator). */
public final class ActivityPermissionsBinding implements ViewBinding {
  private final View rootView;

  public final ImageView icon;

  public final TextView title;

  public final TextView description;

  public final Button firstButton;

  public final Button secondButton;

  private ActivityPermissionsBinding(View rootView) {
    this.rootView = rootView;
    // The ids are generic (icon, title, description), but findViewById searches only this root's
    // subtree, so they cannot match another screen's views.
    this.icon = rootView.findViewById(R.id.icon);
    this.title = rootView.findViewById(R.id.title);
    this.description = rootView.findViewById(R.id.description);
    this.firstButton = rootView.findViewById(R.id.first_button);
    this.secondButton = rootView.findViewById(R.id.second_button);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityPermissionsBinding inflate(LayoutInflater inflater) {
    return new ActivityPermissionsBinding(inflater.inflate(R.layout.activity_permissions, null, false));
  }
}
