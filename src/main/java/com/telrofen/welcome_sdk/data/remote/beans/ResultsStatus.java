/*
 * Each status carries a drawable and a color resource id, fixed per constant, so a score's icon
 * and tint come from its status alone. OK is the only positive status.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import com.telrofen.welcome_sdk.R;

/**
 * How a score of the onboarding's results turned out.
 */
public enum ResultsStatus {
    OK(R.drawable.onboard_sdk_results_status_ok, R.color.onboard_sdk_state_success),
    FAIL(R.drawable.onboard_sdk_results_status_fail, R.color.onboard_sdk_state_fail);

    private final int iconResId;
    private final int colorResId;

    ResultsStatus(int iconResId, int colorResId) {
        this.iconResId = iconResId;
        this.colorResId = colorResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getColorResId() {
        return colorResId;
    }

    /**
     * Compares by identity, which works because enum constants are single instances; FAIL is the
     * only constant for which this returns false.
     */
    public boolean isPositive() {
        return this == OK;
    }
}
