/*
 * Shows CountryCode entries as rows, each with a flag bitmap beside the country name and the dial
 * code, and filters them by name prefix. countries is what getCount, getItem and getView read,
 * while filteredCountries keeps the constructor's full list. Every filter pass searches that full
 * list, so each new prefix is matched against all countries rather than the previous result. Row
 * views are reused with a CountryViewHolder kept in the view tag.
 */
package br.com.bravono.ui.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.models.CountryCode;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeAdapter extends BaseAdapter implements Filterable {
	private List<CountryCode> countries;
	private List<CountryCode> filteredCountries;
	private final EasyApp app;
	private final LayoutInflater inflater;

	public CountryCodeAdapter(final EasyApp app, List<CountryCode> countries) {
		this.app = app;
		this.countries = countries;
		this.filteredCountries = countries;
		this.inflater = (LayoutInflater)app.getSystemService("layout_inflater");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflated without a parent; the holder below is created on the first bind of this view.
		if(convertView == null) {
			convertView = this.inflater.inflate(R.layout.row_country, null);
		}

		CountryCodeAdapter.CountryViewHolder holder = (CountryCodeAdapter.CountryViewHolder)convertView.getTag();
		if(holder == null) {
			holder = new CountryCodeAdapter.CountryViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.name);
			holder.dialCodeView = (TextView)convertView.findViewById(R.id.number);
		}

		CountryCode country = (CountryCode)this.getItem(position);
		// The flag image is stored as a Base64 string
		byte[] flag = Base64.decode(country.imageStr.getBytes(), Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(flag, 0, flag.length);
		BitmapDrawable flagDrawable = new BitmapDrawable(this.app.getResources(), bitmap);
		holder.nameView.setText(country.name);
		// The flag sits to the left of the name at its own intrinsic size.
		holder.nameView.setCompoundDrawablesWithIntrinsicBounds(flagDrawable, null, null, null);
		holder.dialCodeView.setText(country.dialCode);
		// Storing the holder lets the next reuse of this view skip the findViewById lookups.
		convertView.setTag(holder);
		return convertView;
	}

	@Override
	public int getCount() {
		return this.countries.size();
	}

	@Override
	public Object getItem(int position) {
		return this.countries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected void publishResults(final CharSequence constraint, final Filter.FilterResults results) {
				// Replaces only the displayed list; filteredCountries still holds every country.
				CountryCodeAdapter.this.countries = (List)results.values;
				CountryCodeAdapter.this.notifyDataSetChanged();
			}

			@Override
			protected Filter.FilterResults performFiltering(final CharSequence constraint) {
				Filter.FilterResults results = new Filter.FilterResults();
				List matches = new ArrayList<>();
				// Lowercased with the default locale; an empty constraint keeps every country, as
				// every name starts with an empty prefix.
				CharSequence lowerConstraint = constraint.toString().toLowerCase();

				for (CountryCode country : CountryCodeAdapter.this.filteredCountries) {
					if(country.name.toLowerCase().startsWith(lowerConstraint.toString())) {
						matches.add(country);
					}
				}

				results.count = matches.size();
				results.values = matches;
				return results;
			}
		};
	}

	private class CountryViewHolder {
		TextView nameView;
		TextView dialCodeView;

		private CountryViewHolder() {
		}
	}
}
