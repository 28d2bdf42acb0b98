/*
 * Runs the sign-in screen, where email/password and Facebook sign-in are passed to a
 * LoginPresenter, which drives the screen back through the LoginContract.LoginView methods
 * implemented here. onCreate binds the views and builds the presenter over a LoginRepository. It
 * also reads an optional ride request and area from the launching intent, logs out a stored
 * customer that still has a token, and wires up the Facebook button and a SmartLockFragment.
 * Results from child activities, Facebook and Smart Lock all arrive in onActivityResult.
 * onSignedIn either saves the typed credentials through Smart Lock or finishes with RESULT_OK.
 */
package br.com.bravono.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.account.PreSignUpActivity;
import br.com.bravono.account.create.CreateAccountActivity;
import br.com.bravono.account.forgotpassword.ForgotPasswordActivity;
import br.com.bravono.login.presenter.LoginPresenter;
import br.com.bravono.managers.SessionManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.Customer;
import br.com.bravono.models.RideRequest;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.ride.confirmation.ConfirmAddressActivity;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.EditMyPinActivity;
import br.com.bravono.ui.dialogs.MessageDialog;
import br.com.bravono.ui.fragments.SmartLockFragment;
import br.com.bravono.ui.widgets.core.LoadingDialogs;
import br.com.bravono.utils.AppUtils;
import br.com.bravono.utils.SessionController;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.credentials.Credential;

public class LoginActivity extends BaseActivity implements LoginContract.LoginView, SmartLockFragment.ResolutionListener, FacebookCallback<LoginResult> {

    /**
     * Keys shared with ConfirmAddressActivity: openConfirmAddress forwards the ride request and
     * area received here under these same keys.
     */
    public static final String EXTRA_RIDE_REQUEST = "br.com.bravono.extra.RIDE_REQUEST";
    public static final String EXTRA_AREA = "br.com.bravono.extra.AREA";

    /**
     * Request codes that onActivityResult uses to tell the two child screens apart, so they must
     * differ from each other.
     */
    private static final int REQUEST_CREATE_ACCOUNT = 1;
    private static final int REQUEST_PRE_SIGN_UP = 2;

    /**
     * The Facebook read permission that is requested; onSuccess continues only if this exact
     * string is among the newly granted permissions.
     */
    private static final String EMAIL_PERMISSION = "email";
    private static final String[] READ_PERMISSIONS = {
            EMAIL_PERMISSION
    };

    @BindView(R.id.fb_login_button)
    LoginButton mLoginButton;

    @BindView(R.id.login)
    EditText mEmailView;
    @BindView(R.id.password)
    EditText mPasswordText;

    @BindView(R.id.forgot_password)
    TextView mTvForgetPassword;

    /**
     * Each call to showLoadingDialog replaces this reference, and hideLoadingDialog dismisses
     * whatever it holds at that moment.
     */
    private Dialog progressDialog;

    private CallbackManager callbackManager;
    private SmartLockFragment credentialsHelper;

    /**
     * Both stay null unless the launching intent carried EXTRA_RIDE_REQUEST, and
     * openConfirmAddress does nothing while rideRequest is null.
     */
    private RideRequest rideRequest;
    private Area area;
    private LoginContract.Presenter presenter;
    /**
     * Sent as the name extra to CreateAccountActivity; it is null until the view setter below
     * stores a value.
     */
    private String customerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LoginRepository repository = new LoginRepository(this);
        presenter = new LoginPresenter(repository, this);

        // Routes keyboard actions on the password field to handleEditorAction, so the Done key
        // submits the form.
        mPasswordText.setOnEditorActionListener((textView, id, keyEvent) -> handleEditorAction(textView, id, keyEvent));


        mTvForgetPassword.setPaintFlags(mTvForgetPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mPasswordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mPasswordText.setTypeface(Typeface.DEFAULT);

        Intent loginIntent = getIntent();
        // The area is read only when a ride request is present, so an area sent on its own is
        // ignored.
        if (loginIntent.hasExtra(LoginActivity.EXTRA_RIDE_REQUEST)) {
            rideRequest = loginIntent.getParcelableExtra(LoginActivity.EXTRA_RIDE_REQUEST);
            area = (Area) loginIntent.getSerializableExtra(LoginActivity.EXTRA_AREA);
        }

        // Runs only on a fresh start, not when the activity is recreated from saved state: a
        // stored customer that still has a token is logged out, so the screen starts signed out.
        if (savedInstanceState == null) {
            Customer customer = CustomerRepository.getInstance().getCustomer();
            if (customer.hasToken()) {
                SessionManager.getInstance().logout(this);
            }
        }

        // The callback manager has to exist before registerCallback, and onActivityResult feeds it
        // every result so the Facebook flow can complete.
        callbackManager = CallbackManager.Factory.create();

        mLoginButton.setReadPermissions(READ_PERMISSIONS);
        mLoginButton.registerCallback(callbackManager, this);

        // The Smart Lock helper is attached through this activity's fragment manager with hints
        // enabled; it also receives every activity result.
        SmartLockFragment.SmartLockBuilder builder = new SmartLockFragment.SmartLockBuilder();
        credentialsHelper = builder
                .setFragmentManager(this)
                .setHint(true)
                .build();
    }

