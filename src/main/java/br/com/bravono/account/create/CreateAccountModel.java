/*
 * Does the create-account screen's side work for the presenter. It asks the Facebook SDK for read
 * permissions, fetches the Facebook profile, registers the customer through the customer endpoint,
 * reads limits and the terms text from resources, and finds the device's country in a bundled JSON
 * list. Registration results come back through LoginResponseHandler, which turns them into
 * CreateAccountCallback success or error calls. The country lookup runs on an AsyncTask whose
 * result reaches CountryCodeCallback on the main thread. It keeps the activity it was built with
 * for resources, strings and the login flow.
 */
package br.com.bravono.account.create;

import android.app.Activity;
import android.os.AsyncTask;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.account.AccountHelper;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.customer.CustomerEndpoint;
import br.com.bravono.endpoints.customer.ProfileResponse;
import br.com.bravono.endpoints.customer.SessionEndpoint;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.managers.DynamicMenuManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.CountryCode;
import br.com.bravono.models.Customer;
import br.com.bravono.utils.AppUtils;
import br.com.bravono.utils.core.StringUtils;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;

public class CreateAccountModel implements CreateAccountContract.CreateAccountInteractor {
  /**
   * Read permissions passed to the Facebook login. The presenter later copies the profile's name
   * and email into the form.
   */
  private static final String[] FACEBOOK_PERMISSIONS = new String[] { "public_profile", "email"};
  private CustomerEndpoint accountEndpoint;
  private Activity activity;

  CreateAccountModel(Activity activity) {
    this.activity = activity;
    this.accountEndpoint = new CustomerEndpoint();
  }

  @Override public void requestFacebookPermissions() {
    LoginManager.getInstance()
        .logInWithReadPermissions(activity, Arrays.asList(FACEBOOK_PERMISSIONS));
  }

  @Override
  public void fetchFacebookProfile(AccessToken token,ResponseCallback<ProfileResponse> callback) {
    SessionEndpoint endpoint = new SessionEndpoint();
    endpoint.fetchFacebookProfile(token, callback);
  }

  @Override public void register(Customer customer, String facebookId, CreateAccountCallback callback) {
    // Plain and Facebook sign-ups both go through registerWithSocial. For a plain sign-up
    // submitted through submit, facebookId is null. The handler maps the reply to onSuccess or
    // onError with the HTTP status.
    accountEndpoint.registerWithSocial(customer,facebookId, LoginResponseHandler.create(callback));
  }

  @Override public void trackCustomer(Customer customer) {
    // Stores the customer in the CustomerRepository singleton.
    CustomerRepository.getInstance().saveCustomer(customer);
  }

  @Override public void openLogin(String email) {
    AccountHelper.addAccount(activity,email);
  }

  @Override public int getMaxPhoneLength() {
    // Read from an integer resource, so the limit can vary with the resource configuration.
    return activity.getResources()
        .getInteger(R.integer.max_phone_size);
  }

  /**
   * The terms URL is the area's conditions URL when set. Otherwise it is a default address built
   * from the device locale's country, lower-cased (BR becomes br), followed by /terms. The policy
   * URL comes only from the area.
   */
  @Override public String getTermsText() {
    String countryCode = Locale.getDefault().getCountry();
    String termsUrl = "";
    String policyUrl ="";
    // With no current area, both URLs stay empty, and the terms-only template is filled with an
    // empty URL.
    Area area = AreaManager.getInstance().getArea();

    if(area != null){
      if(StringUtils.isNotEmpty(area.conditionsUrl)){
        termsUrl = area.conditionsUrl;
      }else{
        termsUrl = "http://www.taxiservice.example/" + countryCode.toLowerCase(Locale.getDefault())+"/terms";
      }

      if(StringUtils.isNotEmpty(area.privacyUrl)){
        policyUrl = area.privacyUrl;
      }
    }

    String termsText;
    String kTerms = activity.getString(R.string.create_account_terms_1st_arg);
    String kTermsLabel= activity.getString(R.string.create_account_terms_3rd_arg);
    String kPolicy = activity.getString(R.string.create_account_terms_4th_arg);
    String kPolicyLabel= activity.getString(R.string.create_account_terms_5th_arg);
    String kDot = activity.getString(R.string.dot);

    // No policy URL selects the four-argument terms template. Otherwise the seven-argument
    // template adds the policy link and its label before the final dot.
    if(StringUtils.isEmpty(policyUrl)){
      termsText = activity.getString(R.string.create_account_terms_template,kTerms, termsUrl, kTermsLabel, kDot);
    }else{
      termsText = activity.getString(R.string.create_account_terms_policy_template, kTerms, termsUrl, kTermsLabel, kPolicy, policyUrl, kPolicyLabel, kDot);
    }

    return termsText;
  }

  @Override public void saveCustomer(Customer customer) {
    // Reports the sign-up to EasyTracker.
    EasyTracker.getInstance().trackSignUp(customer);
  }

  @Override public void loadCountries(CountryCodeCallback callback) {

    // Parses the bundled countries JSON off the main thread and returns the entry whose code
    // equals AppUtils.getCountryCode(activity). Null entries are skipped, and the result is null
    // when nothing matches.
    new AsyncTask<Void, Void, CountryCode>() {
      @Override protected CountryCode doInBackground(Void... params) {
        CountryCode country = null;
        EasyApp application = EasyApp.getInstance();
        InputStream is = application.getResources().openRawResource(R.raw.countries);
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader rd = new BufferedReader(reader);
        try {
          String currentCode = AppUtils.getCountryCode(activity);
          Gson gson = new Gson();
          CountryCode result[] = gson.fromJson(rd, CountryCode[].class);
          for(CountryCode code : result){
            if(code != null && currentCode.equals(code.code)){
              country = code;
              break;
            }
          }
        } finally {
          // Runs even if parsing throws. Closing the BufferedReader also closes the raw resource
          // stream, and a failure to close is ignored.
          try {
            rd.close();
          } catch (IOException ignored) {
            // Nothing more to release.
          }
        }

        return country;
      }

      // Runs on the main thread, so the callback may touch views. A null result is passed through
      // unchanged.
      @Override protected void onPostExecute(CountryCode countryCode) {
        callback.onCountryLoaded(countryCode);
      }
    }.execute();
  }

  @Override public void cancelRequests() {
    DynamicMenuManager.getInstance().loadMenu();
  }

  /**
   * errorCode carries the HTTP status of a failed response. The presenter gives 412 and 400 their
   * own messages.
   */
  public interface CreateAccountCallback {
    void onSuccess(Customer customer);

    void onError(int errorCode);
  }

  public interface CountryCodeCallback {
    void onCountryLoaded(CountryCode code);
  }
}
