/*
 * Lists saved favorite places from a database Cursor, one row_favorite row per cursor row. newView
 * inflates a row and tags it with a FavoriteHolder. bindView hands the cursor, already positioned
 * by CursorAdapter, to that holder. The holder builds a Favorite from the cursor and fills the
 * name, the address, the distance from the origin and an icon for destination or origin mode. When
 * the customer has favorites enabled, tapping a row's icon reports that favorite's rowId to the
 * FavoriteSelectListener. getFavorite reads any position straight from the current cursor.
 */
package br.com.bravono.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.models.Favorite;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

public class FavoritesFragmentAdapter extends CursorAdapter {

    private final LayoutInflater inflater;
    private final boolean favoritesEnabled;
    private boolean destinationMode; // Indicates that the list is in destination mode
    private LatLng origin; // Used to calculate each favorite's distance

    private FavoriteSelectListener listener;

    /**
     * Initialize the adapter, also making the link to a destination based favorite list if needed.
     *
     * @param context         The context in which it is being used
     * @param destinationMode If the favorite list is destination based
     * @param listener        Notified when the favorite icon of a row is clicked
     */
    public FavoritesFragmentAdapter(Context context, boolean destinationMode, LatLng origin, FavoriteSelectListener listener) {
        // No cursor is given here, so the list stays empty until one is supplied through
        // CursorAdapter. Flag 0 turns off automatic requery and content observing.
        super(context, null, 0);
        this.destinationMode = destinationMode;
        this.origin = origin;

        inflater = LayoutInflater.from(context);

        // This is read once per adapter, so a later change to the customer's setting appears only
        // in a new adapter.
        favoritesEnabled = CustomerRepository.getInstance().getCustomer().isFavoritesEnabled();
        this.listener = listener;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(R.layout.row_favorite, parent, false);
        // The holder is attached once per new row, so bindView can reuse it for every later cursor
        // row shown in that view.
        view.setTag(new FavoriteHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        FavoriteHolder holder = (FavoriteHolder) view.getTag();
        holder.bind(cursor, destinationMode, origin);
    }

    @Override
    public Object getItem(int position) {
        return getFavorite(position);
    }

    public Favorite getFavorite(int position) {
        // The cursor is null before one has been supplied, and then null is returned instead of a
        // Favorite.
        Cursor cursor = getCursor();
        Favorite favorite = null;
        if (cursor != null) {
            // This moves the same cursor that CursorAdapter positions for binding. The position is
            // expected to lie within the cursor's rows.
            cursor.moveToPosition(position);
            favorite = new Favorite(cursor);
        }
        return favorite;
    }

    public interface FavoriteSelectListener {
        void onFavoriteSelected(long favoriteId);
    }

    class FavoriteHolder {

        @BindView(R.id.img_favorite)
        ImageView mViewFavorite;
        @BindView(R.id.tv_name)
        TextView mViewName;
        @BindView(R.id.tv_address)
        TextView mViewAddress;
        @BindView(R.id.tv_distance)
        TextView mViewDistance;

        FavoriteHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(Cursor cursor, boolean destination, LatLng origin) {
            Favorite favorite = new Favorite(cursor);
            // Every row measures its distance from the single origin given to the adapter.
            mViewDistance.setText(favorite.formatDistance(origin));

            // Favorites of type "Address" show their address label as the title and a
            // "neighborhood, city" line below it, for example "Centro, Rio", or just "Centro" when
            // the city is empty. Other types show their own name above the address label.
            if ("Address".equals(favorite.type)) {
                mViewName.setText(favorite.getAddressLabel());
                if (StringUtils.isNotEmpty(favorite.neighborhood)) {
                    StringBuilder adressTextBuilder = new StringBuilder(favorite.neighborhood);
                    if (StringUtils.isNotEmpty(favorite.city)) {
                        adressTextBuilder.append(", ").append(favorite.city);
                    }
                    mViewAddress.setText(adressTextBuilder.toString());
                } else {
                    mViewAddress.setText(null); // not the line a recycled row held
                }
            } else {
                mViewName.setText(favorite.name);
                mViewAddress.setText(favorite.getAddressLabel());
            }

            // Destination mode, set in the constructor, picks the icon drawn above the distance
            // text.
            int drawable = destination ? R.drawable.icon_destination_search : R.drawable.ico_pin_address;

            mViewDistance.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);

            if (favoritesEnabled) {
                mViewFavorite.setVisibility(View.VISIBLE);
                // The lambda captures the Favorite built in this bind, so after recycling a tap
                // reports the row that is currently shown.
                mViewFavorite.setOnClickListener(v -> onFavoriteClick(favorite, v));
            } else {
                // GONE rather than INVISIBLE, so the icon takes no space in the row.
                mViewFavorite.setVisibility(View.GONE);
            }
        }

        void onFavoriteClick(Favorite favorite, View view) {
            // The listener from the constructor is called directly, so it must be non-null
            // whenever favorites are enabled.
            FavoritesFragmentAdapter.this.listener.onFavoriteSelected(favorite.rowId);
        }

    }
}
