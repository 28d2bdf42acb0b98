/*
 * Inflates the results screen and collects its app bar, avatar, progress, score, tab and pager
 * views into one binding object. Control enters only through the static inflate, which checks each
 * required child ID in turn. It builds the binding once all are found, or throws a
 * NullPointerException naming the first missing ID. The root is a FrameLayout, exposed as that
 * type through getContainer and as a View through getRoot. The CoordinatorLayout is a separate
 * child field, not the root.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.RoundedCornersFixedWidthSquareImage;
import com.telrofen.welcome_sdk.ui.results.common.PersistentIconsTabLayout;
import com.telrofen.welcome_sdk.ui.results.common.TextViewName;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityResultsBinding implements ViewBinding {
    /**
     * Top of the inflated layout. Because of inflate's cast, the layout must start with a
     * FrameLayout, or a ClassCastException is thrown before any binding exists.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private with no getter, but inflate still requires it, so removing the app bar from the
     * layout breaks inflation.
     */
    @NonNull
    private AppBarLayout appBarLayout;

    @NonNull
    public final IncodeButton btnDone;

    @NonNull
    public final IncodeButton btnReport;

    @NonNull
    private FrameLayout containerAvatar;

    /**
     * A child found by ID like the others, not the root. getRoot and getContainer never return it.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Custom image type; the cast in inflate fails if the layout declares a different view class
     * under this ID.
     */
    @NonNull
    public final RoundedCornersFixedWidthSquareImage ivAvatar;

    @NonNull
    public final ImageView ivAvatarStatus;

    @NonNull
    private ProgressBar pbPreparing;

    @NonNull
    public final LinearLayout progressContainer;

    @NonNull
    public final PersistentIconsTabLayout tabLayout;

    @NonNull
    public final TextViewName tvName;

    @NonNull
    private IncodeTextView tvProgress;

    @NonNull
    public final IncodeTextView tvScore;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so instances come only from inflate, which passes views already checked for null.
     */
    private OnboardSdkActivityResultsBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull IncodeButton btnDone,
            @NonNull IncodeButton btnReport, @NonNull FrameLayout containerAvatar,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull RoundedCornersFixedWidthSquareImage ivAvatar,
            @NonNull ImageView ivAvatarStatus, @NonNull ProgressBar pbPreparing,
            @NonNull LinearLayout progressContainer,
            @NonNull PersistentIconsTabLayout tabLayout, @NonNull TextViewName tvName,
            @NonNull IncodeTextView tvProgress, @NonNull IncodeTextView tvScore,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnDone = btnDone;
        this.btnReport = btnReport;
        this.containerAvatar = containerAvatar;
        this.coordinatorLayout = coordinatorLayout;
        this.ivAvatar = ivAvatar;
        this.ivAvatarStatus = ivAvatarStatus;
        this.pbPreparing = pbPreparing;
        this.progressContainer = progressContainer;
        this.tabLayout = tabLayout;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
        this.tvScore = tvScore;
        this.viewPager = viewPager;
    }

    /**
     * Inflates with no parent and without attaching, leaving placement to the caller. Lookups then
     * run in the same order as the fields, and the first one that comes back null decides the
     * error message.
     */
    @NonNull
    public static OnboardSdkActivityResultsBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.onboard_sdk_activity_results, null, false);
        // id holds the view looked up last, so a missing one can be named in the exception
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(root, id);
        if (appBarLayout != null) {
            id = R.id.btnDone;
            IncodeButton btnDone = (IncodeButton) ViewBindings.findChildViewById(root, id);
            if (btnDone != null) {
                id = R.id.btnReport;
                IncodeButton btnReport = (IncodeButton) ViewBindings.findChildViewById(root, id);
                if (btnReport != null) {
                    id = R.id.containerAvatar;
                    FrameLayout containerAvatar = (FrameLayout) ViewBindings.findChildViewById(root, id);
                    if (containerAvatar != null) {
                        id = R.id.coordinatorLayout;
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(root,
                                id);
                        if (coordinatorLayout != null) {
                            id = R.id.ivAvatar;
                            RoundedCornersFixedWidthSquareImage ivAvatar = (RoundedCornersFixedWidthSquareImage) ViewBindings
                                    .findChildViewById(root, id);
                            if (ivAvatar != null) {
                                id = R.id.ivAvatarStatus;
                                ImageView ivAvatarStatus = (ImageView) ViewBindings.findChildViewById(root, id);
                                if (ivAvatarStatus != null) {
                                    // The ID is pb_preparing while the field is pbPreparing.
                                    // Lookups use IDs exactly as declared in the layout, so
                                    // renaming either the ID or the field does not rename the
                                    // other.
                                    id = R.id.pb_preparing;
                                    ProgressBar pbPreparing = (ProgressBar) ViewBindings.findChildViewById(root, id);
                                    if (pbPreparing != null) {
                                        id = R.id.progressContainer;
                                        LinearLayout progressContainer = (LinearLayout) ViewBindings
                                                .findChildViewById(root, id);
                                        if (progressContainer != null) {
                                            id = R.id.tabLayout;
                                            PersistentIconsTabLayout tabLayout = (PersistentIconsTabLayout) ViewBindings
                                                    .findChildViewById(root, id);
                                            if (tabLayout != null) {
                                                id = R.id.tvName;
                                                TextViewName tvName = (TextViewName) ViewBindings.findChildViewById(root,
                                                        id);
                                                if (tvName != null) {
                                                    // Another snake-case ID, bound to the camel-case
                                                    // field tvProgress.
                                                    id = R.id.tv_progress;
                                                    IncodeTextView tvProgress = (IncodeTextView) ViewBindings
                                                            .findChildViewById(root, id);
                                                    if (tvProgress != null) {
                                                        id = R.id.tvScore;
                                                        IncodeTextView tvScore = (IncodeTextView) ViewBindings
                                                                .findChildViewById(root, id);
                                                        if (tvScore != null) {
                                                            id = R.id.viewPager;
                                                            ViewPager viewPager = (ViewPager) ViewBindings
                                                                    .findChildViewById(root, id);
                                                            if (viewPager != null) {
                                                                // All fourteen lookups succeeded. btnDone and
                                                                // btnReport share a type, as do tvProgress and
                                                                // tvScore, so only the argument order keeps them
                                                                // apart.
                                                                return new OnboardSdkActivityResultsBinding(
                                                                        (FrameLayout) root, appBarLayout, btnDone,
                                                                        btnReport, containerAvatar,
                                                                        coordinatorLayout, ivAvatar, ivAvatarStatus,
                                                                        pbPreparing, progressContainer, tabLayout,
                                                                        tvName, tvProgress, tvScore, viewPager);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check, with id naming the missing view. For example, a layout
        // without tv_progress leaves id at R.id.tv_progress, and the message names that resource
        // in package:id/tv_progress form.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the same FrameLayout as getRoot, typed so FrameLayout methods need no cast.
     */
    @NonNull
    public final FrameLayout getContainer() {
        return rootView;
    }

    /**
     * ViewBinding contract: the inflated root as a plain View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
