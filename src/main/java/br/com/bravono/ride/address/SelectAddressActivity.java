/*
 * Runs the screen where a rider picks an origin or destination, either by typing into an
 * autocomplete field or by choosing from tabbed nearby, recent and favorite lists. It is the view
 * for an AddressPresenter backed by an AddressRepository. User actions are forwarded to the
 * presenter, and the presenter calls back to set text, hints, spinners, dialogs and suggestions.
 * Typed queries go through PlacesAutocompleteAdapter, which calls search here. The chosen Place or
 * Address goes back to the starting activity as a RESULT_OK extra, and the screen finishes.
 */
package br.com.bravono.ride.address;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Toast;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.favorite.FavoriteRepositoryImpl;
import br.com.bravono.favorite.FavoritesFragment;
import br.com.bravono.favorite.presenter.FavoritePresenter;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Address;
import br.com.bravono.models.Favorite;
import br.com.bravono.models.Place;
import br.com.bravono.ride.address.presenter.AddressPresenter;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.adapters.PlacesAutocompleteAdapter;
import br.com.bravono.ui.adapters.RideTabsAdapter;
import br.com.bravono.ui.fragments.NearbyPlacesFragment;
import br.com.bravono.ui.fragments.RecentPlacesFragment;
import br.com.bravono.ui.widgets.AutocompleteTextViewDelayed;
import br.com.bravono.ui.widgets.core.CircularProgressView;
import br.com.bravono.ui.widgets.core.LoadingDialogs;
import br.com.bravono.utils.SimpleTextWatcher;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class SelectAddressActivity extends BaseActivity implements
        FavoritesFragment.FavoritesFragmentListener,
        AddressContract.AddressView,
        NearbyPlacesFragment.NearbyPlacesCallback,
        RecentPlacesFragment.RecentPlacesCallback,
        PlacesAutocompleteAdapter.FavoriteToggleListener,
        PlacesAutocompleteAdapter.SearchCallback {

    /**
     * Intent keys: the pin position, the destination flag and the near address are read in
     * onCreate, and the place and address keys carry the result back.
     */
    public static final String EXTRA_PIN_LAT_LNG = "br.com.bravono.extra.PIN_LAT_LNG";
    public static final String EXTRA_IS_DESTINATION = "br.com.bravono.extra.IS_DESTINATION";
    public static final String EXTRA_PLACE = "br.com.bravono.extra.PLACE";
    public static final String EXTRA_ADDRESS = "br.com.bravono.extra.ADDRESS";
    public static final String EXTRA_NEAR_ADDRESS = "br.com.bravono.extra.NEAR_ADDRESS";
    public static final String EXTRA_COUNTRY_CODE = "br.com.bravono.extra.COUNTRY_CODE";

    /**
     * Every user choice goes through this presenter except favorite removal and the save in
     * addFavorite, which go to favoritePresenter.
     */
    private AddressContract.AddressPresenter presenter;
    private FavoritePresenter favoritePresenter;

    /**
     * The bound fields are filled by ButterKnife.bind in onCreate and are null before that call,
     * so setupViews must run after it.
     */
    @BindView(R.id.autocomplete)
    AutocompleteTextViewDelayed mAutoCompleteView;

    @BindView(R.id.pb_loading)
    CircularProgressView mCircularProgressView;

    @BindView(R.id.btn_back)
    ImageButton mBackButton;

    @BindView(R.id.btn_clear)
    ImageButton mClearButton;

    @BindView(R.id.select_address_view_pager)
    ViewPager mViewPager;

    @BindView(R.id.select_address_tab)
    TabLayout mTabLayout;

    private PlacesAutocompleteAdapter autocompleteAdapter;
    /**
     * Holds the dialog from showProgress so that hideProgress can dismiss it.
     */
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_pick_address);

        Intent intent = getIntent();
        LatLng position;
        Address nearAddress;
        boolean isDestination;

        isDestination = intent.getBooleanExtra(EXTRA_IS_DESTINATION, false);
        nearAddress = intent.getParcelableExtra(EXTRA_NEAR_ADDRESS);
        position = intent.getParcelableExtra(EXTRA_PIN_LAT_LNG);

        // Without a pin position there is no point to search around. The screen closes without
        // calling setResult, so the caller receives the default canceled result.
        if (position == null) {
            finish();
            return;
        }

        presenter = new AddressPresenter(this, new AddressRepository());
        favoritePresenter = new FavoritePresenter(new FavoriteRepositoryImpl());
        ButterKnife.bind(this);

        presenter.setNearAddress(nearAddress);

        setupViews(position, isDestination);

        // setNearAddress runs before the views are set up, while the mode and location are passed
        // afterwards. If the presenter updates the view from these two setters, the adapter and
        // bound views already exist.
        presenter.setDestination(isDestination);
        presenter.setLocation(position.latitude, position.longitude);
    }

    private void setupViews(LatLng position, boolean isDestination) {
        mCircularProgressView.setVisibility(View.GONE);
        mBackButton.setVisibility(View.VISIBLE);

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick(view);
            }
        });
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClearClick(view);
            }
        });

        // The activity is handed to the adapter twice, in the constructor and through setListener.
        // The adapter calls search, onResultsPublished, onFooterClicked and onFavoriteToggled back
        // on it.
        autocompleteAdapter = new PlacesAutocompleteAdapter(this, position, isDestination, this);

        autocompleteAdapter.setListener(this);
        mAutoCompleteView.setAdapter(autocompleteAdapter);

        mAutoCompleteView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                SelectAddressActivity.this.onFocusChange(view, hasFocus);
            }
        });
        mAutoCompleteView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int position, long id) {
                SelectAddressActivity.this.onItemClick(adapterView, view, position, id);
            }
        });
        mAutoCompleteView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

                // show the progress spinner for queries longer than three characters
                setLoading(s.length() > 3);
                // The spinner set above stays until onResultsPublished turns it off. For example,
                // typing "rua " (four characters) shows it, and deleting back to "rua" hides it.
                // The footer always mirrors the current text.
                autocompleteAdapter.setFooterText(s.toString());
            }
        });

        // The text watcher only reacts to later edits, so text already present at setup needs this
        // separate check to hide the clear button.
        if (StringUtils.isEmpty(mAutoCompleteView.getText().toString())) {
            mClearButton.setVisibility(View.GONE);
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final RideTabsAdapter tabsAdapter = new RideTabsAdapter(this, fragmentManager, position, isDestination);
        mViewPager.setAdapter(tabsAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Logs the opened tab by the name from getTabTitle, with the mode taken from the
                // destination extra read at creation.
                EasyTracker.getInstance().trackSearchAddressTabTapped(
                        getTabTitle(position),
                        AreaManager.getInstance().getAreaCode(),
                        AddressPresenter.modeLabel(isDestination));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Goes through the overridden onBackPressed, so closing with this button is logged just like
     * the system back key.
     */
    void onBackClick(View view) {
        hideKeyboard();
        onBackPressed();
    }

    void onClearClick(View view) {
        mAutoCompleteView.setText("");
        mAutoCompleteView.requestFocus();

        // toggleSoftInputFromWindow flips the keyboard state, so it opens the keyboard only when
        // it was hidden. SHOW_FORCED keeps it shown until it is explicitly hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(mAutoCompleteView.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    void onFocusChange(View view, boolean hasFocus) {
        // Refocusing a field that still holds text reruns filtering at once through filterNow and
        // restores the footer text.
        if (hasFocus && StringUtils.isNotEmpty(mAutoCompleteView.getText().toString())) {
            mAutoCompleteView.filterNow();
            this.autocompleteAdapter.setFooterText(mAutoCompleteView.getText().toString());
        }

        // log search analytics
        if (hasFocus && !presenter.isSearchActive()) {
            // Logged only when the presenter reports no active search. The event is the
            // origin-search one in both modes.
            EasyTracker.getInstance().trackOriginSearchTapped(AreaManager.getInstance().getAreaCode());
        }
    }

    void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Place place;
        // The list position goes to the presenter together with the place. The data source's
        // logPlaceSelected takes such an index.
        place = autocompleteAdapter.getPlace(position);

        presenter.selectPlaceAt(position, place);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reopens the suggestions on return only when the adapter has more than one row; a count
        // of 0 or 1 leaves the list closed.
        if (autocompleteAdapter != null && autocompleteAdapter.getCount() > 1) {
            mAutoCompleteView.showDropDown();
        }
    }

    @Override
    public void returnPlace(Place place) {
        // Both results use RESULT_OK. The caller tells them apart by which extra is present:
        // EXTRA_PLACE here, or EXTRA_ADDRESS in returnAddress.
        Intent data = new Intent();
        data.putExtra(EXTRA_PLACE, place);

        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void returnAddress(Address address) {
        Intent data = new Intent();
        data.putExtra(EXTRA_ADDRESS, address);

        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void setSearchText(String searchText) {
        mAutoCompleteView.setText(searchText);
    }

    @Override
    public void setHint(int resId) {
        mAutoCompleteView.setHint(resId);
    }

    @Override
    public String getScreenName() {
        return "Address Selection";
    }

    @Override
    public void onFavoriteToggled(Place place) {
        // The toggle is routed by the place's isCurrent flag. When it is set, the presenter's
        // savePlace handles it; otherwise the favorite is removed directly.
        if (place.isCurrent) {
            presenter.savePlace(place);
        } else {
            favoritePresenter.removeFavoritePlace(place);
        }
    }

    @Override
    public void addFavorite(Place place) {
        // Only places flagged isCurrent are stored; any other place is ignored.
        if (place.isCurrent) {
            favoritePresenter.saveFavoritePlace(place);
        }
    }

    @Override
    public List<Place> search(String searchText) {
        // Called by the adapter when it needs results. It reaches the repository's search, which
        // blocks the calling thread until the autocomplete response arrives.
        return presenter.searchPlaces(searchText);
    }

    @Override
    public void onResultsPublished() {
        setLoading(false);
    }

    @Override
    public void onFooterClicked() {
        String searchText = mAutoCompleteView.getText().toString();

        // The tap is logged even when the field is empty, but only non-empty text is submitted as
        // a query.
        EasyTracker.getInstance().trackFooterResultSelected(
                AreaManager.getInstance().getAreaCode(),
                AddressPresenter.modeLabel(presenter.isSearchActive()));

        if (StringUtils.isNotEmpty(searchText)) {
            presenter.submitQuery(searchText);
        }
    }

    @Override
    public void hideKeyboard() {
        DialogUtils.hideKeyboard(this);
    }

    @Override
    public void setLoading(boolean loading) {
        // The back button becomes INVISIBLE rather than GONE while loading, so it keeps its space
        // in the layout.
        mCircularProgressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        mBackButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onFavoriteSelected(Favorite favorite) {
        presenter.selectFavorite(favorite);
    }

    @Override
    public void onNearbyPlaceSelected(Place place) {
        presenter.selectPlace(place);
    }

    @Override
    public void onAddressSelected(Address address) {
        presenter.saveAddress(address);
    }

    @Override
    public void onBackPressed() {
        EasyTracker.getInstance().trackCloseSearchAddress(AreaManager.getInstance().getAreaCode(),
                AddressPresenter.modeLabel(presenter.isSearchActive()));

        super.onBackPressed();
    }

    @Override
    public void showProgress() {
        // Each call creates a new dialog and overwrites progressDialog, so hideProgress dismisses
        // only the most recent one.
        progressDialog = LoadingDialogs.showLoadingDialog(this, getString(R.string.user_info_loading));
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        DialogUtils.dismiss(progressDialog);
    }

    @Override
    public void showSuggestions() {
        // The drop-down only opens while the field has focus. If the user has moved on, for
        // example to a tab list, the suggestions stay hidden.
        if (mAutoCompleteView.hasFocus()) {
            mAutoCompleteView.showDropDown();
        }
    }

    @Override
    public void showConnectionError() {
        Toast.makeText(EasyApp.getInstance(), R.string.search_taxi_error_connection, Toast.LENGTH_LONG).show();
    }

    private String getTabTitle(int position) {
        // Names a tab by the type of fragment the adapter returns for that position. Any type
        // other than nearby or recent counts as "Favorite".
        RideTabsAdapter adapter = (RideTabsAdapter) mViewPager.getAdapter();
        Fragment fragment = adapter.getItem(position);

        if (fragment instanceof NearbyPlacesFragment) {
            return "Nearby";
        } else if (fragment instanceof RecentPlacesFragment) {
            return "Recent";
        } else {
            return "Favorite";
        }
    }
}
