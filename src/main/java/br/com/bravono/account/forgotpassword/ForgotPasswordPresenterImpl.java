/*
 * Validates the reset email, runs the request, and maps the outcome to view calls. Progress is
 * shown only after validation passes, and both callbacks hide it first.
 */
package br.com.bravono.account.forgotpassword;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;

import br.com.bravono.R;
import br.com.bravono.account.forgotpassword.ForgotPasswordContract.ForgotPasswordModel;
import br.com.bravono.account.forgotpassword.ForgotPasswordContract.ForgotPasswordPresenter;
import br.com.bravono.account.forgotpassword.ForgotPasswordContract.ForgotPasswordView;
import br.com.bravono.utils.AppUtils;

public class ForgotPasswordPresenterImpl implements ForgotPasswordPresenter {
  private static final int MIN_EMAIL_LENGTH = 5;
  private final ForgotPasswordModel model;
  private final ForgotPasswordView view;

  public ForgotPasswordPresenterImpl(ForgotPasswordModel model, ForgotPasswordView view) {
    this.model = model;
    this.view = view;
  }

  @Override
  public void sendResetRequest(String email) {
    // An email under 5 characters, or one failing AppUtils.isValidEmail, shows the email toast and
    // sends nothing. For example, "a@b" is 3 characters and is rejected before the format check.
    if (email.length() < MIN_EMAIL_LENGTH || !AppUtils.isValidEmail(email)) {
      view.showToast(R.string.login_account_error_email);
      return;
    }
    view.showProgress();
    model.resetPassword(email, new ForgotPasswordModelImpl.ResetPasswordCallback() {
      @Override
      public void onSuccess() {
        view.hideProgress();
        // The success dialog may be deferred by the view until it resumes; tracking still happens
        // right away.
        view.showResetSuccess();
        view.trackResetSuccess();
      }

      @Override
      public void onError(int statusCode) {
        view.hideProgress();
        // 403 shows the session toast and goes to login. 400 and 404 get their own email toasts.
        // Any other code gets the connection toast.
        switch (statusCode) {
          case HTTP_FORBIDDEN:
            view.showToast(R.string.error_invalid_session);
            view.goToLogin();
            break;
          case HTTP_BAD_REQUEST:
            view.showToast(R.string.forgot_password_invalid_email);
            break;
          case HTTP_NOT_FOUND:
            view.showToast(R.string.forgot_password_invalid_email_mismatched);
            break;
          default:
            view.showToast(R.string.forgot_connection_error);
            break;
        }
      }
    });
  }
}
