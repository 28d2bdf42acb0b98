/*
 * Dagger module that keeps the view given at construction and returns it from its provider method.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo;

import dagger.Provides;

@dagger.Module
public class ReviewPhotoPresenterModule {

    // Counters driving the obfuscated control-flow checks.
    private static int branchState;
    private static int branchSeed = 1;

    private final ReviewPhotoContract.View mView;

    public ReviewPhotoPresenterModule(ReviewPhotoContract.View view) {
        mView = view;
    }

    @Provides
    public ReviewPhotoContract.View provideIdValidationView() {
        // From the initial branchSeed of 1, i is 76 and after is 159, odd, so mView is returned.
        int i = branchState = (branchSeed + 75) % 128;
        int after = i + 83;
        branchSeed = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return mView;
    }

}
