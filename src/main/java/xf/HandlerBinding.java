package xf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;

/** View binding of layout handler.xml (written by hand: the build has no view binding generator). */
public final class HandlerBinding implements ViewBinding {
  private final View rootView;
  public final android.widget.ImageView handlerIcon;
  public final android.widget.TextView handlerTip;
  public final View bottomDivider;

  private HandlerBinding(View rootView) {
    this.rootView = rootView;
    this.handlerIcon = rootView.findViewById(R.id.handler_icon);
    this.handlerTip = rootView.findViewById(R.id.handler_tip);
    this.bottomDivider = rootView.findViewById(R.id.bottom_divider);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go into the parent. */
  public static HandlerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.handler, parent);
    return new HandlerBinding(parent);
  }
}
