/*
 * Declares the three roles of the address-search screen and the calls between them. The view shows
 * hints, loading state, progress, suggestions and connection errors, and hands back a chosen
 * Address or Place. The presenter receives user actions such as queries, selections, favorites and
 * the search position. The data source searches places near a coordinate, fetches place details
 * and logs selections. The presenter is built from a view and a data source.
 */
package br.com.bravono.ride.address;

import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.geocode.GeocodeHandler;
import br.com.bravono.models.Address;
import br.com.bravono.models.Favorite;
import br.com.bravono.models.Place;

import java.util.List;

public interface AddressContract {
    interface AddressDataSource {
        void logPlaceSelected(int index, Place place, boolean isDestination);

        /**
         * Returns the matching places directly rather than through a callback, so an
         * implementation has to wait for its network answer before returning.
         */
        List<Place> search(String searchString, double latitude, double longitude, boolean isDestination);

        void fetchPlaceDetails(String searchString, ResponseCallback<GeocodeHandler> responseCallback);

        void fetchPlace(String s, AddressRepository.PlaceCallback callback);
    }

    interface AddressView {
        void setHint(int resId);

        void returnAddress(Address address);

        void returnPlace(Place place);

        void setSearchText(String searchText);

        void setLoading(boolean loading);

        void addFavorite(Place place);

        void hideKeyboard();

        void showProgress();

        void hideProgress();

        void showSuggestions();

        void showConnectionError();
    }

    interface AddressPresenter {
        List<Place> searchPlaces(String query);

        void selectPlaceAt(int i, Place place);

        void saveAddress(Address address);

        void selectFavorite(Favorite favorite);

        void selectPlace(Place place);

        void setLocation(double latitude, double longitude);

        void setDestination(boolean isDestination);

        boolean isSearchActive();

        void setNearAddress(Address nearAddress);

        void savePlace(Place place);

        void submitQuery(String searchText);
    }
}
