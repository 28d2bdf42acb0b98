/*
 * Shows a customer's rides newest first, either from a list handed in or fetched for one month
 * through RideHistoryManager. In the fetching form, init appends the LOADING sentinel and starts
 * the request. Both callbacks remove the sentinel and notify, and success also appends the rides
 * in reverse order. getView gives the sentinel a fresh loading row and binds ride rows through a
 * Holder. The driver photo comes from the app's memory cache or from a download that crops it to a
 * circle and caches it. The photo URL is kept as the ImageView's tag, so a late download only
 * lands on a view still showing that ride.
 */
package br.com.bravono.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.data.Customer;
import br.com.bravono.data.RideHistory;
import br.com.bravono.data.RideHistoryList;
import br.com.bravono.manager.ManagerCallback;
import br.com.bravono.manager.RideHistoryManager;
import br.com.bravono.util.DownloadImageTask;
import br.com.bravono.util.ImageCallBack;
import br.com.bravono.util.ImageUtil;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint({ "HandlerLeak", "ViewConstructor" })
public class RideHistoryAdapter extends BaseAdapter {

	// Each instance keeps the inflater of the context it was built with.
	private LayoutInflater inflater = null;
	// Shared field, reassigned by each getView call before populateWidget uses it.
	Holder holder = null;

	private List<RideHistory> mList;
	private final Context activity;

	/** Stands last in the list while the month's rides load. */
	public static final RideHistory LOADING = new RideHistory();
	private int mRowLoadingLayout;
	private RideHistoryManager mManager;
	private String mMonth;
	private String mYear;

