/*
 * Tests the saved-cards screen against the local server. Cards are created over the API, entering
 * an area copies them into the local CreditCardRecord store in the background, and the screen
 * lists what that store holds. Each test first signs in with a checkout key in the server
 * settings. Changes made on the screen are checked both on the list adapter and by asking the
 * server for the card list again.
 */
package br.com.bravono.paymentmethods.list;

import static br.com.bravono.StubApi.call;
import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.addcreditcard.AddPaymentMethodActivity;
import br.com.bravono.db.CreditCardRecord;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The saved cards: the customer's cards from the server, and choosing the favourite one there. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsListActivityTest {

    @BeforeClass
    public static void startServer() {
        StubApi.server();
    }

    /** Two cards of a customer signed in with the checkout enabled, listed on the screen once the area lists them. */
    private static PaymentMethodsListActivity twoCardsListed(String token) {
        // Both cards share the expiry "12/39". Only their names, "Work" and "Home", are checked
        // later.
        call("POST", "/payment/create", token, "cardnumber", "4111111111111111", "expire", "12/39", "flag", "visa", "cardname", "Work");
        call("POST", "/payment/create", token, "cardnumber", "5555555555554444", "expire", "12/39", "flag", "mastercard", "cardname", "Home");
        StubApi.enterArea("{\"code\":\"sp\",\"name\":\"Sao Paulo\"}");
        // Entering the area lists the cards into the store in the background; the screen shows the stored ones.
        waitFor(() -> CreditCardRecord.listOrderedByFavorite().size() == 2);

        PaymentMethodsListActivity activity = Robolectric.buildActivity(PaymentMethodsListActivity.class).setup().get();
        // The list view is looked up only once it exists; then its adapter is awaited until it
        // holds both cards.
        waitFor(() -> activity.findViewById(R.id.lv_list) != null);
        ListView list = activity.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return activity;
    }

    /** Signs in with the checkout key in the settings, as the screen needs. */
    private static String signInWithCheckout() {
        JsonObject settings = new JsonObject();
        settings.addProperty("visa_checkout_key", "merchant-key");
        // Stored on the server before StubApi.signIn() is called, so the settings are in place
        // when the customer signs in.
        StubApi.server().putSettings(settings);
        return StubApi.signIn();
    }

    @Test
    public void listsTheCardsAndMakesAnotherOneTheFavourite() {
        String token = signInWithCheckout();
        PaymentMethodsListActivity activity = twoCardsListed(token);
        ListView list = activity.findViewById(R.id.lv_list);

        // Picks whichever of the first two rows is not the favourite: if row 0 is the favourite,
        // other is 1, otherwise 0.
        int other = ((CreditCardRecord) list.getAdapter().getItem(0)).favorite ? 1 : 0;
        // getView builds the row for that position, and its favourite button is clicked without
        // scrolling the list.
        list.getAdapter().getView(other, null, list).findViewById(R.id.bt_favorite).performClick();

        waitFor(() -> "Home".equals(CreditCardRecord.findFavorite().name));
        // The change is checked in the local store first and then on the server's card list.
        assertTrue(isFavourite(call("GET", "/payment/listcards", token).getAsJsonArray(), "Home"));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aCardConfirmedForRemovalIsRemovedOnTheServer() {
        String token = signInWithCheckout();
        PaymentMethodsListActivity activity = twoCardsListed(token);
        ListView list = activity.findViewById(R.id.lv_list);

        // The second row's name is saved to check that the server keeps that card after the first
        // row is deleted.
        String kept = ((CreditCardRecord) list.getAdapter().getItem(1)).name;
        // the yes button of the dialog a long press on the card opens
        DeleteCardClickListener.create(activity, (CreditCardRecord) list.getAdapter().getItem(0))
                .onClick(null, DialogInterface.BUTTON_POSITIVE);

        waitFor(() -> list.getAdapter().getCount() == 1);
        JsonArray cards = call("GET", "/payment/listcards", token).getAsJsonArray();
        assertEquals(1, cards.size());
        // The server reports the card name in its cc_name field.
        assertEquals(kept, cards.get(0).getAsJsonObject().get("cc_name").getAsString());
    }

    @Test
    public void withNoCardItShowsItsNoteAndItsAddButtonOpensTheAddCardScreen() {
        signInWithCheckout();
        StubApi.enterArea("{\"code\":\"sp\",\"name\":\"Sao Paulo\"}");

        PaymentMethodsListActivity activity = Robolectric.buildActivity(PaymentMethodsListActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.lv_list) != null);
        // Runs the pending main-looper work so the empty note and the button are laid out before
        // their heights are read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView empty = activity.findViewById(R.id.tv_empty);
        assertTrue(empty.isShown() && empty.getHeight() > 0);
        assertEquals(activity.getString(R.string.payment_methods_empty), empty.getText().toString());
        Button add = activity.findViewById(R.id.bt_add_credit_card);
        assertTrue(add.isShown() && add.getHeight() > 0); // not pushed off the screen by the list
        assertEquals(activity.getString(R.string.add_new_card), add.getText().toString());
        add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AddPaymentMethodActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the favorite flag of the first card whose cc_name matches, or false when no card has
     * that name.
     */
    private static boolean isFavourite(JsonArray cards, String name) {
        for (int i = 0; i < cards.size(); i++) {
            JsonObject card = cards.get(i).getAsJsonObject();
            if (card.get("cc_name").getAsString().equals(name)) {
                return card.get("favorite").getAsBoolean();
            }
        }
        return false;
    }
}
