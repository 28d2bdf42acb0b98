/*
 * Shows updated terms of service in a WebView built in code, with agree and disagree buttons whose
 * listeners either send the terms update or sign the user out. The terms URL is fixed at
 * construction from the session locale, and the update request travels in the arguments set by
 * newInstance. While resumed, the fragment is registered on the default EventBus: IntIndex events
 * show an error string, and UrlOpenEvent events for terms or privacy pass through a weakly held
 * handler to onTermsClicked or onPrivacyClicked.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.request.arm.UpdateTermsAndConditionRequest;
import com.pelvinex.checkout.utils.LegalDocument;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class UpdateTermsFragment extends CheckoutFragment {
    static final String TAG = UpdateTermsFragment.class.getSimpleName();
    /**
     * Argument key for the UpdateTermsAndConditionRequest; AgreeClickListener reads the request
     * back under it.
     */
    public static String UPDATE_TC_REQUEST_KEY = "updateTCRequest";
    VisaActivity activity;
    private Button agreeButton;
    private Button disagreeButton;
    private TextView tcNoticeSuffix;
    private WebView termsWebView;
    private LinearLayout webViewContainer;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that built the
     * fragment.
     */
    private final WeakHandler messageHandler;
    private String termsUrl;

    public UpdateTermsFragment() {
        LegalDocument document = LegalDocument.UPDATED_TERMS_OF_SERVICE;
        SessionManager.getInstance();
        // The URL is resolved once, from the locale the session reports at construction time.
        termsUrl = document.getLocalizedUrl(SessionManager.getLocale());
        messageHandler = new WeakHandler(this);
    }

    public static UpdateTermsFragment newInstance(UpdateTermsAndConditionRequest request) {
        UpdateTermsFragment fragment = new UpdateTermsFragment();
        Bundle arguments = new Bundle();
        // The request is stored with putSerializable and cast back in AgreeClickListener, so it
        // must be Serializable.
        arguments.putSerializable(UPDATE_TC_REQUEST_KEY, request);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cached for onEventMainThread, which reads the error string through it.
        activity = VisaActivity.getInstance();
        super.onCreate(savedInstanceState);
        screenType = ScreenName.UPDATED_TERMS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.vco_fragment_update_tc, container, false);
        agreeButton = (Button) rootView.findViewById(R.id.com_pelvinex_checkout_bt_update_tc_agree_continue);
        disagreeButton = (Button) rootView.findViewById(R.id.com_pelvinex_checkout_bt_update_tc_disagree_signout);
        webViewContainer = (LinearLayout) rootView.findViewById(R.id.com_pelvinex_checkout_rl_update_tc_webViewContainer);

        termsWebView = new WebView(VisaActivity.getInstance());

        int screenWidth = VisaActivity.getInstance().getWindowManager().getDefaultDisplay().getWidth();

        // The width is the screen width minus the left/right margin converted through
        // applyDimension; for example, a 1080 px screen and a 40 px result give 1040 px.
        int webViewWidth = (int) (screenWidth - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                getResources().getDimension(R.dimen.com_pelvinex_checkout_webview_layout_margin_left_right),
                getResources().getDisplayMetrics()));

        // Tablets ignore the screen width and use the tablet screen dimension minus the same
        // margin.
        if (getResources().getBoolean(R.bool.com_pelvinex_checkout_isTablet)) {
            int tabletWidth = (int)(getResources().getDimension(R.dimen.com_pelvinex_checkout_screen_width_tab) -
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.com_pelvinex_checkout_webview_layout_margin_left_right),
                            getResources().getDisplayMetrics()));
            webViewWidth = tabletWidth;
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(webViewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        webViewContainer.addView(termsWebView, lp);

        termsWebView.getSettings().setBuiltInZoomControls(true);
        termsWebView.setVerticalScrollBarEnabled(true);
        termsWebView.setHorizontalScrollBarEnabled(true);
        termsWebView.getSettings().setJavaScriptEnabled(true);

        tcNoticeSuffix = (TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tv_tc_notice_suffix);
        linkifyText(R.string.vco_signin_label_updateTcAgreeSuffix, tcNoticeSuffix, false, getResources().getColor(R.color.com_pelvinex_checkout_global_font_hyperlink));
        
        bindLinkViews(rootView);
        hideServerError();
        bindErrorViews(rootView);
        agreeButton.setOnClickListener(new AgreeClickListener(this));
        disagreeButton.setOnClickListener(new DisagreeClickListener(this));
        termsWebView.setWebViewClient(new TermsWebViewClient(this));
        // Called last, after the client is set, so the first page start already posts the timeout
        // task.
        termsWebView.loadUrl(termsUrl);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // The WebView is removed from its container before it is destroyed, and the reset to null
        // makes a second call skip this block.
        if (termsWebView != null) {
            webViewContainer.removeView(termsWebView);
            termsWebView.stopLoading();
            termsWebView.destroy();
            termsWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPause normally unregisters already, so this only acts when it has not.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because onResume runs again after every onPause, and EventBus throws when an
        // already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getActivity().setTitle(getString(R.string.vco_common_accessibility_tcTitle));
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent
                .TYPE_WINDOW_STATE_CHANGED);
    }

    @Override
    public final String getScreenTag() {
        return TAG;
    }

    @Override
    public final void onBackRequested() {
        VisaActivity.getInstance().confirmExit(screenType);
    }

    /**
     * EventBus calls this on the main thread; the event carries a string resource id, which is
     * shown as the server error.
     */
    public void onEventMainThread(IntIndex event) {
        showServerError(activity.getResources().getString(event.getValue()));
    }

    /**
     * Holds the fragment through a WeakReference so queued messages do not keep a destroyed
     * fragment alive; once the fragment is collected, messages are dropped.
     */
    private static final class WeakHandler extends Handler {
        private final WeakReference<UpdateTermsFragment> fragment;

        public WeakHandler(final UpdateTermsFragment fragment) {
            this.fragment = new WeakReference<UpdateTermsFragment>(fragment);
        }

        @Override
        public final void handleMessage(final Message message) {
            final UpdateTermsFragment fragment = this.fragment.get();
            if (fragment != null) {
                switch (message.what) {
                    // 1001 and 1002 are the codes onEvent sends for terms and privacy; other codes
                    // are ignored.
                    case 1001:
                        fragment.onTermsClicked();
                        break;
                    case 1002:
                        fragment.onPrivacyClicked();
                        break;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * EventBus calls onEvent on the posting thread, so the work is handed to messageHandler to run
     * on its looper; targets other than terms and privacy do nothing.
     */
    public void onEvent(UrlOpenEvent event) {
        if (TextUtils.equals("terms", event.getTarget())) {
            messageHandler.sendEmptyMessage(1001);
        } else if (TextUtils.equals("privacy", event.getTarget())) {
            messageHandler.sendEmptyMessage(1002);
        }
    }
}
