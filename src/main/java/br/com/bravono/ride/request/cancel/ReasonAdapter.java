/*
 * Backs the reason list with a single-choice state kept in selectedPosition. Each row is a radio
 * button whose checked state and background are redrawn from that position. A change of reasons or
 * of selection triggers a full redraw through notifyDataSetChanged.
 */
package br.com.bravono.ride.request.cancel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import br.com.bravono.EasyApp;
import br.com.bravono.R;

import java.util.List;

class ReasonAdapter extends ArrayAdapter<String> {

    private LayoutInflater inflater;
    private List<String> reasons;
    /**
     * -1 means nothing is selected; getSelectedReason returns null for any negative value.
     */
    private int selectedPosition = -1;

    ReasonAdapter(Context context, List<String> reasons) {
        // The -1 resource is never used, because getView always inflates row_cancel_reason itself.
        super(context, -1, reasons);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.reasons = reasons;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ReasonViewHolder holder;

        // A recycled row keeps its holder in the tag, so the inflate and the findViewById lookup
        // happen only for new rows.
        if (view == null) {
            view = inflater.inflate(R.layout.row_cancel_reason, parent, false);
            holder = new ReasonViewHolder();

            holder.rowView = view;
            holder.radioButton = (RadioButton) view.findViewById(R.id.rb_option);

            view.setTag(holder);
        } else {
            holder = (ReasonViewHolder) view.getTag();
        }

        holder.bind(reasons.get(position), position == selectedPosition);

        return view;
    }

    void setReasons(List<String> reasons) {
        this.reasons = reasons;
        notifyDataSetChanged();
    }

    void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    String getSelectedReason() {
        // For example, after a tap on row 2, this returns reasons.get(2); before any tap, -1 gives
        // null.
        return selectedPosition < 0 ? null : reasons.get(selectedPosition);
    }

    @Override
    public int getCount() {
        // Overridden so that a null list, as passed at construction, shows zero rows instead of
        // failing.
        return reasons == null ? 0 : reasons.size();
    }

    private static class ReasonViewHolder {

        private View rowView;
        private RadioButton radioButton;

        void bind(String reason, boolean selected) {
            radioButton.setText(reason);
            radioButton.setChecked(selected);
            if(selected){
                rowView.setBackgroundColor(EasyApp.getInstance().getResources()
                        .getColor(R.color.gray));
            }else {
                rowView.setBackgroundColor(EasyApp.getInstance().getResources()
                        .getColor(R.color.light_gray_9));
            }
        }
    }
}
