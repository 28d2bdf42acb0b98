/*
 * Lists CorporateField.Option entries by their optText and narrows them case-insensitively as the
 * user types. mAllElements keeps the full list, while mFilteredElements is what getCount, getItem,
 * getPosition and getView see. The Filter's performFiltering builds a matching subset, and
 * publishResults swaps that subset in and notifies the view. A null or empty constraint restores
 * the full list.
 */
package br.com.bravono.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.data.CorporateField;

import java.util.ArrayList;
import java.util.List;

/**
 * Corporate Field Option Adapter
 */
public class CorporateFieldOptionAdapter extends ArrayAdapter<CorporateField.Option> {

	private int mItemLayout;

	private final App mApp;
	private final List<CorporateField.Option> mAllElements;
	/**
	 * Starts as the very same list as mAllElements and is replaced by each filter run's result.
	 */
	private List<CorporateField.Option> mFilteredElements;

	public CorporateFieldOptionAdapter(App app, List<CorporateField.Option> elements, int itemLayout) {
		// No backing list is handed to ArrayAdapter, so the overrides below serve items from
		// mFilteredElements instead.
		super(app, itemLayout);

		mApp = app;
		mAllElements = elements;
		mFilteredElements = elements;
		mItemLayout = itemLayout;
	}


	@Override
	public int getCount() {
		return mFilteredElements == null ? 0 : mFilteredElements.size();
	}
	
	@Override
	public int getPosition(CorporateField.Option element) {
		int index = -1;

		for (int i = 0; i < mFilteredElements.size(); i++) {
			CorporateField.Option record = mFilteredElements.get(i);
	        // Matches by identity rather than equals, and searches only the current filtered
	        // subset, so an option filtered out gives -1.
	        if (record != null && element == record) {
	        	index = i; 
	        	break;
	        }
	    }
		return index;
	}

	@Override
	public CorporateField.Option getItem(int position) {
		// A position at or past the end returns null instead of throwing.
		return mFilteredElements != null && mFilteredElements.size() > position ? mFilteredElements.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CorporateField.Option record = getItem(position);

		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) mApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(mItemLayout, null);
		}
		
		// With a null record, a recycled row keeps whatever text it showed before.
		if (record != null) {
			populateView(convertView, record);
		}
		
		return convertView;
	}

	private void populateView(View convertView, CorporateField.Option element) {
		// The item layout passed to the constructor must contain a view with id
		// android.R.id.text1.
		TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
		text1.setText(element.optText);
		text1.setTextColor(Color.WHITE);
	}

	
	@Override
	public Filter getFilter() {

		Filter filter = new Filter() {
			
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// The Filter framework runs this on the UI thread after performFiltering, so the
				// list swap and the notify happen there.
				mFilteredElements = (List<CorporateField.Option>) results.values;
				notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				
				FilterResults results = new FilterResults(); 
	            List<CorporateField.Option> resultList = new ArrayList<CorporateField.Option>();
	 
	            if (constraint == null || constraint.length() == 0) {
	            	
	            	// se não quer filtrar, preenche com todos os elementos
	                results.count = mAllElements.size();
	                results.values = mAllElements;

	            } else {

		            // Both sides are lowercased before the substring test, so a constraint "SA"
		            // becomes "sa" and matches an option text "Casa".
		            CharSequence searchText = constraint.toString().toLowerCase();
	 
		            for (int i = 0; i < mAllElements.size(); i++) {
		            	
		            	String data = mAllElements.get(i).optText;
		            	
		            	// Matches anywhere in the text, not only at the start.
		            	if (data.toLowerCase().contains(searchText.toString())) {
		            		resultList.add(mAllElements.get(i));
		            	}
		            }

		            // Assign the data to the FilterResults
	            	results.count = resultList.size();
		            results.values = resultList;
	            }
	            return results;
			}
		};
		return filter;
	}
}
