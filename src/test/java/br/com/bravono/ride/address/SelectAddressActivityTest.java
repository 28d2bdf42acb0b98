/*
 * Drives the address picker against the stub server, which holds three places at the pin's
 * longitude but at different latitudes. Each test signs in, opens the picker through start() with
 * the pin extra and waits for an adapter to fill. Only then does it check rows or the result
 * intent the picker finishes with. Favourites and rides are saved before the screen opens, so the
 * tabs find them on their first load. The last three tests add a tab fragment by hand, to cover a
 * tab marked visible before it is created.
 */
package br.com.bravono.ride.address;

import static br.com.bravono.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.StubApi;
import br.com.bravono.favorite.FavoriteRepositoryImpl;
import br.com.bravono.models.Address;
import br.com.bravono.models.Customer;
import br.com.bravono.models.Favorite;
import br.com.bravono.models.Place;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.ui.adapters.PlacesAutocompleteAdapter;
import br.com.bravono.ui.fragments.NearbyPlacesFragment;
import br.com.bravono.ui.fragments.RecentPlacesFragment;
import br.com.bravono.ui.widgets.AutocompleteTextViewDelayed;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.bravono.BravonoServer;

/** The pickup picker: places by typed text from the server, its favourite, nearby and recent tabs, and the choice handed back. */
@RunWith(RobolectricTestRunner.class)
public class SelectAddressActivityTest {

    /**
     * The pin every test opens at. The places differ from it only in latitude, so each distance
     * follows from the latitude offset alone, about 111 m per 0.001 degree.
     */
    private static final double LAT = -23.5614;
    private static final double LNG = -46.6559;

    /**
     * Put once before all tests, so every test sees the same three places.
     */
    @BeforeClass
    public static void putPlaces() {
        BravonoServer server = StubApi.server();
        // 0.004 degrees north is about 445 m from the pin, the farther of the two places whose
        // name or street holds "paulista".
        server.places.putPlace(place("Museu de Arte", "masp", "Av. Paulista", LAT + 0.004));
        server.places.putPlace(place("Padaria Paulista", "padaria", "Rua Augusta", LAT + 0.001));
        // 0.03 degrees south is about 3.3 km away: too far for the nearby tab, and it matches none
        // of the typed text.
        server.places.putPlace(place("Parque Ibirapuera", "parque", "Av. Pedro Alvares Cabral", LAT - 0.03));
    }

    @AfterClass
    public static void stopServer() {
        BravonoServer.stopRunning();
    }

    @Test
    public void typingListsTheMatchingPlacesNearestFirstAndTheChosenOneComesBack() {
        StubApi.signIn();
        SelectAddressActivity activity = start();
        AutocompleteTextViewDelayed field = activity.findViewById(R.id.autocomplete);
        field.setText("paulista");

        PlacesAutocompleteAdapter adapter = (PlacesAutocompleteAdapter) field.getAdapter();
        waitFor(() -> adapter.getCount() == 3); // two places and the footer
        // Nearest first: the bakery at about 111 m comes before the museum at about 445 m.
        assertEquals("Padaria Paulista", adapter.getPlace(0).name);
        assertEquals("Museu de Arte", adapter.getPlace(1).name);
        // the drop-down draws its row with the detail line, and the tab strip shows
        View row = adapter.getView(0, null, new ListView(activity));
        // Row 0 is the bakery, so its detail line is that place's street.
        assertEquals("Rua Augusta", ((TextView) row.findViewById(R.id.autocomplete_details)).getText().toString());
        assertTrue(activity.findViewById(R.id.select_address_tab).getHeight() > 0);

        // Item 1 is the museum. The view and parent are passed as null, so the listener has to
        // work from the position alone.
        field.getOnItemClickListener().onItemClick(null, null, 1, 1);
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A typed choice comes back as a Place under EXTRA_PLACE, with the street and latitude the
        // server gave.
        Place chosen = shadowOf(activity).getResultIntent().getParcelableExtra(SelectAddressActivity.EXTRA_PLACE);
        assertEquals("Av. Paulista", chosen.street);
        // LAT + 0.004 is computed in double arithmetic, hence the 1e-6 tolerance instead of exact
        // equality.
        assertEquals(LAT + 0.004, chosen.location.getLatitude(), 1e-6);
    }

