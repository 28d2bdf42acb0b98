/*
 * Fills a results screen for a facial recognition check from the values passed to newInstance.
 * When the results carry an overall score, it shows the status icon, colour, score and a match or
 * mismatch label, and loads both image files uncached. The secondary image's request listener
 * hides a placeholder label once that image arrives. It also shows whether the user is already
 * known, with its own status.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.data.remote.beans.FacialRecognitionResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.databinding.OnboardSdkResultsFragmentFacialRecognitionBinding;

import java.io.File;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

public class FacialRecognitionResultsFragment extends Fragment {

	private File primaryImage;
	private File secondaryImage;
	private FacialRecognitionResults results;

	/**
	 * Values are assigned to fields directly rather than stored in fragment arguments.
	 */
	public static FacialRecognitionResultsFragment newInstance(File primaryImage, File secondaryImage, FacialRecognitionResults results) {
		FacialRecognitionResultsFragment fragment = new FacialRecognitionResultsFragment();
		fragment.primaryImage = primaryImage;
		fragment.secondaryImage = secondaryImage;
		fragment.results = results;
		return fragment;
	}


	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		OnboardSdkResultsFragmentFacialRecognitionBinding binding = OnboardSdkResultsFragmentFacialRecognitionBinding.inflate(inflater, container);

		if(results != null) {
			// Without an overall score, the status views and both photos are left untouched.
			if (results.getOverallScoreAndResultStatus() != null) {
				binding.ivOverallStatus.setImageResource(results.getOverallStatusIconResId());
				binding.tvOverallStatus.setTextColor(ContextCompat.getColor(inflater.getContext(), results.getOverallStatusColorResId()));
				binding.tvOverallStatus.setText(results.getOverallScore());
				binding.tvLabelMatchingResults.setText(results.getOverallStatusIsPositive() ? R.string.onboard_sdk_facial_recognition_match : R.string.onboard_sdk_facial_recognition_mismatch);

				// Memory and disk caching are both turned off, so each load reads the file as it
				// is now.
				Glide.with(this)
						.load(primaryImage)
						.skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.placeholder(R.drawable.onboard_sdk_placeholder_face)
						.into(binding.ivSelfie);

				Glide.with(this)
						.load(secondaryImage)
						.skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.listener(new RequestListener() {
							@Override
							public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
								// Returning false leaves failure handling to Glide and keeps the
								// unknown label visible.
								return false;
							}

							@Override
							public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
								return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
							}

							public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
								binding.txtCardUnknown.setVisibility(View.INVISIBLE);
								// Returning false lets Glide still put the drawable into the image
								// view after the label is hidden.
								return false;
							}
						})
						.into(binding.ivIdPhoto);
			}


			boolean isExistingUser = results.isExistingUser();
			String result = getString(isExistingUser ? R.string.onboard_sdk_results_yes : R.string.onboard_sdk_results_no);
			// The mapping is inverted on purpose: an existing user shows "yes" with FAIL, and a
			// new user shows "no" with OK.
			ResultsStatus status = isExistingUser ? ResultsStatus.FAIL : ResultsStatus.OK;
			binding.pvUserAlreadyInDatabase.setValue(new Pair<>(result, status));
		}

		return binding.getRoot();
	}
}
