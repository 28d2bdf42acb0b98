package br.com.bravono.managers;

import android.content.ContentResolver;
import android.content.Context;
import android.preference.PreferenceManager;

import br.com.bravono.EasyApp;
import br.com.bravono.account.AccountHelper;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.endpoints.config.AppInfoEndpoint;
import br.com.bravono.endpoints.payment.CreditCardEndpoint;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.models.Customer;
import br.com.bravono.models.RideRequest;
import br.com.bravono.provider.favorite.FavoriteContract;
import br.com.bravono.provider.ride.RideContract;
import br.com.bravono.utils.AppPreferences;

import com.facebook.login.LoginManager;

/**
 * helper class for logging in and logging out the customer based in his session
 */
public class SessionManager {

    private static SessionManager instance = null;

    /**
     * Created on first use. Synchronized so two threads calling at once cannot build two
     * instances.
     */
    public static synchronized SessionManager getInstance() {
        if (null == instance) {
            instance = new SessionManager();
        }

        return instance;
    }

    private SessionManager() {
    }

    /**
     * updates user session setting the new customer and clearing outdated info
     */
    public void login(Context context, Customer customer) {

        // The stored customer must be an object, though its email may be null. A different email
        // (case ignored) ends the current ride. The same email, or none stored yet, keeps the ride
        // and only swaps in the new customer.
        Customer old = CustomerRepository.getInstance().getCustomer();
        EasyApp mApplication = EasyApp.getInstance();
        if (old.email != null && !old.email.equalsIgnoreCase(customer.email)) {
            mApplication.rideManager.finishRide();
        } else {
            mApplication.rideManager.setCustomer(customer);
        }
        // salva os dados do usuario
        CustomerRepository.getInstance().saveCustomer(customer);
        // the App-era screens' favourites, which their own sign-in loaded
        mApplication.requestHandler.loadFavorite(br.com.bravono.data.Customer.getFromPreferences(), mApplication.favoriteManager.getLoadFavoritesHandler());

        // android account
        AccountHelper.addAccount(context, customer.email);

        // envia dados do app
        new AppInfoEndpoint().sendAppInfo();

        // list saved credit cards
        new CreditCardEndpoint().listCards(CreditCardSyncListener.getInstance());

        // notify analytics about the login
        EasyTracker
                .getInstance()
                .trackLogin(customer);
    }

    /**
     * logs out a customer
     */
    public void logout(Context context) {

        // Read before the repository is cleared below, because the closing logout event still
        // needs this customer's email hash.
        final Customer customerToBeDeleted = CustomerRepository.getInstance().getCustomer();

        // limpa a ultima forma de pagamento
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("lastPaymentMethod", "")
                .putString("lastPaymentPromotion", "")
                .apply();

        // limpa o banco de dados
        ContentResolver resolver = EasyApp.getInstance().getContentResolver();

        // limpa todos os favoritos
        resolver.delete(FavoriteContract.Favorites.CONTENT_URI, null, null);

        // limpa todas as corridas
        resolver.delete(RideContract.Rides.CONTENT_URI, null, null);

        // delete credit cards
        CreditCardRecord.deleteAll();

        // limpa o cliente
        CustomerRepository.getInstance().clearCustomer();

        // clear saved ride request
        RideRequest.clearSaved();

        // clear shared preferences
        AppPreferences.clearPreferences(context);

        // faz logout das redes sociais
        LoginManager.getInstance().logOut();

        // limpar contas de sync android
        AccountHelper.removeAccounts(context);

        // limpa os menu items salvos
        DynamicMenuManager.getInstance().clearMenuItems();

        // notifica o analytics
        EasyTracker
                .getInstance()
                .trackLogout(customerToBeDeleted.getEmailHash());
    }
}
