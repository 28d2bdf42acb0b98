/*
 * Inflates the rating faces layout into a parent and binds nine Lottie animation views. There is
 * one view for each pairing of the three faces (bad, regular and good) with three states
 * (stand-by, selecting and selected). inflate attaches the views to parent and binds against
 * parent, so getRoot returns the caller's container. bind accepts any view whose subtree holds
 * these nine ids and fills the fields in a fixed face-by-face order.
 */
package xf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import br.com.bravono.R;
import com.airbnb.lottie.LottieAnimationView;

/** View binding of layout rating_faces.xml (written by hand: the build has no view binding generator). */
public final class RatingFacesBinding {
  private final View rootView;
  /**
   * The fields run face by face, each with its stand-by, selecting and selected view; the
   * constructor and bind follow the same order.
   */
  public final LottieAnimationView ratingBadStandBy;
  public final LottieAnimationView ratingBadSelecting;
  public final LottieAnimationView ratingBadSelected;
  public final LottieAnimationView ratingRegularStandBy;
  public final LottieAnimationView ratingRegularSelecting;
  public final LottieAnimationView ratingRegularSelected;
  public final LottieAnimationView ratingGoodStandBy;
  public final LottieAnimationView ratingGoodSelecting;
  public final LottieAnimationView ratingGoodSelected;

  /**
   * The nine arguments are positional and all of one type, so swapping two in bind would compile
   * but wire an animation to the wrong field.
   */
  private RatingFacesBinding(View rootView, LottieAnimationView ratingBadStandBy, LottieAnimationView ratingBadSelecting, LottieAnimationView ratingBadSelected, LottieAnimationView ratingRegularStandBy, LottieAnimationView ratingRegularSelecting, LottieAnimationView ratingRegularSelected, LottieAnimationView ratingGoodStandBy, LottieAnimationView ratingGoodSelecting, LottieAnimationView ratingGoodSelected) {
    this.rootView = rootView;
    this.ratingBadStandBy = ratingBadStandBy;
    this.ratingBadSelecting = ratingBadSelecting;
    this.ratingBadSelected = ratingBadSelected;
    this.ratingRegularStandBy = ratingRegularStandBy;
    this.ratingRegularSelecting = ratingRegularSelecting;
    this.ratingRegularSelected = ratingRegularSelected;
    this.ratingGoodStandBy = ratingGoodStandBy;
    this.ratingGoodSelecting = ratingGoodSelecting;
    this.ratingGoodSelected = ratingGoodSelected;
  }

  public View getRoot() {
    return rootView;
  }

  public static RatingFacesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Always attaches, so parent must be non-null and receives all nine animation views as
    // children.
    inflater.inflate(R.layout.rating_faces, parent);
    return bind(parent);
  }

  public static RatingFacesBinding bind(View rootView) {
    // Each lookup returns null if the id is absent, leaving that face state's field null.
    return new RatingFacesBinding(rootView, rootView.findViewById(R.id.ratingBadStandBy), rootView.findViewById(R.id.ratingBadSelecting), rootView.findViewById(R.id.ratingBadSelected), rootView.findViewById(R.id.ratingRegularStandBy), rootView.findViewById(R.id.ratingRegularSelecting), rootView.findViewById(R.id.ratingRegularSelected), rootView.findViewById(R.id.ratingGoodStandBy), rootView.findViewById(R.id.ratingGoodSelecting), rootView.findViewById(R.id.ratingGoodSelected));
  }
}
