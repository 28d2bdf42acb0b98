/*
 * Maps a card brand string to its drawable resource id, with the allowed brand strings declared as
 * constants inside a source-only annotation.
 */
package br.com.bravono.utils;

import br.com.bravono.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CardIcons {

    @Retention(RetentionPolicy.SOURCE)
    public @interface CardBrand {
        String visa = "VISA";
        String amex = "AMEX";
        String mastercard = "MASTERCARD";
        String elo = "ELO";
        String diners = "DINERS";
    }

    /**
     * Matching is exact and case-sensitive, so a lowercase "visa" returns -1, and a null brand
     * throws NullPointerException from the string switch.
     */
    public static int getCardIconRes(@CardBrand String brand) {
        int res = -1;
        switch (brand) {
        case CardBrand.visa:
            res = R.drawable.card_visa;
            break;
        case CardBrand.amex:
            res = R.drawable.card_amex;
            break;
        case CardBrand.mastercard:
            res = R.drawable.card_master;
            break;
        case CardBrand.elo:
            res = R.drawable.card_elo;
            break;
        case CardBrand.diners:
            res = R.drawable.card_diners;
            break;
        }
        return res;
    }
}
