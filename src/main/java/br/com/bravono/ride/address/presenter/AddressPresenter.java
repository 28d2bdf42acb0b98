/*
 * Runs the address search screen by relaying between a view and a data source. It stores the
 * screen mode, the last location and a nearby address, then turns user actions into data-source
 * calls and view updates. Picking or saving a place fetches the full place asynchronously, with
 * progress and keyboard handling around the call. Typed queries go through a geocode lookup whose
 * reply is handled by showRequestError. Favorites and saved addresses get their coordinates
 * locally by decoding their geohash, and searches use whatever coordinates setLocation last
 * stored, which are 0 and 0 until then.
 */
package br.com.bravono.ride.address.presenter;

import br.com.bravono.R;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.geocode.GeocodeHandler;
import br.com.bravono.models.Address;
import br.com.bravono.models.Favorite;
import br.com.bravono.models.Place;
import br.com.bravono.ride.address.AddressContract;
import br.com.bravono.ride.address.AddressRepository;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;

import java.util.List;

public class AddressPresenter implements AddressContract.AddressPresenter {
    private AddressContract.AddressView view;
    private AddressContract.AddressDataSource interactor;

    /**
     * Set by setDestination and read back by isSearchActive; it also decides whether searchPlaces
     * asks for sorted results.
     */
    private boolean destinationMode;
    /**
     * Last non-null address from setNearAddress, handed to Address.appendCityIfNeeded by
     * submitQuery; null until one arrives.
     */
    private Address address;
    /**
     * Coordinates stored by setLocation and passed to every search; both stay 0.0 until it is
     * called.
     */
    private double latitude;
    private double longitude;

    public AddressPresenter(AddressContract.AddressView view, AddressContract.AddressDataSource interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void setDestination(boolean destination) {
        this.destinationMode = destination;

        // Only destination mode changes the hint; turning the mode off leaves the current hint in
        // place.
        if (destinationMode) {
            this.view.setHint(R.string.destination_search_placeholder);
        }
    }

    @Override
    public boolean isSearchActive() {
        return destinationMode;
    }

    @Override
    public void setNearAddress(Address address) {
        // A null address is ignored, so the previous address and search text are kept.
        if (address != null) {
            this.address = address;

            // Plain addresses show street and number, other places show their name
            if (this.address.type != null && this.address.type.equals("Address")) {
                this.view.setSearchText(this.address.getStreetAndNumber());
            } else {
                this.view.setSearchText(this.address.name);
            }
        }
    }

    @Override
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void selectPlaceAt(int position, final Place savedPlace) {
        this.interactor.logPlaceSelected(position, savedPlace, destinationMode);
        this.view.hideKeyboard();
        this.view.showProgress();

        // The place is looked up by the saved place's note; both callbacks hide the progress shown
        // above, so the spinner is cleared whether the fetch succeeds or fails.
        this.interactor.fetchPlace(savedPlace.note, new AddressRepository.PlaceCallback() {
            @Override
            public void onSuccess(Place place) {
                AddressPresenter.this.view.hideProgress();
                AddressPresenter.this.view.returnPlace(place);
            }

            @Override
            public void onError() {
                AddressPresenter.this.view.hideProgress();
                AddressPresenter.this.view.showConnectionError();
            }
        });
    }

    @Override
    public void savePlace(final Place savedPlace) {
        this.view.hideKeyboard();
        this.view.showProgress();

        this.interactor.fetchPlace(savedPlace.note, new AddressRepository.PlaceCallback() {
            @Override
            public void onSuccess(Place place) {
                AddressPresenter.this.view.hideProgress();
                // Suggestions come back on both paths, so the list returns even when the save
                // fails.
                AddressPresenter.this.view.showSuggestions();

                // The current-location flag is copied from the saved place, so the favorite keeps
                // it whatever the fetched place held.
                place.isCurrent = savedPlace.isCurrent;
                AddressPresenter.this.view.addFavorite(place);
            }

            @Override
            public void onError() {
                AddressPresenter.this.view.hideProgress();
                AddressPresenter.this.view.showSuggestions();
                AddressPresenter.this.view.showConnectionError();
            }
        });
    }

    @Override
    public List<Place> searchPlaces(String query) {
        // Pickup searches ask for sorted results and destination searches do not; for example,
        // destination mode true gives sorted false.
        boolean sorted = !destinationMode;
        return this.interactor.search(query, latitude, longitude, sorted);
    }

    @Override
    public void submitQuery(String query) {
        this.view.hideKeyboard();
        this.view.setLoading(true);

        // The geocode request receives the query returned here, not the one the user typed.
        query = Address.appendCityIfNeeded(query, address);

        this.interactor.fetchPlaceDetails(query, new ResponseCallback<GeocodeHandler>() {
            @Override
            public void onResponse(GeocodeHandler response) {
                showRequestError(response);
            }
        });
    }

    /**
     * Handles both outcomes of the geocode reply: it always ends the loading state first, then
     * returns the resolved address or shows a connection error.
     */
    void showRequestError(GeocodeHandler response) {
        this.view.setLoading(false);

        if (response.isSuccess()) {
            this.view.returnAddress(response.address);
        } else {
            this.view.showConnectionError();
        }
    }

    @Override
    public void selectFavorite(Favorite favorite) {
        // Coordinates are rebuilt from the favorite's geohash, the other fields are copied one by
        // one, and the label from getAddressLabel becomes the formatted address.
        LatLong location = GeoHash.decodeHash(favorite.geohash);

        Address address = new Address();
        address.name = favorite.name;
        address.city = favorite.city;
        address.country = favorite.country;
        address.formattedAddress = favorite.getAddressLabel();
        address.geohash = favorite.geohash;
        address.latitude = location.getLat();
        address.longitude = location.getLon();
        address.neighborhood = favorite.neighborhood;
        address.number = favorite.number;
        address.reference = favorite.reference;
        address.state = favorite.state;
        address.street = favorite.street;
        address.type = favorite.type;

        view.hideKeyboard();
        view.returnAddress(address);
    }

    @Override
    public void selectPlace(Place place) {
        view.hideKeyboard();
        view.returnPlace(place);
    }

    @Override
    public void saveAddress(Address address) {
        view.hideKeyboard();

        // The passed address is changed in place: its latitude and longitude are overwritten with
        // values decoded from its geohash before it is returned.
        LatLong location = GeoHash.decodeHash(address.geohash);
        address.latitude = location.getLat();
        address.longitude = location.getLon();

        view.returnAddress(address);
    }

    /**
     * Static, so a mode can be labelled without a presenter instance.
     */
    public static String modeLabel(boolean destination) {
        return destination ? "destination" : "pickup";
    }
}
