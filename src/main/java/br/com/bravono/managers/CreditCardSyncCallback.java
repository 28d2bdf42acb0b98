/*
 * Stateless shared callback that turns a server card list into CreditCardRecord rows and replaces
 * every stored record with them. AreaManager passes it to the card list request after an area
 * change for a logged-in customer.
 */
package br.com.bravono.managers;

import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.payment.CardListResponse;
import br.com.bravono.models.CreditCard;
import br.com.bravono.utils.core.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class CreditCardSyncCallback implements ResponseCallback {

    private static final CreditCardSyncCallback INSTANCE = new CreditCardSyncCallback();

    private CreditCardSyncCallback() {
        // nothing to do
    }

    public static ResponseCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // The cast is unchecked; any other response type throws ClassCastException here.
        CardListResponse cardListResponse = (CardListResponse) response;

        // On failure the stored records are left as they were.
        if (cardListResponse.isSuccess()) {
            List<CreditCardRecord> records = new ArrayList<>();

            for (CreditCard card : cardListResponse.cards) {
                CreditCardRecord record = new CreditCardRecord();

                record.cardId = card.id;
                // Null or empty flags become "", others are upper-cased with the default locale,
                // e.g. "visa" becomes "VISA".
                record.flag = StringUtils.isEmpty(card.flag) ? "" : card.flag.toUpperCase(Locale.getDefault());
                record.lastDigits = card.lastDigits;
                record.name = card.name;
                record.favorite = card.favorite;
                record.image = card.image;
                records.add(record);
            }

            CreditCardRecord.replaceAll(records);
        }
    }
}
