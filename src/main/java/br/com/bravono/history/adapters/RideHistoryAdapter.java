/*
 * Fills ride history rows from a cursor: each row view is inflated once with a holder kept in its
 * tag, and every bind builds a RideHistory from the cursor's current row to set the address, date,
 * payment icon, driver name and driver photo. Items asked for by position are built the same way
 * after moving the cursor. Because rows are recycled, every branch of the bind writes each view,
 * clearing or resetting it when data is missing, so nothing from an earlier row is left behind.
 */
package br.com.bravono.history.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.models.Driver;
import br.com.bravono.models.RideHistory;
import br.com.bravono.ui.widgets.CircleTransform;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RideHistoryAdapter extends CursorAdapter {

    private final LayoutInflater inflater;
    private final Context context;

    @Override
    public Object getItem(int position) {
        return getRideHistory(position);
    }

    public RideHistoryAdapter(Context context) {
        // Starts with no cursor and no flags, so the list is empty and getRideHistory returns null
        // until a cursor is given to the adapter.
        super(context, null, 0);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(R.layout.row_ride_history, parent, false);
        // The holder is kept in the view tag so bindView reuses its looked-up views instead of
        // searching the view tree on every bind.
        view.setTag(new RideHistoryHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        RideHistoryHolder holder = (RideHistoryHolder) view.getTag();
        holder.bind(cursor);
    }

    public RideHistory getRideHistory(int position) {
        RideHistory historyItem = null;
        Cursor cursor = getCursor();
        if (cursor != null) {
            // Moves the adapter's own cursor, so it no longer points at the row that was current
            // before the call.
            cursor.moveToPosition(position);
            historyItem = new RideHistory(cursor);
        }
        return historyItem;
    }

    /**
     * Maps a payment method string to its icon: "etpay" and "regular" share one icon, and any
     * unlisted value falls back to the cash icon. The string must not be null, since a switch on a
     * null String throws NullPointerException.
     */
    private int getPaymentIcon(String paymentType) {
        switch (paymentType) {
            case "credit_card":
                return R.drawable.payment_credit;
            case "debit_card":
                return R.drawable.payment_debit;
            case "etpay":
            case "regular":
                return R.drawable.payment_etpay;
            case "corporate":
                return R.drawable.payment_corporate;
            default:
                return R.drawable.payment_cash;
        }
    }

    class RideHistoryHolder {

        @BindView(R.id.history_driver_image)
        ImageView mImageDriver;

        @BindView(R.id.history_driver_name)
        TextView mTextDriverName;

        @BindView(R.id.history_ride_address)
        TextView mTextLocation;

        @BindView(R.id.history_ride_date)
        TextView mTextDate;

        @BindView(R.id.history_ride_pay_type)
        ImageView mImagePayType;

        RideHistoryHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(Cursor cursor) {
            RideHistory historyItem = new RideHistory(cursor);
            Driver driverItem = historyItem.driver;

            mTextLocation.setText(historyItem.address.formattedAddress);

            // The pattern prints, for example, 05 Mar 14:30, with month abbreviations from the
            // default locale.
            SimpleDateFormat format = new SimpleDateFormat("dd MMM HH:mm");
            // If formatting fails, for example on a missing createdAt, the error is reported and
            // the date text is cleared.
            try {
                Date date = historyItem.createdAt;
                mTextDate.setText(format.format(date));
            } catch (Exception e) {
                mTextDate.setText("");
                CrashReporter.report(e).send();
            }

            // Unprocessed payments get no icon; clearing it stops a recycled row from keeping the
            // previous ride's icon.
            if (historyItem.payment.processed) {
                String payType = historyItem.payment.payMethod;
                int resId = getPaymentIcon(payType);
                mImagePayType.setImageResource(resId);
            } else {
                mImagePayType.setImageDrawable(null);
            }

            // With no driver, the name is cleared and the default pin icon is shown.
            if (driverItem != null) {
                // Otherwise an empty string is written so the recycled view does not keep an
                // earlier driver's name.
                if (StringUtils.isNotEmpty(driverItem.name)) {
                    mTextDriverName.setText(driverItem.name);
                } else {
                    mTextDriverName.setText("");
                }

                // Without a photo the default pin icon is shown
                if (StringUtils.isEmpty(driverItem.photo)) {
                    // Cancelling first stops a photo load still running for the row's previous
                    // ride from replacing the default icon later.
                    Picasso.with(context).cancelRequest(mImageDriver);
                    mImageDriver.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pin_icon_user));
                } else {
                    // The photo goes through CircleTransform, and the pin icon shows while it
                    // loads and if the load fails.
                    Picasso.with(context).load(driverItem.photo)
                            .transform(new CircleTransform())
                            .placeholder(R.drawable.pin_icon_user)
                            .error(R.drawable.pin_icon_user)
                            .into(mImageDriver);
                }
            } else {
                mTextDriverName.setText("");
                Picasso.with(context).cancelRequest(mImageDriver);
                mImageDriver.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pin_icon_user));
            }
        }
    }
}
