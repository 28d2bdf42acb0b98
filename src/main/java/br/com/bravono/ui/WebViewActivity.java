/*
 * Shows one web page in a WebView. The launching intent may supply the URL, the toolbar title and
 * the analytics screen name, and each has a default. JavaScript and DOM storage are on, and while
 * a page loads the progress bar stands in for the WebView. The toolbar's navigation click goes
 * through WebViewClickListener, and onBackClicked finishes the activity.
 */
package br.com.bravono.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import br.com.bravono.R;
import br.com.bravono.ui.webview.JsDialogChromeClient;

import butterknife.BindView;
import butterknife.ButterKnife;

public class WebViewActivity extends BaseActivity {

    public static final String EXTRA_URL = "br.com.bravono.extra.URL";
    public static final String EXTRA_TITLE = "br.com.bravono.extra.TITLE";
    public static final String EXTRA_SCREEN_NAME = "br.com.bravono.extra.SCREEN_NAME";

    private String screenName;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.web_view)
    WebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so getScreenName already has a value during that call; it
        // falls back to "Web View".
        screenName = getIntent().hasExtra(EXTRA_SCREEN_NAME) ? getIntent().getStringExtra(EXTRA_SCREEN_NAME) : "Web View";

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview_detail);

        ButterKnife.bind(this);

        // A missing URL falls back to a fixed home page, and a missing title to the app name.
        String page = getIntent().hasExtra(EXTRA_URL) ? getIntent().getStringExtra(EXTRA_URL) : "http://www.rideservice.example/";
        String title = getIntent().hasExtra(EXTRA_TITLE) ? getIntent().getStringExtra(EXTRA_TITLE) : getString(R.string.app_name);
        getSupportActionBar().setTitle(title);

        Toolbar toolbar = initToolbar();
        toolbar.setNavigationIcon(R.drawable.icon_back_black);
        toolbar.setNavigationOnClickListener(WebViewClickListener.create(this));

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false; // the WebView also handles the URL itself
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every page start hides the WebView behind the progress bar until onPageFinished
                // swaps them back.
                mProgressBar.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            }
        });

        mWebView.setWebChromeClient(new JsDialogChromeClient());

        // Loading starts only after both clients are set, so the first page already gets the
        // progress handling.
        mWebView.loadUrl(page);
    }

    void onBackClicked(View view) {
        finish();
    }

    @Override
    public String getScreenName() {
        return screenName;
    }
}
