/*
 * Backs an autocomplete list with two kinds of rows: place results and an optional footer that is
 * always the last row. Filtering runs the SearchCallback's search with the typed text. On publish
 * the adapter replaces its place list, redraws and tells the callback that results arrived; footer
 * clicks go to the same callback. Each place row is bound by an AutocompleteViewHolder that shows
 * a name and a subtitle. When the customer has favorites enabled, the row also shows a star that
 * flips the place's isCurrent flag and reports the change to the optional FavoriteToggleListener.
 */
package br.com.bravono.ui.adapters;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.Place;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PlacesAutocompleteAdapter extends BaseAdapter implements Filterable {

    /**
     * These are the type indexes returned by getItemViewType, and they must stay below the count
     * of 2 returned by getViewTypeCount.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * A single footer view, created once and returned for the footer position every time, so it
     * never passes through the place-row recycling.
     */
    private final View footerView;
    private final TextView footerText;
    private SearchCallback callback;
    private final boolean hideFooter;
    private final Location origin;
    private final LayoutInflater inflater;
    /**
     * publishResults replaces the contents in place; the list's size plus one footer row gives the
     * count.
     */
    private List<Place> places = new ArrayList<>();

    private FavoriteToggleListener listener;
    private final boolean favoritesEnabled;

    void onFooterClick(View footerLayout) {
        callback.onFooterClicked();
    }

    /**
     * Notified when the favorite state of an item is toggled
     */
    public interface FavoriteToggleListener {
        void onFavoriteToggled(Place place);
    }

    /**
     * Provides the search mechanism and gets notified of the published results and footer clicks
     */
    public interface SearchCallback {
        List<Place> search(String query);

        void onResultsPublished();

        void onFooterClicked();
    }

    public PlacesAutocompleteAdapter(Context c, LatLng origin, boolean hideFooter, SearchCallback callback) {
        this.inflater = LayoutInflater.from(c);
        this.origin = new Location("origin");
        this.origin.setLatitude(origin.latitude);
        this.origin.setLongitude(origin.longitude);
        this.hideFooter = hideFooter;
        this.callback = callback;

        // setup footer view
        footerView = inflater.inflate(R.layout.row_autocomplete_footer, null, false);
        footerText = (TextView) footerView.findViewById(R.id.autocomplete_footer);
        footerView.setOnClickListener(v -> onFooterClick(v));

        // Enable or disable the favorites (based on user info)
        this.favoritesEnabled = CustomerRepository.getInstance().getCustomer().isFavoritesEnabled();
    }

    /**
     * Set the favorite toggle listener
     *
     * @param listener The new listener
     */
    public void setListener(FavoriteToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // With three places the count is 4 when the footer is shown and 3 when it is hidden.
        return hideFooter ? places.size() : places.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getPlace(position);
    }

    public Place getPlace(int position) {
        // The footer position has no place. With three places and the footer shown, position 3
        // returns null while positions 0 to 2 return list entries.
        if (position == getCount() - 1 && !hideFooter) return null;
        return places.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a place across result changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == getCount() - 1 && !hideFooter) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Because the view types differ, the list hands back only place rows as convertView for
        // place positions, so the holder cast in getPlaceView finds an AutocompleteViewHolder.
        return getItemViewType(i) == TYPE_FOOTER ? footerView : getPlaceView(i, convertView, viewGroup);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call. performFiltering runs on the filter's worker thread
        // and publishResults on the UI thread, so search may block while the place list is changed
        // only on the UI thread.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<Place> results = new ArrayList<>();

                // A null constraint skips the search and publishes an empty list.
                if (constraint != null) {
                    results = callback.search(constraint.toString());
                }

                // Assign the data to the FilterResults
                filterResults.values = results;
                // search is expected to return a non-null list, because its size is read here.
                filterResults.count = results.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Null values are replaced with an empty list, so the place list is still cleared
                // and the callback still fires. The case is reported together with the current
                // area and the constraint.
                if (results.values == null) {
                    results.values = new ArrayList<>();
                    Area area = AreaManager.getInstance().getArea();
                    CrashReporter.report("FilterResults.values is null")
                            .with("Area", area == null ? "" : area.toString())
                            .with("constraint", constraint)
                            .send();
                }
                // Clearing and refilling keeps the same list object the adapter reads.
                // notifyDataSetChanged must follow so the list recounts with the new size.
                places.clear();
                places.addAll((List<Place>) results.values);
                notifyDataSetChanged();

                // This is called after the data change, so the callback already sees the new
                // results in the adapter.
                callback.onResultsPublished();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The footer row's item is null, so it converts to empty text instead of a place
                // name.
                return resultValue == null ? "" : ((Place) resultValue).name;
            }

        };
    }

    /**
     * Updates the footer's single TextView in place. The text is set even when the footer is
     * hidden and appears the next time the footer is drawn.
     */
    public void setFooterText(String footerText) {
        this.footerText.setText(footerText);
    }

    private View getPlaceView(int position, View convertView, ViewGroup parent) {
        AutocompleteViewHolder holder;
        if (convertView != null) {
            // A recycled place row carries the holder it was tagged with when it was inflated
            // below.
            holder = (AutocompleteViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.row_autocomplete, parent, false);
            holder = new AutocompleteViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Here the position is always a place index, because getView sends the footer position
        // elsewhere.
        holder.bind(getPlace(position));

        return convertView;
    }

    class AutocompleteViewHolder {

        @BindView(R.id.autocomplete_name)
        TextView mViewAutocompleteName;
        @BindView(R.id.autocomplete_details)
        TextView mViewAutocompleteAddress;
        @BindView(R.id.img_favorite)
        ImageView mViewFavorite;

        /**
         * The inflated margin and visibility are captured once, so a row without a subtitle can
         * restore them after a recycled row changed them.
         */
        private final int nameBottomMargin;
        private final int detailVisibility;

        AutocompleteViewHolder(View view) {
            ButterKnife.bind(this, view);
            nameBottomMargin = ((RelativeLayout.LayoutParams) mViewAutocompleteName.getLayoutParams()).bottomMargin;
            detailVisibility = mViewAutocompleteAddress.getVisibility();
        }

        public void bind(Place place) {
            // A place with an empty name shows its district instead.
            if (StringUtils.isEmpty(place.name)) {
                mViewAutocompleteName.setText(place.district);
            } else {
                mViewAutocompleteName.setText(place.name);
            }

            String subTitle = place.getSubtitle();

            // For "Place" entries the title replaces the subtitle as the second line.
            if ("Place".equals(place.type)) {
                subTitle = place.getTitle();
            }

            if (StringUtils.isNotEmpty(subTitle)) {
                ((RelativeLayout.LayoutParams) mViewAutocompleteName.getLayoutParams()).bottomMargin = 0;
                mViewAutocompleteAddress.setText(subTitle);
                mViewAutocompleteAddress.setVisibility(View.VISIBLE);
            } else {
                ((RelativeLayout.LayoutParams) mViewAutocompleteName.getLayoutParams()).bottomMargin = nameBottomMargin;
                mViewAutocompleteAddress.setText("");
                mViewAutocompleteAddress.setVisibility(detailVisibility);
            }

            if (favoritesEnabled) {
                mViewFavorite.setVisibility(View.VISIBLE);
                // isCurrent picks the on or off image, and it is the same flag that
                // onFavoriteClick flips.
                mViewFavorite.setImageResource(place.isCurrent ? R.drawable.btn_favorite_dark_on : R.drawable.btn_favorite_off);
                mViewFavorite.setOnClickListener(v -> onFavoriteClick(place, v));
            } else {
                mViewFavorite.setVisibility(View.GONE);
            }

        }

        void onFavoriteClick(Place place, View view) {
            // This changes the Place object held in places, so the new state survives redraws
            // until the next results replace it. notifyDataSetChanged rebinds the rows so the icon
            // updates at once.
            place.isCurrent = !place.isCurrent;
            notifyDataSetChanged();

            // Notify the listener of the toggled place
            if (listener != null) {
                listener.onFavoriteToggled(place);
            }
        }

    }
}
