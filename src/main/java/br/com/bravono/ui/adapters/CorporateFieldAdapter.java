/*
 * Adapts a list of CorporateField options for an Android list or dropdown, showing each option's
 * optName as white text and filtering them case-insensitively by substring. The constructor's full
 * list stays in options, while visibleOptions holds whatever the last filter published. getCount,
 * getItem, getOption and getOptionPosition all read visibleOptions, so positions always refer to
 * the filtered list. The Filter computes matches in performFiltering, then publishResults swaps
 * visibleOptions and notifies observers so the view redraws.
 */
package br.com.bravono.ui.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.models.CorporateField;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CorporateFieldAdapter extends ArrayAdapter {
	private final EasyApp app;
	/**
	 * Full option list; every filter pass searches this, never the current visible subset.
	 */
	private final List<CorporateField.Option> options;
	private int layoutResId;
	/**
	 * Starts as the same list as options and is replaced by each published filter result.
	 */
	private List<CorporateField.Option> visibleOptions;

	@Override
	public Object getItem(int position) {
		return this.getOption(position);
	}

	@Override
	public int getPosition(Object item) {
		return this.getOptionPosition((CorporateField.Option)item);
	}

	public CorporateFieldAdapter(final EasyApp app, List<CorporateField.Option> options, int layoutResId) {
		super(app, layoutResId);
		this.app = app;
		this.options = options;
		this.visibleOptions = options;
		this.layoutResId = layoutResId;
	}

	@Override
	public int getCount() {
		return this.visibleOptions == null?0:this.visibleOptions.size();
	}

	/**
	 * Matches by identity (==), so an equal but distinct Option object gives -1.
	 */
	public int getOptionPosition(CorporateField.Option option) {
		int index;
		for(index = 0; index < this.visibleOptions.size(); ++index) {
			CorporateField.Option candidate = this.visibleOptions.get(index);
			if(candidate != null && option == candidate) {
				return index;
			}
		}

		index = -1;
		return index;
	}

	public CorporateField.Option getOption(final int position) {
		// A position at or past the end yields null, which getView then leaves unbound.
		return this.visibleOptions != null && this.visibleOptions.size() > position?this.visibleOptions.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, -1, so ids cannot tell rows apart.
		return -1L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CorporateField.Option option = this.getOption(position);
		View view;
		if(convertView == null) {
			// Inflated without a parent; reused views skip this and are only rebound.
			view = ((LayoutInflater)this.app.getSystemService("layout_inflater")).inflate(this.layoutResId, null);
		} else {
			view = convertView;
		}

		if(option != null) {
			this.bindText(view, option);
		}

		return view;
	}

	private void bindText(View view, CorporateField.Option option) {
		TextView textView = (TextView)view.findViewById(android.R.id.text1);
		textView.setText(option.optName);
		// Color.WHITE is ARGB 0xFFFFFFFF (-1), opaque white.
		textView.setTextColor(Color.WHITE);
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected void publishResults(final CharSequence constraint, final Filter.FilterResults results) {
				CorporateFieldAdapter.this.visibleOptions = (List<CorporateField.Option>)results.values;
				CorporateFieldAdapter.this.notifyDataSetChanged();
			}

			@Override
			protected Filter.FilterResults performFiltering(final CharSequence constraint) {
				Filter.FilterResults results = new Filter.FilterResults();
				List matches = new ArrayList<>();
				// A null or empty constraint restores the whole options list; otherwise both sides
				// are lowercased with Locale.US, so "ban" matches an optName of "Banco X" through
				// contains.
				if(constraint != null && constraint.length() != 0) {
					CharSequence lowerConstraint = constraint.toString().toLowerCase(Locale.US);

					for(int i = 0; i < CorporateFieldAdapter.this.options.size(); ++i) {
						if(CorporateFieldAdapter.this.options.get(i).optName.toLowerCase(Locale.US).contains(lowerConstraint.toString())) {
							matches.add(CorporateFieldAdapter.this.options.get(i));
						}
					}

					results.count = matches.size();
					results.values = matches;
				} else {
					results.count = CorporateFieldAdapter.this.options.size();
					results.values = CorporateFieldAdapter.this.options;
				}

				return results;
			}
		};
	}
}
