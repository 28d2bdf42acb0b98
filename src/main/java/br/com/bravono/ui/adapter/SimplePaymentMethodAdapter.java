/*
 * Turns a JSON array of payment methods into spinner rows, each with a name and an icon. The
 * constructor reads each entry's param and txt and maps param to a PayType. A promotion row is
 * placed just before the ETPAY row while the STD01 promotion is valid, and corporate rows appear
 * only for corporate customers. The adapter keeps the selected position itself, so
 * getSelectedPayType works without the spinner. getView and getDropDownView bind rows by type,
 * with light and dark icon sets.
 */
package br.com.bravono.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.data.Customer;
import br.com.bravono.data.Promotion;
import br.com.bravono.data.RideRequest.PayType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SimplePaymentMethodAdapter extends BaseAdapter
{
	private final Activity mActivity;

	/**
	 * Built once in the constructor, in the order of the JSON array plus any inserted promotion
	 * row.
	 */
	private final List<PaymentRow> mItems;

	public class PaymentRow {
		public final String text;
		public final PayType type;

		public PaymentRow(PayType type, String text) {
			this.type = type;
			this.text = text;
		}

	}

	/**
	 * Starts at 1, so the second row is the default choice; with fewer than two rows
	 * getSelectedPayType falls back to CASH.
	 */
	private int mSelectedPosition = 1;

	public void setSelectedPosition(int position) {
		mSelectedPosition = position;
		notifyDataSetChanged();
	}

	public SimplePaymentMethodAdapter(App app, Activity activity, JSONArray paymentMethods) {
		mItems = new ArrayList<SimplePaymentMethodAdapter.PaymentRow>();
		mActivity = activity;

		// Checked once at construction; a promotion that starts or expires later does not change
		// the rows.
		boolean santanderPromotion = false;
		final Promotion promotion = app.getPromotionWithCode("STD01");
		if (promotion != null && promotion.isValidTime()) {
			santanderPromotion = true;
		}
		final Customer customer = Customer.getFromPreferences();
		
		for (int i = 0; i < paymentMethods.length(); i++) {
			try {
				// optString does not throw on a missing key; a JSONException comes from
				// getJSONObject when an entry is not an object.
				String param = paymentMethods.getJSONObject(i).optString("param");
				String description = paymentMethods.getJSONObject(i).optString("txt");
				// CASH is passed as the fallback type for getPayType.
				final PayType payType = PayType.getPayType(param,
						PayType.CASH);
				if (payType == PayType.ETPAY) {
					if (santanderPromotion) {
						// The promotion row has no text; both views show a string resource for it
						// instead.
						mItems.add(new PaymentRow(PayType.PROMOTION, null));
					}

					mItems.add(new PaymentRow(PayType.ETPAY, description));
				} else if (payType == PayType.ANY_CARD) {
						mItems.add(new PaymentRow(PayType.ANY_CARD, description));
				} else if (payType == PayType.CORPORATE) {
					// Corporate entries are dropped for other customers. The customer read from
					// preferences must be non-null here.
					if (customer.isCorporate) {
						mItems.add(new PaymentRow(PayType.CORPORATE, description));
					}
				} else {
					mItems.add(new PaymentRow(payType, description));
				}
			} catch (JSONException e) {
				// malformed entries are skipped
			}
			
			
		}
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public PaymentRow getItem(int position) {
		return mItems.get(position);
	}

	/**
	 * Returns the position of the first row of the given type, or -1.
	 */
	public int getItemPosition(PayType payType) {
		for (int i = 0; i < mItems.size(); i++) {
			if (mItems.get(i).type == payType) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public PayType getSelectedPayType() {
		// With rows [CASH, ETPAY] and the default position 1, ETPAY is returned; with a single
		// row, CASH is returned.
		return mSelectedPosition < mItems.size() ? getItem(mSelectedPosition).type : PayType.CASH;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			final LayoutInflater inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_simple_payment, null);
		}

		
		final TextView name = (TextView) convertView.findViewById(R.id.name);
		final ImageView icon = (ImageView) convertView.findViewById(R.id.icon);

		final PaymentRow method = getItem(position);
		// A type without a case leaves a recycled view's old name and icon in place.
		switch (method.type) {
		case CREDIT:
			name.setText(method.text);
			icon.setImageResource(R.drawable.paymethod_credit);
			break;
		case DEBIT:
			name.setText(method.text);
			icon.setImageResource(R.drawable.paymethod_debit);
			break;
		case ANY_CARD:
			name.setText(method.text);
			icon.setImageResource(R.drawable.paymethod_any_cards);
			break;
		case ETPAY:
			name.setText(method.text);
			icon.setImageResource(R.drawable.paymethod_easypay);
			break;
		case CASH:
			name.setText(method.text);
			icon.setImageResource(R.drawable.paymethod_money);
			break;
		case PROMOTION:
			name.setText(R.string.payment_promotion);
			icon.setImageResource(R.drawable.santpromo_logo_small);
			break;
			
		case CORPORATE:
			name.setText(method.text);
			icon.setImageResource(R.drawable.paymethod_any_cards);
			break;

		default:
			break;
		}

		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			final LayoutInflater inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_simple_payment_dropdown, null);
		}

		final TextView name = (TextView) convertView.findViewById(R.id.name);
		final ImageView icon = (ImageView) convertView.findViewById(R.id.icon);

		final PaymentRow method = getItem(position);
		// Same mapping as getView, but with the dark icon set.
		switch (method.type) {
		case CREDIT:
			name.setText(method.text);
			icon.setImageResource(R.drawable.paymethod_credit_dark);
			break;
		case DEBIT:
			name.setText(method.text);
			icon.setImageResource(R.drawable.paymethod_debit_dark);
			break;
		case ANY_CARD:
			name.setText(method.text);
			icon.setImageResource(R.drawable.paymethod_any_cards_dark);
			break;
		case ETPAY:
			name.setText(method.text);
			icon.setImageResource(R.drawable.paymethod_easypay_dark);
			break;
		case CASH:
			name.setText(method.text);
			icon.setImageResource(R.drawable.paymethod_money_dark);
			break;
		case PROMOTION:
			name.setText(R.string.payment_promotion);
			icon.setImageResource(R.drawable.santpromo_logo_small);
			break;
		case CORPORATE:
			name.setText(method.text);
			icon.setImageResource(R.drawable.paymethod_corporate_dark);
			break;
		default:
			break;
		}

		return convertView;
	}

}
