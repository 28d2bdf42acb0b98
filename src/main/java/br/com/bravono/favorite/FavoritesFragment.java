/*
 * Shows the local favorites in a list ordered by nearness to a given location. A CursorLoader
 * reads them from the favorites provider, and each result is swapped into the adapter. The
 * arguments are read in onCreate, where the presenter and adapter are also built: destination
 * mode, the address-search flag and the location. onCreateView binds the views and only then
 * starts the loader, because handling a load result touches the bound views. A row tap goes to the
 * host activity through FavoritesFragmentListener, while the adapter's own selection callback,
 * which carries a row id, asks the presenter to remove that favorite.
 */
package br.com.bravono.favorite;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.favorite.presenter.FavoritePresenter;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Favorite;
import br.com.bravono.provider.favorite.FavoriteProviderContract;
import br.com.bravono.ride.address.presenter.AddressPresenter;
import br.com.bravono.ui.adapters.FavoritesFragmentAdapter;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public class FavoritesFragment extends Fragment implements LoaderManager.LoaderCallbacks,
        FavoriteContract.FavoriteListView, FavoritesFragmentAdapter.FavoriteSelectListener {

    public static final String KEY_DESTINATION = "destination";
    public static final String KEY_SEARCHING_ADDRESS = "searching_address";
    public static final String KEY_LAT_LNG = "lat_lng";

    /**
     * These three are set by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.lv_favorites) ListView mListViewFavorites;
    @BindView(R.id.progress_layout) FrameLayout mProgressLayout;
    @BindView(R.id.empty_view) TextView mEmptyView;

    /**
     * The host context, cast in onAttach; every row tap is forwarded to it.
     */
    private FavoritesFragmentListener callback;

    private FavoritePresenter presenter;

    private FavoritesFragmentAdapter adapter;
    private boolean destination;
    private boolean searchingAddress;

    /**
     * Center for the distance ordering in onCreateLoader; also handed to the adapter.
     */
    private LatLng location;

    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        updateCursor(loader, (Cursor) cursor);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The sort expression multiplies each coordinate's absolute difference by itself, so the
        // score is the squared straight-line distance in degrees. For example, from -23.5, -46.6 a
        // row at -23.4, -46.7 scores 0.01 + 0.01 = 0.02. location must be non-null, since its
        // fields are read.
        Uri uri = FavoriteProviderContract.Favorites.CONTENT_URI;
        String[] projection = FavoriteProviderContract.FavoriteProjection.DEFAULT_PROJECTION;
        // Orders favorites by their approximate distance to the given location
        String orderBy = String.format(Locale.US,
                "abs(%s - (%.6f))* abs(%s - (%.6f)) + abs(%s - (%.6f))*abs(%s - (%.6f))",
                "latitude", location.latitude,
                "latitude", location.latitude,
                "longitude", location.longitude,
                "longitude", location.longitude);

        // No selection is given, so every favorite is loaded. Locale.US keeps a dot as the decimal
        // separator; a locale with a decimal comma would make the SQL ordering expression
        // unparseable.
        return new CursorLoader(getActivity(), uri, projection, null, null, orderBy);
    }

    /**
     * Hides the progress overlay and shows either the list or the empty view, depending on the row
     * count. The cursor must be non-null because getCount is called on it.
     */
    public void updateCursor(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);

        hideProgress();
        if(cursor.getCount() > 0) {
            mListViewFavorites.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mListViewFavorites.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

    }
    
    @Override
    public void onLoaderReset(Loader loader) {
        // Clears the adapter's cursor when the loader resets, so the adapter stops reading from a
        // cursor the loader is about to close.
        adapter.swapCursor(null);
    }

    /**
     * Entry point for the activity's rename flow; the presenter does the actual saving.
     */
    public void saveFavorite(Favorite favorite) {
        presenter.saveFavorite(favorite);
    }

    @Override
    public void onFavoriteSelected(long id) {
        EasyTracker.getInstance().trackFavoriteSearchTapped(false,
                AddressPresenter.modeLabel(destination), AreaManager.getInstance().getAreaCode());
        presenter.removeFavorite(id);
    }

    @Override
    public void showProgress() {
        mProgressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        Toast.makeText(getActivity(), R.string.error_sync_favorite, Toast.LENGTH_LONG).show();
    }

    /**
     * Host contract, checked in onAttach; receives the full Favorite of the tapped row.
     */
    public interface FavoritesFragmentListener {
        void onFavoriteSelected(Favorite favorite);
    }

    @OnItemClick(R.id.lv_favorites)
    void onFavoriteClick(int position) {
        Favorite favorite = adapter.getFavorite(position);
        // The search analytics event is recorded only when the fragment was created for address
        // search, but the host is notified in every case.
        if (searchingAddress) {
            trackFavoriteClick(position, favorite);
        }
        callback.onFavoriteSelected(favorite);
    }

    private void trackFavoriteClick(int position, Favorite favorite) {
        // Reports whether the favorite's type is "Place", whether it has a street number, and the
        // tapped row's position in the distance ordering.
        EasyTracker.getInstance().trackSearchResultSelected(
                false,
                "Favorite",
                "Place".equals(favorite.type),
                StringUtils.isNotEmpty(favorite.number),
                destination,
                true,
                AreaManager.getInstance().getAreaCode(),
                position);
    }

    /**
     * The shorter overloads default destination and searchingAddress to false. All values go into
     * the arguments bundle, which Android keeps when it recreates the fragment.
     */
    public static FavoritesFragment newInstance(LatLng location) {

        return  newInstance(false, location, false);
    }

    public static FavoritesFragment newInstance(boolean destination, LatLng location) {

        return  newInstance(destination, location, false);
    }

    public static FavoritesFragment newInstance(boolean destination, LatLng location, boolean searchingAddress) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(KEY_DESTINATION, destination);
        arguments.putBoolean(KEY_SEARCHING_ADDRESS, searchingAddress);
        arguments.putParcelable(KEY_LAT_LNG, location);

        FavoritesFragment fragment = new FavoritesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener makes attach fail at once rather than at
            // the first tap.
            callback = (FavoritesFragmentListener) context;
        }catch (ClassCastException cce) {
            throw new IllegalStateException("The activity must implement the FavoritesFragmentCallback interface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments must be non-null here, so the fragment has to be built through one of the
        // newInstance methods.
        destination = arguments.getBoolean(KEY_DESTINATION);
        searchingAddress = arguments.getBoolean(KEY_SEARCHING_ADDRESS);
        location = arguments.getParcelable(KEY_LAT_LNG);

        presenter = new FavoritePresenter(new FavoriteRepositoryImpl());
        // The fragment acts as the presenter's view for progress and error display.
        presenter.attachView(this);

        adapter = new FavoritesFragmentAdapter(getActivity(), destination, location, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorites, container, false);
        ButterKnife.bind(this, rootView);
        mListViewFavorites.setAdapter(adapter);
        int color = ContextCompat.getColor(getActivity(), R.color.primary);
        ProgressBar progressBar = (ProgressBar) mProgressLayout.findViewById(R.id.progress);
        // MULTIPLY blends the primary color over the spinner drawable's own color.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        // Id 1 is registered in the fragment's loader manager once the views are bound. An existing
        // loader with that id there is reused rather than recreated.
        getLoaderManager().initLoader(1, null, this);

        return rootView;
    }
}
