/*
 * Lists the ride filters a customer can set, showing a LOADING sentinel row while they are fetched
 * and an ERROR row with a retry button after some failures. init either reuses the filters cached
 * on the ride request or asks the app's request handler for them, and the mHandler callback feeds
 * the result to insertAllFilters. Checkbox filters are written into the shared mSelectedFilters
 * map keyed by parameter, while multi-value filters get a spinner of value prompts. The
 * constructor already adds LOADING, so init is expected to follow it.
 */
package br.com.bravono.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.EasyHandler;
import br.com.bravono.R;
import br.com.bravono.data.Customer;
import br.com.bravono.data.FilterElement;
import br.com.bravono.data.RideRequest;
import br.com.bravono.request.EasyHttpHandler;

import java.util.List;
import java.util.Map;

/**
 * FiltersListAdapter
 */
@SuppressLint({ "HandlerLeak", "ViewConstructor" })
public class FiltersListAdapter extends PaginatedListAdapter<FilterElement> {

	// Sentinels are compared by identity, both as list items and as view tags.
	public static FilterElement LOADING = new FilterElement();
	public static FilterElement ERROR = new FilterElement();

	private final Map<String, FilterElement> mSelectedFilters;
	private final Customer mCustomer;
	private final RideRequest mRideRequest;
	private final Activity mActivity;

	public FiltersListAdapter(Activity a, int rowLoadingLayout, Customer customer, RideRequest rideRequest, Map<String, FilterElement> selectedFilters) {
		super((App) a.getApplication(), rowLoadingLayout);

		mCustomer = customer;
		mRideRequest = rideRequest;
		mActivity = a;
		mSelectedFilters = selectedFilters;

		// LOADING goes in first, so the list shows a loading row before any filters arrive.
		add(LOADING);
	}
	
	public void init() {
		// When the ride request already has filters, no request is sent.
		if (mRideRequest.allFilters != null && mRideRequest.allFilters.size() > 0)
			insertAllFilters(mRideRequest.allFilters);
		else 
			mApp.requestHandler.getFilters(mCustomer, mRideRequest.geohash, mHandler);
	}
	
	private void insertAllFilters(List<FilterElement> filters) {
		if (filters != null && filters.size() >= 1) {
			// LOADING is removed only when it is the last item; a null or empty result changes
			// nothing and leaves LOADING showing.
			int lastPosition = getCount() - 1;
			FilterElement old = getItem(lastPosition);
			if (old == LOADING) {
				remove(old);
			}
			for (FilterElement filter : filters) {
				// The filter whose parameter equals SERVICE_FILTER_TAG is never listed.
				if (! FilterElement.SERVICE_FILTER_TAG.equals(filter.parameter)) {
					add(filter);
				}
			}
		}
	}

	// This EasyHandler field hides the base class's message Handler of the same name, and it is
	// what init passes to getFilters.
	private final EasyHandler<List<FilterElement>> mHandler = new EasyHandler<List<FilterElement>>() {

		@Override
		public void onResponseSuccess(List<FilterElement> filterElements) {
			insertAllFilters(filterElements);
		}

		@Override
		public void onResponseFailed(int code, Object content) {

			int lastPosition = getCount() - 1;
			FilterElement old = getItem(lastPosition);

			// Only these two codes leave a retryable ERROR row; any other failure just drops
			// LOADING, which can leave the list empty.
			if (code == EasyHttpHandler.INVALID_REQUEST_ERROR || code == EasyHttpHandler.CONNECTION_ERROR) {

				if (old == LOADING) {
					remove(old);
					add(ERROR);
				}
			} else {
				if (old == LOADING)
					remove(old);
			}
		}
	};

	private final View.OnClickListener mErrorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Swapping ERROR back to LOADING before init lets insertAllFilters find LOADING last
			// and remove it.
			remove(ERROR);
			add(LOADING);
			init();
		}
	};

	private final View.OnClickListener mBoolElementClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// the row holding the checkbox carries the filter as its tag
			View row = (View) v.getParent();
			FilterElement element = (FilterElement) row.getTag();
			CheckBox ck = (CheckBox) v;
			// One entry per parameter; unchecking removes whatever is stored under that parameter.
			if (ck.isChecked())
				mSelectedFilters.put(element.parameter, element);
			else
				mSelectedFilters.remove(element.parameter);
		}
	};

	@Override
	public void handleRecord(Message msg) {
		// nop
	}
	
	public Map<String, FilterElement> getSelectedFilters() {
		return mSelectedFilters;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		FilterElement record = getItem(position);

		if (record == LOADING) {
			v = getLoadingView();
		} else if (record == ERROR) {
			v = getErrorView();
		} else {
			// Loading and error rows lack the filter views, so a view tagged with either sentinel
			// is inflated afresh rather than reused.
			if (v == null || v.getTag() == LOADING || v.getTag() == ERROR) {
				LayoutInflater li = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = li.inflate(R.layout.row_filter, null);
			}

			TextView title = (TextView) v.findViewById(R.id.filter_title);
			title.setText(record.prompt);

			CheckBox elBool = (CheckBox) v.findViewById(R.id.filter_element_bool);
			Spinner elMulti = (Spinner) v.findViewById(R.id.filter_element_multi);

			// The checkbox label is the first value's prompt, and it is checked when the map holds
			// any entry for this parameter.
			if (record.type == FilterElement.Type.CHECK) {
				FilterElement elem = mSelectedFilters.get(record.parameter);
				elBool.setChecked(elem != null);
				elBool.setText(record.values.get(0).prompt);
				elBool.setOnClickListener(mBoolElementClickListener);
				elBool.setVisibility(View.VISIBLE);
				elMulti.setVisibility(View.GONE);
			} else {
				// A new spinner adapter is built on every bind, holding one prompt per value in
				// order.
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				for (FilterElement.Values val : record.values) {
					adapter.add(val.prompt);
				}

				elMulti.setAdapter(adapter);
				elBool.setVisibility(View.GONE);
				elMulti.setVisibility(View.VISIBLE);
			}
			// The tag is read back by mBoolElementClickListener through the checkbox's parent and
			// by the recycle check above.
			v.setTag(record);
		}

		return v;
	}

	// Loading and error rows are inflated on every call and tagged with their sentinel.
	private View getLoadingView() {
		LayoutInflater li = (LayoutInflater) mApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = li.inflate(R.layout.row_loading, null);
		v.setTag(LOADING);
		return v;
	}

	private View getErrorView() {
		LayoutInflater li = (LayoutInflater) mApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = li.inflate(R.layout.row_error, null);

		Button btRetry = (Button) v.findViewById(R.id.btRetry);
		btRetry.setOnClickListener(mErrorClickListener);
		v.setTag(ERROR);
		return v;
	}
}
