/*
 * Implements the favorites repository, sending writes to a remote endpoint and reading from the
 * local content provider. Each remote call gets a small listener that applies the server's answer
 * locally when it arrives: a full table refresh for adds and a single-row delete for removals. A
 * rename is a two-call chain. saveFavoriteRemote sends a delete, and that delete's listener calls
 * back into saveFavoriteRemoteResult, which sends the add. Reads go straight to the provider and
 * never touch the network.
 */
package br.com.bravono.favorite;

import android.content.ContentResolver;
import android.database.Cursor;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoints.customer.FavoriteEndpoint;
import br.com.bravono.endpoints.customer.FavoritesResponse;
import br.com.bravono.models.Favorite;
import br.com.bravono.provider.favorite.FavoriteProviderContract;

import java.util.ArrayList;
import java.util.List;

public class FavoriteRepositoryImpl implements  FavoriteContract.FavoriteRepository {

    /**
     * One endpoint client per repository, shared by every request this instance sends.
     */
    FavoriteEndpoint remoteClient = new FavoriteEndpoint();

    @Override
    public void saveFavorite(Favorite favorite) {
        // The shared FavoriteSyncListener replaces the local table with the server's list on
        // success; nothing is reported back to the caller.
        remoteClient.addFavorite(favorite, FavoriteSyncListener.getInstance());
    }

    // Replaces the remote favorite: deletes it first, then adds it again
    @Override
    public void saveFavoriteRemote(Favorite favorite, SyncCallback callback) {
        ContentResolver resolver = EasyApp.getInstance().getContentResolver();
        remoteClient.deleteFavorite(favorite.rowId, FavoriteSaveListener.create(this, favorite,
                resolver, callback));
    }

    /**
     * Second step of the replace chain, called by FavoriteSaveListener with the delete response.
     * The add is sent only if the delete succeeded. onSyncFinished reports the delete's outcome
     * here, and onSyncResult later reports the add's outcome through FavoriteReplaceListener.
     * After a failed delete, only onSyncFinished(false) is called.
     */
    void saveFavoriteRemoteResult(Favorite favorite, ContentResolver resolver, SyncCallback callback,
                                  FavoritesResponse response) {
        if (response.isSuccess()) {
            remoteClient.addFavorite(favorite, FavoriteReplaceListener.create(resolver, callback));
        }
        callback.onSyncFinished(response.isSuccess());
    }

    @Override
    public void findFavorite(String geoHash, String name) {
        ContentResolver resolver = EasyApp.getInstance().getContentResolver();
        String[] projection = FavoriteProviderContract.FavoriteProjection.DEFAULT_PROJECTION;
        // Matches on both geohash and name; if several rows match, only the first is used.
        String selection = "geohash = ? AND name = ?";
        String[] args = { geoHash, name };
        Cursor cursor = resolver.query(FavoriteProviderContract.Favorites.CONTENT_URI, projection, selection, args, null);
        Favorite favorite = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                favorite = new Favorite(cursor);
            }
            // Closed before the network call, which needs only the Favorite built from the cursor.
            cursor.close();

            // Only a found favorite with a positive rowId is deleted. When no row matches, the
            // method ends without reporting anything.
            if (favorite != null  &&  favorite.rowId > 0) {
                remoteClient.deleteFavorite(favorite.rowId, FavoriteDeleteByNameListener.create(resolver, favorite));
            }
        }
    }

    @Override
    public void deleteFavorite(long id) {
        remoteClient.deleteFavorite(id, FavoriteDeleteByIdListener.create(id));
    }

    @Override
    public List<Favorite> getAllFavorites() {
        Cursor cursor = EasyApp.getInstance().getContentResolver().query(
                FavoriteProviderContract.Favorites.CONTENT_URI, FavoriteProviderContract.FavoriteProjection.DEFAULT_PROJECTION,
                null, null, null);

        List<Favorite> favorites = new ArrayList<>();
        if (cursor != null) {
            // moveToNext starts from before the first row, so each row is visited once. A null
            // cursor yields an empty list, not null.
            while (cursor.moveToNext()) {
                favorites.add(new Favorite(cursor));
            }
            cursor.close();
        }
        return favorites;
    }

    public interface SyncCallback {
        void onSyncFinished(boolean success);

        void onSyncResult(boolean success);
    }
}
