/*
 * Supplies the presenter with four things: the current area from AreaManager, the app-wide booking
 * config held on EasyApp, the global config fetched through ConfigEndpoint, and card records from
 * a CreditCardLoader task. ProfileLoadCallback translates profile responses. On success it stores
 * the config back on EasyApp, so later getBookingData calls return it.
 */
package br.com.bravono.paymentmethods.list;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoints.config.ConfigEndpoint;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.BookingData;
import br.com.bravono.utils.CreditCardLoader;

public class PaymentMethodsDataSourceImpl implements br.com.bravono.paymentmethods.list.PaymentMethodsContract.PaymentMethodsDataSource {

    public interface ProfileLoadListener {

        void onProfileLoaded(BookingData config);

        void onProfileFailed();
    }

    private ConfigEndpoint profileEndpoint;

    public PaymentMethodsDataSourceImpl() {
        profileEndpoint = new ConfigEndpoint();
    }

    @Override
    public Area getArea() {
        return AreaManager.getInstance().getArea();
    }

    @Override
    public BookingData getBookingData() {
        return EasyApp.getInstance().appConfig;
    }

    @Override
    public void loadProfile(ProfileLoadListener listener) {
        profileEndpoint.getGlobalConfig(ProfileLoadCallback.create(listener));
    }

    @Override
    public void loadCards(CreditCardLoader.OnCardsLoadedListener callback) {

        // A new loader is built on every call, so overlapping loads each report to their own
        // callback.
        CreditCardLoader task = new CreditCardLoader(callback);
        task.execute();
    }
}
