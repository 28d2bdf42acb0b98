/*
 * Drives the payment-methods screen. onStart first checks that an area is known. It then checks
 * that global settings exist with a non-empty note, loading the profile once if not. After that it
 * shows content, the Visa Checkout fragment when the area enables it, and the cards. Card loads
 * return through small callback classes or the nested CardDeleteCallback. setDefaultCard deletes a
 * card through CreditCardManager behind a loading dialog, then reloads the list whether the
 * deletion succeeds or fails. deleteCard updates a card and refreshes its favourite buttons.
 */
package br.com.bravono.paymentmethods.presenter;

import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.managers.CreditCardManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.BookingData;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.StringUtils;

import java.util.List;

public class PaymentMethodsPresenter implements br.com.bravono.paymentmethods.list.PaymentMethodsContract.PaymentMethodsPresenterApi {

    private br.com.bravono.paymentmethods.list.PaymentMethodsContract.PaymentMethodsView view;
    private br.com.bravono.paymentmethods.list.PaymentMethodsContract.PaymentMethodsDataSource dataSource;

    /**
     * currentArea and globalSettings are read again from the data source on every onStart.
     */
    private Area currentArea;
    private BookingData globalSettings;
    /**
     * Set after a successful profile load, so a still-empty note does not start another load and
     * onStart cannot loop.
     */
    private boolean profileLoaded;

    public PaymentMethodsPresenter(br.com.bravono.paymentmethods.list.PaymentMethodsContract.PaymentMethodsView view,
                                   br.com.bravono.paymentmethods.list.PaymentMethodsContract.PaymentMethodsDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void onStart() {
        currentArea = dataSource.getArea();
        globalSettings = dataSource.getBookingData();

        // With no area, the view handles the location problem and may call onStart again.
        if(currentArea == null) {

            view.showLocationError();

        } else if(globalSettings == null || (!profileLoaded && StringUtils.isEmpty(globalSettings.note))) {

            view.showLoading();
            // Runs when there are no settings, or the note is empty and no profile has loaded yet. A successful load runs onStart
            // again, which re-reads the settings through the data source.
            dataSource.loadProfile(new br.com.bravono.paymentmethods.list.PaymentMethodsDataSourceImpl.ProfileLoadListener() {
                @Override
                public void onProfileLoaded(BookingData config) {

                    view.hideLoading();
                    profileLoaded = true;

                    // An empty note after loading is reported but does not stop the screen. For
                    // example, with settings present, an empty note and no profile loaded, the
                    // rerun below reaches the content branch because profileLoaded is now true.
                    if(StringUtils.isEmpty(config.note)) {

                        CrashReporter.report("Visa checkout key is empty on global").send();
                    }

                    // Reruns onStart, which reads the settings again through the data source. They
                    // now hold the config that ProfileLoadCallback stored.
                    onStart();

                }

                @Override
                public void onProfileFailed() {

                    view.hideLoading();
                    // A failed profile load closes the screen instead of showing it without
                    // settings.
                    view.closeScreen();
                }
            });

        } else {
            // Loading cards async.
            view.showContent();

            if(currentArea.isVisaCheckoutEnabled) {

                // globalSettings.note is passed as the Visa Checkout API key.
                view.showVisaCheckout(currentArea.visaCheckoutProfile, globalSettings.note);
            }

            // The first load uses ReloadCardsCallback and a refresh uses LoadCardsCallback; both
            // end in view.showCards.
            dataSource.loadCards(ReloadCardsCallback.create(this));
        }
    }

    void showCardsFromCache(List<CreditCardRecord> cards) {
        view.showCards(cards);
    }

    void showCards(List<CreditCardRecord> cards) {
        view.showCards(cards);
    }

    @Override
    public void onRefresh() {
        // Loading cards async.
        dataSource.loadCards(LoadCardsCallback.create(this));
    }

    @Override
    public void setDefaultCard(final CreditCardRecord record) {

        // CardDeleteCallback hides this dialog only after the follow-up card reload returns.
        view.showLoadingDialog();
        CreditCardManager manager = new CreditCardManager();
        manager.deleteCard(record, new CardDeleteCallback());
    }

    /**
     * Handles the deletion result and then the card reload. Each outcome starts a loadCards whose
     * callback passes the list back to this same instance.
     */
    class CardDeleteCallback implements CreditCardManager.CreditCardDeleteListener {
        @Override
        public void onCardDeleted(CreditCardRecord deletedRecord) {

            dataSource.loadCards(AddCardCallback.create(this));
            // Analytics is reported at once, while the list reload is still running.
            view.onDefaultCardSet(deletedRecord);
        }

        @Override
        public void onCardDeleteFailed(CreditCardRecord record, int code) {

            dataSource.loadCards(AddCardErrorCallback.create(this));
            view.showDeleteError(record, code);
        }

        void onCardsAdded(List<CreditCardRecord> cards) {
            view.hideLoadingDialog();
            view.showCards(cards);
        }

        void onCardsAddFailed(List<CreditCardRecord> localCards) {
            view.hideLoadingDialog();
            view.showCards(localCards);
        }
    }

    @Override
    public void deleteCard(final CreditCardRecord record) {

        CreditCardManager manager = new CreditCardManager();
        // Both outcomes rebind favourite buttons for the record passed in, not the listener's
        // oldRecord. A failure also forwards the code, so a 403 sends the user to login.
        manager.updateCard(record, new CreditCardManager.CreditCardUpdateListener() {
            @Override
            public void onCardUpdated(CreditCardRecord oldRecord, CreditCardRecord updatedRecord) {
                view.updateFavoriteButtons(record, updatedRecord);
            }

            @Override
            public void onCardUpdateFailed(CreditCardRecord oldRecord, CreditCardRecord updatedRecord, int responseCode) {
                view.updateFavoriteButtons(record, updatedRecord);
                view.showRequestError(responseCode);
            }
        });
    }
}
