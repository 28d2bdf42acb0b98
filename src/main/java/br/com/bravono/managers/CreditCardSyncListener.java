package br.com.bravono.managers;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.payment.CardListResponse;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.models.CreditCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds no state, so a single shared instance serves every card-list request.
 */
final class CreditCardSyncListener implements ResponseCallback {

    // singleton, no sync necessary
    private static final CreditCardSyncListener INSTANCE = new CreditCardSyncListener();

    private CreditCardSyncListener() {
    }

    public static ResponseCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResponse(ApiResponse response) {
        CardListResponse cardList = (CardListResponse) response;
        // On a failed response the stored cards stay as they are. On success the whole table is
        // replaced, so an empty list removes every stored card.
        if (cardList.isSuccess()) {
            List<CreditCardRecord> records = new ArrayList<CreditCardRecord>();
            for (CreditCard card : cardList.cards) {
                CreditCardRecord record = new CreditCardRecord();
                record.cardId = card.id;
                // The brand is uppercased with the device locale. Every card needs a non-null flag
                // or this line throws.
                record.flag = card.flag.toUpperCase(Locale.getDefault());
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
