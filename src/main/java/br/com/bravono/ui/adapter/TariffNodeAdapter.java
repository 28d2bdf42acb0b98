/*
 * Lists the tariff nodes whose display names contain the typed text, for a widget that filters as
 * the user types. The full list is kept as given, but only mFilteredElements is shown. It starts
 * null, so the list is empty until a filter result arrives. performFiltering builds a new list by
 * case-insensitive substring match, and publishResults swaps it in and notifies observers.
 */
package br.com.bravono.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.data.TariffNode;

import java.util.ArrayList;
import java.util.List;

public class TariffNodeAdapter extends BaseAdapter implements Filterable
{
    private final App mApp;
    /**
     * Null until the first publishResults call; getCount and getItem treat null as empty.
     */
    private List<TariffNode> mFilteredElements;
    private final List<TariffNode> mAllElements;

    public TariffNodeAdapter(App app, List<TariffNode> availableElements) {
        mApp = app;
        mAllElements = availableElements;
    }

    @Override
    public int getCount() {
        return mFilteredElements == null ? 0 : mFilteredElements.size();
    }

    /**
     * Matches by identity, so only the same instance is found. It reads mFilteredElements without
     * a null check, so it must be called only after a filter result has been published.
     */
    public int getPosition(TariffNode tariffNode) {
        for (int i = 0; i < mFilteredElements.size(); i++) {
            final TariffNode record = mFilteredElements.get(i);
            if (record != null && tariffNode == record) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public TariffNode getItem(int position) {
        // Positions at or past the end give null.
        return mFilteredElements != null && mFilteredElements.size() > position ? mFilteredElements.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id -1.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TariffNode record = getItem(position);
        View rootView = convertView;
        if (rootView == null) {
            final LayoutInflater inflater = (LayoutInflater) mApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.row_tariff, null);
        }
        // With a null record a recycled view keeps its previous text.
        if (record != null) {
            populateView(rootView, record);
        }
        return rootView;
    }

    private void populateView(final View convertView, final TariffNode record) {
        final TextView nameText = (TextView) convertView.findViewById(R.id.name);

        nameText.setText(record.displayName);

    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter calls this on the UI thread, so swapping the list and notifying here is
                // in step with the list view.
                mFilteredElements = (List<TariffNode>) results.values; // has the
                                                                       // filtered
                                                                       // values
                notifyDataSetChanged(); // notifies the data with new filtered
                                        // values
            }

            // Runs on a Filter worker thread and reads mAllElements, the list passed to the
            // constructor, which is held by reference.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults(); // Holds the results
                                                             // of a filtering
                                                             // operation in
                                                             // values
                List<TariffNode> resultList = new ArrayList<TariffNode>();

                if (constraint == null || constraint.length() == 0) {
                    // no constraint yields an empty result
                    results.count = resultList.size();
                    results.values = resultList;
                } else {

                    // Lowercased once with the default locale, as each name is below. For example,
                    // "Cen" matches both "Centro" and "Downtown center".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < mAllElements.size(); i++) {
                        // Every node must have a non-null displayName, or filtering throws.
                        String data = mAllElements.get(i).displayName;
                        if (data.toLowerCase().contains(constraint.toString())) {
                            resultList.add(mAllElements.get(i));
                        }
                    }
                    results.count = resultList.size();
                    results.values = resultList;
                }
                return results;
            }
        };
        return filter;
    }
}
