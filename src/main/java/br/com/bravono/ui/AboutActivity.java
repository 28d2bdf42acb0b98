/*
 * Shows the installed app version and buttons that open the current area's terms and privacy
 * pages. A button is hidden when there is no area or its URL is empty. A click builds an intent:
 * an in-app WebViewActivity with URL and title extras on KitKat and later, or a plain ACTION_VIEW
 * intent on older systems. The views and clicks are wired through ButterKnife annotations.
 */
package br.com.bravono.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class AboutActivity extends AppCompatActivity {

    private Toolbar toolbar;

    @BindView(R.id.about_terms_license) Button mLicenseCardView;
    @BindView(R.id.about_privacy_policy) Button mPrivacyCardView;
    @BindView(R.id.about_app_version) TextView mAppVersionView;

    /**
     * Read once in onCreate. The click handlers dereference it without a check, which holds only
     * because both buttons are hidden when it is null.
     */
    private Area area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come before showVersion and the visibility changes below, because they use
        // the bound fields.
        ButterKnife.bind(this);
        // The toolbar has to be installed as the support action bar before getSupportActionBar is
        // called on the next line.
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showVersion();

        area = AreaManager.getInstance().getArea();
        if(area == null) {
            mLicenseCardView.setVisibility(View.GONE);
            mPrivacyCardView.setVisibility(View.GONE);
        } else {
            if(StringUtils.isEmpty(area.conditionsUrl)) {
                mLicenseCardView.setVisibility(View.GONE);
            }
            if(StringUtils.isEmpty(area.privacyUrl)) {
                mPrivacyCardView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads versionName for this app's own package. If the package lookup fails, the method
     * returns and the version view keeps its layout text.
     */
    private void showVersion() {
        PackageInfo pInfo;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch(PackageManager.NameNotFoundException e) {
            return;
        }

        // The version name is inserted into the call_taxi_version_dialog format string, so a
        // versionName of 2.3 appears wherever that resource places its argument.
        String appVersion = getString(R.string.call_taxi_version_dialog, pInfo.versionName);
        mAppVersionView.setText(appVersion);
    }

    @OnClick(R.id.about_privacy_policy)
    void loadPrivacyPolicy() {
        openWebPage(area.privacyUrl, getString(R.string.privacy_policy));
    }

    @OnClick(R.id.about_terms_license)
    void loadTermsLicense() {
        openWebPage(area.conditionsUrl, getString(R.string.terms_license));
    }

    /**
     * The URL is parsed and rebuilt as a Uri, then sent either as a string extra to
     * WebViewActivity or as the data of an external view intent, depending on SDK level.
     */
    private void openWebPage(String url, String title) {
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("br.com.bravono.extra.URL", uriBuilder.build().toString());
            intent.putExtra("br.com.bravono.extra.TITLE", title);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uriBuilder.build());
        }
        startActivity(intent);
    }

    /**
     * The toolbar is looked up once and cached. If the layout has no toolbar_actionbar view, it
     * returns null and sets no action bar.
     */
    protected Toolbar initToolbar() {
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }
        return toolbar;
    }
}
