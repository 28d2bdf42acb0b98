/*
 * Base for map screens. It sends a screen view to Google Analytics on creation and tracks activity
 * start and stop. It forwards resume and pause to the App and to the Adjust SDK, and it listens
 * for connectivity broadcasts only while resumed. Subclasses supply the screen name, react to
 * connection changes and redraw the map, and a forbidden response sends the user to the login
 * screen.
 */
package br.com.bravono.ui;

import br.com.bravono.login.LoginActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import br.com.bravono.App;
import br.com.bravono.manager.AddressRulesManager;

import com.adjust.sdk.Adjust;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public abstract class EasyMapActivity extends EasyActionBarActivity implements AddressRulesManager.MapListener
{
	
	public static final int LOW_ACCURACY_THRESHOLD = 70;
	
	private final ConnectionChangeReceiver mConnectionReceiver = new ConnectionChangeReceiver();
	/**
	 * Returns false when there is no active network and also when the active one is not connected.
	 */
	public boolean isConnected()
	{
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected();
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	    Tracker tracker = EasyTracker.getInstance(this);
	    // The screen name is set on the tracker before the app view is sent, so that hit carries
	    // it.
	    tracker.set("&cd",  getScreenName());
	    
	    App app = (App) getApplication();
	    if(app.versionProvider != null)
	    {
	    	// The version dimension is set only when the App has a value for it.
	    	tracker.set(Fields.customDimension(3),  app.versionProvider);
	    }
	    
	    tracker.send(MapBuilder.createAppView().build()); 
		
	}	
	
	@Override
	public void onStart()
	{
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onResume()
	{
		// Listen for the connection change
		registerReceiver(mConnectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		App app = (App)getApplication();
		app.onActivityResume();

		Adjust.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
		App app = (App)getApplication();
		app.onActivityPause();

		// Stop listening for connection changes:
		unregisterReceiver(mConnectionReceiver);

		Adjust.onPause();
		super.onPause();
	}
	
	@Override
	public void onStop() 
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public abstract String getScreenName();

	public abstract void onConnectionStateChanged();
	
	@Override
	public void handleForbidden()
	{
		// finish drops this screen, so going back after login does not return to it.
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}
	
	/** Broadcast receiver class to notify the activities when connection changes
	 */
	public class ConnectionChangeReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// The broadcast carries no state to subclasses, so they call isConnected to learn the
			// new state.
			onConnectionStateChanged();
		}
	}
	
	@Override
	public void updateApp()
	{
        // Opens the app store page for this package through the market URI scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"br.com.bravono"));
        startActivity(intent);
    }
	
	@Override
	public abstract void updateMap();

}
