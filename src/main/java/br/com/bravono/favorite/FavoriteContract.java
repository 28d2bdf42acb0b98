/*
 * Groups the three roles of the favorites feature. The repository works over local and remote
 * storage, the presenter is driven by the list view, and the view receives progress and error
 * calls back from the presenter. In this document FavoriteRepositoryImpl fills the repository role
 * and FavoritesFragment fills the view role.
 */
package br.com.bravono.favorite;

import br.com.bravono.models.Favorite;
import br.com.bravono.models.Place;
import br.com.bravono.models.RideHistory;

import java.util.List;

public interface FavoriteContract {

    interface FavoriteRepository {
        List<Favorite> getAllFavorites();

        void saveFavorite(Favorite favorite);

        /**
         * Results arrive later through the callback rather than as a return value.
         */
        void saveFavoriteRemote(Favorite favorite, FavoriteRepositoryImpl.SyncCallback callback);

        /**
         * In FavoriteRepositoryImpl this looks up a local favorite by geohash and name and deletes
         * the match remotely, then locally. Nothing is returned.
         */
        void findFavorite(String geoHash, String name);

        void deleteFavorite(long id);

    }

    interface FavoritePresenter {

        void attachView(FavoriteContract.FavoriteListView view);

        void saveFavoritePlaces(List<Place> favorites);

        void removeFavoriteRides(List<RideHistory> favorites);

        void saveFavoriteRide(final RideHistory place);

        void removeFavoriteRide(final RideHistory favorites);

        void saveFavoritePlace(final Place place);

        void removeFavoritePlace(Place place);

        void removeFavorite(long id);


        void saveFavorite(Favorite favorite);
    }

    interface FavoriteListView {

        void showProgress();

        void hideProgress();

        void showError();
    }
}
