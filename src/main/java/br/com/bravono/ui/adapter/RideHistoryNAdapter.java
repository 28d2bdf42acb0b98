/*
 * Shows a list of RideHistory entries as rows with the driver's name and the street of each ride.
 * getView inflates a row only when it is not given a recycled view. It caches the row's widgets in
 * a Holder stored as the view tag, and populateWidget then fills that holder from the item at the
 * position.
 */
package br.com.bravono.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.data.RideHistory;

import java.util.List;

@SuppressLint({"HandlerLeak", "ViewConstructor" })
public class RideHistoryNAdapter extends BaseAdapter {
    private final List<RideHistory> list;
    private final Activity activity;
    // Each instance keeps the inflater of its own activity.
    private LayoutInflater inflater = null;
    // Holds the holder of the row handled last; getView replaces it on every call before using it.
    Holder holder = null;

    public RideHistoryNAdapter(Activity activity, List<RideHistory> list) {
        this.list = list;
        this.activity = activity;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return list.size();
    }

    public RideHistory getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.row_ride_history, null);
            holder = new Holder();

            holder.imageDriver = (ImageView) vi.findViewById(R.id.row_ride_img_ride);
            holder.textDriverName = (TextView) vi.findViewById(R.id.row_ride_txt_ride_name);
            holder.textLocation = (TextView) vi.findViewById(R.id.row_ride_txt_location);
            vi.setTag(holder);
        } else {
             // A recycled view already carries the Holder set when it was first inflated, so the
             // findViewById lookups are skipped.
             holder = (Holder) convertView.getTag();
        }

        populateWidget(holder, position);
        return vi;
    }

    private void populateWidget(Holder holder, int position) {
        // Every item must have a non-null driver and address, or binding throws.
        holder.textDriverName.setText(getItem(position).getDriver().name);
        holder.textLocation.setText(getItem(position).getAddress().street);
    }

    static class Holder {
        ImageView imageDriver;
        TextView textDriverName;
        TextView textLocation;
    }
}