    @Test
    public void theTabsShowTheFavouriteThePlacesNearbyAndTheRecentRide() {
        String token = StubApi.signIn();
        Favorite home = new Favorite();
        home.name = "Home";
        home.street = "Rua Haddock Lobo";
        home.latitude = LAT;
        home.longitude = LNG;
        home.type = "Place";
        // Saved through the app's repository before the screen opens, so the favourites tab lists
        // it on first load.
        new FavoriteRepositoryImpl().saveFavorite(home);
        // The finished ride gives the recent tab its one entry, whose street the result check
        // below expects.
        StubApi.finishedRide(token);

        SelectAddressActivity activity = start();
        ListView favourites = activity.findViewById(R.id.lv_favorites);
        waitFor(() -> favourites.getAdapter().getCount() == 1);
        assertEquals("Home", text(favourites, 0, R.id.tv_name));

        ViewPager pager = activity.findViewById(R.id.select_address_view_pager);
        // Page 1 is the nearby tab and page 2 the recent one; each list is looked up only after
        // its page is selected.
        pager.setCurrentItem(1);
        ListView nearby = activity.findViewById(R.id.lv_places);
        waitFor(() -> nearby.getAdapter().getCount() == 2); // the park lies 3 km away
        assertEquals("Padaria Paulista", text(nearby, 0, R.id.tv_name));
        // 0.001 degrees of latitude is about 111 m, shown in whole metres.
        assertEquals("111 m", text(nearby, 0, R.id.tv_distance));

        pager.setCurrentItem(2);
        ListView recent = activity.findViewById(R.id.lv_recent);
        waitFor(() -> recent.getAdapter().getCount() == 1);
        // Clicks position 0 through the list's own click path, with a row the adapter built for
        // it.
        recent.performItemClick(recent.getAdapter().getView(0, null, recent), 0, 0);
        waitFor(activity::isFinishing);
        // A recent ride comes back as an Address under EXTRA_ADDRESS, not as a Place.
        Address chosen = shadowOf(activity).getResultIntent().getParcelableExtra(SelectAddressActivity.EXTRA_ADDRESS);
        assertEquals("Rua Augusta", chosen.street);
    }

    @Test
    public void aNearbyPlacesStarMakesItAFavourite() {
        String token = StubApi.signIn();
        SelectAddressActivity activity = start();
        ((ViewPager) activity.findViewById(R.id.select_address_view_pager)).setCurrentItem(1);
        ListView nearby = activity.findViewById(R.id.lv_places);
        waitFor(() -> nearby.getAdapter().getCount() == 2);

        // Nearest first puts the bakery at 0 and the museum at 1. Building the museum's row and
        // clicking its star view triggers the save.
        nearby.getAdapter().getView(1, null, nearby).findViewById(R.id.img_favorite).performClick(); // the museum's star
        // The save is checked on the server's side, by reading the favourites with the same token
        // until one appears.
        waitFor(() -> StubApi.call("GET", "/customer/favorites", token).getAsJsonArray().size() == 1);
        assertEquals("Museu de Arte", StubApi.call("GET", "/customer/favorites", token).getAsJsonArray().get(0).getAsJsonObject()
                .get("name").getAsString());
    }

