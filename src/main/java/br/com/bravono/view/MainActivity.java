package br.com.bravono.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.NotificationManagerCompat;
import android.support.wearable.view.FragmentGridPagerAdapter;
import android.support.wearable.view.GridViewPager;
import android.support.wearable.view.WatchViewStub;

import br.com.bravono.R;
import br.com.bravono.adapter.SingleLineGridAdapter;
import br.com.bravono.listener.OnGoogleApiEventLocalListener;
import br.com.bravono.util.CommunicationLayer;
import br.com.bravono.util.DataEventBufferReader;
import br.com.bravono.util.Notification;
import br.com.bravono.wearlib.dto.ApplicationStatus;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;

import java.util.Arrays;

public class MainActivity extends Activity implements OnGoogleApiEventLocalListener {

	// Constants
	public static final String EXTRA_STATE = "EXTRA_STATE";
	public static final int EXTRA_STATE_LIST = 1;

	private CommunicationLayer mCommunicationLayer;
	private GridViewPager mGridPager;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set the main view and initialize the widgets
		setContentView(R.layout.activity_wear_main);

		// Initialize the pages widgets used
		final WatchViewStub stub = (WatchViewStub) findViewById(R.id.watch_view_stub);
		// WatchViewStub inflates the round or square layout later, so mGridPager stays null until
		// this callback runs. The status check waits for it, and setGridAdapter ignores a null
		// pager.
		stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {

			@Override
			public void onLayoutInflated(WatchViewStub stub) {
				mGridPager = (GridViewPager) findViewById(R.id.activity_pager);

				// Check the current status of the application
				checkApplicationStatus(getIntent());
			}
		});

		// Clear the notification
		NotificationManagerCompat.from(this).cancel(Notification.NOTIFICATION_ID);

		// Initialize the communication layer
		mCommunicationLayer = new CommunicationLayer(getApplicationContext(), this);
		// Set up once here. The connection itself follows onStart/onStop, so it is held only while
		// the activity is started.
		mCommunicationLayer.initGooglePlay();
	}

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
	 * Any extras at all lead to the login query; the value of EXTRA_STATE is not read. A null
	 * intent or one without extras shows the splash page.
	 */
	protected void checkApplicationStatus(final Intent intent) {
		// Check if there are Extras to restore the state
		if ((intent == null) || (intent.getExtras() == null)) {
			showSplashScreen();
		} else {
			// Ask the phone whether the user is logged in
			mCommunicationLayer.checkIfLoggedIn();
		}
	}

	/**
	 * Show the address list screen to be used by the user.
	 */
	private void showAddressListScreen() {
		// Initialize the wear activity
		final Intent intent = new Intent(this, WearableListActivity.class);
		startActivity(intent);

		// Close this activity
		finish();
	}

	private void showSplashScreen() {
		setGridAdapter(mGridPager, new SingleLineGridAdapter(getFragmentManager(), Arrays.asList((Fragment) SplashFragment.getNewInstance())));
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		checkApplicationStatus(intent);
	}

	/**
	 * Sets the grid pager adapter used by the view, considering the UI thread
	 * used by the call.
	 * 
	 * @param pageView
	 * @param adapter
	 */
	private void setGridAdapter(final GridViewPager pageView, final FragmentGridPagerAdapter adapter) {
		// Basic verifications
		if ((pageView != null) && (adapter != null)) {
			// Callers include the Google API callbacks, which may run off the main thread. When
			// already on the main looper, the adapter is set at once instead of being posted.
			if (Looper.getMainLooper().equals(Looper.myLooper())) {
				pageView.setAdapter(adapter);
			} else {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						pageView.setAdapter(adapter);
					}
				});
			}
		}
	}

	@Override
	public void onGoogleMessageReceive(final MessageEvent messageEvent) {
		final String path = messageEvent.getPath();

		// A logged-in reply triggers a status request, which is answered by the "/bravono/status"
		// data item handled in onGoogleDataChanged. Any other path is ignored.
		if ("/bravono/user_logged".equals(path)) {
			mCommunicationLayer.checkStatus();
		} else if ("/bravono/user_not_logged".equals(path)) {
			// Send the notification
			Notification.sendLoginNotification();

			// Close this activity
			finish();
		}
	}

	@Override
	public void onGoogleDataChanged(final DataEventBuffer dataEvents) {
		// The reader is built only for its callbacks, and nothing keeps a reference to it. The
		// buffer is released in onInteractionFinished, not here.
		new DataEventBufferReader(dataEvents) {

			@Override
			public void onDataChanged(final DataEvent event) {
				final DataItem dataItem = event.getDataItem();
				if ("/bravono/status".equals(dataItem.getUri().getPath())) {
					final DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItem);
					final DataMap dataMap = dataMapItem.getDataMap().getDataMap("payload");

					final ApplicationStatus status = new ApplicationStatus();
					status.load(dataMap);

					// Only these three ride states turn into a status notification and close the
					// screen. Any other type, including null, opens the address list.
					if (ApplicationStatus.ApplicationStatusType.SEARCHING_TAXI.equals(status.getType())
							|| ApplicationStatus.ApplicationStatusType.TAXI_ARRIVED.equals(status.getType())
							|| ApplicationStatus.ApplicationStatusType.TAXI_ARRIVING.equals(status.getType())) {
						// Send the notification
						Notification.sendStatusNotification(status);

						// Close this activity
						finish();
					} else {
						// Show the address list screen
						showAddressListScreen();
					}
				}
			}

			@Override
			public void onInteractionFinished(final DataEventBuffer dataEvents) {
				dataEvents.release();
			}
		};
	}

	@Override
	public void onGoogleErrorOccurred(final String errorMessage, final boolean finishActivity) {
		// Errors that don't ask to finish leave the current screen as it is.
		if (finishActivity) {
			finish();
		}
	}
}
