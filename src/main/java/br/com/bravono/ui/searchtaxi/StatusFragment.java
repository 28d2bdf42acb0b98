/*
 * Shows the searching status and, once the auction starts, a countdown ring and number. It shares
 * its host SearchTaxiActivity's State: startCountdown records that the auction runs and for how
 * many seconds, and each tick stores the remaining seconds there. After recreation,
 * onActivityCreated resumes the countdown from that value instead of fading in the plain status. A
 * Handler drives the ticker, and onDestroy removes its pending callback.
 */
package br.com.bravono.ui.searchtaxi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.ui.AppFragment;
import br.com.bravono.ui.widgets.core.CircularProgressView;
import br.com.bravono.utils.core.AnimationHelper;

import java.util.Locale;

public class StatusFragment extends AppFragment {
  private SearchTaxiActivity activity;

  private View statusContainer;
  private CircularProgressView progressView;
  private ImageView taxiImage;
  private TextView countdownText;
  private TextView statusPhrase;
  private Handler handler = new Handler();
  private CountdownTicker countdownTicker;

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The host must be SearchTaxiActivity, otherwise the cast throws.
    this.activity = (SearchTaxiActivity) activity;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_search_taxi_status, container, false);
    statusContainer = rootView.findViewById(R.id.vgStatus);
    progressView = (CircularProgressView) rootView.findViewById(R.id.cpProgress);
    taxiImage = (ImageView) rootView.findViewById(R.id.imTaxi);
    countdownText = (TextView) rootView.findViewById(R.id.tvCountdown);
    statusPhrase = (TextView) rootView.findViewById(R.id.tvStatusPhrase);
    statusPhrase.setText(R.string.looking_for_driver);
    return rootView;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (activity.state.mRideAuctionRunning) {
      startCountdown(activity.state.mRideAuctionCountdownInSeconds);
    } else {
      statusContainer.setAnimation(
          AnimationHelper.fadeIn(app, new Runnable() {
            @Override public void run() {
              statusContainer.setVisibility(View.VISIBLE);
            }
          })
      );
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    handler.removeCallbacks(countdownTicker);
  }

  void startCountdown(final int seconds) {
    activity.state.mRideAuctionRunning = true;
    activity.state.mRideAuctionCountdownInSeconds = seconds;
    // A visible status is faded out first, and the method then calls itself again from the end of
    // the animation, when the container is invisible and the else branch runs. Starting from 30
    // seconds, that branch sets the ring to 30000 ms and shows 30.
    if (statusContainer.getVisibility() == View.VISIBLE) {
      // Hide the status first, then start the countdown once it is invisible
      Animation statusAnimation;
      statusAnimation = AnimationHelper.fadeOut(app, new Runnable() {
        @Override public void run() {
          statusContainer.setVisibility(View.INVISIBLE);
          startCountdown(seconds);
        }
      });
      statusContainer.startAnimation(statusAnimation);
    } else {
      progressView.setCountdown(seconds * 1000);
      taxiImage.setVisibility(View.GONE);
      countdownText.setVisibility(View.VISIBLE);
      countdownText.setText(String.valueOf(seconds));
      statusPhrase.setText(R.string.selecting_closest_driver);
      statusContainer.startAnimation(AnimationHelper.fadeIn(app, null));
      // The ticker schedules itself in its constructor, so creating it starts the ticks.
      countdownTicker = new CountdownTicker();
    }
  }

  private class CountdownTicker implements Runnable {
    public CountdownTicker() {
      // The first tick comes after 100 ms, then one every 1000 ms while run still sees seconds
      // left.
      handler.postDelayed(this, 100);
    }

    @Override public void run() {
      if (tickCountdown()) {
        handler.postDelayed(this, 1000);
      } else {
        handler.removeCallbacks(this);
      }
    }
  }

  private boolean tickCountdown() {
    // The remaining time is read from the progress view and rounded up: 2400 ms shows 3, and 0 ms
    // shows 0, which stops the ticking.
    float milliseconds = progressView.getCountdownTime();
    int seconds = (int) Math.ceil(milliseconds / 1000);
    activity.state.mRideAuctionCountdownInSeconds = seconds;
    countdownText.setText(String.format(Locale.US, "%d", seconds));
    return seconds > 0;
  }
}
