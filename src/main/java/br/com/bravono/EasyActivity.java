/*
 * Abstract base for fragment screens that ties each lifecycle step to analytics, Adjust and the
 * app-wide location handler. onCreate sends one app-view hit tagged with the subclass's screen
 * name and, when the App has one, its versionProvider as custom dimension 3. onResume starts
 * location updates without a map listener and onPause stops them, each also notifying App and
 * Adjust. Subclasses call updateApp or handleForbidden to leave for the store or the login screen.
 */
package br.com.bravono;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import br.com.bravono.login.LoginActivity;

import com.adjust.sdk.Adjust;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public abstract class EasyActivity extends FragmentActivity
{
	public EasyActivity()
	{
		super();
	}
	
	abstract public String getScreenName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Tracker tracker = EasyTracker.getInstance(this);
		
		// getScreenName runs inside super.onCreate, so subclass state set after that call is not
		// yet available to it.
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
		App app = (App) getApplication();
		// A null listener keeps location running for the app but sends no updateMap callbacks to
		// this screen.
		app.locationHandler.start(null);
		app.onActivityResume();
		Adjust.onResume(EasyActivity.this);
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
		// finish drops this screen, so pressing Back on the login screen does not return here.
		this.startActivity(intent);
		this.finish();
	}
}
