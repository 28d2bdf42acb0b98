/*
 * Shows saved favorites as rows holding a name and a formatted address. In editable mode each row
 * also gets a checkbox whose clicks add or remove the record in mDeletedRecords. Every row view
 * carries its record as its tag, and the checkbox listener reads that tag through the checkbox's
 * parent, so the checkbox must sit directly inside the tagged row. Callers read getDeletedRecords
 * and then call clearDeletedRecords, which also refreshes the list.
 */
package br.com.bravono.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.db.FavoriteRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * FavoritesListAdapter 
 */
public class FavoritesAdapter extends BaseAdapter {

	private final boolean mIsEditable;
	private Context mContext;
	/**
	 * Records ticked for deletion; the same choice is mirrored in record.isSelected so that
	 * rebinding a row restores its checkbox.
	 */
	private final List<FavoriteRecord> mDeletedRecords = new ArrayList<FavoriteRecord>();
	private List<FavoriteRecord> mRecords = new ArrayList<FavoriteRecord>();

	public FavoritesAdapter(Context context, List<FavoriteRecord> records, boolean enableCheckBox) {
		mContext = context;
		mIsEditable = enableCheckBox;
		// The caller's list is used directly and replaces the initial empty one.
		mRecords = records;
	}

	@Override
	public FavoriteRecord getItem(int index) {
		return mRecords.get(index);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		FavoriteRecord record = getItem(position);

		if (v == null) {
			LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = li.inflate(R.layout.row_favorites, null);
		}

		TextView txtName = (TextView) v.findViewById(R.id.name);
		txtName.setText(record.name);

		TextView txtAddress = (TextView) v.findViewById(R.id.address);
		txtAddress.setText(getFormattedAddress(record));

		if (mIsEditable) {
			CheckBox selectFavorite = (CheckBox) v.findViewById(R.id.selectFavorite);
			ImageView imgLocation = (ImageView) v.findViewById(R.id.row_favorite_img_location);
			
			selectFavorite.setVisibility(View.VISIBLE);
			imgLocation.setVisibility(View.GONE);
			// The record is resolved at click time from the row tag rather than captured, so a
			// recycled row acts on the record it currently shows.
			selectFavorite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View ckBox) {
					View div = (View) ckBox.getParent();
					FavoriteRecord record = (FavoriteRecord) div.getTag();

					CheckBox ck = (CheckBox) ckBox;
					if (ck.isChecked()) {
						record.isSelected = true;
						mDeletedRecords.add(record);
					} else {
						record.isSelected = false;
						mDeletedRecords.remove(record);
					}
				}
			});
			// setChecked does not fire the click listener, so restoring the state here leaves
			// mDeletedRecords unchanged.
			selectFavorite.setChecked(record.isSelected);
		}
		
		v.setTag(record);
		return v;
	}

	private String getFormattedAddress(FavoriteRecord record) {
		// Only country "CO" gets special handling; every other record reads "street, number", for
		// example "Rua A, 10".
		if ("CO".equals(record.country)) {
			return getFormattedAddressForColombia(record);
		} else {
			return record.street + ", " + record.number;
		}
	}

	private String getFormattedAddressForColombia(FavoriteRecord record) {
		// Street "Calle 10 # 5-20" is kept as is, and "Calle 10" with number "25" becomes "Calle
		// 10-25"; a street with a dash but no "#" is also returned unchanged.
		if (record.street.contains("#") && record.street.contains("-")) {
			return record.street;
		} else if (record.street.trim().lastIndexOf("-") == -1) {
			return record.street + "-" + record.number;
		} else {
			return record.street;
		}
	}

	public List<FavoriteRecord> getDeletedRecords() {
		return mDeletedRecords;
	}

	public void clearDeletedRecords() {
		mDeletedRecords.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mRecords.size();
	}

	@Override
	public long getItemId(int position) {
		return mRecords.get(position).id;
	}
}
