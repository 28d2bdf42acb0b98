/*
 * Shows a promotion's detail page in a WebView, with the pending ride's street above it and
 * buttons to close, open favorites, or go on to address confirmation with the ride request.
 * onCreate reads the promotion and ride request from the intent extras and builds the screen only
 * if a promotion is present. The action bar carries a custom view with a search toggle, and a
 * non-empty search submitted with Enter is sent to CallTaxiActivity. initActionBar must run first
 * in onCreate, because it assigns the search views that setupActionBar(), switchSearchActionBar
 * and the listeners later use.
 */
package br.com.bravono.ui;

import br.com.bravono.ride.confirmation.ConfirmAddressActivity;
import br.com.bravono.ride.call.CallTaxiActivity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.data.Promotion;
import br.com.bravono.data.RideRequest;
import br.com.bravono.util.Geohash;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import org.json.JSONArray;

public class PromotionDetailActivity extends EasyActionBarActivity {

    /**
     * Read from the launching intent's "promotion" and "rideRequest" extras; mPromotion decides
     * whether the screen is built at all, and mRideRequest may stay null.
     */
    private Promotion mPromotion;
    private RideRequest mRideRequest;
    /**
     * Assigned only by setupActionBar(View) inside initActionBar, so they are null until that call
     * has run.
     */
    private ImageButton mSearchButton;
    private EditText mSearchText;
    private RelativeLayout mActionBarHideArea;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promotion_details);

        // Must come before setupActionBar() at the end of onCreate, because this call is what
        // assigns mSearchButton from the custom action bar view.
        initActionBar(false);

        final Bundle params = getIntent().getExtras();

        if (params != null) {
            mRideRequest = (RideRequest) params.getSerializable("rideRequest");
            mPromotion = (Promotion) params.getSerializable("promotion");
        }

        // Missing extras and a missing "promotion" extra both end here; no views are wired and the
        // activity closes.
        if (mPromotion == null) {
            finish();
        } else {
            final TextView address = (TextView) findViewById(R.id.address);

            // The address label keeps its layout text unless the request, its address and its
            // street are all present.
            if (mRideRequest != null && mRideRequest.address != null && mRideRequest.address.street != null) {
                // For country "KR" the number follows the street after a space, so street "Main"
                // with number "12" shows "Main 12"; any other country shows the street alone.
                if ("KR".equalsIgnoreCase(mRideRequest.address.country)) {
                    address.setText(mRideRequest.address.street + " " + mRideRequest.address.number);
                } else {
                    address.setText(mRideRequest.address.street);
                }
            }

            final Button promotionClose = (Button) findViewById(R.id.promotionClose);
            promotionClose.setOnClickListener(mCloseListener);

            final Button callTaxi = (Button) findViewById(R.id.btCallTaxi);
            callTaxi.setOnClickListener(mCallListener);

            final ImageButton favoriteButton = (ImageButton) findViewById(R.id.btFavorite);
            favoriteButton.setOnClickListener(mFavoritesClickListener);

            final WebView bannerWebview = (WebView) findViewById(R.id.bannerWebview);
            // The promotion page at detailUrl runs with JavaScript on, and the SuppressLint on
            // onCreate covers this call.
            bannerWebview.getSettings().setJavaScriptEnabled(true);
            bannerWebview.loadUrl(mPromotion.detailUrl);
            bannerWebview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }
            });
            
            setupActionBar();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Zero for both animations removes the transition whenever this screen is left.
        overridePendingTransition(0, 0);
    }

    private void setupActionBar() {
        // With a "CO" address the search toggle is hidden, so the search field cannot be opened
        // from this screen.
        if (mRideRequest != null && mRideRequest.address != null && "CO".equalsIgnoreCase(mRideRequest.address.country)) {
            this.mSearchButton.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the action bar between mActionBarHideArea and the search field with its clear button.
     * Opening the search also toggles the soft keyboard and focuses the field, while closing it
     * only changes visibility.
     */
    public void switchSearchActionBar() {
        final ImageButton clearButton = (ImageButton) findViewById(R.id.bt_clear);

        if (mActionBarHideArea.getVisibility() == View.VISIBLE) {
            mActionBarHideArea.setVisibility(View.GONE);
            mSearchText.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            mSearchText.requestFocus();
        } else {
            mActionBarHideArea.setVisibility(View.VISIBLE);
            mSearchText.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected ActionBar initActionBar(boolean displayHomeAsUpEnabled) {
        // The custom view set below is the view that setupActionBar(View) searches, so it has to
        // be set before that call.
        final ActionBar actionBar = super.initActionBar(displayHomeAsUpEnabled);
        actionBar.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setIcon(R.drawable.icon_bravono_actionbar);
        actionBar.setCustomView(R.layout.action_bar_call_taxi);
        actionBar.setDisplayShowCustomEnabled(true);

        setupActionBar(actionBar.getCustomView());
        return actionBar;
    }

    private void setupActionBar(View targetView) {
        mSearchButton = (ImageButton) targetView.findViewById(R.id.bt_search);
        mSearchButton.setOnClickListener(mSearchClickListener);

        mSearchText = (EditText) targetView.findViewById(R.id.et_search_action_input);
        // ENTER is consumed on both down and up, but the search runs only on up, so one press
        // starts it once. An empty query does nothing yet still swallows the key, and other keys
        // are not handled here.
        mSearchText.setOnKeyListener(new TextView.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;

                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        String searchQuery = mSearchText.getText().toString();

                        if (searchQuery != null && searchQuery.length() != 0) {
                            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                            // The query goes to CallTaxiActivity under action
                            // "actionPerformSearch". CLEAR_TOP removes activities above an
                            // existing CallTaxiActivity, and this screen finishes.
                            Intent i = new Intent();
                            i.setAction("actionPerformSearch");
                            i.putExtra("searchQuery", searchQuery);
                            i.setClass(PromotionDetailActivity.this, CallTaxiActivity.class);

                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            PromotionDetailActivity.this.startActivity(i);
                            PromotionDetailActivity.this.finish();
                        }
                    }
                    handled = true;
                }
                return handled;
            }
        });

        final ImageButton clearButton = (ImageButton) targetView.findViewById(R.id.bt_clear);
        // Closes the search field and toggles the keyboard; any text already typed stays in the
        // field.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSearchActionBar();
                final InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        mActionBarHideArea = (RelativeLayout) targetView.findViewById(R.id.rl_hide_area);
    }
    private final View.OnClickListener mSearchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switchSearchActionBar();
        }
    };

    /**
     * Does nothing without mRideRequest; otherwise requires its address to be non-null. The
     * geohash is computed from the address latitude and longitude before the request is handed on.
     */
    private final View.OnClickListener mCallListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mRideRequest == null) {
                return;
            }
            mRideRequest.geohash = Geohash.getInstance().encode(mRideRequest.address.latitude, mRideRequest.address.longitude);

            Intent in = new Intent(PromotionDetailActivity.this, ConfirmAddressActivity.class);
            in.putExtra("rideRequest", mRideRequest);
            in.putExtra("extra_area", App.getInstance().getCurrentArea());
            in.putExtra("isPromotion", true);
            // The current area's payment methods are sent as a JSON string under "paymentMethods",
            // not as an object.
            JSONArray paymentMethods = App.getInstance().getCurrentArea().getPaymentMethods();
            in.putExtra("paymentMethods",
                    !(paymentMethods instanceof JSONArray) ? paymentMethods.toString()
                            : JSONArrayInstrumentation.toString((JSONArray) paymentMethods));

            startActivity(in);
            finish();
        }
    };

    private final View.OnClickListener mCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Opens the favorites list and finishes, so the promotion and ride request are dropped.
     */
    private final View.OnClickListener mFavoritesClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            final Intent intent = new Intent();
            intent.setClass(getApplicationContext(), FavoritesListActivity.class);
            PromotionDetailActivity.this.startActivity(intent);
            PromotionDetailActivity.this.finish();
        }
    };

    @Override
    public String getScreenName() {
        return "Promotion/Detail";
    }
}
