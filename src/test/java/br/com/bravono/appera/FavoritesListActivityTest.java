/*
 * Robolectric tests of the App-era favourites list and edit screens. twoFavouritesOf creates two
 * favourites on the server, loads them into FavoriteRecord rows through the app's request handler,
 * and waits for both, so the screens are built only after the records are stored. Other tests call
 * the load handler's onSuccess directly with a status and a JSON body to check how the stored
 * records follow from each answer.
 */
package br.com.bravono.appera;

import static br.com.bravono.StubApi.call;
import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.AppEra;
import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.data.Customer;
import br.com.bravono.db.FavoriteRecord;
import br.com.bravono.ui.EditFavoritesListActivity;
import br.com.bravono.ui.FavoritesListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The App-era favourites: the customer's places loaded from the older API are listed and can be removed; with none, the empty note shows. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesListActivityTest {

    /**
     * Reaches StubApi.server() once before any test, so every sign-in and favourite request of the
     * class goes to the same server.
     */
    @BeforeClass
    public static void startServer() {
        StubApi.server();
    }

    /** Two favourites of a signed-in customer on the stand-in, loaded into the app as sign-up does. */
    private static Customer twoFavouritesOf(String email) {
        Customer customer = AppEra.signIn(email, "Duda");
        call("POST", "/v1/favorites", customer.token, "name", "Home", "street", "Rua Augusta", "number", "100", "lat", "-23.55", "lng", "-46.65");
        call("POST", "/v1/favorites", customer.token, "name", "Work", "street", "Av Paulista", "number", "900", "lat", "-23.56", "lng", "-46.66");
        App app = App.getInstance();
        // Waiting for two records keeps the helper from returning before the load's answer is
        // stored.
        app.requestHandler.loadFavorite(customer, app.favoriteManager.getLoadFavoritesHandler());
        waitFor(() -> FavoriteRecord.findAll().size() == 2);
        return customer;
    }

    @Test
    public void listsTheFavouritesLoadedFromTheServer() {
        twoFavouritesOf("duda@example.com");

        // Built with no intent, the list screen reads the favourites already stored.
        FavoritesListActivity activity = Robolectric.buildActivity(FavoritesListActivity.class).setup().get();

        ListView list = activity.findViewById(R.id.lv_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
        // Row 1 is Work, the second favourite posted; getView with a null view builds a fresh row.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Work", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The plain list hides the selection box, which the edit screen uses.
        assertEquals(View.GONE, row.findViewById(R.id.selectFavorite).getVisibility());
    }

    @Test
    public void aFavouriteWithoutCountryShowsStreetCommaNumber() {
        twoFavouritesOf("dani@example.com");

        FavoritesListActivity activity = Robolectric.buildActivity(FavoritesListActivity.class).setup().get();

        ListView list = activity.findViewById(R.id.lv_list);
        View row = list.getAdapter().getView(1, null, list);
        // With no country in the stored address, the line is expected as street, a comma and the
        // number.
        assertEquals("Av Paulista, 900", ((TextView) row.findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void theEditScreenRemovesTheCheckedFavouriteHereAndOnTheServer() {
        twoFavouritesOf("edu@example.com");
        EditFavoritesListActivity activity = Robolectric.buildActivity(EditFavoritesListActivity.class).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        View row = list.getAdapter().getView(0, null, list);

        // Row 0 is Home, so after the confirmation only Work is expected to remain, both on the
        // server and locally.
        row.findViewById(R.id.selectFavorite).performClick();
        activity.findViewById(R.id.btErase).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btYES).performClick();

        waitFor(() -> StubApi.server().appEra.favoritesOf("edu@example.com").size() == 1);
        assertEquals("Work", StubApi.server().appEra.favoritesOf("edu@example.com").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, FavoriteRecord.findAll().size());
    }

    @Test
    public void aLoadedFavouriteKeepsItsState() {
        AppEra.host();
        // onSuccess runs on the test's thread, so the stored record is read straight after without
        // waiting.
        App.getInstance().favoriteManager.getLoadFavoritesHandler().onSuccess(200, "[{\"id\": 1, \"name\": \"Home\", \"address\":"
                + " {\"street\": \"Rua Augusta\", \"city\": \"Sao Paulo\", \"state\": \"SP\", \"location\": {\"lat\": -23.55, \"lng\": -46.65}}}]");

        assertEquals("Sao Paulo", FavoriteRecord.findAll().get(0).city);
        assertEquals("SP", FavoriteRecord.findAll().get(0).state);
    }

    @Test
    public void aLoadAnsweredWithAnotherStatusKeepsTheLocalFavourites() {
        AppEra.host();
        App.getInstance().favoriteManager.getLoadFavoritesHandler().onSuccess(200, "[{\"id\": 1, \"name\": \"Home\", \"address\":"
                + " {\"street\": \"Rua Augusta\", \"location\": {\"lat\": -23.55, \"lng\": -46.65}}}]");

        // A 202 with an empty body is not the 200 case; the record stored by the earlier 200
        // answer is expected to stay.
        App.getInstance().favoriteManager.getLoadFavoritesHandler().onSuccess(202, "");

        assertEquals(1, FavoriteRecord.findAll().size());
        assertEquals("Home", FavoriteRecord.findAll().get(0).name);
    }

    @Test
    public void withoutFavouritesShowsTheEmptyNote() {
        AppEra.host();
        // With nothing loaded, the empty note shows and the list is hidden.
        FavoritesListActivity activity = Robolectric.buildActivity(FavoritesListActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lv_list).getVisibility());
    }
}
