/*
 * Declares the three roles of the create-account screen. The view exposes form fields and display
 * calls, the presenter holds form state and reacts to user actions, and the interactor does
 * network, storage, tracking and resource work. The presenter calls the interactor, which reports
 * back through the callback types declared in CreateAccountModel, and the presenter then updates
 * the view.
 */
package br.com.bravono.account.create;

import android.support.annotation.StringRes;

import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.customer.ProfileResponse;
import br.com.bravono.models.CountryCode;
import br.com.bravono.models.Customer;

import com.facebook.AccessToken;

public interface CreateAccountContract {

  interface CreateAccountPresenter {
    void submit();

    void loginWithFacebook(AccessToken token);

    void setCountry(CountryCode country);

    void submitPhone(String ddi, String phone, String ddiSymbol);

    void setCustomer(Customer customer);

    void setFacebookId(String facebookId);

    CountryCode getCountry();

    Customer getCustomer();

    String getFacebookId();

    String getTermsText();

    void onFacebookLoginClick();

    void loadCountries();
  }

  interface CreateAccountView {
    /**
     * Takes a string resource id, not literal text.
     */
    void showError(@StringRes int msg);

    void showExistingAccount(String email);

    void showCustomer(Customer customer);

    void showProgress();

    void hideProgress();

    void showName(String name);

    void showFacebookFields();

    void setEmail(String email);

    String getName();

    String getEmail();

    String getPassword();

    String getPhoneNumber();

    void showCountryPicker();

    void showCountryCode(String countryCode);
  }

  interface CreateAccountInteractor {
    void register(Customer customer, String facebookId, CreateAccountModel.CreateAccountCallback callback);

    void fetchFacebookProfile(AccessToken token,ResponseCallback<ProfileResponse> callback);

    void openLogin(String email);

    void requestFacebookPermissions();

    /**
     * The presenter treats this as the shortest accepted length of the full phone string, dial
     * code included, for countries other than Panama and Peru.
     */
    int getMaxPhoneLength();

    String getTermsText();

    void trackCustomer(Customer customer);

    void saveCustomer(Customer customer);

    void loadCountries(CreateAccountModel.CountryCodeCallback callback);

    void cancelRequests();
  }
}
