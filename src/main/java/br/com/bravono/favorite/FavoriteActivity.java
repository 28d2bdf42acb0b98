/*
 * Hosts the favorites list and lets the user rename a favorite they tap. The list fragment reports
 * the tap through onFavoriteSelected, which remembers the favorite and opens a text dialog filled
 * in with its current name. The dialog's confirmation comes back through onTextConfirmed, which
 * writes the new name and hands the favorite to the fragment to save. The remembered favorite
 * survives recreation through the saved-state bundle.
 */
package br.com.bravono.favorite;

import android.os.Bundle;

import br.com.bravono.R;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.models.Favorite;
import br.com.bravono.ride.call.fragment.EditFieldDialogFragment;
import br.com.bravono.ui.BaseActivity;

public class FavoriteActivity extends BaseActivity implements FavoritesFragment.FavoritesFragmentListener,
        EditFieldDialogFragment.TextConfirmListener {

    private static final String KEY_SELECTED_FAVORITE = "selected_favorite";

    private FavoritesFragment favoritesFragment;
    private Favorite selectedFavorite;

    @Override
    public String getScreenName()  {
        return "Favorite List";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on first launch; on recreation the favorite picked earlier is restored here so
        // onTextConfirmed can still use it.
        if (savedInstanceState != null) {
            selectedFavorite = savedInstanceState.getParcelable(KEY_SELECTED_FAVORITE);
        }

        setContentView(R.layout.activity_favorite);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs on every creation, so a recreated activity puts a fresh fragment in the container
        // in place of any restored one. The fragment gets the last tracked location, which it uses
        // to order favorites by nearness.
        favoritesFragment = FavoritesFragment.newInstance(LocationTrackingService.getLastLatLng());
        getSupportFragmentManager().beginTransaction().replace(
                R.id.favorite_container, favoritesFragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept so that a rename confirmed after the activity is recreated still has its favorite.
        outState.putParcelable(KEY_SELECTED_FAVORITE, selectedFavorite);
    }

    @Override
    public void onFavoriteSelected(Favorite favorite) {
        selectedFavorite = favorite;
        EditFieldDialogFragment.newInstance(
                getString(R.string.favorite_update_message), favorite.name)
                .show(getSupportFragmentManager());
    }

    @Override
    public void onTextConfirmed(String name) {
        // Changes the remembered favorite in place, so one of two things must have set it first:
        // onFavoriteSelected, or the restore in onCreate.
        selectedFavorite.name = name;
        favoritesFragment.saveFavorite(selectedFavorite);
    }
}
