/*
 * Shows a push message passed in intent extras. When the push carried an analytics action, that
 * action and its label are reported as the screen opens. When it carried a URL, a "more details"
 * link and its divider appear, and the link opens the URL in WebViewActivity and closes this
 * screen.
 */
package br.com.bravono.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.receivers.GcmIntentService;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shows a push's message; with a link, "more details" opens it in the web view.
 */
public class NotificationActivity extends BaseActivity {

    public static final String EXTRA_MESSAGE = "br.com.bravono.extra.MESSAGE";

    public static final String EXTRA_URL = "br.com.bravono.extra.URL";

    @BindView(R.id.txt_message)
    TextView mNotificationMessageView;

    @BindView(R.id.notification_more_detail)
    TextView mMoreDetailView;

    @BindView(R.id.divider)
    View mDividerView;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification);

        // Must follow setContentView, or the bound views would not be found.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Tracked only when the action extra exists; a missing label is passed as null.
        if (intent.hasExtra(GcmIntentService.ANALYTICS_ACTIONS)) {
            EasyTracker.getInstance().trackAnalyticsAction(intent.getStringExtra(GcmIntentService.ANALYTICS_ACTIONS),
                    intent.getStringExtra(GcmIntentService.ANALYTICS_LABEL));
        }

        mNotificationMessageView.setText(intent.getStringExtra(EXTRA_MESSAGE));
        url = intent.getStringExtra(EXTRA_URL);
        // A null or empty URL hides both the link and the divider, so onMoreDetailClick can only
        // run with a URL.
        int linkVisibility = StringUtils.isEmpty(url) ? View.GONE : View.VISIBLE;
        mMoreDetailView.setVisibility(linkVisibility);
        mDividerView.setVisibility(linkVisibility);
    }

    @Override
    public String getScreenName() {
        return "Notification";
    }

    @OnClick(R.id.notification_more_detail)
    void onMoreDetailClick() {
        startActivity(new Intent(this, WebViewActivity.class).putExtra(WebViewActivity.EXTRA_URL, url));
        // Finishing means Back from the web page does not return to this message.
        finish();
    }

    @OnClick(R.id.bt_oK)
    void onOkClick() {
        finish();
    }
}
