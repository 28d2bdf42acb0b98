package br.com.bravono.favorite;

import static br.com.bravono.StubApi.call;
import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.models.Favorite;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The favourites screen: the customer's saved places from the server, and removing one there. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @BeforeClass
    public static void startServer() {
        StubApi.server();
    }

    @Test
    public void listsTheSavedFavouriteAndRemovesIt() {
        String token = StubApi.signIn();
        Favorite home = new Favorite();
        home.name = "Home";
        home.street = "Rua Augusta";
        home.number = "100";
        home.latitude = -23.55;
        home.longitude = -46.65;
        home.type = "Place";
        new FavoriteRepositoryImpl().saveFavorite(home);

        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_favorites);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Home", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.findViewById(R.id.img_favorite).performClick();

        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, call("GET", "/customer/favorites", token).getAsJsonArray().size());
    }
}
