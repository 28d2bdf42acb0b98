/*
 * Screen where the user enters an email to request a password reset. It fills the field from the
 * EXTRA_EMAIL intent extra, builds the presenter with a new model, and sends the typed text to the
 * presenter when the send button is pressed. The presenter calls back to show or hide a loading
 * dialog, show toasts, track success or go to login. Success shows a message dialog, and the
 * dialog's result closes the screen through onResult. A resumed flag keeps that dialog from being
 * shown while the activity is paused.
 */
package br.com.bravono.account.forgotpassword;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.dialogs.MessageDialog2;
import br.com.bravono.ui.dialogs.MessageDialog2.ResultListener;
import br.com.bravono.ui.widgets.core.LoadingDialogs;
import br.com.bravono.utils.core.DialogUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ForgotPasswordActivity extends BaseActivity
        implements ForgotPasswordContract.ForgotPasswordView, ResultListener {

    /**
     * Intent extra key whose value fills the email field on creation.
     */
    public static final String EXTRA_EMAIL = "br.com.bravono.extra.EMAIL";
    @BindView(R.id.email)
    EditText mEmailView;
    private ForgotPasswordContract.ForgotPasswordPresenter presenter;
    private Dialog progressDialog;
    /**
     * resumed follows onResume and onPause; pendingSuccess remembers a success that arrived while
     * the activity was paused.
     */
    private boolean resumed, pendingSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        presenter = new ForgotPasswordPresenterImpl(new ForgotPasswordModelImpl(), this);
        String email = getIntent().getStringExtra(EXTRA_EMAIL);
        mEmailView.setText(email);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = false;
        switch (item.getItemId()) {
            // The action bar's up arrow behaves like Back.
            case android.R.id.home:
                onBackPressed();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Replays a success that was reported while the activity was paused.
        if (pendingSuccess) {
            showResetSuccess();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @OnClick(R.id.btSend)
    void onButtonSendClick() {
        String email = mEmailView.getText().toString();
        presenter.sendResetRequest(email);
    }

    @Override
    public void showResetSuccess() {
        // Cleared first, so a replay from onResume shows the dialog only once. It is set again
        // only if the activity is still not resumed.
        pendingSuccess = false;
        // Defer the dialog until the activity is resumed
        if (!resumed) {
            pendingSuccess = true;
            return;
        }
        MessageDialog2 dialog = MessageDialog2.newInstanceWithMessageId(R.string.forgot_success_request);
        // The dialog's class name serves as the fragment tag.
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void trackResetSuccess() {
        EasyTracker.getInstance()
                .trackForgotPassword();
    }

    @Override
    public void showToast(@StringRes int message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void goToLogin() {
        // Finishing after starting login removes this screen from the back stack.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void showProgress() {
        // Each call dismisses the previous dialog before creating a new one, so hideProgress dismisses the one shown.
        DialogUtils.dismiss(progressDialog);
        progressDialog = LoadingDialogs.showLoadingDialog(ForgotPasswordActivity.this, getString(R.string.user_info_loading));
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        DialogUtils.dismiss(progressDialog);
    }

    /**
     * Any result delivered through MessageDialog2.ResultListener closes the screen; the request
     * code and data are ignored.
     */
    @Override
    public void onResult(int requestCode, Bundle resultData) {
        finish();
    }

    @Override
    public String getScreenName() {
        return "User/Forgot";
    }
}
