/*
 * Backs a list of payment rows with radio buttons. The rows are built once in the constructor,
 * either from the ride's payment filters or from given payment methods that match those filters.
 * They can also be limited to money, corporate and regular. The Context must implement
 * PaymentRowListener and CardChangeListener, or the constructor's casts throw. Selection is held
 * in selectedPosition and userSelected: getView picks the row matching the ride's paymentType
 * until a selection is made, and clearSelection turns that back on.
 */
package br.com.bravono.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.endpoints.promotions.responses.PaymentMethod;
import br.com.bravono.models.FilterValue;
import br.com.bravono.models.PaymentRow;
import br.com.bravono.models.RideRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An adapter for payment methods.
 */
public class PaymentMethodAdapter extends BaseAdapter {

    /**
     * isAllowedType lowercases the param before checking this list, so "Money" also matches.
     */
    private static final List<String> ALLOWED_PAYMENT_TYPES = Arrays.asList("money", "corporate", "regular");

    /**
     * Once true, getView stops choosing the ride's payment type by itself.
     */
    private boolean userSelected = false;
    private final List<PaymentRow> rows = new ArrayList<PaymentRow>();
    /**
     * -1 means no row is selected, so no radio button is checked.
     */
    private int selectedPosition = -1;
    private final Context context;
    private PaymentRowListener rowListener;
    private CardChangeListener cardListener;
    private RideRequest rideRequest;
    private boolean restrictToAllowed;
    private LayoutInflater inflater;

    public PaymentMethodAdapter(RideRequest rideRequest, Context context, boolean restrictToAllowed) {
        this.context = context;
        this.rideRequest = rideRequest;
        this.rowListener = (PaymentRowListener) context;
        this.cardListener = (CardChangeListener) context;
        this.restrictToAllowed = restrictToAllowed;
        inflater = LayoutInflater.from(this.context);
        loadRowsFromRide();
    }

    public PaymentMethodAdapter(RideRequest rideRequest, List<PaymentMethod> methods, Context context, boolean restrictToAllowed) {
        this.context = context;
        this.restrictToAllowed = restrictToAllowed;
        this.rowListener = (PaymentRowListener) context;
        this.cardListener = (CardChangeListener) context;
        this.rideRequest = rideRequest;
        inflater = LayoutInflater.from(this.context);
        // rideRequest is assigned above because loadRows reads its filters.
        loadRows(methods);
    }

    /**
     * Load rows from the given payment methods that match the ride filters.
     */
    private void loadRows(List<PaymentMethod> methods) {
        rows.clear();

        // A method is kept when its parameter equals a filter's param exactly, case-sensitive.
        // Example: methods [money, regular] with filters [regular] give one "regular" row. Two
        // filters with the same param add the method twice.
        FilterValue[] rideFilters = rideRequest.getFilters().payment.values;
        for (PaymentMethod method : methods) {
            if (restrictToAllowed && !isAllowedType(method.parameter))
                continue;
            for (FilterValue filter : rideFilters) {
                if (method.parameter.equals(filter.param)) {
                    rows.add(new PaymentRow(method));
                }
            }
        }
    }

    /**
     * Load rows from ride filters.
     */
    private void loadRowsFromRide() {
        // Without a primary filter the list stays empty.
        if (!rideRequest.hasPrimaryFilter())
            return;

        FilterValue[] filters = rideRequest.getFilters().payment.values;
        for (FilterValue fv : filters) {
            if (!restrictToAllowed || isAllowedType(fv.param))
                rows.add(new PaymentRow(fv));
        }
    }

