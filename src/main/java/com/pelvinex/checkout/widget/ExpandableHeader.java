package com.pelvinex.checkout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The header of the SDK's screens: a back button, a sandbox watermark, a progress bar and a close
 * button. Its listeners hear the two navigation buttons and, on expanding screens, the yes/no
 * answer to leaving.
 */
public class ExpandableHeader extends LinearLayout {

    /** Hears the header's back (left) and close (right) buttons. */
    public interface NavigationListener {
        void leftNavPressed();

        void rightNavPressed();
    }

    /**
     * Hears an expanding header: its close button, the answer to its "leave the checkout?"
     * question, and the ends of its expand and collapse animations.
     */
    public interface ExpandableHeaderListener {
        void closeButtonPressed();

        void yesButtonPressed();

        void noButtonPressed();

        void endOfUpAnimation();

        void endOfDownAnimation();
    }

    private final Button leftNavigation;
    private final TextView watermark;
    private final ProgressBar progressBar;
    private final Button rightNavigation;
    private NavigationListener navigationListener;
    private ExpandableHeaderListener expandableHeaderListener;
    private boolean progressDisabled;
    private boolean expandable;
    private int maxHeight;

    public ExpandableHeader(Context context) {
        this(context, null);
    }

    public ExpandableHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        leftNavigation = new Button(context);
        leftNavigation.setText("Back");
        watermark = new TextView(context);
        watermark.setText("Sandbox");
        watermark.setVisibility(GONE);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        rightNavigation = new Button(context);
        rightNavigation.setText("Close");
        addView(leftNavigation);
        addView(watermark);
        addView(progressBar);
        addView(rightNavigation);
        leftNavigation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navigationListener != null) {
                    navigationListener.leftNavPressed();
                }
            }
        });
        rightNavigation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expandable && expandableHeaderListener != null) {
                    expandableHeaderListener.closeButtonPressed();
                } else if (navigationListener != null) {
                    navigationListener.rightNavPressed();
                }
            }
        });
    }

    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    public void setExpandableHeaderListener(ExpandableHeaderListener expandableHeaderListener) {
        this.expandableHeaderListener = expandableHeaderListener;
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        leftNavigation.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    public void showRightNavigation(boolean show) {
        rightNavigation.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void showWatermark(boolean show) {
        watermark.setVisibility(show ? VISIBLE : GONE);
    }

    public void showProgressBar(boolean show) {
        progressBar.setVisibility(show && !progressDisabled ? VISIBLE : GONE);
    }

    /** Shows or hides the progress of a running call; a header with progress disabled shows none. */
    public void showProgress(boolean show) {
        showProgressBar(show);
    }

    public void setProgressDisable(boolean disabled) {
        progressDisabled = disabled;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMinHeight(int minHeight) {
        setMinimumHeight(minHeight);
    }

    /** Asks whether to leave the checkout; the answer goes to the expandable header's listener. */
    public void backButtonPressed() {
        if (expandableHeaderListener == null) {
            return;
        }
        new android.app.AlertDialog.Builder(getContext())
                .setMessage("Leave the checkout?")
                .setPositiveButton(android.R.string.yes, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        expandableHeaderListener.yesButtonPressed();
                    }
                })
                .setNegativeButton(android.R.string.no, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        expandableHeaderListener.noButtonPressed();
                    }
                })
                .show();
    }
}
