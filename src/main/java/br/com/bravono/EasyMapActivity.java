/*
 * Abstract base for map screens built on ActionBarSherlock. Besides the analytics and Adjust
 * wiring shared with the other bases, it registers itself as the location handler's listener, so
 * new fixes and addresses arrive through updateMap. While resumed it also listens for connectivity
 * broadcasts and forwards each one to onConnectionStateChanged, and subclasses can call
 * isConnected to read the current state. The receiver is registered in onResume and unregistered
 * in onPause, so both calls must stay paired.
 */
package br.com.bravono;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import br.com.bravono.login.LoginActivity;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.adjust.sdk.Adjust;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public abstract class EasyMapActivity extends SherlockFragmentActivity
{
	public static final int LOW_ACCURACY_THRESHOLD = 70;
	private final ConnectionChangeReceiver mConnectionReceiver = new
	ConnectionChangeReceiver();

	public EasyMapActivity()
	{
		super();
	}

	abstract public String getScreenName();
	abstract public void updateMap(LocationHandler lh);
	abstract public void onConnectionStateChanged();

	public boolean isConnected()
	{
        // getActiveNetworkInfo returns null when no network is active, which the null check turns
        // into false.
        ConnectivityManager connManager = (ConnectivityManager)
        getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Tracker tracker = EasyTracker.getInstance(this);
		
		// getScreenName runs inside super.onCreate, before subclass fields set later in onCreate.
		tracker.set("&cd", this.getScreenName());

		App app = (App) getApplication();

		if (app.versionProvider != null)
		{
			tracker.set(Fields.customDimension(3), app.versionProvider);
		}
		
		tracker.send(MapBuilder.createAppView().build());
	}

	@Override
	protected void onResume()
	{
        IntentFilter f = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on each resume and removed in onPause; registering twice without that
        // removal, or removing it twice, would make the platform throw.
        this.registerReceiver(mConnectionReceiver, f);
		App app = (App) getApplication();
		// Passing this makes the screen the listener for updateMap until another screen starts the
		// handler.
		app.locationHandler.start(this);
		app.onActivityResume();
		Adjust.onResume(EasyMapActivity.this);
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		App app = (App) getApplication();
		app.locationHandler.stop();
		app.onActivityPause();
		this.unregisterReceiver(mConnectionReceiver);
		Adjust.onPause();
		super.onPause();
	}

	@Override public void onStart()
	{
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);
	}

	@Override public void onStop()
	{
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
	
	public void handleForbidden()
	{
		Intent intent = new Intent(this, LoginActivity.class);
		this.startActivity(intent);
		this.finish();
	}

	/**
	 * Forwards every connectivity broadcast without checking it; the subclass decides what
	 * changed, for example through isConnected.
	 */
	public class ConnectionChangeReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			onConnectionStateChanged();
		}
	}
	
	public void updateApp()
	{
		Intent goToMarket = new Intent(
				Intent.ACTION_VIEW, Uri.parse("market://details?id=br.com.bravono"));
		startActivity(goToMarket);
	}
}
