/*
 * Builds a VideoSelfiePresenter for injection, taking its view from the given provider.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie;

import javax.inject.Provider;

import ta0.c_2;

public final class VideoSelfiePresenter_Factory implements c_2<VideoSelfiePresenter> {
	private final Provider<VideoSelfieContract.View> viewProvider;
	
	public VideoSelfiePresenter_Factory(Provider<VideoSelfieContract.View> viewProvider) {
		this.viewProvider = viewProvider;
	}
	
	@Override
	public VideoSelfiePresenter get() {
		// Fetches the view and builds a new presenter on every call, so two calls yield two
		// separate presenters.
		return newInstance(viewProvider.get());
	}
	
	public static VideoSelfiePresenter_Factory create(Provider<VideoSelfieContract.View> viewProvider) {
		return new VideoSelfiePresenter_Factory(viewProvider);
	}
	
	/**
	 * Needs no factory instance or provider; the view goes straight to the presenter constructor.
	 */
	public static VideoSelfiePresenter newInstance(VideoSelfieContract.View view) {
		return new VideoSelfiePresenter(view);
	}
}
