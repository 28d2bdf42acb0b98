/*
 * Adapts the model's country callback to the presenter: each loaded country code, including null,
 * is passed straight to the presenter's onCountryLoaded, which hides progress and shows the code.
 */
package br.com.bravono.account.create;

import br.com.bravono.models.CountryCode;

final class CountryCodeHandler implements CreateAccountModel.CountryCodeCallback {
  private final CreateAccountPresenterImpl presenter;

  private CountryCodeHandler(CreateAccountPresenterImpl presenter) {
    this.presenter = presenter;
  }

  public static CreateAccountModel.CountryCodeCallback create(CreateAccountPresenterImpl presenter) {
    return new CountryCodeHandler(presenter);
  }

  @Override public void onCountryLoaded(CountryCode code) {
    presenter.onCountryLoaded(code);
  }
}
