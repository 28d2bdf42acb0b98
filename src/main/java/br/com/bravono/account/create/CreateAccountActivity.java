/*
 * Sign-up form for name, email, phone, dial code and password, with Facebook login as an
 * alternative. Input handling goes to a CreateAccountPresenterImpl built on a CreateAccountModel,
 * with this activity as its view. The presenter is rebuilt on every create, so its customer,
 * country and Facebook id are carried in saved state and pushed back into it. A created customer
 * is either finished at once for social logins or passed as a credential to SmartLockFragment. A
 * phone that already has an account starts verification through PhoneVerificationFragment.
 */
package br.com.bravono.account.create;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.models.CountryCode;
import br.com.bravono.models.Customer;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.CountryCodeListActivity;
import br.com.bravono.ui.dialogs.MessageDialog;
import br.com.bravono.ui.fragments.PhoneVerificationFragment;
import br.com.bravono.ui.fragments.SmartLockFragment;
import br.com.bravono.ui.widgets.core.LoadingDialogs;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.credentials.Credential;

public class CreateAccountActivity extends BaseActivity implements CreateAccountContract.CreateAccountView,
                                                                   PhoneVerificationFragment.PhoneVerificationCallback,
                                                                   SmartLockFragment.ResolutionListener,
                                                                   FacebookCallback<LoginResult> {
    /**
     * Optional extras that prefill name and email. A non-empty email also changes how SmartLock is
     * built.
     */
    public static final String EXTRA_NAME = "br.com.bravono.extra.NAME";
    public static final String EXTRA_EMAIL = "br.com.bravono.extra.EMAIL";

    /**
     * Request code for the country picker, used by both the dial-code click and showCountryPicker.
     */
    private static final int REQUEST_COUNTRY_CODE = 2;
    private static final String KEY_CUSTOMER = "customer";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_SOCIAL_TOKEN = "social_token";
    /**
     * The Facebook permission that must be in the granted set before the token goes to the
     * presenter.
     */
    private static final String PERMISSION_EMAIL = "email";

    private CallbackManager mFacebookCallbackManager;
    @BindView(R.id.user) EditText mNameText;
    @BindView(R.id.email) EditText mEmailText;
    @BindView(R.id.btComplete) Button mCompleteButton;
    @BindView(R.id.phone) EditText mPhoneText;
    @BindView(R.id.tv_terms) TextView mTermsOfUse;
    @BindView(R.id.ddi) TextView mTvDDI;
    @BindView(R.id.ic_password) ImageView mPasswordImage;
    @BindView(R.id.password) EditText mPasswordText;
    @BindView(R.id.fb_sign_up) TextView mFacebookConnectView;

    private Dialog mLoadingDialog;
    private CreateAccountContract.CreateAccountPresenter mPresenter;
    private SmartLockFragment mSmartLockHelper;
    private PhoneVerificationFragment mSocialLoginHelper;

    @Override public String getScreenName() {
        return "User/SignUp";
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        ButterKnife.bind(this);

        // A new presenter is built on every create; it is not retained.
        mPresenter = new CreateAccountPresenterImpl(new CreateAccountModel(this), this);

        setupViews();

        if (savedInstanceState == null) {
            // Countries load only on first creation. On recreation the saved customer, country and
            // Facebook id are pushed into the new presenter instead.
            mPresenter.loadCountries();
        }
        else {
            Customer customer = savedInstanceState.getParcelable(KEY_CUSTOMER);
            CountryCode country = (CountryCode) savedInstanceState.getSerializable(KEY_COUNTRY_CODE);
            String facebookId = savedInstanceState.getString(KEY_SOCIAL_TOKEN);

            mPresenter.setCustomer(customer);
            mPresenter.setCountry(country);
            mPresenter.setFacebookId(facebookId);
        }

        // With an email extra the fields are prefilled and SmartLock is built without setHint.
        // Otherwise setHint(true) is applied.
        if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_EMAIL))) {
            mEmailText.setText(getIntent().getStringExtra(EXTRA_EMAIL));
            mNameText.setText(getIntent().getStringExtra(EXTRA_NAME));
            mSmartLockHelper = new SmartLockFragment.SmartLockBuilder()
                .setFragmentManager(this)
                .build();
        } else {
            mSmartLockHelper = new SmartLockFragment.SmartLockBuilder()
                .setFragmentManager(this)
                .setHint(true)
                .build();
        }

        // The callback manager receives Facebook login results through onActivityResult, and this
        // activity is registered on the shared LoginManager as their callback.
        mFacebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mFacebookCallbackManager, this);
    }

    private void setupViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mCompleteButton.setOnClickListener(CompleteClickListener.create(this));
        mTermsOfUse.setMovementMethod(LinkMovementMethod.getInstance());
        // The terms text from the presenter is parsed as HTML, and LinkMovementMethod makes its
        // links clickable.
        Spanned mytext = Html.fromHtml(mPresenter.getTermsText());
        mTermsOfUse.setText(mytext);
        // Must run after setText, because it reads the text back from the view.
        stripLinkUnderline();

        mTvDDI.setOnClickListener(CountryCodeClickListener.create(this));

        mPasswordText.setOnEditorActionListener(PasswordEditorListener.create(this));

        mPasswordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mPasswordText.setTypeface(Typeface.DEFAULT);

        mFacebookConnectView.setOnClickListener(CreateAccountClickListener.create(this));

        // The fragment gets this activity as its callback for onPhoneVerified and
        // onVerificationError.
        mSocialLoginHelper = PhoneVerificationFragment.newInstance(this);
    }

    void onCompleteClick(View view) { mPresenter.submit(); }

    void onCountryCodeClick(View view) {
        Intent intent = new Intent(this, CountryCodeListActivity.class);
        startActivityForResult(intent, REQUEST_COUNTRY_CODE);
    }

    /**
     * Only the Done action submits. Other actions return false so the default handling goes on.
     */
    boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mPresenter.submit();
            handled = true;
        }
        return handled;
    }

    void onFacebookClick(View view) { mPresenter.onFacebookLoginClick(); }

    /**
     * Replaces each URLSpan with a subclass that keeps the URL and range but draws without
     * underline.
     */
    private void stripLinkUnderline() {
        Spannable s = new SpannableString(mTermsOfUse.getText());
        for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
            // Bounds are read before removeSpan, because once the span is removed its start and
            // end are no longer available.
            int endIndex = s.getSpanEnd(u);
            int startIndex = s.getSpanStart(u);
            s.removeSpan(u);
            s.setSpan(new URLSpan(u.getURL()) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex, 0);
        }
        // The view gets the rebuilt text with the new spans.
        mTermsOfUse.setText(s);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reaches the SmartLock helper first, whatever its request code.
        mSmartLockHelper.onActivityResult(requestCode, resultCode, data);
        // A successful country pick updates the presenter. Every other result, including a
        // cancelled pick, goes to the Facebook callback manager.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == RESULT_OK) {
            CountryCode country = (CountryCode) data.getSerializableExtra("br.com.bravono.extra.COUNTRY_CODE");
            mPresenter.setCountry(country);
        }
        else {
            mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These three entries are read back in onCreate and handed to the new presenter.
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_CUSTOMER, mPresenter.getCustomer());
        outState.putSerializable(KEY_COUNTRY_CODE, mPresenter.getCountry());
        outState.putString(KEY_SOCIAL_TOKEN, mPresenter.getFacebookId());
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen always logs out of Facebook.
        LoginManager.getInstance().logOut();
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            // Up behaves like Back, including the Facebook logout.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public String getPhoneNumber() {
        return mPhoneText.getText().toString();
    }

    @Override
    public String getName() {
        return mNameText.getText().toString();
    }

    @Override
    public String getEmail() {
        return mEmailText.getText().toString();
    }

    @Override
    public String getPassword() {
        return mPasswordText.getText().toString();
    }

    @Override
    public void showName(String name) {
        mNameText.setText(name);
    }

    @Override
    public void setEmail(String email) {
        mEmailText.setText(email);
    }

    @Override
    public void showFacebookFields() {
        // INVISIBLE hides the password input and icon but keeps their layout space.
        mPasswordText.setVisibility(View.INVISIBLE);
        mPasswordImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProgress() {
        mLoadingDialog = LoadingDialogs.showLoadingDialog(this, getString(R.string.user_info_loading));
        mLoadingDialog.show();
    }

    @Override
    public void hideProgress() {
        DialogUtils.dismiss(mLoadingDialog);
    }

    @Override
    public void showCustomer(Customer customer) {
        // Customers with a social login finish at once. Others have their email and password
        // passed to SmartLock as a Credential.
        if (customer.hasSocialLogin) {
            onSmartLockFinished();
        } else {
            Credential credential = new Credential.Builder(customer.email)
                                                  .setPassword(customer.password)
                                                  .build();

            mSmartLockHelper.saveCredential(credential);
        }
    }

    /**
     * Shows a success toast, returns RESULT_OK and closes the screen. It is reached only through
     * onSmartLockFinished.
     */
    private void finishWithSuccess() {
        Toast.makeText(this, getString(R.string.create_account_success), Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(int id) {
        Toast.makeText(this, id, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showExistingAccount(String phone) {
        // The phone already has an account, so verification starts. A successful result arrives in
        // onPhoneVerified.
        mSocialLoginHelper.startVerification(phone);
    }

    @Override
    public void onPhoneVerified(@NonNull String id, @NonNull String type, @NonNull String phone) {
        // The verified id, type and phone go back to the presenter to continue sign-up.
        mPresenter.submitPhone(id, type, phone);
    }

    @Override
    public void onVerificationError() {

    }

    @Override
    public void onSuccess(LoginResult result) {
        // b() holds the permissions granted in this login
        if (result.getRecentlyGrantedPermissions().contains(PERMISSION_EMAIL)) {
            // The access token reaches the presenter only if email was among the permissions
            // granted in this login.
            mPresenter.loginWithFacebook(result.getAccessToken());
        }
        else {
            // Without email, the Facebook session is ended and a dialog asks for that permission.
            LoginManager.getInstance().logOut();
            MessageDialog.newInstance(R.string.login_email_permission_message).show(getSupportFragmentManager(), "SimpleDialog");
        }
    }

    /**
     * A cancelled Facebook login is ignored.
     */
    @Override public void onCancel() { }
    @Override public void onError(FacebookException e) {
        Toast.makeText(this, R.string.login_facebook_error, Toast.LENGTH_LONG).show();
    }

    @Override public void showCountryCode(String dialCode) {
        this.mTvDDI.setText(dialCode);
    }

    @Override public void showCountryPicker() {
        // Uses the same request code as the dial-code click, so onActivityResult handles the
        // result the same way.
        Intent intent = new Intent(this, CountryCodeListActivity.class);
        startActivityForResult(intent, REQUEST_COUNTRY_CODE);
    }

    @Override public void onSmartLockFinished() {
        finishWithSuccess();
    }

    @Override
    public void setUsername(String email) {
        // The username written into the form is the email.
        mEmailText.setText(email);
    }

    @Override
    public void setPassword(String name) {
        mNameText.setText(name);
    }
}
