/*
 * Same lifecycle wiring as the fragment base, for list screens built on ListActivity. Creating the
 * screen sends one app-view hit with the subclass screen name and, if present, the App's
 * versionProvider as custom dimension 3. Resume and pause start and stop the shared location
 * handler with no listener and forward the event to App and Adjust. Analytics start and stop
 * follow onStart and onStop.
 */
package br.com.bravono;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import br.com.bravono.login.LoginActivity;

import com.adjust.sdk.Adjust;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public abstract class EasyListActivity extends ListActivity
{
	public EasyListActivity()
	{
		super();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Tracker tracker = EasyTracker.getInstance(this);
		
		// getScreenName is called during super.onCreate, before any subclass fields set later in
		// onCreate.
		tracker.set("&cd", this.getScreenName());
		
		App app = (App) getApplication();
		
		if (app.versionProvider != null)
		{
			tracker.set(Fields.customDimension(3), app.versionProvider);
		}
		
		tracker.send(MapBuilder.createAppView().build());
	}

	abstract public String getScreenName();
	
	@Override
	protected void onResume()
	{
		App app = (App) getApplication();
		// Passing null means location keeps running without map callbacks to this screen.
		app.locationHandler.start(null);
		app.onActivityResume();
		Adjust.onResume(EasyListActivity.this);
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
		App app = (App) getApplication();
		app.locationHandler.stop();
		app.onActivityPause();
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
	
	public void updateApp()
	{
		Intent goToMarket = new Intent(
				Intent.ACTION_VIEW, Uri.parse("market://details?id=br.com.bravono"));
		startActivity(goToMarket);
	}

	public void handleForbidden()
	{
		Intent intent = new Intent(this, LoginActivity.class);
		// The login screen replaces this one; finish keeps Back from returning here.
		this.startActivity(intent);
		this.finish();
	}
}
