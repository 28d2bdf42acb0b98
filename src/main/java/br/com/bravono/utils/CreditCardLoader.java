/*
 * Reads the card records ordered by favorite off the main thread in doInBackground, then passes
 * them to the listener in onPostExecute on the main thread.
 */
package br.com.bravono.utils;

import android.os.AsyncTask;

import br.com.bravono.db.CreditCardRecord;

import java.util.List;

public class CreditCardLoader extends AsyncTask<Void, Void, Void> {

    public interface OnCardsLoadedListener {
        void onCardsLoaded(List<CreditCardRecord> cards);
    }

    OnCardsLoadedListener listener;
    List<CreditCardRecord> cards;

    public CreditCardLoader(OnCardsLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        cards = CreditCardRecord.listOrderedByFavorite();
        return null;
    }

    @Override
    protected void onPostExecute(Void ignored) {
        // The listener must not be null; it gets the list exactly as listOrderedByFavorite
        // returned it.
        listener.onCardsLoaded(cards);
    }
}
