/*
 * Screen for choosing a pickup or destination address, either by typed search with autocomplete or
 * from tabs of nearby, favorite and recent places. onCreate reads the pin location, destination
 * flag and nearby address from the starting intent, binds views, wires the autocomplete adapter
 * and tab pager, then hands those values to a SelectAddressPresenter that drives the view back
 * through the contract methods. Picks from the list or tabs go to the presenter, and the chosen
 * Place or Address returns through onPlaceSelected or onAddressSelected, which sends it back as a
 * RESULT_OK extra and closes the screen. A separate FavoritePresenter adds, removes and lists
 * favorites.
 */
package br.com.bravono.selectaddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;

import br.com.bravono.R;
import br.com.bravono.favorite.FavoriteRepository;
import br.com.bravono.favorite.FavoritesFragment;
import br.com.bravono.favorite.presenter.FavoritePresenter;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Address;
import br.com.bravono.models.Favorite;
import br.com.bravono.models.Place;
import br.com.bravono.tracking.Tracker;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.adapters.PlacesAutocompleteAdapter;
import br.com.bravono.ui.adapters.TabsAdapter;
import br.com.bravono.ui.fragments.AddressSelectionListener;
import br.com.bravono.ui.fragments.PlaceSelectionListener;
import br.com.bravono.ui.widgets.AutocompleteTextViewDelayed;
import br.com.bravono.ui.widgets.core.CircularProgressView;
import br.com.bravono.utils.SimpleTextWatcher;
import br.com.bravono.utils.core.KeyboardUtils;
import br.com.bravono.utils.core.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class SelectAddressActivity extends BaseActivity implements
		FavoritesFragment.Listener, SelectAddressContract.View, AddressSelectionListener.Callback, PlaceSelectionListener.Callback, PlacesAutocompleteAdapter.Listener, PlacesAutocompleteAdapter.SearchListener {

    /**
     * IS_DESTINATION, PIN_LAT_LNG and NEAR_ADDRESS are read on start; PLACE and ADDRESS carry the
     * result back.
     */
    public static final String EXTRA_IS_DESTINATION = "br.com.bravono.extra.IS_DESTINATION";
    public static final String EXTRA_PIN_LAT_LNG = "br.com.bravono.extra.PIN_LAT_LNG";
    public static final String EXTRA_COUNTRY_CODE = "br.com.bravono.extra.COUNTRY_CODE";
    public static final String EXTRA_PLACE = "br.com.bravono.extra.PLACE";
    public static final String EXTRA_ADDRESS = "br.com.bravono.extra.ADDRESS";
    public static final String EXTRA_NEAR_ADDRESS = "br.com.bravono.extra.NEAR_ADDRESS";

    /**
     * Filled by ButterKnife.bind in onCreate; they stay null when the activity finishes early for
     * lack of a pin.
     */
    @Bind(R.id.autocomplete)
	AutocompleteTextViewDelayed mAutoCompleteView;

    @Bind(R.id.pb_loading)
	CircularProgressView mCircularProgressView;

    @Bind(R.id.btn_back)
	ImageButton mBackButton;
    @Bind(R.id.btn_clear)
	ImageButton mClearButton;

    @Bind(R.id.select_address_view_pager)
    ViewPager mViewPager;
    @Bind(R.id.select_address_tab)
    TabLayout mTabLayout;

	/**
	 * Created in setupViews, so it is still null on the early-finish path; onResume checks for
	 * that.
	 */
	private PlacesAutocompleteAdapter autocompleteAdapter;
    private SelectAddressContract.Presenter presenter;
	private FavoritePresenter favoritesPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pick_address);
        // Both presenters are built before the pin check, so onBackPressed can still read the
        // presenter on the early-finish path.
        presenter = new SelectAddressPresenter(this, new PlacesRepository());
		favoritesPresenter = new FavoritePresenter(new FavoriteRepository());

        Intent intent = getIntent();
		boolean isDestination = intent.getBooleanExtra(EXTRA_IS_DESTINATION, false);
		Address nearAddress = intent.getParcelableExtra(EXTRA_NEAR_ADDRESS);
		LatLng pinLatLng = intent.getParcelableExtra(SelectAddressActivity.EXTRA_PIN_LAT_LNG);

		// Without a pin location the screen closes at once with no views bound and no result set,
		// so the caller gets the default canceled result.
		if (pinLatLng == null) {
			finish();
		} else {
			// Binding must come before setupViews, which dereferences every bound view.
			ButterKnife.bind(this);
			setupViews(pinLatLng, isDestination);
			presenter.setDestination(isDestination);
			presenter.setNearAddress(nearAddress);
			presenter.setPinLocation(pinLatLng.latitude, pinLatLng.longitude);
		}
	}

	private void setupViews(LatLng pinLatLng, boolean isDestination) {
		mCircularProgressView.setVisibility(View.GONE);
		mBackButton.setVisibility(View.VISIBLE);
		mBackButton.setOnClickListener(this::onBackClicked);
		mClearButton.setOnClickListener(this::onClearClicked);

		// This activity is handed to the adapter both in the constructor and through setListener,
		// so it receives the adapter's callbacks.
		autocompleteAdapter = new PlacesAutocompleteAdapter(this, pinLatLng, isDestination, this);
        autocompleteAdapter.setListener(this);

        mAutoCompleteView.setAdapter(autocompleteAdapter);
        mAutoCompleteView.setOnFocusChangeListener(this::onFocusChanged);
        mAutoCompleteView.setOnItemClickListener(this::onItemClicked);

        mAutoCompleteView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clear shows for any text, the spinner only past three characters: "rua" (length
                // 3) gives none, "rua " (length 4) turns it on.
                mClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                setLoading(s.length() > 3);

                // Filtering runs on every change, including deletion down to an empty query.
                autocompleteAdapter.filter(s.toString());
            }
        });

        // hide clear button while there is no text
		boolean empty = StringUtils.isBlank(mAutoCompleteView.getText().toString());
		// The watcher fires only on later edits, so the starting state of the clear button is set
		// here.
		if (empty) {
			mClearButton.setVisibility(View.GONE);
		}

        FragmentManager fragmentManager = getSupportFragmentManager();
        TabsAdapter adapterViewPager = new TabsAdapter(this, fragmentManager, pinLatLng, isDestination);
        mViewPager.setAdapter(adapterViewPager);
        // A limit of 2 keeps two pages on each side loaded, which covers all three positions
        // tabTitle knows, so switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);

        // tracking
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // isDestination is captured from setupViews' parameter, not read from the
                // presenter.
                Tracker.getInstance().trackTab(
	                tabTitle(position),
	                AreaManager.getInstance().getCurrentAreaName(),
	                SelectAddressPresenter.trackingName(isDestination)
                );
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

	/**
	 * Hides the keyboard, then goes through onBackPressed so the back tracking event still fires.
	 */
	void onBackClicked(View view) {
		dismissKeyboard();
		onBackPressed();
	}

	void onClearClicked(View view) {
		// Clearing fires the text watcher, which hides the clear button and spinner and filters
		// with an empty query.
		mAutoCompleteView.setText("");
		mAutoCompleteView.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Asks for the soft keyboard with SHOW_FORCED once the cleared field has focus, so typing
		// can start right away.
		imm.toggleSoftInputFromWindow(mAutoCompleteView.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
	}

	void onFocusChanged(View view, boolean hasFocus) {
		// Regaining focus with text already present reopens the drop-down and reruns the filter on
		// that text.
		if (hasFocus && StringUtils.isNotBlank(mAutoCompleteView.getText().toString())) {
			mAutoCompleteView.prepareDropDown();
			autocompleteAdapter.filter(mAutoCompleteView.getText().toString());
		}

		// Focus is tracked only while choosing a pickup, not a destination.
		if (hasFocus && !presenter.isDestination()) {
			Tracker.getInstance().trackFocus(AreaManager.getInstance().getCurrentAreaName());
		}
	}

	void onItemClicked(AdapterView parent, View clickedView, int position, long id) {
		// The adapter position selects the Place, and both the position and the place go to the
		// presenter.
		Place place = autocompleteAdapter.getPlace(position);
        presenter.onPlaceClicked(position, place);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// show the drop down if the adapter has more than one item
		if (autocompleteAdapter != null && autocompleteAdapter.getCount() > 1) {
			mAutoCompleteView.showDropDown();
		}
	}

	@Override
	public void onPlaceSelected(Place place) {
		// Result goes back under EXTRA_PLACE, while onAddressSelected uses EXTRA_ADDRESS, so a
		// caller tells the two apart by which extra is set.
		Intent intent = new Intent();
		intent.putExtra(SelectAddressActivity.EXTRA_PLACE, place);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onAddressSelected(Address address) {
		Intent intent = new Intent();
		intent.putExtra(SelectAddressActivity.EXTRA_ADDRESS, address);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void setSearchText(String address) {
		mAutoCompleteView.setText(address);
	}

	@Override
	public void setSearchHint(@StringRes int hint) {
		mAutoCompleteView.setHint(hint);
	}

	@Override
	public String getTrackingName() {
		return "Address Selection";
	}

	@Override
	public void toggleFavorite(Place place) {
		// The flag is read as the new state: true adds the place to favorites, false removes it.
		if (place.isFavorite) {
			favoritesPresenter.addFavorite(place);
		} else {
			favoritesPresenter.removeFavorite(place);
		}
	}

	@Override
	public void showFavoritePlaces(List<Place> favorites) {
		favoritesPresenter.showFavorites(favorites);
	}

	@Override
	public List<Place> searchPlaces(String query) {
		return presenter.findPlaces(query);
	}

	@Override
	public void hideLoading() {
		setLoading(false);
	}

	@Override
	public void onSearchSubmitted() {
		// The search is tracked on every submit, even when the query is blank and nothing reaches
		// the presenter.
		String query = mAutoCompleteView.getText().toString();
		Tracker.getInstance().trackSearch(
			AreaManager.getInstance().getCurrentAreaName(),
			SelectAddressPresenter.trackingName(presenter.isDestination())
		);

		if (StringUtils.isNotBlank(query)) {
			presenter.submitSearch(query);
		}
    }

	@Override
	public void dismissKeyboard() {
		KeyboardUtils.hideKeyboard(this);
	}

    @Override
    public void setLoading(boolean loading) {
        // Spinner and back button swap: INVISIBLE keeps the back button's space in the layout
        // while loading, so nothing shifts.
        mCircularProgressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        mBackButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

	/**
	 * Hands the given favorite to the presenter to be saved.
	 *
	 * @param favorite The favorite to be saved.
	 */
	@Override
	public void saveFavorite(Favorite favorite) {
		presenter.saveFavorite(favorite);
	}

	@Override
	public void choosePlace(Place place) {
		presenter.onPlaceChosen(place);
	}

	@Override
	public void chooseAddress(Address address) {
		presenter.onAddressChosen(address);
	}

	@Override
	public void onBackPressed() {
        // Tracks before the default back handling, which finishes the activity without setting a
        // result.
        Tracker.getInstance().trackBack(AreaManager.getInstance().getCurrentAreaName(), SelectAddressPresenter.trackingName(presenter.isDestination()));

		super.onBackPressed();
	}

	private String tabTitle(int position) {
		// Positions 1 and 2 report as Favorite and Recent; 0 and any other position report as
		// Nearby.
		switch (position) {
			case 1:
				return "Favorite";
			case 2:
				return "Recent";
			case 0:
			default:
				return "Nearby";
		}
	}
}
