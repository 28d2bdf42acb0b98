/*
 * Builds a new ArrayList of CreditCard, one per payload card and in the same order, copying id,
 * number, flag, name, image and favourite as they arrive. The result is a fresh list the caller
 * may modify. Nothing is filtered, so duplicates in the payload stay duplicated.
 */
package br.com.bravono.mappers;

import br.com.bravono.endpoints.payment.json.CreditCardsPayload;
import br.com.bravono.models.CreditCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the payment API's card list into the app's cards; a null list gives an empty one.
 */
public class CreditCardMapper {

    public List<CreditCard> toCreditCards(List<CreditCardsPayload.CreditCardJson> cards) {
        List<CreditCard> result = new ArrayList<>();
        if (cards == null) {
            return result;
        }
        for (CreditCardsPayload.CreditCardJson json : cards) {
            CreditCard card = new CreditCard();
            card.id = json.id;
            card.number = json.number;
            card.lastDigits = json.number;
            card.flag = json.flag;
            card.name = json.name;
            card.image = json.image;
            card.favorite = json.favorite;
            result.add(card);
        }
        return result;
    }
}
