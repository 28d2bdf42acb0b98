/*
 * Implements the model by reading the current area and app config from shared singletons and by
 * calling the card and config endpoints. Each callback is wrapped in an adapter that turns the
 * endpoint response into onSuccess or onError. loadArea goes through ConfigResponseAdapter, which
 * also stores the fetched config on the app instance, so later getConfig calls return it.
 */
package br.com.bravono.addcreditcard;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoints.config.ConfigEndpoint;
import br.com.bravono.endpoints.payment.CreditCardEndpoint;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.BookingData;
import br.com.bravono.models.CreditCard;

import java.util.List;
import java.util.Map;

public class AddCardModel implements AddCardContract.CardModel {

    private CreditCardEndpoint cardService = new CreditCardEndpoint();
    private ConfigEndpoint areaService = new ConfigEndpoint();

    AddCardModel() {
    }

    @Override
    public Area getArea() {
        return AreaManager.getInstance().getArea();
    }

    @Override
    public void saveCard(CreditCard cardToAdd, Map<String, String> extraFields, AddCardModel.SaveCallback saveCallback) {
        cardService.createPayment(cardToAdd, extraFields, SaveResponseAdapter.create(saveCallback));
    }

    @Override
    public BookingData getConfig(){
        return EasyApp.getInstance().appConfig;
    }

    @Override
    public void loadArea(ConfigCallback callback) {
        areaService.getGlobalConfig(ConfigResponseAdapter.create(callback));
    }

    /**
     * Receives the freshly loaded config; onError carries no detail about the failure.
     */
    public interface ConfigCallback{
        void onSuccess(BookingData config);
        void onError();
    }

    /**
     * onSuccess gets the full card list plus the card just created; onError gets the response
     * status code.
     */
    public interface SaveCallback {
        void onSuccess(List<CreditCard> cards, CreditCard addedCard);
        void onError(int statusCode);
    }

}