    /**
     * Check if payment param is allowed.
     */
    private boolean isAllowedType(String param) {
        // A null param throws NullPointerException here.
        return ALLOWED_PAYMENT_TYPES.contains(param.toLowerCase());
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    public PaymentRow getRow(int position) {
        return rows.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views keep their holder in the view tag, so the lookups run only when a row
        // view is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_simple_payment, parent, false);
            PaymentRowHolder holder = new PaymentRowHolder();
            holder.radio = (RadioButton) convertView.findViewById(R.id.rb_payment_check);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.detailsView = (TextView) convertView.findViewById(R.id.details);
            holder.changeCardView = convertView.findViewById(R.id.payment_change_card);
            convertView.setTag(holder);
        }

        PaymentRowHolder holder = (PaymentRowHolder) convertView.getTag();
        PaymentRow row = getRow(position);
        holder.nameView.setText(row.label);

        // check last card number (only for credit card)
        if (row.code.equals("regular")) {

            CreditCardRecord fav = CreditCardRecord.findFavorite();
            if (fav != null) {
                holder.changeCardView.setVisibility(View.VISIBLE);
                setupCardClick(holder.changeCardView);
                holder.detailsView.setVisibility(View.VISIBLE);
                holder.detailsView.setText(fav.flag.toUpperCase() + " **** " + fav.lastDigits);
            } else {
                holder.detailsView.setVisibility(View.GONE);
                holder.changeCardView.setVisibility(View.GONE);
            }
        } else {
            holder.detailsView.setVisibility(View.GONE);
            holder.changeCardView.setVisibility(View.GONE);
        }

        //if it's the only row
        if (getCount() == 1)
            holder.radio.setChecked(true);


        // hide the divider on the last item
        if (position == rows.size() - 1)
            convertView.findViewById(R.id.view_divider).setVisibility(View.GONE);
        else
            convertView.findViewById(R.id.view_divider).setVisibility(View.VISIBLE);

        // The row matching the ride's payment type selects itself the first time it is bound, and
        // the listener is told. notifyRowSelected sets userSelected, so the rebind that selectRow
        // triggers doesn't select again.
        if (rideRequest != null && !userSelected && rideRequest.paymentType.equals(row.code)) {
            selectRow(position, convertView);
            notifyRowSelected(convertView, row);
        }

        // Set on every bind because a recycled view may still carry another row's checked state.
        holder.radio.setChecked(position == selectedPosition);

        return convertView;
    }

    private void setupCardClick(View changeCardView) {
        changeCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangeCardClick(v);
            }
        });
    }

    void onChangeCardClick(View v) {
        cardListener.onChangeCard();
    }

    /**
     * userSelected is set even when there is no listener.
     */
    private void notifyRowSelected(View v, PaymentRow row) {
        if (this.rowListener != null) {
            this.rowListener.onRowSelected(v, row);
        }
        userSelected = true;
    }

    /**
     * If no "regular" row exists, indexOfType falls back to the first row, or to -1 when there are
     * no rows.
     */
    public void selectRegularPayment() {
        this.selectedPosition = indexOfType("regular");
        userSelected = true;
        notifyDataSetChanged();
    }

    /**
     * Returns the first row when none is "regular". With no rows, the -1 index makes rows.get
     * throw.
     */
    public PaymentRow getRegularRow() {
        return getRow(indexOfType("regular"));
    }

    /**
     * Because indexOfType falls back to index 0, a missing type returns the first row. Null comes
     * back only when there are no rows.
     */
    public PaymentRow getRowByType(String type) {
        int idx = indexOfType(type);
        return idx < 0 ? null : rows.get(idx);
    }

    private int indexOfType(String type) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).code.equals(type))
                return i;
        }

        // The fallback is 0 rather than -1 whenever any row exists.
        return rows.isEmpty() ? -1 : 0; // first row by default
    }

    /**
     * The selection changes only when rowView carries a holder tag. Otherwise the list is just
     * rebound.
     */
    public void selectRow(int position, View rowView) {
        //trying to recover holder already findView by holder class
        if (rowView != null) {
            PaymentRowHolder holder = (PaymentRowHolder) rowView.getTag();
            if (holder != null) {
                selectedPosition = position;
                holder.radio.setChecked(true);
                userSelected = true;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Resetting userSelected lets getView pick the ride's payment type again on the next bind.
     */
    public void clearSelection() {
        userSelected = false;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Sets position 0 even when there are no rows.
     */
    public void selectFirstRow() {
        this.selectedPosition = 0;
        userSelected = true;
        notifyDataSetChanged();
    }

    public static interface PaymentRowListener {
        public void onRowSelected(View v, PaymentRow row);
    }

    public static interface CardChangeListener {
        public void onChangeCard();
    }

    private static class PaymentRowHolder {
        public RadioButton radio;
        public TextView nameView;
        public TextView detailsView;
        public View changeCardView;
    }
}