    @Test
    public void aFavouriteAddressWithoutNeighbourhoodHasNoSecondLine() {
        StubApi.signIn();
        Favorite home = new Favorite();
        home.name = "Home";
        home.street = "Rua Haddock Lobo";
        home.latitude = LAT + 0.001;
        home.longitude = LNG;
        home.type = "Place";
        new FavoriteRepositoryImpl().saveFavorite(home);
        waitFor(() -> new FavoriteRepositoryImpl().getAllFavorites().size() == 1); // each answer is the whole list
        Favorite address = new Favorite();
        address.street = "Rua Augusta";
        address.latitude = LAT;
        address.longitude = LNG;
        address.type = "Address";
        // Type "Address" and no name: this is the favourite whose second line must come out empty.
        new FavoriteRepositoryImpl().saveFavorite(address);

        ListView favourites = start().findViewById(R.id.lv_favorites);
        waitFor(() -> favourites.getAdapter().getCount() == 2);
        View row = favourites.getAdapter().getView(1, null, favourites); // Home's, then recycled for the address
        // The row already holds Home's text, so an empty second line proves the adapter clears it,
        // rather than leaving the old text, for a favourite without a neighbourhood.
        assertEquals("", ((TextView) favourites.getAdapter().getView(0, row, favourites).findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void aNearbyTabShownBeforeItIsCreatedLoadsOnceAdded() {
        StubApi.signIn();
        SelectAddressActivity activity = start();
        // Built outside the pager and added to the content frame, so only this tab's own lifecycle
        // can trigger its load.
        NearbyPlacesFragment tab = NearbyPlacesFragment.newInstance(false, new LatLng(LAT, LNG));
        tab.setMenuVisibility(true); // as a pager shows its first page before adding it
        // commitNow creates the fragment's view before returning, so getView() below is not null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView nearby = tab.getView().findViewById(R.id.lv_places);
        // Two nearby places prove the load ran once the view existed, even though visibility was
        // set before creation.
        waitFor(() -> nearby.getAdapter().getCount() == 2);
    }

    @Test
    public void aRecentTabShownBeforeItIsCreatedLoadsOnceAdded() {
        // The finished ride is what gives the recent tab its one entry.
        StubApi.finishedRide(StubApi.signIn());
        SelectAddressActivity activity = start();
        RecentPlacesFragment tab = RecentPlacesFragment.newInstance(false, new LatLng(LAT, LNG));
        tab.setMenuVisibility(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView recent = tab.getView().findViewById(R.id.lv_recent);
        waitFor(() -> recent.getAdapter().getCount() == 1);
    }

    @Test
    public void aRecentTabWhoseRidesFailToLoadStopsLoading() {
        StubApi.signIn();
        Customer customer = CustomerRepository.getInstance().getCustomer();
        customer.token = "unknown"; // the server turns the history request down
        // Saved back so the screen's requests carry the token the server rejects.
        CustomerRepository.getInstance().saveCustomer(customer);
        SelectAddressActivity activity = start();
        RecentPlacesFragment tab = RecentPlacesFragment.newInstance(false, new LatLng(LAT, LNG));
        tab.setMenuVisibility(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View progress = tab.getView().findViewById(R.id.progress);
        // The spinner shows right after the commit, while the history request is still unanswered.
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The failed answer has to hide the spinner; otherwise the tab would keep showing it.
        waitFor(() -> progress.getVisibility() == View.GONE);
        // After the failure the list is still shown instead of staying hidden.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.lv_recent).getVisibility());
    }

    /** The picker for a pickup at the pin, as home opens it. */
    private static SelectAddressActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAddressActivity.class);
        // EXTRA_PIN_LAT_LNG carries the pin that the nearby distances are measured from.
        intent.putExtra(SelectAddressActivity.EXTRA_PIN_LAT_LNG, new LatLng(LAT, LNG));
        return Robolectric.buildActivity(SelectAddressActivity.class, intent).setup().get();
    }

    private static String text(ListView list, int position, int id) {
        // Builds a fresh row for the position with no recycled view, so the text is only what the
        // adapter binds for that position.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static com.google.gson.JsonObject place(String name, String link, String street, double lat) {
        // JsonParser parses leniently, which accepts the unquoted keys and single-quoted strings.
        // The name and street are spliced in as they are, so they must not contain a single quote.
        return JsonParser.parseString("{Name: '" + name + "', Type: 'Place', Link: '" + link + "', Address: {Street: '"
                + street + "', City: 'Sao Paulo'}, Location: {Latitude: " + lat + ", Longitude: " + LNG + "}}").getAsJsonObject();
    }
}
