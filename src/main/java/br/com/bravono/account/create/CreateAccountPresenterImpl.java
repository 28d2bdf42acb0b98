/*
 * Drives the create-account form. It holds the customer being built, the chosen country and the
 * Facebook value, validates input, and sends registration through the interactor. Country loading
 * and the Facebook profile fetch also go through the interactor and come back through
 * CountryCodeHandler and FacebookResponseHandler, which call onCountryLoaded and onFacebookResult.
 * A successful registration copies the server ids into the customer, runs the interactor's
 * follow-up steps and shows the customer. Errors are mapped by HTTP status to messages. Each async
 * request shows progress, and its result hides it.
 */
package br.com.bravono.account.create;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_PRECON_FAILED;

import br.com.bravono.R;
import br.com.bravono.account.create.CreateAccountContract.CreateAccountInteractor;
import br.com.bravono.account.create.CreateAccountContract.CreateAccountPresenter;
import br.com.bravono.account.create.CreateAccountContract.CreateAccountView;
import br.com.bravono.models.Country;
import br.com.bravono.models.CountryCode;
import br.com.bravono.models.Customer;
import br.com.bravono.endpoints.customer.ProfileResponse;
import br.com.bravono.utils.AppUtils;

import com.facebook.AccessToken;

import java.security.SecureRandom;

public class CreateAccountPresenterImpl implements CreateAccountPresenter {
  /**
   * One generator shared by every social password.
   */
  private static final SecureRandom RANDOM = new SecureRandom();
  private CreateAccountInteractor interactor;
  private CreateAccountView view;
  private Customer customer;
  private CountryCode country;
  private String facebookId;

  public CreateAccountPresenterImpl(CreateAccountInteractor interactor, CreateAccountView view) {
    this.interactor = interactor;
    this.view = view;
    // Starts with an empty customer that submit fills in; setCustomer can replace it.
    customer = new Customer();
  }

  /**
   * A country is required first: without one, submit shows an error and opens the picker. It then
   * copies the form into the customer and registers only if validation passes.
   */
  @Override public void submit() {
    if (country == null) {
      view.showError(R.string.create_account_error_ddi);
      view.showCountryPicker();
      return;
    }
    String ddi = country.dialCode;
    // Keeps digits only, so "(11) 9876-5432" becomes 1198765432. The stored phone is that number
    // with the dial code in front.
    String phone = view.getPhoneNumber().replaceAll("\\D+", "");
    customer.name = view.getName();
    customer.email = view.getEmail();
    customer.phone = ddi + phone;
    customer.phoneDdi = ddi;
    customer.phoneNumber = phone;
    customer.countryCode = country.code;
    // facebookId is set only by a successful onFacebookResult or by setFacebookId.
    if (facebookId != null) {
      // Social sign-ups get a randomly generated password
      customer.hasSocialLogin = true;
      customer.password = newSocialPassword();
    } else {
      customer.password = view.getPassword();
    }
    if (validateForm()) {
      interactor.register(customer, facebookId, new CreateAccountModel.CreateAccountCallback() {
        @Override public void onSuccess(Customer customer) {
          onRegisterSuccess(customer);
        }

        @Override public void onError(int errorCode) {
          onRegisterError(errorCode);
        }
      });
      // Progress is shown after the request starts, and both callbacks hide it.
      view.showProgress();
    }
  }

