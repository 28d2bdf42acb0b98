/*
 * Connects the favorites list view to a FavoriteContract.FavoriteRepository. It turns places and
 * ride-history entries into Favorite objects to save, looks favorites up by geohash and name for
 * removal, and flags search results and rides that match a stored favorite. attachView must be
 * called before saveFavorite or removeFavorite, because both call the view at once. The match
 * flags are written in place on the given objects, isCurrent on places and isDone on rides, and
 * nothing is returned.
 */
package br.com.bravono.favorite.presenter;

import br.com.bravono.favorite.FavoriteContract;
import br.com.bravono.favorite.FavoriteRepositoryImpl;
import br.com.bravono.models.Favorite;
import br.com.bravono.models.Place;
import br.com.bravono.models.RideHistory;
import br.com.bravono.utils.core.StringUtils;

import com.github.davidmoten.geo.GeoHash;

import java.util.List;

public class FavoritePresenter implements FavoriteContract.FavoritePresenter {

    /**
     * Null until attachView is called.
     */
    private FavoriteContract.FavoriteListView view;
    private FavoriteContract.FavoriteRepository repository;

    public FavoritePresenter(FavoriteContract.FavoriteRepository repository) {
        this.repository = repository;
    }

    @Override
    public void attachView(FavoriteContract.FavoriteListView view) {
        this.view = view;
    }

    /**
     * On failure, progress is hidden and an error is shown from either callback. When
     * onSyncFinished reports success it does nothing, so progress stays visible until onSyncResult
     * arrives.
     */
    @Override
    public void saveFavorite(Favorite favorite) {
        view.showProgress();
        repository.saveFavoriteRemote(favorite, new FavoriteRepositoryImpl.SyncCallback() {
            @Override
            public void onSyncFinished(boolean success) {
                if (!success) {
                    view.hideProgress();
                    view.showError();
                }
            }

            @Override
            public void onSyncResult(boolean success) {
                view.hideProgress();
                if (!success) {
                    view.showError();
                }
            }
        });
    }

    @Override
    public void saveFavoritePlace(Place place) {
        Favorite favorite = new Favorite(place);

        // Favorites of type "Address" take their display name from the street, replacing whatever
        // name the Place supplied.
        if ("Address".equals(favorite.type)) {
            favorite.name = favorite.street;
        }
        repository.saveFavorite(favorite);
    }

    @Override
    public void removeFavoritePlace(Place place) {
        // The geohash is computed from the place's coordinates so it can be used, together with
        // the name, as the lookup key in findFavorite.
        String geohash = GeoHash.encodeHash(place.location.getLatitude(), place.location.getLongitude());
        repository.findFavorite(geohash, place.name);
    }

    @Override
    public void saveFavoriteRide(RideHistory ride) {
        Favorite favorite = new Favorite(ride);
        repository.saveFavorite(favorite);
    }

    /**
     * Example: an address whose name is "" is looked up under getSubtitle() instead.
     */
    @Override
    public void removeFavoriteRide(RideHistory ride) {
        // The address name is preferred. The subtitle is used when the name is null or empty.
        String name = ride.address.name;
        if (!StringUtils.isNotEmpty(name)) {
            name = ride.address.getSubtitle();
        }

        repository.findFavorite(ride.address.geohash, name);
    }

    @Override
    public void removeFavorite(long id) {
        // Shows progress but does not hide it here. Hiding it is left to the view or the
        // repository's later result.
        view.showProgress();
        repository.deleteFavorite(id);
    }

    /**
     * Marks each place isCurrent when some favorite has an equal name and exactly equal latitude
     * and longitude. Because doubles are compared with ==, coordinates that differ in the last
     * digit do not match.
     */
    @Override
    public void saveFavoritePlaces(List<Place> searchResults) {
        List<Favorite> favorites = repository.getAllFavorites();

        for (Place place : searchResults) {
            // With no favorites the result equals what the loop gives: every place ends up false.
            if (favorites.isEmpty()) {
                place.isCurrent = false;
                continue;
            }
            place.isCurrent = false;
            for (Favorite favorite : favorites) {
                // place.name must be non-null, since equals is called on it.
                if (place.name.equals(favorite.name)
                        && (place.location.getLatitude() == favorite.latitude
                        && place.location.getLongitude() == favorite.longitude)) {
                    place.isCurrent = true;
                }
            }
        }
    }

    /**
     * Sets isDone on each ride. It is true when the ride's non-empty address name equals a favorite's
     * name, or its non-empty street equals the favorite's street, and that favorite's geohash contains
     * the address geohash. The equals check is already covered by contains.
     */
    @Override
    public void removeFavoriteRides(List<RideHistory> results) {
        List<Favorite> favorites = repository.getAllFavorites();

        for (RideHistory rideHistory : results) {
            if (favorites.isEmpty()) {
                rideHistory.isDone = false;
                continue;
            }
            rideHistory.isDone = false;
            for (Favorite favorite : favorites) {
                String name = rideHistory.address.name;
                String street = rideHistory.address.street;
                // Example: a ride with name "Home" and geohash "6gyf4", checked against a favorite
                // named "Home" with geohash "6gyf4bf", is marked done, because "6gyf4bf" contains
                // "6gyf4".
                if (((StringUtils.isNotEmpty(name) && name.equals(favorite.name))
                        || (StringUtils.isNotEmpty(street) && street.equals(favorite.street)))
                        && (favorite.geohash.contains(rideHistory.address.geohash)
                        || favorite.geohash.equals(rideHistory.address.geohash))) {
                    rideHistory.isDone = true;
                }
            }
        }
    }
}
