/*
 * Shows a bold labelled row whose value text can be tinted by a result status, inflating its own
 * layout into this LinearLayout. Construction binds the layout and, when XML attributes are
 * present, sets the name view from an optional string resource. Callers then push values through
 * either setValue overload. Both store into the title and status fields and funnel into
 * updateViews, which refreshes the value view. The stored status persists across calls, so a later
 * text-only update keeps the colour set by the last pair.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.databinding.OnboardSdkResultsPropertyViewBoldBinding;

public class PropertyViewBold extends LinearLayout {

    /**
     * Text shown in tvValue; replaced by either setValue overload, and left as it was when the
     * argument is null.
     */
    private String title;
    /**
     * Status from the last pair, read only by updateViews to pick the text colour;
     * setValue(String) never clears it.
     */
    private ResultsStatus status;

    /**
     * Created in initViews during construction; every other method dereferences it and so relies
     * on construction having completed.
     */
    private OnboardSdkResultsPropertyViewBoldBinding binding;

    // Control-flow counters; their parity selects the branches below.
    private static int flowCounter = 0;
    private static int flowToggle = 1;

    /**
     * Code-only construction passes no attributes, so initViews skips the styled-attribute read
     * and the name keeps its layout default.
     */
    public PropertyViewBold(Context context) {
        this(context, null);
    }

    public PropertyViewBold(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropertyViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    public PropertyViewBold(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(attrs);
    }

    /**
     * Takes the title from first and the status from second; a null pair leaves the title, status
     * and views untouched.
     */
    public void setValue(Pair<String, ResultsStatus> value) {
        int i = flowToggle;
        flowCounter = (i + 81) % 128;
        if (value == null) {
            int next = i + 13;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return;
        }
        this.title = value.first;
        this.status = value.second;
        updateViews();
        flowToggle = (flowCounter + 73) % 128;
    }

    /**
     * Changes only the title; the stored status, and so the current text colour, stays as the last
     * pair left it.
     */
    public void setValue(String value) {
        int i = flowCounter + 71;
        int next = i % 128;
        flowToggle = next;
        if (i % 2 == 0) {
            throw null;
        }
        if (value == null) {
            next += 15;
            flowCounter = next % 128;
            return;
        }
        this.title = value;
        updateViews();
    }

    private void updateViews() {
        // Colour is applied only when a status exists, so with a null status tvValue keeps
        // whatever colour it already had.
        if (this.status != null) {
            int i = flowCounter + 47;
            flowToggle = i % 128;
            if (i % 2 == 0) {
                // getColorResId yields a colour resource id that ContextCompat.getColor resolves
                // to an ARGB int for this view's context.
                this.binding.tvValue.setTextColor(ContextCompat.getColor(getContext(), this.status.getColorResId()));
                int trap = 49 / 0;
            } else {
                this.binding.tvValue.setTextColor(ContextCompat.getColor(getContext(), this.status.getColorResId()));
            }
        }
        // Text is set on every call after the colour, even when the title is null.
        this.binding.tvValue.setText(this.title);
        int next = flowCounter + 7;
        flowToggle = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    private void initViews(AttributeSet attrs) {
        int i = flowCounter + 111;
        flowToggle = i % 128;
        if (i % 2 == 0) {
            // Inflating with this as the root attaches the layout's children to this LinearLayout,
            // and bind then finds tvName and tvValue among them.
            this.binding = OnboardSdkResultsPropertyViewBoldBinding.bind(View.inflate(getContext(), R.layout.onboard_sdk_results_property_view_bold, this));
            int trap = 9 / 0;
            if (attrs == null) {
                return;
            }
        } else {
            this.binding = OnboardSdkResultsPropertyViewBoldBinding.bind(View.inflate(getContext(), R.layout.onboard_sdk_results_property_view_bold, this));
            if (attrs == null) {
                return;
            }
        }
        // An id of 0 from getResourceId means the name attribute is absent, so the layout's
        // default text is kept.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.onboard_sdk_PropertyViewBold, 0, 0);
        int resId = array.getResourceId(R.styleable.onboard_sdk_PropertyViewBold_onboard_sdk_name, 0);
        if (resId != 0) {
            this.binding.tvName.setText(resId);
        }
        // The TypedArray is recycled only after all reads from it are finished.
        array.recycle();
        flowCounter = (flowToggle + 107) % 128;
    }
}