  /**
   * Produces 32 lowercase hex characters from 16 random bytes. Masking with 0xff turns a negative
   * byte such as -1 into 255, printed as ff, so each byte gives exactly two digits.
   */
  private static String newSocialPassword() {
    byte[] bytes = new byte[16];
    RANDOM.nextBytes(bytes);
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      sb.append(String.format("%02x", b & 0xff));
    }
    return sb.toString();
  }

  /**
   * Checks run in order and report only the first failure: empty name, invalid email, password
   * shorter than 4 characters, then the phone. A generated social password of 32 characters always
   * passes the length check.
   */
  private boolean validateForm() {
    boolean ret = false;
    if (customer.name.length() < 1) {
      view.showError(R.string.create_account_error_name);
    } else if (!AppUtils.isValidEmail(customer.email)) {
      view.showError(R.string.login_account_error_email);
    } else if (customer.password.length() < 4) {
      view.showError(R.string.login_account_error_password);
    } else if (validatePhone()) {
      ret = true;
    }
    return ret;
  }

  /**
   * Lengths are measured on the full phone string, dial code included. For Panama or Peru, fewer
   * than 8 characters fails: dial code 51 plus 12345 is 7 characters and is rejected. Other
   * countries fail when the string is shorter than getMaxPhoneLength().
   */
  private boolean validatePhone() {

    // Panama and Peru use a fixed minimum length of 8
    if(Country.PANAMA.matchesCode(customer.countryCode) || Country.PERU.matchesCode(customer.countryCode)){
      if (customer.phone.trim().length() < 8) {
        view.showError(R.string.create_account_error_phone);
        return false;
      }

    }else{
      if (customer.phone.trim().length() < interactor.getMaxPhoneLength()) {
        view.showError(R.string.create_account_error_phone);
        return false;
      }
    }

    return true;
  }

  /**
   * Registers right away with the given phone parts and skips validateForm. It always marks the
   * customer as a social login and keeps whatever name, email and password the customer already
   * holds.
   */
  @Override public void submitPhone(String ddi, String phone, String ddiSymbol) {
    customer.phone = ddi + phone;
    customer.phoneDdi = ddi;
    customer.phoneNumber = phone;
    customer.countryCode = ddiSymbol;
    customer.hasSocialLogin = true;
    interactor.register(customer, facebookId, new CreateAccountModel.CreateAccountCallback() {
      @Override public void onSuccess(Customer customer) {
        onRegisterSuccess(customer);
      }

      @Override public void onError(int errorCode) {
        onRegisterError(errorCode);
      }
    });
    view.showProgress();
  }

  /**
   * 412 shows the existing-account view with the customer's phone. 400 shows the email error. Any
   * other code, including ones outside the HTTP range, shows the connection error.
   */
  private void onRegisterError(int errorCode) {
    view.hideProgress();
    switch (errorCode) {
      case HTTP_PRECON_FAILED:
        view.showExistingAccount(customer.phone);
        break;
      case HTTP_BAD_REQUEST:
        view.showError(R.string.create_account_error_email);
        break;
      default:
        view.showError(R.string.create_account_error_connection);
        break;
    }
  }

  /**
   * Copies only id, token and pin from the server's customer, so the local form data is kept.
   * After that it calls trackCustomer, openLogin with the email, saveCustomer, cancelRequests and
   * showCustomer, in that order.
   */
  private void onRegisterSuccess(Customer user) {
    view.hideProgress();
    customer.id = user.id;
    customer.token = user.token;
    customer.pin = user.pin;
    customer.splitName(); // the drawer's header reads the name's parts
    interactor.trackCustomer(customer);
    interactor.openLogin(customer.email);
    interactor.saveCustomer(customer);
    interactor.cancelRequests();
    view.showCustomer(customer);
  }

  @Override public String getTermsText() {
    return interactor.getTermsText();
  }

  @Override public void onFacebookLoginClick() {
    interactor.requestFacebookPermissions();
  }

  /**
   * Progress stays up until onFacebookResult hides it. The handler carries the token so the result
   * can store it.
   */
  @Override public void loginWithFacebook(AccessToken accessToken) {
    view.showProgress();
    interactor.fetchFacebookProfile(accessToken,FacebookResponseHandler.create(this,accessToken));
  }

  /**
   * On success, fills in name and email, reveals the Facebook fields, stores the token string in
   * facebookId and the profile id in the customer. From then on, submit treats the sign-up as
   * social.
   */
  void onFacebookResult(AccessToken token,ProfileResponse response) {
    view.hideProgress();
    if (response.isSuccess()) {
      view.showName(response.profile.name);
      view.setEmail(response.profile.email);
      view.showFacebookFields();
      facebookId = token.getToken();
      customer.facebookId = response.profile.getId();
    } else {
      view.showError(R.string.login_facebook_error);
    }
  }

  public void setCustomer(Customer customer) {
    this.customer = customer;
  }

  /**
   * A null country is stored but not shown, and submit will then ask for one.
   */
  @Override public void setCountry(CountryCode country) {
    this.country = country;
    if (this.country != null) {
      view.showCountryCode(this.country.code);
    }
  }

  @Override public void setFacebookId(String facebookId) {
    this.facebookId = facebookId;
  }

  @Override public CountryCode getCountry() {
    return country;
  }

  @Override public Customer getCustomer() {
    return customer;
  }

  @Override public String getFacebookId() {
    return facebookId;
  }

  @Override public void loadCountries() {
    view.showProgress();
    interactor.loadCountries(CountryCodeHandler.create(this));
  }

  /**
   * A null result keeps the current country, but progress is still hidden.
   */
  void onCountryLoaded(CountryCode code) {
    view.hideProgress();
    if (code != null) {
      country = code;
      view.showCountryCode(code.code);
    }
  }

}
