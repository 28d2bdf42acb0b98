/*
 * Collects a password, its confirmation, a country dial code and a phone number for a Customer
 * passed in the intent. It checks them through SignUpContract.Presenter and then submits them. The
 * presenter survives configuration changes as the retained non-configuration instance, while the
 * customer and the picked country go into saved instance state. The country comes back from
 * CountryCodeListActivity through onActivityResult. The loading dialog is shown and hidden by the
 * presenter and is also dismissed when the window is destroyed.
 */
package br.com.bravono.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.account.presenter.SignUpPresenter;
import br.com.bravono.models.CountryCode;
import br.com.bravono.models.Customer;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.CountryCodeListActivity;
import br.com.bravono.ui.widgets.core.LoadingDialogs;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PreSignUpActivity extends BaseActivity implements SignUpContract.View {

    /**
     * Key for the Customer in both the launching intent and the saved-state bundle.
     */
    public static final String EXTRA_CUSTOMER = "extra_customer";
    private static final int REQUEST_COUNTRY_CODE = 1;
    /**
     * Starts as an empty CountryCode so onClickUpdate can read a code before any pick. Restoring
     * from saved state can replace it with null, which is why the null check below exists.
     */
    private CountryCode mCountryCode = new CountryCode();

    private SignUpContract.Presenter mPresenter;
    private Customer mCustomer;
    private Dialog mLoadingDialog;
    @BindView(R.id.password) EditText mPasswordView;
    @BindView(R.id.confirm_password) EditText mConfirmPasswordView;
    @BindView(R.id.phone) EditText mPhoneNumberView;
    @BindView(R.id.input_ddi) TextView mPhoneDdiView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_signup);
        ButterKnife.bind(this);

        // The presenter outlives a configuration change and is handed this activity as its view,
        // so a reply still in flight reaches the recreated screen.
        mPresenter = (SignUpContract.Presenter) getLastCustomNonConfigurationInstance();
        if (mPresenter == null) {
            // First creation: the presenter gets this activity as its view in the constructor, so
            // attach is not needed here.
            mPresenter = new SignUpPresenter(this, new RemoteRegistrar());
        } else {
            // A retained presenter is rebound to the new screen. attach shows loading again if a
            // submit is still waiting for its reply.
            mPresenter.attach(this);
        }

        // Formats the phone number as it is typed. getPhoneNumber strips the formatting before the
        // number reaches the presenter.
        mPhoneNumberView.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        if (savedInstanceState == null) {
            // The caller must supply the customer: onClickUpdate writes to it without a null
            // check.
            mCustomer = getIntent().getParcelableExtra(EXTRA_CUSTOMER);

        } else {
            mCustomer = savedInstanceState.getParcelable(EXTRA_CUSTOMER);
            // Same key as the result extra read in onActivityResult.
            mCountryCode = (CountryCode) savedInstanceState.getSerializable("br.com.bravono.extra.COUNTRY_CODE");
        }

        if (mCountryCode != null) {
            // The presenter validates and submits the text of this view, not mCountryCode.
            mPhoneDdiView.setText(mCountryCode.dialCode);
        }
    }

    /**
     * This object comes back from getLastCustomNonConfigurationInstance when the activity is
     * recreated. After process death nothing comes back and onCreate builds a new presenter.
     */
    @Override public Object onRetainCustomNonConfigurationInstance() {
        return mPresenter;
    }

    @Override protected void onDestroy() {
        // The dialog goes with this window. A recreated screen shows its own while the reply is
        // awaited.
        hideLoading();
        super.onDestroy();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        // Restored in onCreate when savedInstanceState is non-null.
        outState.putParcelable(EXTRA_CUSTOMER, mCustomer);
        outState.putSerializable("br.com.bravono.extra.COUNTRY_CODE", mCountryCode);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick keeps the previous country.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == RESULT_OK) {
            mCountryCode = (CountryCode) data.getSerializableExtra("br.com.bravono.extra.COUNTRY_CODE");
            mPhoneDdiView.setText(mCountryCode.dialCode);
        }
    }

    @Override public String getScreenName() {
        return "Pre-Sign Up";
    }

    @Override public String getPassword() {
        return mPasswordView.getText().toString();
    }

    @Override public String getDdi() {
        return mPhoneDdiView.getText().toString();
    }

    @Override public String getPhoneNumber() {
        // Removes every run of non-digits, e.g. "(11) 98765-4321" becomes "11987654321".
        return mPhoneNumberView.getText().toString().replaceAll("\\D+", "");
    }

    @Override public void showLoading() {
        // The field keeps the latest dialog so hideLoading can dismiss it.
        mLoadingDialog = LoadingDialogs.showLoadingDialog(this, getString(R.string.user_info_loading), false);
        mLoadingDialog.show();
    }

    @Override public void showConnectionError() {
        Toast.makeText(this, R.string.create_account_error_connection, Toast.LENGTH_SHORT).show();
    }

    @Override public void hideLoading() {
        // Null when showLoading has not run on this instance.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override public void finishWithSuccess() {
        // RESULT_OK tells the caller that sign-up finished.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Validation gets the raw phone text, including formatting characters. That text is only
     * checked for being non-empty, while submit reads the stripped number through getPhoneNumber.
     */
    public void onClickUpdate(View view) {
        String password = mPasswordView.getText().toString();
        String passwordConfirm = mConfirmPasswordView.getText().toString();
        String phoneNumber = mPhoneNumberView.getText().toString();
        String ddi = mPhoneDdiView.getText().toString();

        // Errors left from a previous attempt are cleared, so only the current failure is shown.
        clearErrors();
        int result = mPresenter.validate(password, passwordConfirm, ddi, phoneNumber);

        if (result != SignUpContract.Presenter.RESULT_SUCCESS) {
            showValidationError(result);

        } else {
            // Only the country code is copied here. The presenter fills password and phone from
            // this view's getters.
            mCustomer.countryCode = mCountryCode.code;
            mPresenter.submit(mCustomer);
        }
    }

    public void onClickDdi(View view) {
        Intent intent = new Intent(this, CountryCodeListActivity.class);
        startActivityForResult(intent, REQUEST_COUNTRY_CODE);
    }

    private void clearErrors() {
        mPasswordView.setError(null);
        mConfirmPasswordView.setError(null);
        mPhoneNumberView.setError(null);
        mPhoneDdiView.setError(null);
    }

    /**
     * validate reports only the first failing check, so at most one field gets an error and focus.
     * RESULT_SUCCESS and unknown codes match no case and do nothing.
     */
    private void showValidationError(int errorCode) {
        switch (errorCode) {
            case SignUpContract.Presenter.RESULT_PASSWORD_INVALID:
                mPasswordView.requestFocus();
                mPasswordView.setError(getString(R.string.login_account_error_password));
                break;

            case SignUpContract.Presenter.RESULT_PHONE_INVALID:
                mPhoneNumberView.requestFocus();
                mPhoneNumberView.setError(getString(R.string.create_account_error_phone));
                break;

            case SignUpContract.Presenter.RESULT_DDI_INVALID:
                mPhoneDdiView.requestFocus();
                mPhoneDdiView.setError(getString(R.string.error_invalid_code));
                break;

            case SignUpContract.Presenter.RESULT_PASSWORDS_MISMATCH:
                mConfirmPasswordView.requestFocus();
                mConfirmPasswordView.setError("Passwords do not match.");
                break;
        }
    }
}