	public RideHistoryAdapter(Activity a, List<RideHistory> list) {

		this.mList = list;
		// Reverses the caller's list in place, not a copy.
		Collections.reverse(mList);
		this.activity = a;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The customer's rides of the month (1 to 12) and year, which init() asks the server for; the
	 * loading row shows until they arrive. Like the list constructor, the newest ride comes first.
	 */
	public RideHistoryAdapter(App app, int rowLoadingLayout, Customer customer, String month, String year) {
		this.mList = new ArrayList<RideHistory>();
		this.activity = app;
		inflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mRowLoadingLayout = rowLoadingLayout;
		mMonth = month;
		mYear = year;
		mManager = new RideHistoryManager(customer, new ManagerCallback<RideHistoryList>() {
			@Override
			protected void handleSuccess(int statusCode, RideHistoryList content) {
				// The sentinel is removed first so the rides are appended without it in between.
				mList.remove(LOADING);
				if (content != null && content.getRideHistories() != null) {
					// Copies before reversing so the manager's list keeps its own order.
					List<RideHistory> rides = new ArrayList<RideHistory>(content.getRideHistories());
					Collections.reverse(rides);
					mList.addAll(rides);
				}
				notifyDataSetChanged();
			}

			@Override
			protected void handleFailure(int statusCode, RideHistoryList errorResponse) {
				mList.remove(LOADING);
				notifyDataSetChanged();
			}
		});
	}

	/** Shows the loading row and asks the server for the month's rides. */
	public void init() {
		// The sentinel is added before the request starts, so either callback's remove can find
		// it.
		mList.add(LOADING);
		notifyDataSetChanged();
		mManager.getRideHistory(mMonth, mYear);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public RideHistory getItem(int pos) {
		return mList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so ids shift when the list changes.
		return pos;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {

		View vi = convertView;

		if (getItem(pos) == LOADING) {
			// The loading row gets no Holder tag, so the check below never reuses it for a ride.
			return inflater.inflate(mRowLoadingLayout, parent, false);
		}
		// A loading row carries no holder, so it is not reused for a ride.
		if (convertView == null || !(convertView.getTag() instanceof Holder)) {

			vi = inflater.inflate(R.layout.row_ride_history, null);
			holder = new Holder();

			holder.imageDriver = (ImageView) vi.findViewById(R.id.row_ride_img_ride);
			holder.textDriverName = (TextView) vi.findViewById(R.id.row_ride_txt_ride_name);
			holder.textLocation = (TextView) vi.findViewById(R.id.row_ride_txt_location);
			holder.textDate = (TextView) vi.findViewById(R.id.row_ride_txt_date);
			holder.imagePayType = (ImageView) vi.findViewById(R.id.row_history_pay_type);

			vi.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		populateWidget(holder, pos);
		return vi;
	}

	public void clearList() {
		mList.clear();
		notifyDataSetChanged();
	}

	// Parses inputDate with inputFormat and renders it with outputFormat, both in the default
	// locale; a parse failure is logged and yields "".
	static public String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

		String outputDate = "";
		SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
		SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());
		try {
			Date date = df_input.parse(inputDate);
			outputDate = df_output.format(date);
		} catch (Exception e) {
			Log.e("TAG", "ParseException - dateFormat");
		}

		return outputDate;
	}

	@SuppressLint("SimpleDateFormat")
	private void populateWidget(Holder holder, int pos) {

		holder.textDriverName.setText(getItem(pos).getDriver().name);
		holder.textLocation.setText(getItem(pos).getAddress().formattedAddress);
		// The payment method string selects the icon through getDrawablePayType.
		holder.imagePayType.setBackgroundDrawable(activity.getResources().getDrawable(getDrawablePayType(getItem(pos).getPayment().getPayMethod())));

		// Renders day, abbreviated month name and 24-hour time in the default locale.
		SimpleDateFormat ouputFormat = new SimpleDateFormat("dd MMM HH:mm");
		
		// Any exception while formatting is caught, and a recycled row then keeps its previous
		// date text.
		try {
			Date oneWayTripDate = getItem(pos).getCreatedAt();
			holder.textDate.setText(ouputFormat.format(oneWayTripDate));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// recuperamos a foto do motorista
		if(getItem(pos) != null && getItem(pos).getDriver().photo != null && !getItem(pos).getDriver().photo.equals("")){
			// The URL is set as the tag before the lookup so CallBackDriverImage can tell whether
			// this view still shows the same driver.
			holder.imageDriver.setTag(getItem(pos).getDriver().photo);
			
			if(App.getInstance().getBitmapFromMemCache(getItem(pos).getDriver().photo)!= null){
				holder.imageDriver.setImageBitmap(App.getInstance().getBitmapFromMemCache(getItem(pos).getDriver().photo));
				
			} else {
				CallBackDriverImage callback = new CallBackDriverImage(getItem(pos).getDriver().photo, holder.imageDriver);
				DownloadImageTask download = new DownloadImageTask(callback, false);
				// Each cache miss starts its own download, even when one for the same URL is
				// already running.
				AsyncTaskInstrumentation.execute(download, (getItem(pos).getDriver().photo));
			}
		} else {
			// Clearing the tag makes any pending download for the row's previous ride skip this
			// view.
			holder.imageDriver.setTag(null);
			holder.imageDriver.setImageBitmap(null);
			holder.imageDriver.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.pin_user));
		}
	}	

	private int getDrawablePayType(String isPayType) {

		// Unknown methods fall back to the money icon; "corporate", for example, gives the
		// corporate icon.
		int drawable = R.drawable.icon_payment_money;
		
		if(isPayType.equals("regular")){
			drawable = R.drawable.icon_payment_etpay;
		} else 	if(isPayType.equals("corporate")){
			drawable = R.drawable.icon_payment_corporate;
		} else 	if(isPayType.equals("credit_card")){
			drawable = R.drawable.icon_payment_creditcard;
		} else 	if(isPayType.equals("debit_card")){
			drawable = R.drawable.icon_payment_debitcard;
		}
		return drawable;
	}

	class CallBackDriverImage implements ImageCallBack {

		private ImageView imageview;
		private String url;

		public CallBackDriverImage(String url, ImageView imageView) {
			this.imageview = imageView;
			this.url = url;
		}

		@Override
		public void onResult(Bitmap bitmap) {
			if (bitmap != null) {
				try {
					// The circular copy is what gets cached, so cache hits in populateWidget are
					// already cropped.
					Bitmap circle_bitmap = ImageUtil.getCircularBitmap(bitmap);
					if(url != null){
						App.getInstance().addBitmapToMemoryCache(url, circle_bitmap);
					}
					// If the row was recycled for another ride, its tag differs and the bitmap is
					// only cached, not shown.
					if(url != null && url.equals(imageview.getTag())){
						imageview.setImageBitmap(circle_bitmap);
					}
				} catch (Exception e) {
					//do nothing
				}
			}
		}
	}

	// Caches the row's child views so a recycled row skips the findViewById lookups.
	static class Holder {
		TextView textLocation;
		ImageView imageDriver;
		TextView textDate;
		TextView textDriverName;
		ImageView imagePayType;
	}
}
