/*
 * Fills the rating reasons grid from three parallel resource arrays of labels, icons and parameter
 * codes, and keeps at most one reason selected. A tap toggles its row, clears any earlier choice
 * and reports the chosen parameter, or an empty string when deselecting, to the rating listener.
 * Binding reapplies the selection, so recycled rows match it. selectedPosition is the single
 * record of the choice and is -1 when none is selected.
 */
package br.com.bravono.ride.rating;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;

public class ReasonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * All three arrays are indexed by the same position, and getItemCount uses the length of
     * parameters, so the other arrays must be at least that long.
     */
    private final String[] labels;
    private final TypedArray drawables;
    private final String[] parameters;
    private RatingFragment.RatingFragmentListener listener;

    /**
     * The RecyclerView that created the holders, kept so clearSelection can find the selected row;
     * it stays null until the first holder is created.
     */
    private ViewGroup parent;
    /**
     * Adapter position of the selected reason, or -1 for none.
     */
    private int selectedPosition = -1;

    public ReasonsAdapter(RatingFragment.RatingFragmentListener listener) {
        this.listener = listener;
        this.labels = EasyApp.getInstance().getResources().getStringArray(R.array.rating_reasons_labels);
        this.drawables = EasyApp.getInstance().getResources().obtainTypedArray(R.array.rating_reasons_drawables);
        this.parameters = EasyApp.getInstance().getResources().getStringArray(R.array.rating_reasons_parameters);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params on the row's root are not applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reason_rating, null);

        ReasonViewHolder holder = new ReasonViewHolder(itemView);
        this.parent = parent;
        return holder;
    }

    @Override
    public int getItemCount() {
        return this.parameters.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReasonViewHolder reasonHolder = (ReasonViewHolder) holder;

        reasonHolder.label.setText(this.labels[position]);
        reasonHolder.icon.setImageDrawable(this.drawables.getDrawable(position));

        // A recycled row takes the selection of the reason it now shows.
        boolean isSelected = position == selectedPosition;
        reasonHolder.icon.setSelected(isSelected);
        reasonHolder.label.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void clearSelection() {
        // Touches only the selected row and does not notify the listener.
        if (selectedPosition > -1) {
            RecyclerView list = (RecyclerView) this.parent;
            RecyclerView.ViewHolder selectedViewHolder = list.findViewHolderForAdapterPosition(selectedPosition);

            // A row scrolled off screen has no holder; it is bound again, unselected, when it shows.
            if (selectedViewHolder == null) {
                notifyItemChanged(selectedPosition);
            } else {
                ImageButton imageButton = (ImageButton) selectedViewHolder.itemView.findViewById(R.id.ib_reason);
                imageButton.setSelected(false);

                TextView label = (TextView) selectedViewHolder.itemView.findViewById(R.id.tv_reason);
                label.setTypeface(null, Typeface.NORMAL);
            }

            // Reset after the row update, so a later rebind of that row sees no selection.
            selectedPosition = -1;
        }
    }

    class ReasonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageButton icon;
        public TextView label;

        public ReasonViewHolder(View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.tv_reason);
            icon = (ImageButton) itemView.findViewById(R.id.ib_reason);
            icon.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Read the state before clearing, so tapping the selected reason again deselects it
            boolean isIconSelected = !icon.isSelected();

            // Clearing first resets the old row and selectedPosition; if this row was the selected
            // one, it is reset too and stays off.
            ReasonsAdapter.this.clearSelection();

            icon.setSelected(isIconSelected);
            int style = isIconSelected ? Typeface.BOLD : Typeface.NORMAL;
            label.setTypeface(null, style);

            // getAdapterPosition gives the row's current position, so the third reason yields
            // parameters[2]; deselecting sends an empty string.
            String selected = isIconSelected ? ReasonsAdapter.this.parameters[getAdapterPosition()] : "";
            ReasonsAdapter.this.listener.onReasonSelected(selected);

            // Assigned last because clearSelection above sets it to -1.
            ReasonsAdapter.this.selectedPosition = isIconSelected ? getAdapterPosition() : -1;
        }
    }
}
