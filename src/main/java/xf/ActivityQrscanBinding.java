/*
 * Inflates the QR scan layout with no parent and keeps its root and the QrScanView found in it by
 * id. An activity can set the root as content and work with the scanner view through this binding.
 */
package xf;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import scanner.QrScanView;

/** View binding of layout activity_qrscan. */
public final class ActivityQrscanBinding implements ViewBinding {
  private final View rootView;

  public final QrScanView qrScanView;

  private ActivityQrscanBinding(View rootView) {
    this.rootView = rootView;
    this.qrScanView = rootView.findViewById(R.id.qrScanView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityQrscanBinding inflate(LayoutInflater inflater) {
    // Not attached, so the root has no parent layout params until the caller adds it somewhere.
    return new ActivityQrscanBinding(inflater.inflate(R.layout.activity_qrscan, null, false));
  }
}
