/*
 * Lists nearby places as rows showing name, address, a distance label, a fixed pin icon and, when
 * the customer has favorites enabled, a favorite toggle. Places accumulate through addPlaces,
 * which keeps the list sorted ascending by timestamp, the same value the rows format as a
 * distance. Each row view keeps a PlaceViewHolder in its tag. Tapping the favorite icon flips the
 * place's isCurrent flag, redraws the list and reports the place to the registered
 * PlaceSelectionListener.
 */
package br.com.bravono.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.models.Place;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PlacesNearbyAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and only ever added to; getPlaces returns this same list, not a copy.
     */
    private final List<Place> places = new ArrayList<>();

    @Override
    public Object getItem(int position) {
        return getPlace(position);
    }

    public interface PlaceSelectionListener {
        void onPlaceSelected(final Place place);
    }

    private final LayoutInflater inflater;
    private final boolean favoritesEnabled;
    private final Picasso picasso;

    private PlaceSelectionListener listener;

    public PlacesNearbyAdapter(final Context context) {
       this.inflater = LayoutInflater.from(context);
        this.picasso = Picasso.with(context);
        // Read once, so a later change to the customer's setting shows only in a newly built
        // adapter.
        this.favoritesEnabled = CustomerRepository.getInstance().getCustomer().isFavoritesEnabled();
    }

    public void setListener(final PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return places.size();
    }

    public Place getPlace(int position) {
        return places.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaceViewHolder holder;

        // New rows are inflated against parent without attaching, then tagged with their holder so
        // reused views skip the lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_nearby_place, parent, false);
            holder = new PlaceViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PlaceViewHolder) convertView.getTag();
        }

        holder.bind(getPlace(position));

        return convertView;
    }

    public void addPlaces(List<Place> places) {
        // Does not call notifyDataSetChanged, so the list redraws only when something else
        // triggers it.
        this.places.addAll(places);
        // Keeps the nearest places first
        Collections.sort(this.places, (place1, place2) -> Float.compare(place1.timestamp, place2.timestamp));
    }

    public List<Place> getPlaces() {
        return places;
    }

	class PlaceViewHolder {
		@BindView(R.id.tv_name)
		TextView mViewPlaceName;
		@BindView(R.id.tv_address)
		TextView mViewPlaceAddress;
		@BindView(R.id.tv_distance)
		TextView mViewPlaceDistance;
		@BindView(R.id.iv_category)
		ImageView mViewPlaceCategory;
		@BindView(R.id.img_favorite)
		ImageView mViewFavorite;

		PlaceViewHolder(final View itemView) {
			ButterKnife.bind(this, itemView);
		}

		public void bind(final Place place) {
			// A type equal to the simple class name "Place" shows name over title; any other type
			// shows title over subtitle.
			if (Place.class.getSimpleName().equals(place.type)){
				mViewPlaceName.setText(place.name);
				mViewPlaceAddress.setText(place.getTitle());
			}else{
				mViewPlaceName.setText(place.getTitle());
				mViewPlaceAddress.setText(place.getSubtitle());
			}

			// The same pin drawable is loaded for every place.
			picasso.load(R.drawable.ico_pin_address)
					.into(mViewPlaceCategory);

			mViewPlaceDistance.setText(formatDistance(place.timestamp));
			if (favoritesEnabled) {
				mViewFavorite.setVisibility(View.VISIBLE);
				mViewFavorite.setImageResource(place.isCurrent ? R.drawable.btn_favorite_on : R.drawable.btn_favorite_off);
				// The listener captures this row's place; rebinding a reused view replaces it with
				// the new place.
				mViewFavorite.setOnClickListener(view -> toggleFavorite(place, view));
			} else {
				mViewFavorite.setVisibility(View.GONE);
			}

		}

		void toggleFavorite(final Place place, final View view) {
			// Changes the shared Place object itself, then redraws so bind picks the matching on
			// or off icon.
			place.isCurrent = !place.isCurrent;
			notifyDataSetChanged();
			if (listener != null) {
				listener.onPlaceSelected(place);
			}
		}

	}


	/**
	 * Example: 850 gives "850 m", 2345 gives "2.3 km" (one decimal, Locale.US so the separator is
	 * a dot), and 12345 gives "12 km"; exactly 1000 falls into the middle branch as "1.0 km".
	 */
	private String formatDistance(final float distance) {
        if (distance < 1000) {
            return (int) distance + " m";
        } else if (distance < 10000) {
            return String.format(Locale.US, "%.1f km", distance / 1000f);
        } else {
            return (int) (distance / 1000) + " km";
        }
    }
}
