/*
 * Inflates the asset sharing finish picture layout and keeps direct references to its views. The
 * activity can then switch between taking a picture and previewing it without looking views up
 * again. inflate creates the layout with no parent, the private constructor looks up every view by
 * id once, and getRoot returns the detached root for the caller to attach. Each ConstraintLayout
 * Group sets the visibility of all the views it references at once.
 */
package xf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.BrandButton;

/** View binding of layout activity_asset_sharing_finish_picture. */
public final class ActivityAssetSharingFinishPictureBinding implements ViewBinding {
  private final View rootView;

  public final ImageView ivAsset;
  public final TextView tvTitle;
  public final Button skipButton;
  public final Button button;
  public final Group grTakePictureViews;
  public final Group grPreviewPicture;
  public final ImageView ivPicturePreview;
  public final Button retryButton;
  public final BrandButton confirmButton;

  private ActivityAssetSharingFinishPictureBinding(View rootView) {
    this.rootView = rootView;
    // findViewById returns null when the layout has no view with that id, so a field ends up null
    // here rather than failing during binding.
    this.ivAsset = rootView.findViewById(R.id.ivAsset);
    this.tvTitle = rootView.findViewById(R.id.tvTitle);
    this.skipButton = rootView.findViewById(R.id.skipButton);
    this.button = rootView.findViewById(R.id.button);
    this.grTakePictureViews = rootView.findViewById(R.id.grTakePictureViews);
    this.grPreviewPicture = rootView.findViewById(R.id.grPreviewPicture);
    this.ivPicturePreview = rootView.findViewById(R.id.ivPicturePreview);
    this.retryButton = rootView.findViewById(R.id.retryButton);
    this.confirmButton = rootView.findViewById(R.id.confirmButton);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityAssetSharingFinishPictureBinding inflate(LayoutInflater inflater) {
    // A null parent with attach false means the root gets no parent layout params; the caller must
    // attach it, for example as the activity content.
    return new ActivityAssetSharingFinishPictureBinding(
        inflater.inflate(R.layout.activity_asset_sharing_finish_picture, null, false));
  }
}
