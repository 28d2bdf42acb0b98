/*
 * Feeds a spinner one image per card brand and remembers which position the spinner last selected,
 * so that getSelectedItem can turn it into a CreditCardRecord.Flag. The constructor installs the
 * selection listener on the spinner it is given. The drawable array and the switch in getItem must
 * stay in the same order, index by index.
 */
package br.com.bravono.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import br.com.bravono.R;
import br.com.bravono.db.CreditCardRecord;

/**
 * Card Flags Adapter
 */
public class CardFlagsAdapter extends BaseAdapter {
	
	private final Context mContext;
	/**
	 * Starts at 1, so getSelectedItem returns DINERS until the spinner reports a selection.
	 */
	private int mSelectedPosition = 1;

	/**
	 * Index 0 is amex and index 4 is visa, matching getItem's cases; getCount follows this array's
	 * length.
	 */
	private final Integer[] mThumbIds = {
			R.drawable.flag_amex,
			R.drawable.flag_diners,
			R.drawable.flag_elo,
			R.drawable.flag_mastercard,
			R.drawable.flag_visa,
	};

	public CardFlagsAdapter(Context c, Spinner container) {
		mContext = c;
		container.setOnItemSelectedListener(mClickListener);
	}

	public int getCount() {
		return mThumbIds.length;
	}

	
	private final AdapterView.OnItemSelectedListener mClickListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
			mSelectedPosition = position;
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) { 

		}
	};

	public CreditCardRecord.Flag getItem(int position) {
		CreditCardRecord.Flag flag = null;
		// Any position outside 0 to 4 falls to default and yields null.
		switch (position) {
			case 0:
				flag = CreditCardRecord.Flag.AMEX;
				break;
			case 1:
				flag = CreditCardRecord.Flag.DINERS;
				break;
			case 2:
				flag = CreditCardRecord.Flag.ELO;
				break;
			case 3:
				flag = CreditCardRecord.Flag.MASTERCARD;
				break;
			case 4:
				flag = CreditCardRecord.Flag.VISA;
				break;
			default:
				break;
		}
		return flag;
	}

	public long getItemId(int position) {
		return 0;
	}

	public CreditCardRecord.Flag getSelectedItem() {
		return getItem(mSelectedPosition);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// A recycled view is already an ImageView with its scale type and padding set, so only its
		// image is replaced.
		if (convertView == null) { 
			imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setPadding(3, 12, 3, 12);
		} else {
			imageView = (ImageView) convertView;
		}
		
		imageView.setImageResource(mThumbIds[position]);
		return imageView;
	}
}
