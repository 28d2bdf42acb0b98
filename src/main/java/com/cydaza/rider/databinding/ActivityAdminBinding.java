/*
 * Inflates the admin screen's layout and keeps its session text and two buttons. These are looked
 * up once by id in the constructor, so callers read fields instead of searching the tree.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout activity_admin (written by hand: the build has no view binding generator). */
public final class ActivityAdminBinding implements ViewBinding {
  private final View rootView;

  public final TextView adminSession;

  public final Button adminHosts;

  public final Button adminDevPreview;

  private ActivityAdminBinding(View rootView) {
    this.rootView = rootView;
    // findViewById returns null when the layout lacks an id, so a field becomes null rather than
    // failing here.
    this.adminSession = rootView.findViewById(R.id.admin_session);
    this.adminHosts = rootView.findViewById(R.id.admin_hosts);
    this.adminDevPreview = rootView.findViewById(R.id.admin_dev_preview);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityAdminBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's root unattached, so the caller
    // must attach it.
    return new ActivityAdminBinding(inflater.inflate(R.layout.activity_admin, null, false));
  }
}
