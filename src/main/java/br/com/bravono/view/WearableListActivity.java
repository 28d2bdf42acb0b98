/*
 * Shows, on the watch, a list of addresses fetched from the phone, and turns a tap on one into a
 * confirmation notification before closing. onCreate builds the views and the communication layer
 * and asks for the addresses right away, while onStart and onStop connect and disconnect it. Data
 * on "/bravono/address_list" is unpacked into WearAddress objects and passed to updateList, which
 * installs a new adapter on the UI thread. A click reads the position tag written during binding
 * to find the chosen address.
 */
package br.com.bravono.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.listener.OnGoogleApiEventLocalListener;
import br.com.bravono.util.CommunicationLayer;
import br.com.bravono.util.Notification;
import br.com.bravono.wearlib.dto.WearAddress;

import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * On wearable, creates a list of wear address to be used as option to change for the Request Taxi flow.
 */
public class WearableListActivity extends Activity implements WearableListView.ClickListener, OnGoogleApiEventLocalListener {

	// Constants
	public static final String EXTRA_WEARABLE_LIST_RESULT = "EXTRA_WEARABLE_LIST_RESULT";

	private CommunicationLayer mCommunicationLayer;
	private WearableListView mWearableListView;
	private ProgressBar mProgressBar;
	private TextView mEmptyTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wearable_list);

		// Set a canceled result by default
		setResult(RESULT_CANCELED);

		// Clear the notification
		NotificationManagerCompat.from(this).cancel(Notification.NOTIFICATION_ID);

		// Initialize the layout
		mProgressBar = (ProgressBar) findViewById(R.id.progress);
		mEmptyTextView = (TextView) findViewById(android.R.id.empty);
		mWearableListView = (WearableListView) findViewById(android.R.id.list);
		mWearableListView.setClickListener(this);

		// Initialize the communication layer
		mCommunicationLayer = new CommunicationLayer(getApplicationContext(), this);
		mCommunicationLayer.initGooglePlay();

		// Request a new list of addresses to the phone
		mCommunicationLayer.requestAddresses();
	}

	/**
	 * Connecting here and disconnecting in onStop ties the data and message callbacks to the time
	 * the activity is visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		mCommunicationLayer.connectGooglePlay();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mCommunicationLayer.disconnectGooglePlay();
	}

	/**
	 * Adapter used to create the list of options to be selected.
	 */
	private static final class WearableAdapter extends WearableListView.Adapter {
		private final LayoutInflater mInflater;
		/**
		 * Held as passed in and read directly by getItem and getItemCount; each updateList call
		 * wraps a new list in a new adapter.
		 */
		private List<WearAddress> mContentList;

		private WearableAdapter(Activity activity, List<WearAddress> list) {
			mInflater = LayoutInflater.from(activity);
			mContentList = list;
		}

		public WearAddress getItem(int position) {
			return mContentList.get(position);
		}

		// Provide a new ViewHolder
		@Override
		public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflated with a null parent, so the item root's layout params are not resolved
			// against the list.
			View itemView = mInflater.inflate(R.layout.wearable_list_item, null);
			return new WearableListView.ViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
			// Get the element
			final WearAddress wearAddress = mContentList.get(position);

			// Set the address name
			TextView name = ((TextView) holder.itemView.findViewById(R.id.wearable_list_item_text));
			name.setText(wearAddress.toString());

			// Set the address image
			int drawableId = R.drawable.brooks_ico_gps;
			// FAVORITE maps to the favorites icon, HISTORY to the recents icon, and any other
			// type, null included since equals is called on the constant, keeps the GPS icon.
			if (WearAddress.AddressType.FAVORITE.equals(wearAddress.getAddressType())) {
				drawableId = R.drawable.brooks_ico_favorites;
			} else if (WearAddress.AddressType.HISTORY.equals(wearAddress.getAddressType())) {
				drawableId = R.drawable.brooks_ico_recents;
			}

			((CircledImageView) holder.itemView.findViewById(R.id.wearable_list_item_bullet)).setImageResource(drawableId);
			// onClick reads this tag back to look up the address, so binding and click lookup
			// depend on the same position value.
			holder.itemView.setTag(position);
		}

		@Override
		public int getItemCount() {
			return mContentList.size();
		}
	}

	@Override
	public void onClick(WearableListView.ViewHolder viewHolder) {
		// Unboxes the tag set in onBindViewHolder; a view with no tag would throw here.
		int position = (Integer) viewHolder.itemView.getTag();
		WearAddress wearAddress = ((WearableAdapter) mWearableListView.getAdapter()).getItem(position);

		// Confirm the address selected with the notification
		Notification.sendAddressConfirmNotification(this, wearAddress);

		// Close this activity
		finish();
	}

	@Override
	public void onTopEmptyRegionClick() {
		// DO NOTHING
	}

	/**
	 * Update the list.
	 * 
	 * @param contentList
	 */
	private void updateList(final List<WearAddress> contentList) {
		// View changes go through runOnUiThread so this can be called from any thread; on the UI
		// thread it runs at once.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mWearableListView.setAdapter(new WearableAdapter(WearableListActivity.this, contentList));

				// Visibility is switched only while the progress bar is still shown, that is on
				// the first update; later calls only replace the adapter and leave the three
				// views' visibility as it was.
				if (mProgressBar.getVisibility() == View.VISIBLE) {
					mProgressBar.setVisibility(View.GONE);
					mWearableListView.setVisibility(View.VISIBLE);

					if (contentList.size() == 0) {
						mEmptyTextView.setVisibility(View.VISIBLE);
					} else {
						mEmptyTextView.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	@Override
	public void onGoogleMessageReceive(final MessageEvent messageEvent) {
		// DO NOTHING
	}

	@Override
	public void onGoogleDataChanged(final DataEventBuffer dataEvents) {
		// Frozen copies stay usable independently of the buffer, which is released at the end of
		// this method.
		final List<DataEvent> events = FreezableUtils.freezeIterable(dataEvents);

		for (DataEvent dataEvent : events) {
			final DataItem dataItem = dataEvent.getDataItem();

			if ("/bravono/address_list".equals(dataItem.getUri().getPath())) {
				final DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItem);
				final ArrayList<DataMap> dataMaps = dataMapItem.getDataMap().getDataMapArrayList("payload");

				// A missing "payload" list skips the event and keeps the current list; an empty
				// list still reaches updateList.
				if (dataMaps != null) {
					final List<WearAddress> addressList = new ArrayList<WearAddress>();

					for (final DataMap dataMap : dataMaps) {
						final WearAddress wearAddress = new WearAddress();
						wearAddress.load(dataMap);

						addressList.add(wearAddress);
					}

					// Update the address list
					updateList(addressList);
				}
			}
		}

		// Released once all events are read, on every path through this method.
		dataEvents.release();
	}

	@Override
	public void onGoogleErrorOccurred(final String errorMessage, final boolean finishActivity) {
		// Errors without the finish flag are ignored and the activity stays open.
		if (finishActivity) {
			// Close this activity
			finish();
		}
	}
}
