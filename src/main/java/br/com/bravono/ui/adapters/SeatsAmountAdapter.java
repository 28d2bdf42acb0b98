/*
 * Shows one row for each seat count from 1 to seatCount. Clicking a row reports that count to the
 * listener set with setListener. Each row holder keeps the count it was last bound to, so a
 * recycled row reports its current number.
 */
package br.com.bravono.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.bravono.R;

public class SeatsAmountAdapter extends RecyclerView.Adapter {

    /**
     * Sets the item count, so a value of 0 shows no rows.
     */
    private int seatCount;
    private LayoutInflater inflater;
    private OnSeatsSelectedListener listener;

    public SeatsAmountAdapter(Context context, int seatCount) {
        this.inflater = LayoutInflater.from(context);
        this.seatCount = seatCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSeatsHolder((SeatsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single row type, so viewType is passed on but not used.
        return createSeatsHolder(parent, viewType);
    }

    public SeatsViewHolder createSeatsHolder(ViewGroup parent, int viewType) {
        return new SeatsViewHolder(this.inflater.inflate(R.layout.row_seats_amount, parent, false));
    }

    public void bindSeatsHolder(SeatsViewHolder holder, int position) {
        // Positions start at 0 and seat counts at 1. With seatCount 4, positions 0 to 3 show 1 to
        // 4.
        holder.setSeats(position + 1);
    }

    @Override
    public int getItemCount() {
        return this.seatCount;
    }

    public class SeatsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Updated on each bind, so a recycled holder reports the number it currently shows.
         */
        private int selectedSeats;
        private TextView seatsView;

        public SeatsViewHolder(View itemView) {
            super(itemView);
            this.seatsView = (TextView) itemView.findViewById(R.id.seats_amount);
            itemView.setOnClickListener(this);
        }

        public void setSeats(int seats) {
            this.selectedSeats = seats;
            seatsView.setText(String.valueOf(seats));
        }

        @Override
        public void onClick(View view) {
            // Clicks made before a listener is set are ignored.
            if (listener != null)
                listener.onSeatsSelected(selectedSeats);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops clicks from being reported.
     */
    public void setListener(OnSeatsSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSeatsSelectedListener {
        void onSeatsSelected(int seats);
    }
}
