/*
 * Inflates the journey tooltip layout with no parent and keeps its header, title, close icon and
 * body, each looked up once by id. With no parent, the root's XML layout attributes produce no
 * layout params, so whoever shows the view supplies them.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout view_journey_tooltip.xml (written by hand: the build has no view binding generator). */
public final class ViewJourneyTooltipBinding implements ViewBinding {
  private final View rootView;
  public final View tooltipHeader;
  public final android.widget.TextView tvTitle;
  public final android.widget.ImageView ivClose;
  public final android.widget.TextView tvBody;

  private ViewJourneyTooltipBinding(View rootView) {
    this.rootView = rootView;
    this.tooltipHeader = rootView.findViewById(R.id.tooltip_header);
    this.tvTitle = rootView.findViewById(R.id.tv_title);
    this.ivClose = rootView.findViewById(R.id.iv_close);
    this.tvBody = rootView.findViewById(R.id.tv_body);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is created detached. The caller must add getRoot somewhere to display it.
   */
  public static ViewJourneyTooltipBinding inflate(LayoutInflater inflater) {
    return new ViewJourneyTooltipBinding(inflater.inflate(R.layout.view_journey_tooltip, null, false));
  }
}
