/*
 * Feeds a RecyclerView whose first three rows are fixed: a header, a payment/promotion caption,
 * and then a driver header, an empty view or a loading view. One row per filtered driver follows
 * them. Drivers live in two lists: setDrivers fills allDrivers, but the displayed list is replaced
 * only when a Filter from getFilter publishes its results. So callers set the drivers and then run
 * the filter with a payment name before any driver rows appear. Row clicks, payment clicks, reload
 * clicks and finished filtering are all reported to the DriverConnectListener given to the
 * constructor.
 */
package br.com.bravono.ui.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.endpoints.driverconnect.responses.NearbyDriver;
import br.com.bravono.endpoints.driverconnect.responses.NearbyDriverPaymentMethod;
import br.com.bravono.models.PaymentMethod;
import br.com.bravono.ui.widgets.CircleTransform;
import br.com.bravono.utils.core.StringUtils;

import com.squareup.picasso.Picasso;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Driver connect list adapter.
 */
public class DriverConnectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * getItemViewType returns one of these view types by position, and onCreateViewHolder turns
     * each into a holder with its own layout.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_PAYMENT = 2;
    public static final int TYPE_DRIVER_HEADER = 3;
    public static final int TYPE_DRIVER = 4;
    public static final int TYPE_EMPTY = 5;
    public static final int TYPE_LOADING = 6;
    /**
     * Context.
     */
    private Context context;
    /**
     * Listener.
     */
    private DriverConnectListener listener;
    /**
     * Filtered drivers.
     */
    private List<NearbyDriver> drivers;
    /**
     * All drivers.
     */
    private ArrayList<NearbyDriver> allDrivers;
    /**
     * The inflater.
     */
    private final LayoutInflater inflater;
    /**
     * Payment info caption.
     */
    private String paymentInfo;
    /**
     * Promotion info caption.
     */
    private String promoInfo;
    /**
     * If we are loading drivers.
     */
    private boolean loading;

    /**
     * The displayed drivers start as an empty list, so until a filter publishes, the list shows
     * only the header, the payment row and the empty or loading row. promoInfo stays null until
     * setPaymentInfo is called.
     */
    public DriverConnectAdapter(Context context, DriverConnectListener listener) {
        this.context = context;
        this.listener = listener;
        this.drivers = new ArrayList<>();
        this.allDrivers = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
        // Default caption for the payment row, shown until setPaymentInfo replaces it.
        this.paymentInfo = this.context.getString(R.string.select_payment_and_promotion);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case TYPE_HEADER:
                holder = createHeaderHolder(parent);
                break;
            case TYPE_PAYMENT:
                holder = createPaymentHolder(parent);
                break;
            case TYPE_DRIVER_HEADER:
                holder = createDriverHeaderHolder(parent);
                break;
            case TYPE_DRIVER:
                holder = createDriverHolder(parent);
                break;
            case TYPE_EMPTY:
                holder = createEmptyHolder(parent);
                break;
            case TYPE_LOADING:
                holder = createLoadingHolder(parent);
                break;
            default:
                // Only the six TYPE_ constants are handled; any other view type is rejected here.
                throw new InvalidParameterException("Invalid viewType " + viewType);
        }

        return holder;
    }

    /**
     * Create the top header view holder.
     */
    @NonNull
    private RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.row_driver_connect_header, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Create the payment view holder.
     */
    @NonNull
    private RecyclerView.ViewHolder createPaymentHolder(ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.row_driver_connect_payment_method, parent, false);
        return new PaymentViewHolder(view);
    }

    /**
     * Create the driver header holder.
     */
    @NonNull
    private RecyclerView.ViewHolder createDriverHeaderHolder(ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.row_driver_connect_driver_header, parent, false);
        return new DriverHeaderViewHolder(view);
    }

    /**
     * Create the driver holder.
     */
    @NonNull
    private RecyclerView.ViewHolder createDriverHolder(ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.row_driver_connect_driver, parent, false);
        return new DriverViewHolder(view);
    }

    /**
     * Create the empty view holder.
     */
    @NonNull
    private RecyclerView.ViewHolder createEmptyHolder(ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.row_driver_connect_empty_view, parent, false);
        return new EmptyViewHolder(view);
    }

    /**
     * Create the loading view holder.
     */
    @NonNull
    private RecyclerView.ViewHolder createLoadingHolder(ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.row_driver_connect_loading_view, parent, false);
        return new LoadingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only driver rows and the payment row carry changing data. The header, driver header,
        // empty and loading holders set up all their content in their constructors.
        int viewType = getItemViewType(position);

        if (viewType == TYPE_DRIVER) {
            bindDriverHolder((DriverViewHolder) holder, position);
        } else if (viewType == TYPE_PAYMENT) {
            bindPaymentHolder((PaymentViewHolder) holder);
        }
    }

    /**
     * Bind a driver holder.
     */
    private void bindDriverHolder(DriverViewHolder holder, int position) {
        NearbyDriver driver = getDriver(position);

        holder.nameView.setText(driver.name);
        // The distance is multiplied by 1000 and rounded before "m" is added, e.g. 0.3456 becomes
        // 345.6, then 346, shown as "346m".
        holder.distanceView.setText(String.format("%sm", String.valueOf(Math.round(driver.distance * 1000.0))));

        // Builds "brand model, detail" and skips each empty part. Brand "X", model "Y" and an
        // empty detail give "X Y". An empty brand leaves a leading space before the model.
        StringBuilder carModel = new StringBuilder();
        if (StringUtils.isNotEmpty(driver.car.brand))
            carModel.append(driver.car.brand);
        if (StringUtils.isNotEmpty(driver.car.model))
            carModel.append(" ").append(driver.car.model);
        if (StringUtils.isNotEmpty(driver.car.detail))
            carModel.append(", ").append(driver.car.detail);

        holder.carModelView.setText(carModel.toString());
        holder.carPlateView.setText(driver.car.plate);

        // Picasso loads the photo asynchronously, shows the placeholder drawable until it arrives,
        // and runs the image through CircleTransform before setting it on the avatar.
        Picasso.with(this.context)
                .load(driver.photo)
                .placeholder(R.drawable.pin_icon_user)
                .transform(new CircleTransform())
                .into(holder.avatar);
    }

    /**
     * Bind the payment holder.
     */
    private void bindPaymentHolder(PaymentViewHolder holder) {
        holder.paymentInfoView.setText(this.paymentInfo);
        holder.promoInfoView.setText(this.promoInfo);
    }

    @Override
    public int getItemViewType(int position) {
        // Worked example: with two filtered drivers the count is 5. Positions 0 and 1 are the
        // header and payment rows, position 2 is the driver header, and positions 3 and 4 are
        // drivers 0 and 1. With no drivers, position 2 becomes the loading row while loading is
        // set and the empty row otherwise.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == 1) {
            return TYPE_PAYMENT;
        } else if (position == 2) {
            return this.drivers.isEmpty() ?
                    this.loading ? TYPE_LOADING : TYPE_EMPTY
                    : TYPE_DRIVER_HEADER;
        } else {
            return TYPE_DRIVER;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes whenever the filtered list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        // The count never falls below 3. With an empty filtered list exactly three rows are shown.
        return this.drivers.size() + 3; // header + payment + driver header (or empty/loading view)
    }

    /**
     * A holder, which is also responsible to setup the click listeners.
     */
    public class DriverViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView avatar;
        private TextView nameView;
        private TextView distanceView;
        private TextView carModelView;
        private TextView carPlateView;

        public DriverViewHolder(View view) {
            super(view);

            this.avatar = (ImageView) view.findViewById(R.id.driver_picture);
            this.nameView = (TextView) view.findViewById(R.id.driver_name);
            this.distanceView = (TextView) view.findViewById(R.id.driver_distance);
            this.carModelView = (TextView) view.findViewById(R.id.driver_car_model);
            this.carPlateView = (TextView) view.findViewById(R.id.driver_car_plate);

            // The whole row is clickable, and the holder itself is the listener.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION comes back when the holder is no longer bound to an adapter position.
            // Returning early keeps getDriver from being asked for index -4.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The position is read at click time, so the driver comes from the filtered list as it
            // is now, offset by the three fixed rows.
            NearbyDriver driver = getDriver(position);
            listener.onDriverClick(driver);
        }
    }

    /**
     * Headerholder.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public class DriverHeaderViewHolder extends RecyclerView.ViewHolder {

        public DriverHeaderViewHolder(View view) {
            super(view);
        }
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder {
        TextView paymentInfoView;
        TextView promoInfoView;

        public PaymentViewHolder(View view) {
            super(view);

            // The title is built once, when the holder is created. Only the two caption views
            // change on bind.
            String title = String.format("%s & %s", context.getString(R.string.payment), context.getString(R.string.promotion));
            TextView titleView = (TextView) view.findViewById(R.id.title_payment);
            titleView.setText(title);

            paymentInfoView = (TextView) view.findViewById(R.id.tv_payment_info);
            promoInfoView = (TextView) view.findViewById(R.id.tv_promo_info);

            // A click anywhere on the payment row goes to the listener's onPaymentClick.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPaymentClick(view);
                }
            });
        }

        void onPaymentClick(View view) {
            listener.onPaymentClick();
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);

            // Only the reload button inside the empty row is clickable; it forwards to the
            // listener's onReloadClick.
            View button = view.findViewById(R.id.reload_drivers);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onReloadClick(view);
                }
            });
        }

        void onReloadClick(View view) {
            listener.onReloadClick();
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            // Tints the spinner's indeterminate drawable with the primary color using MULTIPLY
            // mode.
            int resColor = context.getResources().getColor(R.color.primary);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            progressBar.getIndeterminateDrawable().setColorFilter(resColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is returned on each call. Android's Filter runs performFiltering off the
        // main thread and publishResults on the main thread, which is the only place the displayed
        // list is replaced.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();

                // Iterates over a separate copy of allDrivers rather than the field itself.
                ArrayList<NearbyDriver> valuesCopy = new ArrayList<>(allDrivers);
                ArrayList<NearbyDriver> finalValues = new ArrayList<>();

                // charSequence must not be null. A driver matches when any payment method name,
                // as the app names it (the server's "epay" is "regular"), equals the filter,
                // ignoring case. The break adds each driver at most once.
                String filter = charSequence.toString();
                for (NearbyDriver value : valuesCopy) {
                    // Example: with filter "regular", a driver whose methods include "epay"
                    // matches. A driver with only "money" is left out.
                    for (NearbyDriverPaymentMethod method : value.paymentMethods) {
                        if (PaymentMethod.normalizeType(method.method).equalsIgnoreCase(filter)) {
                            finalValues.add(value);
                            break;
                        }
                    }
                }

                // The result is always a list, possibly empty, so publishResults never stores null
                // in drivers.
                results.values = finalValues;
                results.count = finalValues.size();

                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                //noinspection unchecked
                drivers = (List<NearbyDriver>) filterResults.values;
                // The displayed list is swapped before onFiltered is called, so the listener can
                // read getDriverCount and get the new size.
                notifyDataSetChanged();
                listener.onFiltered();
            }
        };
    }

    /**
     * Replaces all drivers and notifies that the data set changed.
     */
    public void setDrivers(Collection<? extends NearbyDriver> drivers) {
        // Only allDrivers changes here. The rows shown stay the same until the next filter
        // publishes, although the data-set notification still rebinds them.
        this.allDrivers.clear();
        this.allDrivers.addAll(drivers);
        notifyDataSetChanged();
    }

    /**
     * Clear the list (until first filter)
     */
    public void clearDrivers() {
        // No notification is sent and the displayed list is kept, so rows stay visible until a
        // filter runs over the now empty allDrivers.
        this.allDrivers.clear();
    }

    /**
     * Return the number of filtered drivers.
     */
    public int getDriverCount() {
        // Counts the filtered drivers shown as rows, not all loaded drivers.
        return drivers.size();
    }

    /**
     * Return all loaded drivers.
     */
    public ArrayList<NearbyDriver> getAllDrivers() {
        // Returns the adapter's own list, so changes made by the caller show up in the next
        // filtering.
        return this.allDrivers;
    }

    /**
     * Return the driver on position.
     */
    public NearbyDriver getDriver(int position) {
        // Maps an adapter position to the filtered list by subtracting the three fixed rows, e.g.
        // position 3 gives index 0. A position below 3 gives a negative index and throws.
        return this.drivers.get(position - 3);
    }

    /**
     * Set the payment caption info.
     */
    public void setPaymentInfo(String payment, String promo) {
        // Both captions are replaced together and every row is rebound, so a null promo clears the
        // promotion text.
        this.paymentInfo = payment;
        this.promoInfo = promo;

        notifyDataSetChanged();
    }

    public interface DriverConnectListener {
        /**
         * User clicked in a Driver.
         */
        void onDriverClick(NearbyDriver driver);

        /**
         * User clicked on Payment.
         */
        void onPaymentClick();

        /**
         * Click in reload drivers list.
         */
        void onReloadClick();

        /**
         * Drivers were filtered.
         */
        void onFiltered();
    }

    /**
     * If we loading drivers, will display a loading view with progressbar.
     */
    public void setLoading(boolean loading) {
        // The flag only matters when the filtered list is empty, where it chooses the loading row
        // over the empty row at position 2.
        this.loading = loading;
        notifyDataSetChanged();
    }
}
