/*
 * Fills the injected fields of a BaseValidationActivity from two Dagger providers: the video
 * streaming manager, set through the camera activity's injector, and the BaseValidationPresenter,
 * written straight into the activity's field. Dagger calls injectMembers(Object), which casts and
 * forwards to the typed overload. That overload asks each provider for a value at call time,
 * streaming manager first, then presenter.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import com.telrofen.welcome_sdk.ui.camera.CameraActivity_MembersInjector;
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseValidationActivity_MembersInjector implements MembersInjector {
    // Counters updated as a side effect of each call.
    private static int camAspectRatioWidthIndex;
    private static int camAspectRatioWidthState = 1;
    private final Provider<BaseValidationPresenter> mBaseValidationPresenterProvider;
    private final Provider<VideoStreamingManager> videoStreamingManagerProvider;

    /**
     * The providers are kept rather than their values, so each injection asks them again; whether
     * that yields a new or shared instance depends on the provider's scope.
     */
    public BaseValidationActivity_MembersInjector(Provider<VideoStreamingManager> provider, Provider<BaseValidationPresenter> provider2) {
        this.videoStreamingManagerProvider = provider;
        this.mBaseValidationPresenterProvider = provider2;
    }

    public static MembersInjector<BaseValidationActivity> create(Provider<VideoStreamingManager> provider, Provider<BaseValidationPresenter> provider2) {
        BaseValidationActivity_MembersInjector baseValidationActivity_MembersInjector = new BaseValidationActivity_MembersInjector(provider, provider2);
        camAspectRatioWidthIndex = (camAspectRatioWidthState + 105) % 128;
        return baseValidationActivity_MembersInjector;
    }

    /**
     * Static so the typed injectMembers can set the field without needing an injector instance; it
     * writes mBaseValidationPresenter directly, which works because the activity is in the same
     * package.
     */
    public static void injectMBaseValidationPresenter(BaseValidationActivity baseValidationActivity, BaseValidationPresenter baseValidationPresenter) {
        int i = camAspectRatioWidthState + 95;
        int i2 = i % 128;
        camAspectRatioWidthIndex = i2;
        if (i % 2 != 0) {
            baseValidationActivity.mBaseValidationPresenter = baseValidationPresenter;
            throw null;
        }
        baseValidationActivity.mBaseValidationPresenter = baseValidationPresenter;
        i2 += 71;
        camAspectRatioWidthState = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    public final void injectMembers(BaseValidationActivity baseValidationActivity) {
        camAspectRatioWidthIndex = (camAspectRatioWidthState + 67) % 128;
        CameraActivity_MembersInjector.injectVideoStreamingManager(baseValidationActivity, this.videoStreamingManagerProvider.get());
        injectMBaseValidationPresenter(baseValidationActivity, this.mBaseValidationPresenterProvider.get());
        int i = camAspectRatioWidthIndex + 31;
        camAspectRatioWidthState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void injectMembers(Object obj) {
        int i = camAspectRatioWidthState + 77;
        camAspectRatioWidthIndex = i % 128;
        int i2 = i % 2;
        injectMembers((BaseValidationActivity) obj);
        if (i2 != 0) {
            int i3 = 0 / 0;
        }
    }
}
