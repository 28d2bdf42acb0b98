/*
 * Base screen fragment for the checkout flow that shared screens extend for header setup, server
 * error and alert banners, legal links, field-level validity tracking and floating hint labels.
 * onResume refreshes the header and logs a screen-load event. Subclasses register field results in
 * fieldValidity and read input through readTrimmedText or readRawText, which also set
 * fieldChanged. The error, alert and link views must be bound with the bind methods before the
 * show and hide methods have any effect, because those methods do nothing while the views are
 * null. FieldFocusListener routes focus changes through trackFocus before calling the subclass
 * hook.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.Country;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.LegalDocument;
import com.pelvinex.checkout.utils.LogEvents.EventType;
import com.pelvinex.checkout.utils.LogEvents.FlowType;
import com.pelvinex.checkout.utils.LogEvents.LogAction;
import com.pelvinex.checkout.utils.LogEvents.LogBuilder;
import com.pelvinex.checkout.widget.ClearableEditText;
import com.pelvinex.checkout.widget.ExpandableHeader;

import de.greenrobot.event.EventBus;

import static com.pelvinex.checkout.utils.LogEvents.buildLogParams;

public abstract class CheckoutFragment extends Fragment {

    /**
     * Maps a field's view id to its latest validation result; validateAllFields reads only the
     * values, so a field counts only once it has been put here.
     */
    protected final SparseBooleanArray fieldValidity = new SparseBooleanArray();
    /**
     * Snapshot of fieldChanged taken when the user leaves through a legal or cookies link; it
     * stays null until one of those links is used.
     */
    protected Boolean hasChanges;
    /**
     * Set to true by readTrimmedText, readRawText and fieldChanged(); nothing in this class sets
     * it back to false.
     */
    protected boolean fieldChanged;
    protected View rootView;
    protected ScreenName screenType = ScreenName.UNDEFINED;
    /**
     * Clears focus from the last focused field once isOverlapping reports no overlap, so a field
     * scrolled out of sight does not keep focus.
     */
    protected ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public final void onScrollChanged() {
            if (!isOverlapping(getView(), focusedView) && focusedView != null) {
                focusedView.clearFocus();
            }
        }
    };
    /**
     * Last view that gained focus through trackFocus; losing focus does not clear it, so it can
     * name a view that is no longer focused.
     */
    protected View focusedView;
    private boolean suppressFocus;
    private TextView serverErrorMessage;
    private ImageView serverErrorIcon;
    private TextView serverAlertMessage;
    private ImageView serverAlertIcon;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateHeader();
        AnalyticsTracker.getInstance().setScreen(screenType);
        // The label stays null on every screen except account creation and sign-in.
        String payload = null;
        if (screenType == ScreenName.CREATE_ACCOUNT
                || screenType == ScreenName.SIGN_IN) {
            // For a stored username "u1" the label becomes "remember_me_on_u1"; an empty or null
            // username gives "remember_me_off".
            payload = TextUtils.isEmpty(
                    SessionManager.getInstance().getRememberMe().getUsername()) ? "remember_me_off" : "remember_me_on_" + SessionManager.getInstance()
                    .getRememberMe()
                    .getUsername();
        }
        // Logged on every resume, so returning to a screen logs another load event.
        CrashReporter.getInstance()
                .reportInfo(
                        buildLogParams(new LogBuilder().setEventType(EventType.SCREEN_LOAD)
                                .setAction(LogAction.LOAD)
                                .setFlow(FlowType.SCREEN)
                                .setPayload(screenType)
                                .setLabel(payload)));
    }

    /**
     * Update the header navigation buttons
     */
    public final void updateHeader() {
        ExpandableHeader headerLayout = null;
        if (rootView != null) {
            View view = rootView.findViewById(R.id.vco_header);
            if (view != null) {
                headerLayout = (ExpandableHeader) view;
            }
        }

        if (headerLayout != null) {
            // Any environment string containing "sandbox" turns the watermark on; when it is null
            // the watermark is left as it was.
            final String env = AuthSession.getInstance().getProfile().getEnvironment();
            if (env != null) {
                headerLayout.showWatermark(env.contains("sandbox"));
            }

            // Runs after the environment check, so on these two screens the watermark is always
            // forced off.
            if ((this instanceof SignInFragment) || (this instanceof ReviewAndConfirmFragment)) {
                headerLayout.showProgressBar(false);
                headerLayout.showWatermark(false);
                headerLayout.setProgressDisable(true);
                headerLayout.setExpandable(true);
            }

            headerLayout.setNavigationListener(new ExpandableHeader.NavigationListener() {

                @Override
                public void leftNavPressed() {
                    AnalyticsTracker.getInstance()
                            .trackButtonClick(AnalyticsValues.IntegrationSdkType.BACK_BUTTON);
                    onBackRequested();
                }

                @Override
                public void rightNavPressed() {

                    // The close button does nothing while sign-in or review-and-confirm is in the
                    // foreground; on other screens it asks the activity to confirm leaving.
                    if (!(VisaActivity.getInstance()
                            .getForegroundFragment() instanceof SignInFragment) && !(VisaActivity.getInstance()
                            .getForegroundFragment() instanceof ReviewAndConfirmFragment)) {
                        VisaActivity.getInstance().confirmExit(screenType);
                    }
                }
            });

            // Called after the listener is set, so the shared helper sees the header in its final
            // state.
            NavigationHeaderHelper.getInstance().updateHeaderNavigation(headerLayout);
        }
    }

    protected final boolean isFormValid() {
        return validateAllFields();
    }

    /**
     * With no registered fields the loop never runs and the result is true; for values {true,
     * false, true} it stops at the second entry and returns false.
     */
    protected final boolean validateAllFields() {
        boolean result = true;

        // valid only if every registered field is valid
        for (int i = 0; result && i < fieldValidity.size(); i++) {
            result = fieldValidity.valueAt(i);
        }

        return result;
    }

    /**
     * Must be called before showServerError or hideServerError, since those skip all work while
     * either view is null.
     */
    protected final void bindErrorViews(View v) {
        serverErrorMessage = (TextView) v.findViewById(R.id.com_pelvinex_checkout_tvServerSideError_Message);
        serverErrorIcon = (ImageView) v.findViewById(R.id.com_pelvinex_checkout_ivErrorIcon);

    }

    protected final void bindAlertViews(View v) {
        serverAlertMessage = (TextView) v.findViewById(R.id.com_pelvinex_checkout_tvServerSideAlert_Message);
        serverAlertIcon = (ImageView) v.findViewById(R.id.com_pelvinex_checkout_ivAlertIcon);
    }

    public final void showServerAlert(String message) {
        if (serverAlertMessage != null && serverAlertIcon != null) {
            serverAlertIcon.setVisibility(View.VISIBLE);
            serverAlertMessage.setVisibility(View.VISIBLE);
            serverAlertMessage.setText(message);

            // announce server alert to user using accessibility framework
            serverAlertMessage.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        }
    }

    public final void hideServerAlert() {
        if (serverAlertMessage != null && serverAlertIcon != null) {
            serverAlertMessage.setVisibility(View.GONE);
            serverAlertIcon.setVisibility(View.GONE);
        }
    }

    protected final void bindLinkViews(View v) {
        TextView termsLink = (TextView) v.findViewById(R.id.com_pelvinex_checkout_tv_terms_link);
        // The "_rc" ids are the fallback layout ids; whichever lookup succeeds gets the click
        // handler.
        if (termsLink == null) {
            termsLink = (TextView) v.findViewById(R.id.com_pelvinex_checkout_tv_terms_link_rc);
        }

        TextView privacyLink = (TextView) v.findViewById(R.id.com_pelvinex_checkout_tv_privacy_link);
        if (privacyLink == null) {
            privacyLink = (TextView) v.findViewById(R.id.com_pelvinex_checkout_tv_privacy_link_rc);
        }

        // The cookies link has no fallback id and is simply skipped when the layout lacks it.
        final TextView cookiesLink = (TextView) v.findViewById(R.id.com_pelvinex_checkout_tv_cookies_link);

        if (termsLink != null) {
            termsLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTermsClicked();
                }
            });
        }

        if (privacyLink != null) {
            privacyLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPrivacyClicked();
                }
            });
        }

        if (cookiesLink != null) {
            cookiesLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCookiesClicked();
                }
            });
        }

    }

    protected final void onTermsClicked() {
        hideServerError();
        // Records whether the form was edited before the web page opens over it.
        hasChanges = fieldChanged;
        String url = LegalDocument.TERMS_OF_SERVICE.getLocalizedUrl(SessionManager.getInstance()
                .getRegion());
        WebPageManager.getInstance().showWebPage(url, null, null, false);
        AnalyticsTracker.getInstance().trackLinkClick(AnalyticsValues.ScreenAction.TERMS);
    }

    protected final void onPrivacyClicked() {
        hideServerError();
        hasChanges = fieldChanged;
        String url = LegalDocument.PRIVACY_POLICY.getLocalizedUrl(SessionManager.getInstance()
                .getRegion());
        WebPageManager.getInstance().showWebPage(url, null, null, false);
        AnalyticsTracker.getInstance().trackLinkClick(AnalyticsValues.ScreenAction.PRIVACY_POLICY);
    }

    protected final void onCookiesClicked() {
        hideServerError();
        hasChanges = fieldChanged;
        // Hides any loading indicator before the cookies screen is pushed.
        LoadingManager.hide();
        CookiesFragment cookiesFragment = CookiesFragment.newInstance();
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(cookiesFragment, true, false);
        }
        // The activity call is skipped when no activity instance exists, but the navigator is
        // still told about the fragment.
        FragmentNavigator.navigateTo(cookiesFragment);
        AnalyticsTracker.getInstance();
        AnalyticsTracker.getInstance().trackLinkClick(AnalyticsValues.ScreenAction.COOKIES);
    }

    public final void hideServerError() {
        if (serverErrorMessage != null && serverErrorIcon != null) {
            serverErrorMessage.setVisibility(View.GONE);

            serverErrorIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Only focus gains are recorded; a focus loss leaves focusedView unchanged.
     */
    protected final void trackFocus(final View view, final boolean focus) {
        if (focus) {
            focusedView = view;
        }
    }

    public final void setSuppressFocus(final boolean suppressFocus) {
        this.suppressFocus = !suppressFocus;
    }

    protected final boolean isSuppressFocus() {
        return suppressFocus;
    }

    /**
     * A null stored value is compared as "", so an empty field against a null value does not count
     * as a change; the new text is returned whether or not it differed.
     */
    protected final String readTrimmedText(final EditText editText, final String storedValue) {
        final String previousValue = storedValue == null ? "" : storedValue;
        final String updatedValue = DensityUtils.getText(editText, true);
        if (!previousValue.equals(updatedValue)) {
            fieldChanged = true;
        }
        return updatedValue;

    }

    protected final String readRawText(final EditText editText, final String storedValue) {
        final String previousValue = storedValue == null ? "" : storedValue;
        final String updatedValue = DensityUtils.getText(editText, false);
        if (!previousValue.equals(updatedValue)) {
            fieldChanged = true;
        }
        return updatedValue;

    }

    /**
     * Called when the user clicks the back button in the header. Subclasses
     * should implement as necessary to handle special behavior.
     */
    public abstract void onBackRequested();


    /**
     * Displays a server error, or clears the session if the error is the OFAC denial message.
     *
     * @param error serverError to be handled
     */
    protected final void handleError(String error) {
        // The error is matched against the localized denial string, so it only matches text
        // produced in the same language; null or empty errors go to showServerError.
        if (!TextUtils.isEmpty(error) && error.equals(getString(R.string.vco_common_error_ofacDeny))) {
            AuthSession.getInstance().clearSession();
        } else {
            showServerError(error);
        }
    }

    /**
     * Does nothing until bindErrorViews has found both views.
     */
    public void showServerError(String error) {
        if (serverErrorMessage != null && serverErrorIcon != null) {
            serverErrorIcon.setVisibility(View.VISIBLE);
            serverErrorMessage.setVisibility(View.VISIBLE);
            serverErrorMessage.setText(error);

            // announce server error to user using accessibility framework
            serverErrorMessage.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        }
    }


    /**
     * Returns false when either view is null, which also makes the scroll listener's call safe
     * before any field has focus.
     */
    protected static boolean isOverlapping(View source, View overlapping) {
        boolean result = false;
        if (source != null && overlapping != null) {
            Rect hitRect = new Rect();
            // The source's hit rectangle is written into hitRect and then overwritten on the next
            // line.
            source.getHitRect(hitRect);
            // getLocalVisibleRect replaces hitRect with the visible part of the second view and
            // returns true when any of that view is on screen.
            if (overlapping.getLocalVisibleRect(hitRect)) {
                result = true;
            }

        }
        return result;
    }

    /**
     * Helper to update label position based on focus state.
     *
     * @param editText                {@link EditText} anchor view for the label.
     * @param textView                {@link TextView} that will be adjusted
     * @param label                   A resource id for the label text
     * @param contentDescriptionResId A resource id for the hint shown while focused
     * @param hasFocus                true if currently focused.
     */
    protected final void updateHintLabel(final EditText editText, final TextView textView, int label, int contentDescriptionResId, final boolean hasFocus) {
        // Skipped when detached, since getString and the style lookups need an attached fragment.
        if (!isAdded()) {
            return;
        }
        if (editText == null || editText.getVisibility() != View.VISIBLE) {
            return;
        }

        final boolean hasValue = !TextUtils.isEmpty(DensityUtils.getRawText(editText));

        // The activity supplies the context for the style, so the label uses the focused style
        // only while the field has focus.
        textView.setTextAppearance(getVisaActivity(), (hasFocus) ? R.style.com_pelvinex_checkout_VisaCheckoutHintLabelFocused : R.style.com_pelvinex_checkout_VisaCheckoutHintLabel);

        // INVISIBLE rather than GONE keeps the label's space, so the layout does not jump when the
        // label appears.
        final int visibility = (!hasFocus && !hasValue) ? View.INVISIBLE : View.VISIBLE;
        textView.setVisibility(visibility);

        // A resource id of 0 or less gives an empty string instead of a lookup.
        String labelText = label > 0 ? getString(label) : "";
        String contentDescription = contentDescriptionResId > 0 ? getString(contentDescriptionResId) : "";

        /*Show the hint label if the edit text is focused*/
        editText.setHint((hasFocus) ? contentDescription : labelText);
        textView.setText(labelText);

        // Set content description for screen readers
        String cd = editText.getContentDescription() != null ? editText.getContentDescription()
                .toString() : "";
        // An existing content description is kept, so it is built only on the first call; for
        // label "Password" and hint "8+ chars" it becomes "Password 8+ chars".
        cd = TextUtils.isEmpty(editText.getContentDescription()) ?
                (TextUtils.isEmpty(contentDescription) ? labelText :
                        labelText + " " + contentDescription) : cd;
        editText.setContentDescription(cd);
        // The tag mirrors the content description so other code can read the spoken text from the
        // view.
        editText.setTag(cd);

    }

    /**
     * Gets the current instance of the VisaActivity
     *
     * @return the VisaActivity instance
     */
    public static com.pelvinex.checkout.VisaActivity getVisaActivity() {
        return VisaActivity.getInstance();
    }


    /**
     * Helper to update label position based on focus state.
     *
     * @param editText  {@link EditText} anchor view for the label.
     * @param textView  {@link TextView} that will be adjusted
     * @param hasFocus  true if currently focused.
     */
    protected final void updateClearableHintLabel(final ClearableEditText editText,
                                                  final TextView textView,
                                                  String labelText,
                                                  String contentDescription, final boolean hasFocus) {
        // Same flow as updateHintLabel, but it takes ready strings instead of resource ids.
        if (!isAdded()) {
            return;
        }
        if (editText == null || editText.getVisibility() != View.VISIBLE) {
            return;
        }

        // Reads the field's text directly rather than through DensityUtils.getRawText.
        final boolean hasValue = !TextUtils.isEmpty(editText.getText());

        textView.setTextAppearance(getVisaActivity(), (hasFocus) ? R.style.com_pelvinex_checkout_VisaCheckoutHintLabelFocused : R.style.com_pelvinex_checkout_VisaCheckoutHintLabel);

        final int visibility = (!hasFocus && !hasValue) ? View.INVISIBLE : View.VISIBLE;
        textView.setVisibility(visibility);

        // A null label becomes ""; a null content description is passed on to setHint unchanged.
        labelText = labelText == null ? "" : labelText;

        editText.setHint((hasFocus) ? contentDescription : labelText);
        textView.setText(labelText);

        // Like updateHintLabel, a content description that is already set is kept and not rebuilt.
        String cd = (String) editText.getContentDescription();
        cd = TextUtils.isEmpty(editText.getContentDescription()) ?
                (TextUtils.isEmpty(contentDescription) ? labelText :
                        labelText + " " + contentDescription) : cd;
        editText.setContentDescription(cd);
        editText.setTag(cd);

    }

    /**
     * Shows or hides the progress animation in the header and the transparent overlay
     *
     * @param show whether to show or hide the progress animation
     */
    public final void showProgress(boolean show) {
        // Does nothing when the root view or its header is missing, and the overlay is then left
        // alone too.
        ExpandableHeader headerLayout = null;
        if (rootView != null) {
            final View view = rootView.findViewById(R.id.vco_header);
            if (view != null) {
                headerLayout = (ExpandableHeader) view;
            }
        }
        if (headerLayout != null) {
            headerLayout.showProgress(show);
            // The blocker overlay is looked up in the activity, not in this fragment's view.
            final View viewBlocker = VisaActivity.getInstance()
                    .findViewById(R.id.com_pelvinex_checkout_ll_transparent_layout);
            if (viewBlocker != null) {
                if (show) {
                    viewBlocker.setVisibility(View.VISIBLE);
                    viewBlocker.bringToFront();
                    // This branch runs only when show is true, so the flag is always false here
                    // and the soft keyboard is hidden while the overlay is up.
                    boolean viewTreeVisible = !show;
                    if (getContext() != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            if (viewBlocker != null) {
                                if (viewTreeVisible) {
                                    imm.showSoftInput(viewBlocker, 0);
                                } else {
                                    imm.hideSoftInputFromWindow(viewBlocker.getWindowToken(), 0);
                                }
                            }
                        }
                    }

                } else {
                    // Hiding progress removes the overlay but does not bring the keyboard back.
                    viewBlocker.setVisibility(View.GONE);
                }
            }
        }
    }

    /** Marks the form as changed by the user. */
    protected final void fieldChanged() {
        fieldChanged = true;
    }

    /**
     * @return the screen type of this fragment
     */
    public final ScreenName getScreenType() {
        return screenType;
    }

    /**
     * Returns the country of the user region
     *
     * @return country, or null if no region is known
     */
    protected static Country getUserSession() {
        // Returns null when there is no session manager or no region.
        if (null != SessionManager.getInstance() && null != SessionManager.getInstance()
                .getRegion()) {
            return SessionManager.getInstance().getRegion().getCountry();
        }
        return null;
    }

    /**
     * Gets the tag value
     *
     * @return the tag of the fragment.
     */
    public abstract String getScreenTag();


    /**
     * Focus listener bound to the enclosing fragment; subclasses implement onFieldFocusChanged for
     * field-specific work.
     */
    protected abstract class FieldFocusListener implements View.OnFocusChangeListener {

        private CheckoutFragment owner;

        /**
         * Package-private constructor, so only code in this package can build one as an inner
         * class of a fragment.
         */
        FieldFocusListener() {
            owner = CheckoutFragment.this;
        }

        @Override
        public final void onFocusChange(final View view, final boolean focus) {
            // While isSuppressFocus returns true, focus changes are neither recorded nor
            // forwarded.
            if (!owner.isSuppressFocus()) {
                owner.trackFocus(view, focus);
                // Focus is still recorded while hidden, but the subclass hook runs only when the
                // fragment is visible.
                if (owner.isVisible()) {
                    onFieldFocusChanged(focus);
                }
            }
        }

        public abstract void onFieldFocusChanged(boolean focus);
    }

    /**
     * Parses the string resource as HTML and swaps each URL span for a clickable span that posts a
     * UrlOpenEvent on the default EventBus instead of opening the link itself.
     */
    final public void linkifyText(int textResourceId, final TextView destination, final boolean underline, final int linkColor) {
        Spanned linkedText = Html.fromHtml(getResources().getString(textResourceId));
        final SpannableStringBuilder spannable = new SpannableStringBuilder(linkedText);
        // Spans are read from the builder so they can be replaced in place with the same start,
        // end and flags.
        URLSpan[] spans = spannable.getSpans(0, linkedText.length(), URLSpan.class);

        for (final URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            // Draws with the given color, and with an underline only when underline is true.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new UrlOpenEvent(span.getURL()));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    if (underline) {
                        ds.setUnderlineText(true);
                    } else {
                        ds.setUnderlineText(false);
                    }
                    ds.setColor(linkColor);
                }
            }, start, end, flags);
            // The original URL span is removed so only the replacement handles clicks.
            spannable.removeSpan(span);
        }
        destination.setText(spannable);
        destination.setLinksClickable(true);
        // LinkMovementMethod is what routes taps to the ClickableSpan handlers.
        destination.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
