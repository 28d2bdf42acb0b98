/*
 * Offers a fixed list of three years, from two before the current one up to the current one, with
 * one layout for the closed selector and another for its drop-down rows.
 */
package br.com.bravono.history.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.bravono.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class YearAdapter extends BaseAdapter {

    private Context context;
    private List<Integer> years;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getYear(position);
    }

    public YearAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Computed once per adapter: with current year Y the list is Y-2, Y-1, Y, oldest first,
        // and it does not move forward if the adapter outlives the year.
        this.years = Arrays.asList(currentYear - 2, currentYear - 1, currentYear);
    }

    @Override
    public int getCount() {
        return years.size();
    }

    public Integer getYear(int position) {
        return years.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids run from 0 to 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; the passed convertView is replaced, not reused.
        convertView = inflater.inflate(R.layout.row_ride_history_year, parent, false);

        TextView yearNumber = (TextView) convertView.findViewById(R.id.year);
        yearNumber.setText(String.valueOf(years.get(position)));

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.row_ride_history_year_dropdown, parent, false);

        // The drop-down layout holds its text in a view with a different id than the closed
        // layout.
        TextView yearNumber = (TextView) convertView.findViewById(R.id.text);
        yearNumber.setText(String.valueOf(years.get(position)));

        return convertView;
    }
}