    /**
     * Returns true only for IME_ACTION_DONE, which also triggers signInClick; any other action
     * returns false and is left to the editor's default handling.
     */
    boolean handleEditorAction(TextView textView, int id, KeyEvent keyEvent){
        boolean handled = false;
        if (id == EditorInfo.IME_ACTION_DONE) {
            signInClick();
            handled = true;
        }
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook callback manager and the Smart Lock helper first,
        // whatever its request code. The checks below then handle only this activity's own codes.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        credentialsHelper.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_PRE_SIGN_UP) {
            if (resultCode == RESULT_OK) {
                presenter.onPreSignUpCompleted();
            } else {
                presenter.onPreSignUpCancelled();
            }
        } else if (requestCode == REQUEST_CREATE_ACCOUNT && resultCode != RESULT_CANCELED) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // If the superclass throws IllegalStateException, the activity is finished directly
        // instead of propagating the exception.
        try {
            super.onBackPressed();
        } catch (IllegalStateException ignored) {
            finish();
        }
    }

    @OnClick(R.id.container_create_account)
    void createAccountClick() {
        Intent intent = new Intent(this, CreateAccountActivity.class);
        // Pre-fills the new account form with whatever email was typed (possibly empty) and the
        // stored name (possibly null).
        intent.putExtra("br.com.bravono.extra.EMAIL", mEmailView.getText().toString());
        intent.putExtra("br.com.bravono.extra.NAME", customerName);
        startActivityForResult(intent, REQUEST_CREATE_ACCOUNT);
    }

    @OnClick(R.id.btSend)
    void signInClick() {
        // Both fields are taken exactly as typed; nothing is trimmed or checked here before the
        // presenter gets them.
        String email = mEmailView.getText().toString();
        String password = mPasswordText.getText().toString();

        presenter.signIn(email, password);
    }

    @OnClick(R.id.forgot_password)
    void forgotPasswordClick() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);

        String email = mEmailView.getText().toString();
        // The email extra is added only when the field is non-empty, so ForgotPasswordActivity
        // receives no extra rather than an empty string.
        if (!StringUtils.isEmpty(email)) {
            intent.putExtra("br.com.bravono.extra.EMAIL", email);
        }

        startActivity(intent);
    }

    @Override
    public void showMessage(int resId) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideKeyboard() {
        AppUtils.openOwnStoreListing(this);
    }

    @Override
    public void showLoadingDialog() {
        progressDialog = LoadingDialogs.showLoadingDialog(this, getString(R.string.user_info_loading));
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtils.dismiss(progressDialog);
    }

    @Override
    public String getScreenName() {
        return "User/SignIn";
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Facebook success leads to presenter sign-in only if the email permission was granted.
        // Otherwise the Facebook session is logged out and a dialog shows the email-permission
        // message.
        if (loginResult.getRecentlyGrantedPermissions().contains(EMAIL_PERMISSION)) {
            presenter.signInWithFacebook(loginResult.getAccessToken());
        } else {
            LoginManager.getInstance().logOut();
            MessageDialog.newInstance(R.string.login_email_permission_message)
                    .show(getSupportFragmentManager(), "SimpleDialog");
        }
    }

    @Override
    public void onCancel() {
        // Don't need to do anything at this time
    }

    @Override
    public void onError(FacebookException error) {
        // A Facebook error only shows a toast, and a cancel does nothing at all.
        Toast.makeText(this, R.string.login_facebook_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPreSignUp(Customer customer) {
        Intent intent = new Intent(this, PreSignUpActivity.class);
        // The result comes back under REQUEST_PRE_SIGN_UP, and onActivityResult turns it into
        // onPreSignUpCompleted for RESULT_OK or onPreSignUpCancelled for anything else.
        intent.putExtra("extra_customer", customer);
        startActivityForResult(intent, REQUEST_PRE_SIGN_UP);
    }

    @Override
    public void onSignedIn(boolean registeredViaSmartlock) {
        // If Smart Lock supplied the sign-in, the screen finishes right away. Otherwise the typed
        // email and password are built into a Credential with the email as its id and handed to
        // the helper to save.
        if (registeredViaSmartlock) {
            onSmartLockFinished();
        } else {
            Credential credential = new Credential.Builder(mEmailView.getText().toString())
                    .setPassword(mPasswordText.getText().toString())
                    .build();

            credentialsHelper.saveCredential(credential);
        }
    }

    @Override
    public void requestCredentials() {
        SessionController manager = new SessionController(this);
        manager.validateSession();
    }

    @Override
    public void openConfirmAddress() {
        // Without a ride request from the launching intent this is a no-op. With one, both extras
        // are forwarded, and the area may still be null.
        if (rideRequest != null) {
            Intent intent = new Intent(this, ConfirmAddressActivity.class);
            intent.putExtra(EXTRA_RIDE_REQUEST, rideRequest);
            intent.putExtra(EXTRA_AREA, area);
            startActivity(intent);
        }
    }

    @Override
    public void openPinScreen() {
        startActivity(new Intent(this, EditMyPinActivity.class));
    }

    @Override
    public void showLoginError(boolean wrongUser, String email) {
        // wrongUser picks the message formatted with the given email; otherwise the generic login
        // error string is shown.
        String message = wrongUser
                ? getString(R.string.login_error_email_mismatched, email)
                : getString(R.string.login_error);

        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSmartLockFinished() {
        // Reports RESULT_OK to the caller and closes the screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setUsername(String email) {
        mEmailView.setText(email);
    }

    @Override
    public void setPassword(String name) {
        customerName = name;
    }
}
