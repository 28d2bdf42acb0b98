/*
 * Lists past ride addresses from RideHistory entries, sorted and labelled by straight-line
 * distance from an origin given at construction. Each ride's address carries a geohash, which is
 * decoded to latitude and longitude both when sorting and when binding a row, and distanceBetween
 * measures the distance in meters with Location.distanceTo. Rows show full address, subtitle and a
 * formatted distance with a recent or destination icon, plus a favorite toggle when the customer
 * has favorites enabled. Toggling flips isDone, redraws and notifies the RideSelectionListener.
 */
package br.com.bravono.ui.adapters;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.models.RideHistory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class RecentFragmentAdapter extends BaseAdapter {

    @Override
    public Object getItem(int position) {
        return getRide(position);
    }

    public interface RideSelectionListener {
        void onRideSelected(final RideHistory ride);
    }

    /**
     * When true, every row gets the destination icon instead of the recent-search icon.
     */
    private boolean destinationIcons;
    /**
     * Replaced wholesale by setRides; getRides returns this live list.
     */
    private List<RideHistory> rides = new ArrayList<>();
    private final LayoutInflater inflater;
    private final boolean favoritesEnabled;

    private LatLng origin;
    private RideSelectionListener listener;

    public List<RideHistory> getRides() {
        return rides;
    }

    public void setListener(final RideSelectionListener listener) {
        this.listener = listener;
    }

    public RideHistory getRide(int postion) {
        return rides.get(postion);
    }

    public RecentFragmentAdapter(final Context context, final boolean isDestinations, final LatLng origin) {
        this.destinationIcons = isDestinations;
        this.origin = origin;
        this.inflater = LayoutInflater.from(context);
        // Read once, so the favorite icon follows the customer's setting at construction time
        // only.
        favoritesEnabled = CustomerRepository.getInstance().getCustomer().isFavoritesEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecentHolder recentHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_recent, parent, false);
            recentHolder = new RecentHolder(convertView);
            convertView.setTag(recentHolder);
        } else {
            recentHolder = (RecentHolder) convertView.getTag();
        }

        recentHolder.bind(getRide(position), destinationIcons, origin);

        return convertView;
    }

    @Override
    public int getCount() {
        return rides.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setRides(final List<RideHistory> rides) {
        // The caller's list is kept and sorted in place, so the caller sees the new order too.
        this.rides = rides;
        Collections.sort(this.rides, (ride1, ride2) -> compareByDistance(ride1, ride2));
    }

    // Orders rides by the distance of their geohash-encoded address from the origin
    int compareByDistance(final RideHistory ride1, final RideHistory ride2) {

        // Geohashes are decoded again on every comparison, so each ride needs an address with a
        // geohash for sorting to succeed.
        LatLong latLong1 = GeoHash.decodeHash(ride1.address.geohash);
        LatLong latLong2 = GeoHash.decodeHash(ride2.address.geohash);
        LatLng latLng1 = new LatLng(latLong1.getLat(), latLong1.getLon());
        LatLng latLng2 = new LatLng(latLong2.getLat(), latLong2.getLon());
        // Example: rides 300 m and 2 km from origin sort with the 300 m ride first; ties keep
        // their order because Collections.sort is stable.
        return Float.compare(distanceBetween(origin, latLng1), distanceBetween(origin, latLng2));
    }

    public class RecentHolder {
        @BindView(R.id.tv_address)
        TextView mViewAddress;
        @BindView(R.id.tv_distance)
        TextView mViewDistance;
        @BindView(R.id.tv_name)
        TextView mViewName;
        @BindView(R.id.img_favorite)
        ImageView mViewFavorite;

        RecentHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void bind(final RideHistory ride, final boolean isDestination, final LatLng origin) {

            // Same decoding and distance as compareByDistance, so the shown distance agrees with
            // the sort order.
            LatLong latLong = GeoHash.decodeHash(ride.address.geohash);
            LatLng latLng = new LatLng(latLong.getLat(), latLong.getLon());
            float distance = distanceBetween(origin, latLng);

            mViewAddress.setText(ride.address.getFullAddress());
            mViewDistance.setText(formatDistance(distance));
            mViewName.setText(ride.address.getSubtitle());
            int imFlag = R.drawable.icon_recent_search;
            if (isDestination) {
                imFlag = R.drawable.icon_destination_search;
            }

            // Puts the icon in the top drawable slot above the distance text; 0 leaves the other
            // sides empty.
            mViewDistance.setCompoundDrawablesWithIntrinsicBounds(0, imFlag, 0, 0);

            if (favoritesEnabled) {
                mViewFavorite.setVisibility(View.VISIBLE);
                mViewFavorite.setImageResource(ride.isDone ? R.drawable.btn_favorite_on : R.drawable.btn_favorite_off);
                // Captures this row's ride; rebinding a reused view replaces it.
                mViewFavorite.setOnClickListener(view -> toggleFavorite(ride, view));
            } else {
                mViewFavorite.setVisibility(View.GONE);
            }
        }

        void toggleFavorite(final RideHistory ride, final View view) {
            // Flips the flag on the shared RideHistory, then redraws so bind picks the on or off
            // icon.
            ride.isDone = !ride.isDone;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onRideSelected(ride);
            }
        }
    }

    /**
     * Same thresholds as the places list: 999.9 shows "999 m" because the cast truncates, 1500
     * shows "1.5 km", and 25400 shows "25 km".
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

    private float distanceBetween(final LatLng latLng1, final LatLng latLng2) {

        // The provider names are only labels; distanceTo uses just the coordinates and returns
        // meters.
        Location location1 = new Location("origin_location");
        location1.setLatitude(latLng1.latitude);
        location1.setLongitude(latLng1.longitude);

        Location location2 = new Location("dest_location");
        location2.setLatitude(latLng2.latitude);
        location2.setLongitude(latLng2.longitude);

        return location1.distanceTo(location2);
    }
}
