/*
 * Shows liveness check results: the status icon, the overall score in its status color, and the
 * liveness score and photo quality values. newInstance stores the results in a field, and
 * onCreateView inflates the binding and fills it only when results are present. The flowA and
 * flowB counters are static, shared by all instances and never read for display.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.data.remote.beans.LivenessCheckResults;
import com.telrofen.welcome_sdk.databinding.OnboardSdkResultsFragmentLivenessCheckBinding;

/**
 * Contains and displays the results of the liveness check:
 * <ul>
 * <li>the score</li>
 * <li>the liveness score</li>
 * <li>the photo quality</li>
 * </ul>
 */
public class LivenessCheckResultsFragment extends Fragment {
  private static int flowA = 0;
  private static int flowB = 1;

  /**
   * Set only through newInstance; when null, every view keeps its layout defaults.
   */
  private LivenessCheckResults results;

  public static LivenessCheckResultsFragment newInstance(LivenessCheckResults results) {
    LivenessCheckResultsFragment ret = new LivenessCheckResultsFragment();
    ret.results = results;
    flowB = (flowA + 15) % 128;
    return ret;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    flowA = (flowB + 59) % 128;
    OnboardSdkResultsFragmentLivenessCheckBinding binding = OnboardSdkResultsFragmentLivenessCheckBinding.inflate(inflater, container);
    if(this.results != null) {
      binding.ivOverallStatus.setImageResource(this.results.getOverallStatusIconResId());
      // The color resource id is resolved to a color value against the inflater's context.
      binding.tvOverallStatus.setTextColor(ContextCompat.getColor(inflater.getContext(), this.results.getOverallStatusColorResId()));
      binding.tvOverallStatus.setText(this.results.getOverallScore());
      binding.pvLivenessScore.setValue(this.results.getLivenessScore());
      binding.pvPhotoQuality.setValue(this.results.getPhotoQuality());
      flowB = (flowA + 111) % 128;
    }

    return binding.getRoot();
  }
}
